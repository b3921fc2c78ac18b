package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Small working replacement for the runtime-permission library (not served), over Android's own
 * permission calls. A request asks Android for the permissions not yet granted; Android's answer
 * goes to the activity's onRequestPermissionsResult, so the callback hears only of a request whose
 * permissions are all granted already.
 */
public final class XXPermissions {
    private static final int REQUEST_CODE = 1025;
    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String... names) {
        permissions.addAll(Arrays.asList(names));
        return this;
    }

    public void request(OnPermissionCallback callback) {
        List<String> denied = denied(activity, permissions.toArray(new String[0]));
        if (denied.isEmpty()) {
            callback.onGranted(permissions, true);
        } else {
            activity.requestPermissions(denied.toArray(new String[0]), REQUEST_CODE);
        }
    }

    public static boolean isGranted(Context context, String... names) {
        return denied(context, names).isEmpty();
    }

    /** True when Android would show no rationale for one of the denied permissions. */
    public static boolean isDoNotAskAgainPermissions(Activity activity, String... names) {
        for (String name : denied(activity, names)) {
            if (!activity.shouldShowRequestPermissionRationale(name)) {
                return true;
            }
        }
        return false;
    }

    /** Opens the app's details page in Settings, where the user grants permissions. */
    public static void startPermissionActivity(Activity activity, String... names) {
        // The names are ignored here, and every call opens the app details page. XXPermissions
        // opens a permission's own settings page for special permissions such as drawing over
        // other apps.
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null)));
    }

    private static List<String> denied(Context context, String... names) {
        List<String> denied = new ArrayList<>();
        for (String name : names) {
            // Every name goes through checkSelfPermission here, special permissions included.
            // XXPermissions checks special ones, such as drawing over other apps, through their
            // own system calls.
            if (context.checkSelfPermission(name) != PackageManager.PERMISSION_GRANTED) {
                denied.add(name);
            }
        }
        return denied;
    }
}
