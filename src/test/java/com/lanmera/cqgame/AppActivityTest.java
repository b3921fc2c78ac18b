/*
 * Checks, under Robolectric, that starting AppActivity sets up the channel SDK and the engine's
 * service wrapper, passes each lifecycle callback to both in a fixed order, and handles the back
 * key. The evidence is log lines under three tags. forwarded() reads them back in the order they
 * were written, and reached() builds the expected sequence for a list of callbacks. Each test
 * calls ShadowLog.reset() just before the step under test, so lines written earlier, such as
 * onCreate's, stay out of the comparison. Events sent to script are captured through the script
 * side set on the engine bridge.
 */
package com.lanmera.cqgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.KeyEvent;

import com.cocos.lib.JsbBridgeWrapper;
import com.lanmera.cqgame.interfaces.ChannelSDKWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Jobs 1-3: launch, lifecycle forwarding and the back key, as the host starts AppActivity. */
@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    /** The log lines of the activity, the channel SDK bridge and SDKWrapper, in order. */
    private static List<String> forwarded() {
        // ShadowLog keeps lines in the order they were written, so the returned list pins the
        // sequence as well as the content. Each kept line is rendered as "tag:msg", for example
        // "SDKWrapper:init". Lines under any other tag are dropped.
        return ShadowLog.getLogs().stream()
                .filter(l -> l.tag.equals("AppSDKActivity") || l.tag.equals("ChannelWanXinSdk") || l.tag.equals("SDKWrapper"))
                .map(l -> l.tag + ":" + l.msg)
                .collect(Collectors.toList());
    }

    @Test
    public void launchInitialisesChannelSdkAndEngine() {
        List<String> script = new ArrayList<>();
        // The script side is set before the activity is built, so the event dispatched while the
        // activity starts up is captured here.
        JsbBridgeWrapper.getInstance().setScriptSide((event, arg) -> script.add(event + "=" + arg));

        AppActivity activity = Robolectric.buildActivity(AppActivity.class).create().start().resume().get();

        // Exactly one event reaches script across create, start and resume, and its argument is
        // the string "true".
        assertEquals(List.of("OnSDKInit=true"), script);
        // Only the first three lines are pinned here: the activity logs first, then the channel
        // SDK starts its init, then SDKWrapper.init runs. The onStart and onResume lines that
        // follow are checked in the lifecycle test.
        assertEquals(List.of("AppSDKActivity:App onCreate", "ChannelWanXinSdk:Start Init SDK", "SDKWrapper:init"),
                forwarded().subList(0, 3));
        assertTrue(activity.getSurfaceView().isZOrderedOnTop());
        // The shadow's fake surface holder records the pixel format that was requested for the
        // surface.
        assertEquals(PixelFormat.RGBA_8888,
                shadowOf(activity.getSurfaceView()).getFakeSurfaceHolder().getRequestedFormat());
    }

    /**
     * Each callback's lines: the activity's, then the channel SDK's (SDKActivity keeps the
     * interface's silent onRestoreInstanceState), then SDKWrapper's (not told of focus changes or
     * permission results).
     */
    private static List<String> reached(String... callbacks) {
        // For example, reached("onResume") gives the activity, channel SDK and SDKWrapper lines.
        // reached("onRestoreInstanceState") gives only the activity and SDKWrapper lines.
        // reached("onWindowFocusChanged") gives only the activity and channel SDK lines.
        List<String> lines = new ArrayList<>();
        for (String callback : callbacks) {
            lines.add("AppSDKActivity:App " + callback);
            if (!callback.equals("onRestoreInstanceState")) {
                lines.add("ChannelWanXinSdk:SDK " + callback);
            }
            if (!callback.equals("onWindowFocusChanged") && !callback.equals("onRequestPermissionsResult")) {
                lines.add("SDKWrapper:" + callback);
            }
        }
        return lines;
    }

    @Test
    public void lifecycleReachesChannelSdkThenSdkWrapper() {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).create();
        AppActivity activity = controller.get();
        // The log is reset after create, so onCreate's lines and the init lines are not part of
        // the comparison, which therefore starts at onStart.
        ShadowLog.reset();

        controller.start().resume();
        // These callbacks are called directly, one at a time, so each one appears exactly once and
        // in the order written here.
        activity.onNewIntent(new Intent());
        activity.onActivityResult(1, 0, null);
        activity.onConfigurationChanged(new Configuration());
        activity.onSaveInstanceState(new Bundle());
        activity.onRestoreInstanceState(new Bundle());
        activity.onLowMemory();
        activity.onWindowFocusChanged(true);
        activity.onRequestPermissionsResult(1, new String[0], new int[0]);
        controller.pause().stop();
        activity.onRestart();
        activity.onBackPressed();
        // The activity is the task root by default, so destroy is expected to be forwarded. The
        // next test shows that a non-root instance forwards nothing.
        controller.destroy();

        // assertEquals compares the whole list, so any extra, missing or reordered line from the
        // three tags fails the test.
        assertEquals(reached("onStart", "onResume", "onNewIntent", "onActivityResult", "onConfigurationChanged",
                "onSaveInstanceState", "onRestoreInstanceState", "onLowMemory", "onWindowFocusChanged",
                "onRequestPermissionsResult", "onPause", "onStop", "onRestart", "onBackPressed", "onDestroy"),
                forwarded());
    }

    @Test
    public void nonRootInstanceDestroyForwardsNothing() {
        // setup() takes the activity all the way through create, start and resume before the test
        // begins.
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        // With the activity marked as not the task root, destroy is expected to write no line
        // under any of the three tags, not even the activity's own line.
        shadowOf(controller.get()).setIsTaskRoot(false);
        // Pause and stop run before the reset, so destroy is the only step whose lines could show
        // up.
        controller.pause().stop();
        ShadowLog.reset();

        controller.destroy();

        assertEquals(List.of(), forwarded());
    }

    @Test
    public void failedChannelInitForwardsNothing() {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        // The shared wrapper is called with two nulls after start-up. From then on, the test
        // expects the channel SDK to log nothing for pause, stop or the back key.
        ChannelSDKWrapper.shared().init(null, null);
        ShadowLog.reset();

        controller.pause().stop();
        controller.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

        assertTrue(forwarded().stream().noneMatch(line -> line.startsWith("ChannelWanXinSdk")));
        // The back key sent above must not finish the activity in this state.
        assertFalse(controller.get().isFinishing());
    }

    @Test
    public void firstBackPressOpensExitFlowAndIsConsumed() {
        AppActivity activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        // changeTimeRepeat gives a copy of the event with repeat count 1. The wrapper must not
        // consume this repeated back press.
        assertFalse(ChannelSDKWrapper.shared().onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent.changeTimeRepeat(back, 0, 1)));
        // A key other than back is not consumed, and neither that key nor the repeated back press
        // started the exit.
        assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_A, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        assertFalse(activity.isFinishing());

        // The first back press, with repeat count 0, is consumed and finishes the activity.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertTrue(activity.isFinishing());
    }
}
