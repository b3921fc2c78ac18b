/*
 * Plays the part of the game script: it sends events through the bridge singleton, then checks
 * both what comes back to script and what the SDK instance recorded. launch() starts AppActivity,
 * whose start-up registers the event listeners. It then clears the start-up events, signs the SDK
 * out and makes payment fail, so every test begins from the same SDK state even though the WXinSDK
 * instance is kept in a field across calls. send() asserts that a listener exists, so a misspelt
 * or unregistered event name fails at the send itself.
 */
package com.lanmera.cqgame.channelsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.cocos.lib.JsbBridgeWrapper;
import com.lanmera.cqgame.AppActivity;
import com.lanmera.cqgame.interfaces.GameEvents;
import com.lingwan.lssuedsdk.bean.params.GameRoleParams;
import com.lingwan.lssuedsdk.bean.params.PayParams;
import com.wx.fx.core.WXinSDK;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Jobs 4-13: script events sent through the engine's bridge reach the channel SDK and answer. */
@RunWith(RobolectricTestRunner.class)
public class SDKMethodsTest {
    /**
     * Five %s slots fill serverCreatedTime, battlePower, loginTime, extraInfo and turnLevel. Two
     * %d slots fill roleCreateTime and roleUpLevelTime. totalRecharge and roleBalance are JSON
     * numbers, not strings.
     */
    private static final String ROLE = "{\"reportType\":2,\"serverID\":\"s1\",\"serverName\":\"One\",\"roleID\":\"r9\","
            + "\"roleName\":\"Hero\",\"roleLevel\":\"30\",\"roleVipLevel\":\"3\",\"roleUnionName\":\"Guild\","
            + "\"professionName\":\"Mage\",\"professionId\":\"4\",\"serverCreatedTime\":\"%s\",\"power\":\"900\","
            + "\"battlePower\":\"%s\",\"loginTime\":\"%s\",\"extraInfo\":\"%s\",\"turnLevel\":\"%s\",\"totalRecharge\":68,"
            + "\"roleCreateTime\":%d,\"roleUpLevelTime\":%d,\"roleBalance\":120}";
    private final List<String> script = new ArrayList<>();
    private final WXinSDK sdk = WXinSDK.getInstance();
    private AppActivity activity;

    @Before
    public void launch() {
        JsbBridgeWrapper.getInstance().setScriptSide((event, arg) -> script.add(event + "=" + arg));
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        // Drops the events sent during setup, so the list holds only what the test's own sends
        // produce.
        script.clear();
        sdk.signIn(null);
        // With payment set to fail, the first purchase in the purchasing test logs "pay on
        // failure".
        sdk.setPaysForTest(false);
    }

    private static void send(String event, String arg) {
        // The bridge returns false when no listener was registered under the name.
        assertTrue(JsbBridgeWrapper.getInstance().dispatchEventToNative(event, arg));
    }

    private static boolean logged(String message) {
        // Only the start of each message is matched, so text after it is allowed.
        return ShadowLog.getLogsForTag("ChannelWanXinSdk").stream().anyMatch(l -> l.msg.startsWith(message));
    }

    @Test
    public void loginSignedOutGivesErrorJson() throws Exception {
        send("login", "");

        assertEquals(1, script.size());
        assertTrue(script.get(0).startsWith("OnSDKLogin="));
        // The "OnSDKLogin=" prefix is cut off and the rest is parsed as the error JSON.
        JSONObject error = new JSONObject(script.get(0).substring("OnSDKLogin=".length()));
        assertEquals(WXinSDK.CODE_NOT_SIGNED_IN, error.getInt("ErrCode"));
        assertEquals("not signed in", error.getString("ErrMsg"));
        assertTrue(error.getBoolean("ErrorStatus"));
    }

    @Test
    public void loginSignedInGivesAccount() {
        sdk.signIn("{\"uid\":\"42\"}");
        send("login", "");
        // The signed-in account JSON reaches script unchanged, as the argument of OnSDKLogin.
        assertEquals(List.of("OnSDKLogin={\"uid\":\"42\"}"), script);
    }

    @Test
    public void switchAccountGivesNewAccount() {
        sdk.signIn("{\"uid\":\"7\"}");
        send("switchAccount", "");
        // switchAccount answers on the same OnSDKLogin event that login uses.
        assertEquals(List.of("OnSDKLogin={\"uid\":\"7\"}"), script);
    }

    @Test
    public void logoutTellsScript() {
        send("logout", "");
        // Logout is dispatched with no argument, so the recording lambda appends the text "null".
        assertEquals(List.of("OnSDKLogout=null"), script);
    }

    @Test
    public void uploadRoleInfoFillsRoleParams() {
        // Worked values: serverCreatedTime "1700000000", battlePower "800", loginTime
        // "1700000500", extraInfo "x", turnLevel "2", roleCreateTime 1700000100 and
        // roleUpLevelTime 1700000200.
        send("uploadRoleInfo", String.format(ROLE, "1700000000", "800", "1700000500", "x", "2", 1700000100L, 1700000200L));

        // The expected map shows the key renames: serverID becomes serverId, battlePower becomes
        // battle_power, loginTime becomes login_time, and totalRecharge becomes total_recharge. It
        // also pins the boxed types: roleBalance must be the Long 120L, while total_recharge stays
        // the Integer 68, and Long.equals(Integer) is false.
        assertEquals(Map.ofEntries(Map.entry("reportType", 2), Map.entry("serverId", "s1"), Map.entry("serverName", "One"),
                Map.entry("roleId", "r9"), Map.entry("roleName", "Hero"), Map.entry("roleLevel", "30"),
                Map.entry("roleVipLevel", "3"), Map.entry("roleUnionName", "Guild"), Map.entry("roleBalance", 120L),
                Map.entry("total_recharge", 68), Map.entry("professionName", "Mage"), Map.entry("professionId", "4"),
                Map.entry("power", "900"), Map.entry("roleCreateTime", 1700000100L), Map.entry("roleUpLevelTime", 1700000200L),
                Map.entry("serverCreatedTime", "1700000000"), Map.entry("battle_power", "800"),
                Map.entry("login_time", "1700000500"), Map.entry("extraInfo", "x"), Map.entry("turnLevel", "2")),
                sdk.getRoleParams().values());
    }

    @Test
    public void uploadRoleInfoSkipsZeroTimesAndEmptyStringsAndNeedsEveryKey() {
        // Every string slot is empty and both times are 0.
        send("uploadRoleInfo", String.format(ROLE, "", "", "", "", "", 0L, 0L));
        GameRoleParams submitted = sdk.getRoleParams();
        // Of the 20 keys in a full report, the 7 listed below are left out, which leaves 13.
        assertEquals(13, submitted.values().size());
        for (String unset : List.of("roleCreateTime", "roleUpLevelTime", "serverCreatedTime", "battle_power",
                "login_time", "extraInfo", "turnLevel")) {
            assertTrue(unset, !submitted.values().containsKey(unset));
        }

        // This report lacks every key but reportType. The SDK still holds the same params object
        // afterwards, so an incomplete report submits nothing new.
        send("uploadRoleInfo", "{\"reportType\":1}");
        assertSame(submitted, sdk.getRoleParams());
    }

    @Test
    public void purchasingPaysAndLogsTheOutcome() throws Exception {
        JSONObject pay = new JSONObject();
        // 14 string fields, each given the value key plus "-v", then money as 9.99 and rate as 10.
        for (String key : List.of("serverID", "serverName", "roleID", "roleName", "roleLevel", "roleVipLevel", "productID",
                "productName", "productDesc", "productNumber", "accessToken", "extension", "notifyUrl", "gorder")) {
            pay.put(key, key + "-v");
        }
        pay.put("money", 9.99);
        pay.put("rate", 10);

        send("purchasing", pay.toString());
        PayParams params = sdk.getPayParams();
        for (String key : pay.keySet()) {
            // money arrives as the Integer 9, so 9.99 is cut down to a whole number; rounding
            // would give 10. productID is stored under productId.
            Object expected = key.equals("money") ? 9 : key.equals("rate") ? 10 : key + "-v";
            assertEquals(key, expected, params.values().get(key.equals("productID") ? "productId" : key));
        }
        // 16 is the 14 strings plus money and rate, so no key was added or dropped.
        assertEquals(16, params.values().size());
        assertTrue(logged("pay on failure"));

        sdk.setPaysForTest(true);
        send("purchasing", pay.toString());
        assertTrue(logged("pay on success"));

        PayParams paid = sdk.getPayParams();
        // Without gorder, the pay request never reaches the SDK: the params object stays the one
        // from the paid request, and "pay fail:" is logged.
        pay.remove("gorder");
        send("purchasing", pay.toString());
        assertSame(paid, sdk.getPayParams());
        assertTrue(logged("pay fail:"));
    }

    @Test
    public void floatViewBackEntranceAndUserInfoReachSdk() {
        // The counter is read first and only the increase is checked, since calls from other tests
        // may already be counted.
        int backCalls = sdk.getBackGameEntranceCalls();

        send("WanXin_ShowFloatView", "");
        send("WanXin_OnBackGameEntranceBefore", "");
        // The "WainXin_" spelling is the registered event name and has to match it exactly.
        send("WainXin_InitUserInfo", "{\"uid\":\"42\"}");

        // The float view is shown on the activity instance that setup() started.
        assertSame(activity, sdk.getFloatViewActivity());
        assertEquals(backCalls + 1, sdk.getBackGameEntranceCalls());
        assertEquals("{\"uid\":\"42\"}", sdk.getUserInfo());
    }

    @Test
    public void behaviourReportArrivesAsMapsAndListsInKeyOrder() {
        // The nested JSON holds an object inside an object, an array mixing a number, an object
        // and an empty array, and an empty object.
        send("WainXin_ReportGameBehavior", "{\"event\":\"lvl\",\"data\":{\"list\":[1,{\"k\":\"v\"},[]],\"none\":{}},\"n\":3}");

        Map<String, Object> event = sdk.getBehaviorEvent();
        // The keys come out in the JSON's own order, arrays become Lists, and objects become Maps,
        // down to the empty ones.
        assertEquals("{event=lvl, data={list=[1, {k=v}, []], none={}}, n=3}", event.toString());
        assertTrue(((Map<?, ?>) event.get("data")).get("list") instanceof List);
    }

    @Test
    public void callSDKMethodGivesInitResultOrEmpty() {
        // An unknown method name gives the empty string, not null.
        assertEquals("true", GameEvents.callSDKMethod("getInitResult"));
        assertEquals("", GameEvents.callSDKMethod("noSuchMethod"));
    }
}
