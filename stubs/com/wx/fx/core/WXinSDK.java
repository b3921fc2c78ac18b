package com.wx.fx.core;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.lingwan.baselibrary.interfaces.LWCallBackListener;
import com.lingwan.lssuedsdk.bean.info.Orientation;
import com.lingwan.lssuedsdk.bean.params.GameRoleParams;
import com.lingwan.lssuedsdk.bean.params.PayParams;
import com.wx.fx.core.interfaces.CallBackListener;
import com.wx.fx.core.interfaces.LogoutCallback;

import java.util.Map;

/**
 * Stand-in for the channel's sign-in and pay SDK, which is not rebuilt here. Nobody is signed in
 * and nothing is paid: login and switchAccount answer the account listener with a failure, and
 * pay answers unpaid, unless a test's own call to signIn or setPaysForTest says otherwise. Exit
 * finishes the activity; the other calls keep what they were given; the lifecycle calls do
 * nothing.
 */
public final class WXinSDK {
    public static final int CODE_NOT_SIGNED_IN = -1;
    public static final int CODE_UNPAID = -2;
    private static final WXinSDK INSTANCE = new WXinSDK();

    private CallBackListener accountListener;
    private LogoutCallback logoutCallback;
    private Object account;
    private boolean pays;
    private PayParams payParams;
    private GameRoleParams roleParams;
    private Map<String, Object> behaviorEvent;
    private String userInfo;
    private Activity floatViewActivity;
    private int backGameEntranceCalls;

    private WXinSDK() { }

    public static WXinSDK getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity, Orientation orientation, CallBackListener listener) {
        activity.setRequestedOrientation(orientation.activityOrientation);
        listener.onSuccess(null);
    }

    public void setAccountCallBackLister(Activity activity, CallBackListener listener) {
        accountListener = listener;
    }

    public void setLogoutCallback(LogoutCallback callback) {
        logoutCallback = callback;
    }

    /** A test's own call: signs the account in, or out with null. */
    public void signIn(Object signedInAccount) {
        account = signedInAccount;
    }

    /** A test's own call: whether pay answers paid. */
    public void setPaysForTest(boolean paid) {
        pays = paid;
    }

    public void login(Activity activity, Object extra) {
        answerAccount();
    }

    public void switchAccount(Activity activity) {
        answerAccount();
    }

    private void answerAccount() {
        if (account != null) {
            accountListener.onSuccess(account);
        } else {
            accountListener.onFailure(CODE_NOT_SIGNED_IN, "not signed in");
        }
    }

    public void logout(Activity activity) {
        account = null;
        logoutCallback.onLogout();
    }

    public void pay(Activity activity, PayParams params, LWCallBackListener listener) {
        payParams = params;
        if (pays) {
            listener.onSuccess(params);
        } else {
            listener.onFailure(CODE_UNPAID, "unpaid");
        }
    }

    public void exit(Activity activity) {
        activity.finish();
    }

    public void submitRoleInfo(Activity activity, GameRoleParams params) {
        roleParams = params;
    }

    public void reportGameBehaviorEvent(Map<String, Object> event) {
        behaviorEvent = event;
    }

    public void initUserInfo(Activity activity, String info) {
        userInfo = info;
    }

    public void showFloatView(Activity activity) {
        floatViewActivity = activity;
    }

    public void onBackGameEntranceBefore() {
        backGameEntranceCalls++;
    }

    public PayParams getPayParams() { return payParams; }

    public GameRoleParams getRoleParams() { return roleParams; }

    public Map<String, Object> getBehaviorEvent() { return behaviorEvent; }

    public String getUserInfo() { return userInfo; }

    public Activity getFloatViewActivity() { return floatViewActivity; }

    public int getBackGameEntranceCalls() { return backGameEntranceCalls; }

    public void onCreate(Activity activity, Bundle savedInstanceState) { }

    public void onStart(Activity activity) { }

    public void onPause(Activity activity) { }

    public void onResume(Activity activity) { }

    public void onStop(Activity activity) { }

    public void onDestroy(Activity activity) { }

    public void onRestart(Activity activity) { }

    public void onNewIntent(Activity activity, Intent intent) { }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) { }

    public void onConfigurationChanged(Activity activity, Configuration newConfig) { }

    public void onSaveInstanceState(Activity activity, Bundle outState) { }

    public void onBackPressed(Activity activity) { }

    public void onWindowFocusChanged(Activity activity, boolean hasFocus) { }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) { }
}
