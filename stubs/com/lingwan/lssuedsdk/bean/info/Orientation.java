package com.lingwan.lssuedsdk.bean.info;

import android.content.pm.ActivityInfo;

/** Stand-in for the channel SDK's screen orientation; the SDK sets it on the game's activity. */
public enum Orientation {
    LANDSCAPE(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

    public final int activityOrientation;

    Orientation(int activityOrientation) {
        this.activityOrientation = activityOrientation;
    }
}
