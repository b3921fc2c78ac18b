package com.lingwan.baselibrary.interfaces;

/** Stand-in for the channel SDK's pay result listener (pay service, not rebuilt here). */
public interface LWCallBackListener {
    void onSuccess(Object data);

    void onFailure(int code, String error);
}
