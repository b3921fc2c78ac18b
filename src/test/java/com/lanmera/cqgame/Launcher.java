/*
 * Launches the app once and prints every event it sends to script. The test asserts nothing, so it
 * passes unless start-up throws.
 */
package com.lanmera.cqgame;

import android.content.Intent;

import com.cocos.lib.JsbBridgeWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command (not part of the test run): Robolectric, the host, starts the app's
 * launcher activity from the manifest through create, start and resume. The game script's part is
 * only to print each event that the app dispatches to script.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    @Test
    public void launch() {
        // The script side is set before the launch, so events dispatched during create and resume
        // are printed too.
        JsbBridgeWrapper.getInstance().setScriptSide((event, arg) -> System.out.println("script got " + event + " " + arg));
        // Asks the package manager for the launch intent the manifest declares, so the activity
        // gets the intent it would get when started from the launcher.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Robolectric.buildActivity(AppActivity.class, intent).create().start().resume();
    }
}
