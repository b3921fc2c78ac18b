package com.wx.fx.core.interfaces;

/** Stand-in for the channel SDK's logout callback (sign-in service, not rebuilt here). */
public interface LogoutCallback {
    void onLogout();
}
