package com.wx.fx.core.interfaces;

/** Stand-in for the channel SDK's result listener (sign-in service, not rebuilt here). */
public interface CallBackListener {
    void onSuccess(Object data);

    void onFailure(int code, String msg);
}
