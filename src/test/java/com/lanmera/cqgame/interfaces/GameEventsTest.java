/*
 * Checks GameEvents' static services against the started AppActivity, reading each result back
 * from Robolectric's shadows: package and device info, wifi level, manifest meta-data, web and
 * settings intents, the clipboard, the logcat window, runtime permissions and crash reporting. The
 * GameEvents calls take no activity argument, so launch() has to start AppActivity first. The
 * assertions then expect the work to land on that activity, for example started intents on its
 * shadow.
 */
package com.lanmera.cqgame.interfaces;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.lanmera.cqgame.AppActivity;
import com.tencent.bugly.crashreport.CrashReport;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWifiManager;

/** Jobs 14-22: GameEvents' app, device and outside-library services after AppActivity started. */
@RunWith(RobolectricTestRunner.class)
public class GameEventsTest {
    /**
     * The argument form the permission calls take: a JSON object whose "permissions" array here
     * holds RECORD_AUDIO alone.
     */
    private static final String AUDIO = "{\"permissions\":[\"" + Manifest.permission.RECORD_AUDIO + "\"]}";
    private AppActivity activity;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @Test
    public void packageAllInfoComesFromTheInstalledApp() throws Exception {
        JSONObject info = new JSONObject(GameEvents.getPackageAllInfo());

        assertEquals("1.0.0", info.getString("versionName"));
        assertEquals(1, info.getLong("versionCode"));
        assertEquals("com.lanmera.cqgame", info.getString("packageName"));
        assertEquals(activity.getPackageResourcePath(), info.getString("resourcePath"));
        // externalDir is the parent of the app's external files folder, not the files folder
        // itself.
        assertEquals(activity.getExternalFilesDir(null).getParent(), info.getString("externalDir"));
    }

    @Test
    public void deviceInfoHasBuildFieldsAndAbiArray() throws Exception {
        JSONObject info = new JSONObject(GameEvents.getDeviceInfo());

        assertEquals(Build.MODEL, info.getString("model"));
        assertEquals(Build.VERSION.SDK_INT, info.getInt("apiLevel"));
        assertEquals(Build.SOC_MODEL, info.getString("socModel"));
        // Only the number of ABIs is compared, and cpuAbis must be a JSON array.
        assertEquals(Build.SUPPORTED_ABIS.length, info.getJSONArray("cpuAbis").length());
    }

    /** The host's WifiManager gives the connection's level as a set share of the buckets. */
    @Test
    public void wifiSignalStrengthIsTheLevelInTheGivenBuckets() {
        ShadowWifiManager.setSignalLevelInPercent(0.5f);

        // Worked numbers: 0.5 of 5 buckets is 2.5, which gives 2; 0.5 of 9 buckets is 4.5, which
        // gives 4.
        assertEquals(2, GameEvents.getWifiSignalStrength(5));
        assertEquals(4, GameEvents.getWifiSignalStrength(9));
    }

    @Test
    public void metaDataStripsIdAndGivesNullWhenMissing() {
        assertEquals("10001", GameEvents.getMetaData("GAME_APP_ID"));
        // A missing key and an empty key both give null, not an empty string.
        assertNull(GameEvents.getMetaData("NO_SUCH_KEY"));
        assertNull(GameEvents.getMetaData(""));
    }

    @Test
    public void openWebPageStartsViewIntentOnlyWhenSomethingOpensIt() {
        String url = "https://example.com/notice";
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        // A browser is registered for this exact URL only, so the "unhandled" URL below resolves
        // to no activity.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), browser);

        GameEvents.openWebPage("");
        GameEvents.openWebPage("https://example.com/unhandled");
        // Neither call started anything. peek leaves the queue as it is, so the next check still
        // sees the intent started after it.
        assertNull(shadowOf(activity).peekNextStartedActivity());

        GameEvents.openWebPage(url);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(url, started.getDataString());
        // The test expects FLAG_ACTIVITY_NEW_TASK to be set on the view intent.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void clipboardTextBecomesPrimaryClip() {
        GameEvents.setClipboardText("invite-code 123");

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("invite-code 123", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void showLogcatShowsWindowOnActivity() {
        GameEvents.showLogcat();

        Dialog window = ShadowDialog.getLatestDialog();
        assertTrue(window.isShowing());
        // The window must be a dialog owned by the started activity.
        assertSame(activity, window.getOwnerActivity());
    }

    @Test
    public void requestPermissionAsksAndroidForWhatIsNotGranted() {
        GameEvents.requestPermission("not json");
        // A non-JSON argument asks for nothing and does not throw.
        assertNull(shadowOf(activity).getLastRequestedPermission());

        GameEvents.requestPermission(AUDIO);
        // The audio permission starts out not granted under Robolectric, so it is the one
        // requested.
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void grantedAndDoNotAskAgainFollowAndroidWithDefaultsForBadJson() {
        // Before the grant, the permission is denied and Robolectric shows no rationale by
        // default, so do-not-ask-again reads true. For "{}", with no permissions key, the answers
        // are the same false and true.
        assertFalse(GameEvents.isGrantedPermissions(AUDIO));
        assertTrue(GameEvents.isDoNotAskAgainPermissions(AUDIO));
        assertFalse(GameEvents.isGrantedPermissions("{}"));
        assertTrue(GameEvents.isDoNotAskAgainPermissions("{}"));

        // The grant is made on the application's shadow, and the checks that follow see it.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);

        assertTrue(GameEvents.isGrantedPermissions(AUDIO));
        assertFalse(GameEvents.isDoNotAskAgainPermissions(AUDIO));
    }

    @Test
    public void startPermissionActivityOpensAppDetails() {
        GameEvents.startPermissionActivity(AUDIO);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.getAction());
        // The data is "package:" followed by the package name, built with Uri.fromParts.
        assertEquals("package:com.lanmera.cqgame", started.getDataString());
    }

    @Test
    public void crashReportingGetsAppUserAndDeviceIds() {
        GameEvents.initBugly("cq-app-id");
        GameEvents.setBuglyUserId("user-42");
        GameEvents.setBuglyDeviceId("device-7");
        GameEvents.setDeviceModel("model-x");
        GameEvents.postException("{\"crashType\":5,\"errorType\":\"Error\",\"errorMessage\":\"boom\",\"errorStack\":\"at a\"}");
        // A JSON object with none of the expected keys is logged as a failure under the
        // GameInterface tag instead of being posted.
        GameEvents.postException("{}");

        assertEquals("cq-app-id", CrashReport.getAppID());
        assertEquals("user-42", CrashReport.getUserId());
        assertEquals("device-7", CrashReport.getDeviceID(activity));
        assertTrue(ShadowLog.getLogsForTag("GameInterface").stream()
                .anyMatch(l -> l.msg.startsWith("postCatchedException JSON fail")));
    }
}
