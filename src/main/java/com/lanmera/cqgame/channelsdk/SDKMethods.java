/*
 * Bridges game script calls to WXinSDK and sends SDK outcomes back to script as events. init
 * registers four script event listeners and then calls setSDKCallBack, which installs the account
 * and logout callbacks before it starts WXinSDK.init. Each SDK callback posts to the game thread
 * with CocosHelper.runOnGameThread before dispatching to script. Most SDK calls are posted to the
 * UI thread of the activity held by ChannelSDKWrapper, but uploadRoleInfo and reportGameBehavior
 * run on the calling thread. JSON payloads from script are parsed with org.json, and a payload
 * that fails to parse is logged and dropped.
 */
package com.lanmera.cqgame.channelsdk;

import android.util.Log;

import com.cocos.lib.CocosHelper;
import com.cocos.lib.JsbBridgeWrapper;
import com.lingwan.baselibrary.interfaces.LWCallBackListener;
import com.lingwan.lssuedsdk.bean.info.Orientation;
import com.lingwan.lssuedsdk.bean.params.GameRoleParams;
import com.lingwan.lssuedsdk.bean.params.PayParams;
import com.wx.fx.core.WXinSDK;
import com.wx.fx.core.interfaces.CallBackListener;
import com.wx.fx.core.interfaces.LogoutCallback;
import com.lanmera.cqgame.interfaces.ChannelSDKWrapper;
import com.lanmera.cqgame.sdk.bask.BaseSDKMethods;
import com.lanmera.cqgame.sdk.bask.BaseSDKMethodsInterface;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The protected overrides take a raw string argument. login, switchAccount and logout ignore it,
 * and uploadRoleInfo and purchasing parse it as JSON.
 */
public class SDKMethods extends BaseSDKMethods implements BaseSDKMethodsInterface {

    private final String CHANNEL_SDK_NAME = "ChannelWanXinSdk";
    /**
     * Holds the text "true" or "false". It starts as "false" and is set only by the WXinSDK init
     * callback, so it reads "false" both before init finishes and after init fails.
     */
    private String initResult = "false";

    /**
     * 安卓端渠道sdk回调
     */

    @Override
    public void init() {
        // Base-class setup runs before the channel listeners are registered and before the SDK is
        // started.
        super.init();

        // These event names must match the names the script side sends character for character,
        // including the WainXin_ prefix on two of them.
        JsbBridgeWrapper.getInstance().addScriptEventListener("WanXin_ShowFloatView", this::showFloatView);
        JsbBridgeWrapper.getInstance().addScriptEventListener("WanXin_OnBackGameEntranceBefore", this::onBackGameEntranceBefore);
        JsbBridgeWrapper.getInstance().addScriptEventListener("WainXin_InitUserInfo", this::initUserInfo);
        JsbBridgeWrapper.getInstance().addScriptEventListener("WainXin_ReportGameBehavior", this::reportGameBehavior);

        // SDK startup comes last, and its outcome reaches script as the OnSDKInit event.
        setSDKCallBack();
    }

    @Override
    protected void login(String args) {
        Log.i(CHANNEL_SDK_NAME, "调用SDK登录接口");

        // The login call is posted to the UI thread of the activity, whatever thread the script
        // call arrived on.
        ChannelSDKWrapper.shared().getActivity().runOnUiThread(() -> {
            WXinSDK.getInstance().login(ChannelSDKWrapper.shared().getActivity(), null);
        });
    }

    @Override
    protected void switchAccount(String args) {
        ChannelSDKWrapper.shared().getActivity().runOnUiThread(() -> WXinSDK.getInstance().switchAccount(ChannelSDKWrapper.shared().getActivity()));
    }

    @Override
    protected void logout(String args) {
        ChannelSDKWrapper.shared().getActivity().runOnUiThread(() -> WXinSDK.getInstance().logout(ChannelSDKWrapper.shared().getActivity()));
    }

    @Override
    protected void uploadRoleInfo(String json) {
        try {
            // Every key read below is required. getString, getInt and getLong throw JSONException
            // when a key is missing or cannot be converted, and the whole report is then skipped
            // with only a log line.
            JSONObject obj = new JSONObject(json);

            int reportType = obj.getInt("reportType");
            String serverId = obj.getString("serverID");
            String serverName = obj.getString("serverName");
            String roleId = obj.getString("roleID");
            String roleName = obj.getString("roleName");
            String roleLevel = obj.getString("roleLevel");
            String roleVipLevel = obj.getString("roleVipLevel");
            String roleUnionName = obj.getString("roleUnionName");
            String professionName = obj.getString("professionName");
            String professionId = obj.getString("professionId");
            String serverCreatedTime = obj.getString("serverCreatedTime");
            String power = obj.getString("power");
            String battlePower = obj.getString("battlePower");
            String loginTime = obj.getString("loginTime");
            String extraInfo = obj.getString("extraInfo");
            String turnLevel = obj.getString("turnLevel");
            int totalRecharge = obj.getInt("totalRecharge");
            long roleCreateTime = obj.getLong("roleCreateTime");
            long roleUpLevelTime = obj.getLong("roleUpLevelTime");
            long roleBalance = obj.getLong("roleBalance");

            GameRoleParams roleParams = new GameRoleParams();

            roleParams.setReportType(reportType);
            roleParams.setServerId(serverId);
            roleParams.setServerName(serverName);
            roleParams.setRoleId(roleId);
            roleParams.setRoleName(roleName);
            roleParams.setRoleLevel(roleLevel);
            roleParams.setRoleVipLevel(roleVipLevel);
            roleParams.setRoleUnionName(roleUnionName);
            roleParams.setRoleBalance(roleBalance);
            roleParams.setTotal_recharge(totalRecharge);
            roleParams.setProfessionName(professionName);
            roleParams.setProfessionId(professionId);
            roleParams.setPower(power);

            // Zero timestamps and empty strings count as not provided, and their setters are not
            // called. For example, a roleCreateTime of 0 is left unset, while 12345 is passed
            // through. The keys still have to be present, or parsing fails above.
            if (roleCreateTime != 0)
                roleParams.setRoleCreateTime(roleCreateTime);

            if (roleUpLevelTime != 0)
                roleParams.setRoleUpLevelTime(roleUpLevelTime);

            if (!serverCreatedTime.isEmpty())
                roleParams.setServerCreatedTime(serverCreatedTime);

            if (!battlePower.isEmpty())
                roleParams.setBattle_power(battlePower);

            if (!loginTime.isEmpty())
                roleParams.setLogin_time(loginTime);

            if (!extraInfo.isEmpty())
                roleParams.setExtraInfo(extraInfo);

            if (!turnLevel.isEmpty())
                roleParams.setTurnLevel(turnLevel);

            // Unlike login and purchasing, this call is made on the calling thread and is not
            // posted to the UI thread.
            WXinSDK.getInstance().submitRoleInfo(ChannelSDKWrapper.shared().getActivity(), roleParams);

        } catch (Exception e) {
            Log.i(CHANNEL_SDK_NAME, String.format("uploadRoleInfo Json fail: %s", e.getMessage()));
            e.printStackTrace();
        }
    }

    @Override
    protected void purchasing(String args) {
        // args carry the access token, so they are not logged
        Log.i(CHANNEL_SDK_NAME, "pay start");
        // Parsing and the pay call both run inside the UI-thread task, so a bad payload is caught
        // and logged there and the exception never reaches the caller.
        ChannelSDKWrapper.shared().getActivity().runOnUiThread(() -> {
            try {
                JSONObject jsonObject = new JSONObject(args);

                String serverID = jsonObject.getString("serverID");
                String serverName = jsonObject.getString("serverName");
                String roleID = jsonObject.getString("roleID");
                String roleName = jsonObject.getString("roleName");
                String roleLevel = jsonObject.getString("roleLevel");
                String roleVipLevel = jsonObject.getString("roleVipLevel");
                String productID = jsonObject.getString("productID");
                String productName = jsonObject.getString("productName");
                String productDesc = jsonObject.getString("productDesc");
                String productNumber = jsonObject.getString("productNumber");

                String accessToken = jsonObject.getString("accessToken");
                String extension = jsonObject.getString("extension");
                String notifyUrl = jsonObject.getString("notifyUrl");
                String gorder = jsonObject.getString("gorder");

                // money and rate can be JSON numbers or numeric strings, and getInt truncates
                // fractions, so 6.5 becomes 6.
                int money = jsonObject.getInt("money");
                int rate = jsonObject.getInt("rate");

                PayParams payParams = new PayParams();

                payParams.setServerID(serverID);
                payParams.setServerName(serverName);
                payParams.setRoleID(roleID);
                payParams.setRoleName(roleName);
                payParams.setRoleLevel(roleLevel);
                payParams.setRoleVipLevel(roleVipLevel);
                payParams.setProductId(productID);
                payParams.setProductName(productName);
                payParams.setProductDesc(productDesc);
                payParams.setProductNumber(productNumber);
                payParams.setAccessToken(accessToken);
                payParams.setExtension(extension);
                payParams.setNotifyUrl(notifyUrl);
                payParams.setGorder(gorder);
                payParams.setMoney(money);
                payParams.setRate(rate);

                // The pay callbacks only log, and no event is sent back to script from this class.
                WXinSDK.getInstance().pay(ChannelSDKWrapper.shared().getActivity(), payParams, new LWCallBackListener() {
                    @Override
                    public void onSuccess(Object data) {
                        Log.i(CHANNEL_SDK_NAME, "pay on success");
                    }

                    @Override
                    public void onFailure(int code, String error) {
                        Log.i(CHANNEL_SDK_NAME, "pay on failure");
                    }
                });

            } catch (Exception e) {
                Log.i(CHANNEL_SDK_NAME, String.format("pay fail: %s", e.getMessage()));
                e.printStackTrace();
            }
        });
    }

    void reportGameBehavior(String jsonStr) {
        Log.i(CHANNEL_SDK_NAME, "reportGameBehavior");
        try {

            JSONObject jsonObject = new JSONObject(jsonStr);
            // The payload is converted to plain Maps and Lists before it is handed to the SDK.
            Map<String, Object> dataMap = jsonObjectToMap(jsonObject);

            WXinSDK.getInstance().reportGameBehaviorEvent(dataMap);
        } catch (Exception e) {
            Log.i(CHANNEL_SDK_NAME, String.format("reportGameBehavior fail: %s", e.getMessage()));
            e.printStackTrace();
        }
    }

    /**
     * Returns the text flag rather than a boolean. It is "true" only after a successful WXinSDK
     * init callback.
     */
    String getInitResult() {
        return initResult;
    }

    void setSDKCallBack() {
        // The account and logout callbacks are installed before WXinSDK.init is called.
        setCallBackListener();
        WXinSDK.getInstance().init(ChannelSDKWrapper.shared().getActivity(),
                Orientation.LANDSCAPE,
                new CallBackListener() {
                    @Override
                    public void onSuccess(Object data) {
                        // The flag is set before the OnSDKInit event is posted, and the event
                        // carries the same "true" or "false" text.
                        initResult = "true";
                        CocosHelper.runOnGameThread(()-> JsbBridgeWrapper.getInstance().dispatchEventToScript("OnSDKInit", "true"));
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        initResult = "false";
                        CocosHelper.runOnGameThread(()-> JsbBridgeWrapper.getInstance().dispatchEventToScript("OnSDKInit", "false"));
                    }
                });
    }

    void setCallBackListener() {
        WXinSDK.getInstance().setAccountCallBackLister(ChannelSDKWrapper.shared().getActivity(),
                new CallBackListener() {
            @Override
            public void onSuccess(Object data) {
                Log.i(CHANNEL_SDK_NAME, "SDK Login Success");

                // On success the event payload is data.toString(), passed through unchanged. On
                // failure a JSON object is sent instead, with ErrorStatus true to tell the two
                // apart. For example, code 5 with msg "cancel" gives
                // {"ErrCode":5,"ErrMsg":"cancel","ErrorStatus":true}.
                CocosHelper.runOnGameThread(()-> JsbBridgeWrapper.getInstance().dispatchEventToScript("OnSDKLogin", data.toString()));
            }

            @Override
            public void onFailure(int code, String msg) {
                Log.i(CHANNEL_SDK_NAME, "SDK Login Fail");

                CocosHelper.runOnGameThread(()-> {
                    JSONObject jsonObject = new JSONObject();
                    // If a put throws, the exception is only printed, and the partly filled object
                    // is still dispatched.
                    try {
                        jsonObject.put("ErrCode", code);
                        jsonObject.put("ErrMsg", msg);
                        jsonObject.put("ErrorStatus", true);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    JsbBridgeWrapper.getInstance().dispatchEventToScript("OnSDKLogin", jsonObject.toString());
                });
            }
        });
        // Logout dispatches OnSDKLogout with no payload, also on the game thread.
        LogoutCallback logoutCallback = ()-> CocosHelper.runOnGameThread(()-> JsbBridgeWrapper.getInstance().dispatchEventToScript("OnSDKLogout"));
        WXinSDK.getInstance().setLogoutCallback(logoutCallback);
    }

    void initUserInfo(String userInfo) {
        Log.i(CHANNEL_SDK_NAME,"initUserInfo");
        // The userInfo string from script is passed to the SDK as it is, without being parsed.
        ChannelSDKWrapper.shared().getActivity().runOnUiThread(()-> WXinSDK.getInstance().initUserInfo(ChannelSDKWrapper.shared().getActivity(),userInfo));
    }
    /**
     * The features argument is not used; the SDK call needs only the current activity.
     */
    void showFloatView(String features){
        ChannelSDKWrapper.shared().getActivity().runOnUiThread(()-> WXinSDK.getInstance().showFloatView(ChannelSDKWrapper.shared().getActivity()));

    }
    void onBackGameEntranceBefore(String features){
        // The argument is ignored, and this SDK call takes no activity.
        ChannelSDKWrapper.shared().getActivity().runOnUiThread(()-> WXinSDK.getInstance().onBackGameEntranceBefore());
    }

    /**
     * Recursively converts a JSONObject into LinkedHashMaps that keep the order in which
     * json.keys() returns the keys. For example, {"a":{"b":[1,{"c":2}]}} becomes a map from a to a
     * map from b to the list [1, map c→2]. Values that are neither object nor array, including
     * JSONObject.NULL, are stored unchanged.
     */
    private static Map<String, Object> jsonObjectToMap(JSONObject json) throws JSONException {
        Map<String, Object> map = new LinkedHashMap<>();

        Iterator<String> iterator = json.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            Object value = json.get(key);

            if (value instanceof JSONObject) {
                map.put(key, jsonObjectToMap((JSONObject) value));
            } else if (value instanceof JSONArray) {
                map.put(key, jsonArrayToList((JSONArray) value));
            } else {
                map.put(key, value);
            }
        }
        return map;
    }

    /**
     * Arrays become ArrayLists in index order. Nested objects and arrays recurse through
     * jsonObjectToMap and this method, so nesting depth is bounded only by the thread's stack.
     */
    private static List<Object> jsonArrayToList(JSONArray array) throws JSONException {
        List<Object> list = new ArrayList<>();

        for (int i = 0; i < array.length(); i++) {
            Object value = array.get(i);

            if (value instanceof JSONObject) {
                list.add(jsonObjectToMap((JSONObject) value));
            } else if (value instanceof JSONArray) {
                list.add(jsonArrayToList((JSONArray) value));
            } else {
                list.add(value);
            }
        }
        return list;
    }
}
