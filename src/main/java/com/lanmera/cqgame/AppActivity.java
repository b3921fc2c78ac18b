/*
 * Hosts the Cocos game and passes each Android lifecycle and input callback on to two SDK layers:
 * the channel layer through ChannelSDKWrapper and the Cocos service layer through SDKWrapper. Both
 * are reached through shared() singletons, and onCreate initialises them before any later callback
 * forwards to them. Where both layers are called, the channel layer goes first. Whether super runs
 * before or after the SDK calls differs from one callback to the next. Key presses can be consumed
 * by the channel layer, and focus changes and permission results go only to the channel layer.
 */
package com.lanmera.cqgame;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.cocos.lib.CocosActivity;
import com.cocos.service.SDKWrapper;
import com.lanmera.cqgame.interfaces.ChannelSDKWrapper;
import com.lanmera.cqgame.interfaces.GameEvents;

public class AppActivity extends CocosActivity {
    private final String APP_SDK_NAME = "AppSDKActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first so the Cocos surface view already exists when getSurfaceView
        // is called below.
        super.onCreate(savedInstanceState);

        Log.i(APP_SDK_NAME, "App onCreate");

        GameEvents.shared().AddGameEventListener();

        // The channel SDK is initialised before the Cocos service SDK and is the only one given
        // the saved-state bundle.
        ChannelSDKWrapper.shared().init(this, savedInstanceState);
        SDKWrapper.shared().init(this);

        // DO OTHER INITIALIZATION BELOW
        getSurfaceView().setZOrderOnTop(true);
        getSurfaceView().getHolder().setFormat(PixelFormat.RGBA_8888);

    }

    @Override
    protected void onResume() {
        super.onResume();

        Log.i(APP_SDK_NAME, "App onResume");

        ChannelSDKWrapper.shared().onResume();
        SDKWrapper.shared().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

        Log.i(APP_SDK_NAME, "App onPause");

        ChannelSDKWrapper.shared().onPause();
        SDKWrapper.shared().onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // When this activity is not the task root, both SDK teardown calls are skipped, so the
        // SDKs are only shut down when the root instance is destroyed.
        if (!this.isTaskRoot()) {
            return;
        }

        Log.i(APP_SDK_NAME, "App onDestroy");

        ChannelSDKWrapper.shared().onDestroy();
        SDKWrapper.shared().onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.i(APP_SDK_NAME, "App onActivityResult");

        ChannelSDKWrapper.shared().onActivityResult(requestCode, resultCode, data);
        SDKWrapper.shared().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        Log.i(APP_SDK_NAME, "App onNewIntent");

        ChannelSDKWrapper.shared().onNewIntent(intent);
        SDKWrapper.shared().onNewIntent(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        Log.i(APP_SDK_NAME, "App onRestart");

        ChannelSDKWrapper.shared().onRestart();
        SDKWrapper.shared().onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();

        Log.i(APP_SDK_NAME, "App onStop");

        ChannelSDKWrapper.shared().onStop();
        SDKWrapper.shared().onStop();
    }

    @Override
    public void onBackPressed() {
        Log.i(APP_SDK_NAME, "App onBackPressed");

        ChannelSDKWrapper.shared().onBackPressed();
        SDKWrapper.shared().onBackPressed();

        // super.onBackPressed runs only after both SDKs have seen the event, so the default back
        // handling comes last.
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Log.i(APP_SDK_NAME, "App onConfigurationChanged");

        ChannelSDKWrapper.shared().onConfigurationChanged(newConfig);
        SDKWrapper.shared().onConfigurationChanged(newConfig);

        // Both SDKs see the new configuration before the activity applies it in super.
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        Log.i(APP_SDK_NAME, "App onRestoreInstanceState");

        ChannelSDKWrapper.shared().onRestoreInstanceState(savedInstanceState);
        SDKWrapper.shared().onRestoreInstanceState(savedInstanceState);

        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Log.i(APP_SDK_NAME, "App onSaveInstanceState");

        ChannelSDKWrapper.shared().onSaveInstanceState(outState);
        SDKWrapper.shared().onSaveInstanceState(outState);

        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        // Unlike onResume and onPause, the SDKs are told about the start before super.onStart
        // runs.
        Log.i(APP_SDK_NAME, "App onStart");

        ChannelSDKWrapper.shared().onStart();
        SDKWrapper.shared().onStart();

        super.onStart();
    }

    @Override
    public void onLowMemory() {
        Log.i(APP_SDK_NAME, "App onLowMemory");

        ChannelSDKWrapper.shared().onLowMemory();
        SDKWrapper.shared().onLowMemory();

        super.onLowMemory();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.i(APP_SDK_NAME, "App onKeyDown");

        // A true result from the channel layer consumes the key and skips super.onKeyDown, and on
        // false the default handling runs. SDKWrapper is never given key events.
        boolean res = ChannelSDKWrapper.shared().onKeyDown(keyCode, event);

        if (res) {
            return res;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        Log.i(APP_SDK_NAME, "App onWindowFocusChanged");

        // Only the channel layer gets focus changes; SDKWrapper is not called here.
        ChannelSDKWrapper.shared().onWindowFocusChanged(hasFocus);

        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.i(APP_SDK_NAME, "App onRequestPermissionsResult");

        // Permission results go only to the channel layer, after super has handled them.
        ChannelSDKWrapper.shared().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
