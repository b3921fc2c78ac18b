/*
 * Maps each of five script event names to a handler method through the Cocos JsbBridgeWrapper
 * singleton. Each handler receives the event's string payload. The handlers here are empty, so
 * subclasses override them, and init must run before any of these events can reach them.
 */
package com.lanmera.cqgame.sdk.bask;

import com.cocos.lib.JsbBridgeWrapper;

public class BaseSDKMethods {
    public void init() {
        JsbBridgeWrapper.getInstance().addScriptEventListener("login", this::login);
        JsbBridgeWrapper.getInstance().addScriptEventListener("switchAccount", this::switchAccount);
        JsbBridgeWrapper.getInstance().addScriptEventListener("logout", this::logout);
        JsbBridgeWrapper.getInstance().addScriptEventListener("uploadRoleInfo", this::uploadRoleInfo);
        JsbBridgeWrapper.getInstance().addScriptEventListener("purchasing", this::purchasing);
    }

    protected void login(String jsonData) {

    }

    protected void switchAccount(String jsonData) {

    }

    protected void logout(String jsonData) {

    }

    protected void uploadRoleInfo(String jsonData) {

    }

    protected void purchasing(String jsonData) {

    }


}
