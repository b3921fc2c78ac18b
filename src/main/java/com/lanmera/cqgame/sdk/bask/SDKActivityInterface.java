/*
 * Mirrors Activity lifecycle and event callbacks as default methods. All of them do nothing except
 * onKeyDown, so an implementer overrides only the callbacks it needs.
 */
package com.lanmera.cqgame.sdk.bask;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

public interface SDKActivityInterface {

    default void onActivityResult(int requestCode, int resultCode, Intent data){
    }

    default void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){}

    /**
     * Receives the host Activity and its saved state, which is null on a fresh start.
     */
    default void init(Activity activity, Bundle savedInstanceState){}

    default void onStart() {
    }

    default void onResume() {
    }

    default void onPause() {
    }

    default void onStop() {
    }

    default void onDestroy() {
    }

    default void onBackPressed() {
    }

    default void onNewIntent(Intent intent) {
    }

    default void onRestart() {
    }

    default void onSaveInstanceState(Bundle outState) {
    }

    default void onRestoreInstanceState(Bundle savedInstanceState) {
    }

    /**
     * Returning false reports the key event as not handled.
     */
    default boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    default void onWindowFocusChanged(boolean hasFocus) {
    }

    default void onConfigurationChanged(Configuration newConfig) {
    }

    default void onLowMemory() {
    }
}
