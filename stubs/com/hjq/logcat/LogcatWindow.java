package com.hjq.logcat;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

/** Stand-in for the logcat window library's window (not served): a plain dialog titled Logcat. */
public class LogcatWindow {
    private final Dialog dialog;

    public LogcatWindow(Activity activity) {
        dialog = new Dialog(activity);
        dialog.setOwnerActivity(activity);
        dialog.setTitle("Logcat");
        TextView text = new TextView(activity);
        text.setText("Logcat");
        dialog.setContentView(text);
    }

    public void show() {
        dialog.show();
    }
}
