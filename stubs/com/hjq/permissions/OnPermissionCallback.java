package com.hjq.permissions;

import java.util.List;

/** Part of the small replacement for the runtime-permission library (see XXPermissions). */
public interface OnPermissionCallback {
    void onGranted(List<String> permissions, boolean all);

    void onDenied(List<String> permissions, boolean never);
}
