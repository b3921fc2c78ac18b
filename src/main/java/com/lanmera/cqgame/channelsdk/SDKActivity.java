/*
 * Adapts the Android lifecycle to the WXinSDK singleton: each callback logs under one tag and
 * forwards to the matching WXinSDK method. init uses the activity passed in, while the other
 * forwarding calls look the activity up through ChannelSDKWrapper.shared().getActivity(), so that
 * wrapper must already hold the activity when they run. onLowMemory only logs, and onKeyDown turns
 * the first back press into the SDK's exit flow and reports the key as handled.
 */
package com.lanmera.cqgame.channelsdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.wx.fx.core.WXinSDK;
import com.lanmera.cqgame.interfaces.ChannelSDKWrapper;
import com.lanmera.cqgame.sdk.bask.SDKActivityInterface;

public class SDKActivity implements SDKActivityInterface {
    private final String CHANNEL_SDK_NAME = "ChannelWanXinSdk";

    @Override
    public void init(Activity activity, Bundle bundle) {
        Log.i(CHANNEL_SDK_NAME, "Start Init SDK");
        // WXinSDK.onCreate gets the activity and bundle handed to init directly, not the activity
        // looked up through ChannelSDKWrapper.
        WXinSDK.getInstance().onCreate(activity, bundle);
    }

    @Override
    public void onStart() {
        Log.i(CHANNEL_SDK_NAME, "SDK onStart");
        WXinSDK.getInstance().onStart(ChannelSDKWrapper.shared().getActivity());
    }

    @Override
    public void onPause() {
        Log.i(CHANNEL_SDK_NAME, "SDK onPause");
        WXinSDK.getInstance().onPause(ChannelSDKWrapper.shared().getActivity());
    }

    @Override
    public void onResume() {
        Log.i(CHANNEL_SDK_NAME, "SDK onResume");
        WXinSDK.getInstance().onResume(ChannelSDKWrapper.shared().getActivity());
    }

    @Override
    public void onStop() {
        Log.i(CHANNEL_SDK_NAME, "SDK onStop");
        WXinSDK.getInstance().onStop(ChannelSDKWrapper.shared().getActivity());
    }

    @Override
    public void onDestroy() {
        Log.i(CHANNEL_SDK_NAME, "SDK onDestroy");
        WXinSDK.getInstance().onDestroy(ChannelSDKWrapper.shared().getActivity());
    }

    @Override
    public void onRestart() {
        Log.i(CHANNEL_SDK_NAME, "SDK onRestart");
        WXinSDK.getInstance().onRestart(ChannelSDKWrapper.shared().getActivity());
    }

    @Override
    public void onNewIntent(Intent intent) {
        Log.i(CHANNEL_SDK_NAME, "SDK onNewIntent");
        WXinSDK.getInstance().onNewIntent(ChannelSDKWrapper.shared().getActivity(), intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(CHANNEL_SDK_NAME, "SDK onActivityResult");
        WXinSDK.getInstance().onActivityResult(ChannelSDKWrapper.shared().getActivity(), requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Log.i(CHANNEL_SDK_NAME, "SDK onConfigurationChanged");
        WXinSDK.getInstance().onConfigurationChanged(ChannelSDKWrapper.shared().getActivity(), newConfig);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Log.i(CHANNEL_SDK_NAME, "SDK onSaveInstanceState");
        WXinSDK.getInstance().onSaveInstanceState(ChannelSDKWrapper.shared().getActivity(), outState);
    }

    @Override
    public void onBackPressed() {
        Log.i(CHANNEL_SDK_NAME, "SDK onBackPressed");
        WXinSDK.getInstance().onBackPressed(ChannelSDKWrapper.shared().getActivity());
    }

    @Override
    public void onLowMemory() {
        // No WXinSDK call is made here; low-memory events are only logged.
        Log.i(CHANNEL_SDK_NAME, "SDK onLowMemory");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.i(CHANNEL_SDK_NAME, "SDK onKeyDown");

        // Only the first back press, with a repeat count of 0, starts the SDK exit flow and
        // returns true, which tells the caller the key is handled. Auto-repeats from a held key
        // and all other keys return false, so default handling can run. For example, KEYCODE_BACK
        // with a repeat count of 2 returns false without calling exit.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            WXinSDK.getInstance().exit(ChannelSDKWrapper.shared().getActivity());
            return true;
        }
        return false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        Log.i(CHANNEL_SDK_NAME, "SDK onWindowFocusChanged");
        WXinSDK.getInstance().onWindowFocusChanged(ChannelSDKWrapper.shared().getActivity(), hasFocus);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.i(CHANNEL_SDK_NAME, "SDK onRequestPermissionsResult");
        WXinSDK.getInstance().onRequestPermissionsResult(ChannelSDKWrapper.shared().getActivity(), requestCode, permissions, grantResults);
    }
}
