/*
 * Keeps one process-wide instance holding the host Activity and two channel SDK objects: a method
 * object that GameEvents invokes by reflection, and an activity object that receives lifecycle
 * callbacks. init must run first. It stores the Activity, builds both objects and initializes
 * them. Every lifecycle method forwards to the activity object only when that object is non-null,
 * so calls made before init, or after an init that threw, do nothing. GameEvents reads the
 * Activity through getActivity for its platform calls.
 */
package com.lanmera.cqgame.interfaces;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.lanmera.cqgame.channelsdk.SDKActivity;
import com.lanmera.cqgame.channelsdk.SDKMethods;
import com.lanmera.cqgame.sdk.bask.BaseSDKMethods;
import com.lanmera.cqgame.sdk.bask.SDKActivityInterface;

public final class ChannelSDKWrapper {
    private final String Channel_SDK_Wrapper_Name = "ChannelSDKWrapper";
    private ChannelSDKWrapper() {
        mActivity = null;
        sdkActivityInstance = null;
        sdkMethodsInstance = null;
    }
    public static ChannelSDKWrapper shared() {
        return ChannelSDKWrapperInstance.mInstance;
    }
    /**
     * The holder class is initialized only on the first call to shared(), so the instance is
     * created lazily. JVM class initialization guarantees that creation happens once, even across
     * threads.
     */
    private static class ChannelSDKWrapperInstance {
        private static final ChannelSDKWrapper mInstance = new ChannelSDKWrapper();
    }

    private Activity mActivity;
    public Activity getActivity() {
        return mActivity;
    }
    private SDKActivityInterface sdkActivityInstance ;
    public SDKActivityInterface getSdkActivityInstance() {
        return sdkActivityInstance;
    }
    private BaseSDKMethods sdkMethodsInstance;
    public BaseSDKMethods getSdkMethodsInstance() {
        return sdkMethodsInstance;
    }
    /**
     * Call once from the host Activity's creation path before any forwarder or GameEvents method
     * relies on the stored Activity or SDK objects.
     */
    public void init(Activity act, Bundle savedInstanceState){
        try {
            mActivity = act;
            sdkMethodsInstance = new SDKMethods();
            sdkActivityInstance = new SDKActivity();
            // The method object's init runs before the activity object's init, so if it throws,
            // the activity object's init never runs.
            sdkMethodsInstance.init();
            sdkActivityInstance.init(act,savedInstanceState);
        }catch (Exception e){
            // The catch clears the Activity and the activity object, which turns every forwarder
            // into a no-op. It does not clear sdkMethodsInstance, which keeps whatever object was
            // assigned before the failure.
            mActivity = null;
            sdkActivityInstance = null;
            Log.e(Channel_SDK_Wrapper_Name, "Init Error",e);
        }
    }

    public void onResume() {
        // Every forwarder below uses this same null guard.
        if(sdkActivityInstance != null) {
            sdkActivityInstance.onResume();
        }
    }

    public void onPause() {
        if(sdkActivityInstance != null) {
            sdkActivityInstance.onPause();
        }
    }

    public void onDestroy() {
        if(sdkActivityInstance != null) {
            sdkActivityInstance.onDestroy();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(sdkActivityInstance != null) {
            sdkActivityInstance.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onNewIntent(Intent intent) {
        if(sdkActivityInstance != null) {
            sdkActivityInstance.onNewIntent(intent);
        }
    }

    public void onRestart() {
        if(sdkActivityInstance != null) {
            sdkActivityInstance.onRestart();
        }
    }

    public void onStop() {
        if(sdkActivityInstance != null) {
            sdkActivityInstance.onStop();
        }
    }

    public void onBackPressed() {
        if(sdkActivityInstance != null) {
            sdkActivityInstance.onBackPressed();
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if(sdkActivityInstance != null) {
            sdkActivityInstance.onConfigurationChanged(newConfig);
        }
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if(sdkActivityInstance != null) {
            sdkActivityInstance.onRestoreInstanceState(savedInstanceState);
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        if(sdkActivityInstance != null) {
            sdkActivityInstance.onSaveInstanceState(outState);
        }
    }

    public void onStart() {
        if(sdkActivityInstance != null) {
            sdkActivityInstance.onStart();
        }
    }

    public void onLowMemory() {
        if(sdkActivityInstance != null) {
            sdkActivityInstance.onLowMemory();
        }
    }

    /**
     * With no activity object this returns false, which Android key handling treats as not
     * consumed. Otherwise the SDK's answer is returned unchanged.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(sdkActivityInstance == null) return false;
        return sdkActivityInstance.onKeyDown(keyCode, event);
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        if(sdkActivityInstance != null) {
            sdkActivityInstance.onWindowFocusChanged(hasFocus);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if(sdkActivityInstance != null) {
            sdkActivityInstance.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
