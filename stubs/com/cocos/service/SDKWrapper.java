package com.cocos.service;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for the game engine's service SDK wrapper: it holds no services, and only logs each
 * call it gets under the tag "SDKWrapper".
 */
public final class SDKWrapper {
    private static final String TAG = "SDKWrapper";
    private static final SDKWrapper INSTANCE = new SDKWrapper();

    private SDKWrapper() { }

    public static SDKWrapper shared() {
        return INSTANCE;
    }

    public void init(Context context) { Log.i(TAG, "init"); }

    public void onResume() { Log.i(TAG, "onResume"); }

    public void onPause() { Log.i(TAG, "onPause"); }

    public void onDestroy() { Log.i(TAG, "onDestroy"); }

    public void onActivityResult(int requestCode, int resultCode, Intent data) { Log.i(TAG, "onActivityResult"); }

    public void onNewIntent(Intent intent) { Log.i(TAG, "onNewIntent"); }

    public void onRestart() { Log.i(TAG, "onRestart"); }

    public void onStop() { Log.i(TAG, "onStop"); }

    public void onBackPressed() { Log.i(TAG, "onBackPressed"); }

    public void onConfigurationChanged(Configuration newConfig) { Log.i(TAG, "onConfigurationChanged"); }

    public void onRestoreInstanceState(Bundle savedInstanceState) { Log.i(TAG, "onRestoreInstanceState"); }

    public void onSaveInstanceState(Bundle outState) { Log.i(TAG, "onSaveInstanceState"); }

    public void onStart() { Log.i(TAG, "onStart"); }

    public void onLowMemory() { Log.i(TAG, "onLowMemory"); }
}
