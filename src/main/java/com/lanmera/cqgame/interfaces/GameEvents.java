/*
 * Static utilities called from the game side. Most public methods read the Activity held by
 * ChannelSDKWrapper and either return a value, often a serialized JSON object, or perform a
 * platform action. Permission calls take a JSON object with a "permissions" array, parse it
 * through permissionJsonToStringArray and pass the names to XXPermissions. Crash-report calls
 * forward to Bugly's CrashReport, and callSDKMethod invokes a no-argument method on the channel
 * SDK method object by name. ChannelSDKWrapper.init must have stored an Activity before most of
 * these run.
 */
package com.lanmera.cqgame.interfaces;

import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class GameEvents {
    private final static String Game_SDK_NAME = "GameInterface";
    private GameEvents() { }
    public static GameEvents shared() {
        return GameEventsInstance.mInstance;
    }
    private static class GameEventsInstance {
        private static final GameEvents mInstance = new GameEvents();
    }
    public static void AddGameEventListener(){

    }
    /**
     * Combines the five package getters into one JSON object with keys versionName, versionCode,
     * packageName, resourcePath and externalDir. Each getter's own fallback ("0.0.0", 0, the
     * placeholder name, an empty dir) flows into the result. A JSONException is rethrown unchecked
     * rather than returning a partial string.
     */
    public static String getPackageAllInfo(){
        String versionName = getVersionName();
        String resourcePath = getPackageResourcePath();
        String externalDir = getExternalDir();
        String packageName = getPackageName();
        long versionCode = getVersionCode();

        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("versionName", versionName);
            jsonObj.put("versionCode", versionCode);
            jsonObj.put("packageName", packageName);
            jsonObj.put("resourcePath", resourcePath);
            jsonObj.put("externalDir", externalDir);

            return jsonObj.toString();
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }
    public static String getVersionName(){
        try {
            // Looks up PackageInfo for the Activity's own package with no flags. If the lookup
            // fails, the method returns "0.0.0".
            return ChannelSDKWrapper.shared().getActivity().getPackageManager().getPackageInfo(ChannelSDKWrapper.shared().getActivity().getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(Game_SDK_NAME,"Get App Version Name Fail");
            e.printStackTrace();
            return "0.0.0";
        }
    }
    public static long getVersionCode(){
        long versionCode = 0;
        try {
            PackageInfo packageInfo = ChannelSDKWrapper.shared().getActivity().getPackageManager().getPackageInfo(ChannelSDKWrapper.shared().getActivity().getPackageName(), 0);
            // API 28 and later expose the full 64-bit code through getLongVersionCode. Older
            // releases only have the int versionCode field, which is widened to long here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                versionCode = packageInfo.getLongVersionCode();
            } else {
                versionCode = packageInfo.versionCode;
            }
            return versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(Game_SDK_NAME,"Get App Version Code Fail");
            e.printStackTrace();
            return 0;
        }
    }
    public static String getPackageResourcePath(){
        // This is the path of the installed APK file for this package.
        return ChannelSDKWrapper.shared().getActivity().getPackageResourcePath();
    }
    public static String getExternalDir(){
        String externalDir = "";
        // getExternalFilesDir(null) is the app's files folder on shared external storage and is
        // null when that storage is unavailable. Its parent, the app's own folder one level up, is
        // returned; otherwise the result is an empty string.
        File externalFilesDir = ChannelSDKWrapper.shared().getActivity().getExternalFilesDir(null);
        if (externalFilesDir != null) {
            externalDir = externalFilesDir.getParent();
        } else {
            Log.e(Game_SDK_NAME,"Get App External Dir Fail");
        }
        return externalDir;
    }
    public static String getPackageName(){
        // The method starts from a fixed placeholder so a failed lookup still returns a non-null
        // name.
        String packageName = "com.no.package_name";
        try {
            packageName = ChannelSDKWrapper.shared().getActivity().getPackageManager().getPackageInfo(ChannelSDKWrapper.shared().getActivity().getPackageName(), 0).packageName;
            return packageName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(Game_SDK_NAME,"Get App Package Name Fail");
            e.printStackTrace();
            return packageName;
        }
    }

    public static String getDeviceInfo(){
        String devinfo = "";

        String model = Build.MODEL;
        String brand = Build.BRAND;
        String manufacturer = Build.MANUFACTURER;
        String osVersion = Build.VERSION.RELEASE;
        int apiLevel = Build.VERSION.SDK_INT;
        String deviceName = Build.DEVICE;
        String hardware = Build.HARDWARE;
        String product = Build.PRODUCT;
        String board = Build.BOARD;
        String bootloader = Build.BOOTLOADER;
        String display = Build.DISPLAY;
        String host = Build.HOST;
        String id = Build.ID;
        String odmSku = "default";
        String sku = "default";
        String socManufacturer = "default";
        String socModel = "default";
        // The SKU and SoC fields exist only from API 31 (S). On older devices they stay "default",
        // so the JSON keeps the same keys on every version.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            odmSku = Build.ODM_SKU;
            sku = Build.SKU;
            socManufacturer = Build.SOC_MANUFACTURER;
            socModel = Build.SOC_MODEL;
        }
        String tags = Build.TAGS;
        String user = Build.USER;
        String[] cpuAbis = Build.SUPPORTED_ABIS; // Array of supported CPU ABIs
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("model", model);
            jsonObject.put("brand", brand);
            jsonObject.put("manufacturer", manufacturer);
            jsonObject.put("osVersion", osVersion);
            jsonObject.put("apiLevel", apiLevel);
            jsonObject.put("deviceName", deviceName);
            jsonObject.put("hardware", hardware);
            jsonObject.put("product", product);
            jsonObject.put("board", board);
            jsonObject.put("bootloader", bootloader);
            jsonObject.put("display", display);
            jsonObject.put("id", id);
            jsonObject.put("odmSku", odmSku);
            jsonObject.put("sku", sku);
            jsonObject.put("socManufacturer", socManufacturer);
            jsonObject.put("socModel", socModel);
            jsonObject.put("host", host);
            jsonObject.put("tags", tags);
            jsonObject.put("user", user);
            // The ABI array becomes a nested JSON array in Build.SUPPORTED_ABIS order, most
            // preferred first.
            jsonObject.put("cpuAbis", new JSONArray(cpuAbis));
            // Convert JSONObject to String
            devinfo = jsonObject.toString();
        } catch (Exception e) {
            Log.e(Game_SDK_NAME,"Get Device Info Fail");
            e.printStackTrace();
        }
        // This is empty when building the JSON threw; a partial object is never returned.
        return devinfo;
    }
    public static int getWifiSignalStrength(int maxLevel) {
        // 获取WiFi管理器
        WifiManager wifiManager = (WifiManager) ChannelSDKWrapper.shared().getActivity().
                getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // 获取连接信息
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // rssi is in dBm. calculateSignalLevel maps it onto 0..maxLevel-1, so with maxLevel 5 the
        // result is one of 0 to 4.
        int rssi = wifiInfo.getRssi();
        // 计算信号强度等级
        return WifiManager.calculateSignalLevel(rssi, maxLevel);
        }

        public static void showLogcat(){
        Log.i(Game_SDK_NAME,"showLogcat");
        // Posted to the UI thread because the second step creates and shows a window bound to the
        // Activity.
        ChannelSDKWrapper.shared().getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 调用 LogcatProvider 的 attachInfo 方法
                try {
                    Application application = ChannelSDKWrapper.shared().getActivity().getApplication();
                    // Both logcat classes are loaded by name, so nothing here refers to them at
                    // compile time. If they are absent at runtime, the ClassNotFoundException is
                    // caught and only logged.
                    Class<?> logcatProviderClass = Class.forName("com.hjq.logcat.LogcatProvider");
                    Object logcatProvider = logcatProviderClass.newInstance();
                    // The provider is attached by hand with the application context and a null
                    // ProviderInfo before the window is built.
                    Method attachInfo = logcatProviderClass.getMethod("attachInfo", Context.class, ProviderInfo.class);
                    attachInfo.setAccessible(true);
                    attachInfo.invoke(logcatProvider, application.getApplicationContext(), null);

                    Class<?> logcatWindowClass = Class.forName("com.hjq.logcat.LogcatWindow");
                    Constructor<?> constructor = logcatWindowClass.getConstructor(Activity.class);
                    constructor.setAccessible(true);
                    Object logcatWindow = constructor.newInstance(ChannelSDKWrapper.shared().getActivity());
                    Method show = logcatWindowClass.getMethod("show");
                    show.setAccessible(true);
                    show.invoke(logcatWindow);

                } catch (Exception e) {
                    Log.e(Game_SDK_NAME,"showLogcat exception");
                    e.printStackTrace();
                }            }
        });
        }

    public static void requestPermission(final String json){
        // The JSON must be an object with a "permissions" array of permission names. Input that
        // cannot be parsed is logged and the request is skipped.
        String[] permissionArray = permissionJsonToStringArray(json,"getPermission");
        if(permissionArray == null ){
            Log.w(Game_SDK_NAME, String.format("%s permissionArray is null", "getPermission"));
            return;
        }
        XXPermissions.with(ChannelSDKWrapper.shared().getActivity()).
                permission(permissionArray).
                request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                    }
                });
    }

    /**
     * Returns false when the JSON cannot be parsed, so bad input reads as not granted.
     */
    public static boolean isGrantedPermissions(final String json){
        Log.i(Game_SDK_NAME,"isGrantedPermissions");
        String[] permissionArray = permissionJsonToStringArray(json,"isGrantedPermissions");
        if(permissionArray == null ){
            Log.w(Game_SDK_NAME, String.format("%s permissionArray is null", "isGrantedPermissions"));
            return false;
        }
        return XXPermissions.isGranted(ChannelSDKWrapper.shared().getActivity(),permissionArray);

    }

    /**
     * Here, JSON that cannot be parsed yields true, the opposite default from
     * isGrantedPermissions.
     */
    public static boolean isDoNotAskAgainPermissions(final String json){
        Log.i(Game_SDK_NAME,"isDoNotAskAgainPermissions");
        String [] permissionArray = permissionJsonToStringArray(json,"isDoNotAskAgainPermissions");
        if(permissionArray == null ){
            Log.w(Game_SDK_NAME, String.format("%s permissionArray is null", "isDoNotAskAgainPermissions"));
            return true;
        }
        return XXPermissions.isDoNotAskAgainPermissions(ChannelSDKWrapper.shared().getActivity(),permissionArray);
    }
    /**
     * Passes the parsed names to XXPermissions.startPermissionActivity with the current Activity.
     * Bad input does nothing.
     */
    public static void startPermissionActivity(final String json){
        Log.i(Game_SDK_NAME,"startPermissionActivity");
        String[] permissionArray = permissionJsonToStringArray(json,"startPermissionActivity");
        if(permissionArray == null ){
            Log.w(Game_SDK_NAME, String.format("%s permissionArray is null", "startPermissionActivity"));
            return;
        }
        XXPermissions.startPermissionActivity(ChannelSDKWrapper.shared().getActivity(),permissionArray);
    }
    /**
     * Parses {"permissions":["android.permission.CAMERA","android.permission.RECORD_AUDIO"]} into
     * a two-element array in the same order. Invalid JSON or a missing or non-array "permissions"
     * key returns null after logging with funName as context. An empty array gives a zero-length
     * array, not null, so callers still go on to XXPermissions.
     */
    public static String[] permissionJsonToStringArray(String json,String funName){
        Log.i(Game_SDK_NAME,funName);
        String [] targetArray = null;
        try {
            JSONObject jobj = new JSONObject(json);
            JSONArray sourceArray = jobj.getJSONArray("permissions");
            targetArray = new String[sourceArray.length()];
            for(int i = 0; i < sourceArray.length(); i++) {
                targetArray[i] = sourceArray.getString(i);
            }
        } catch (JSONException e) {
            Log.e(Game_SDK_NAME,String.format("%s JSON Exception",funName));
            e.printStackTrace();
            return null;
        }

        return targetArray;
    }

    /**
     * Bugly is started with the application context rather than the Activity, with its debug flag
     * off.
     */
    public static void initBugly(String appId){
        // 获取应用上下文
        Context context = ChannelSDKWrapper.shared().getActivity().getApplicationContext();
        // 初始化Bugly
        CrashReport.initCrashReport(context, appId, false);
    }

    /**
     * Unlike the other Bugly setters, this one takes no context.
     */
    public static void setBuglyUserId(String uid){
        CrashReport.setUserId(uid);
    }
    public static void setBuglyDeviceId(String deviceId){
        CrashReport.setDeviceId(ChannelSDKWrapper.shared().getActivity().getApplicationContext(),deviceId);
    }
    public static void setDeviceModel(String deviceModel){
        CrashReport.setDeviceModel(ChannelSDKWrapper.shared().getActivity().getApplicationContext(),deviceModel);
    }

    /**
     * Expects an object with an int "crashType" and the strings "errorType", "errorMessage" and
     * "errorStack". A missing or mistyped key throws inside the try, and the report is dropped
     * after an info log. No extra-info map is sent.
     */
    public static void postException(String json){
        try {
            JSONObject jsonobj = new JSONObject(json);
            CrashReport.postException(jsonobj.getInt("crashType"),
                    jsonobj.getString("errorType"),
                    jsonobj.getString("errorMessage"),
                    jsonobj.getString("errorStack"),
                    null);
        }catch (Exception e) {
            Log.i(Game_SDK_NAME, String.format("postCatchedException JSON fail: %s", e.getMessage()));
            e.printStackTrace();
        }
    }

    /**
     * Reads a manifest meta-data value of the application entry. Returns null for an empty name, a
     * missing key, an absent meta-data bundle or a failed package lookup.
     */
    public static String getMetaData(String name)
    {
        if(!TextUtils.isEmpty(name))
        {
            try {
                Context context = ChannelSDKWrapper.shared().getActivity();
                ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if(info != null && info.metaData != null)
                {
                    Object value = info.metaData.get(name);
                    if(value == null) return null;
                    // Non-string values are stringified, so an integer 42 becomes "42". A leading
                    // "id=" is cut off, so "id=12345" becomes "12345".
                    String valueString = String.valueOf(value);
                    if(valueString.startsWith("id="))
                    {
                        valueString = valueString.substring(3);
                    }
                    return valueString;
                }
            }
            catch (PackageManager.NameNotFoundException e)
            {
                Log.i(Game_SDK_NAME, "getMetaData " + "NameNotFoundException");
                e.printStackTrace();
            }
        }
        else
        {
            Log.i(Game_SDK_NAME, "getMetaData " + "name is null");
        }
        return null;
    }
    /**
     * Invokes the named method on the SDK method object and casts its result to String, so a void
     * method yields null. Any failure returns the empty string after logging: an unknown name, a
     * non-String result, the method throwing, or a null method object.
     */
    public static String callSDKMethod(String methodName){
        try {
            Method targetMethod = findSDKMethod(methodName);
            if (targetMethod != null) {
                // setAccessible lets non-public methods declared on the class be called as well.
                targetMethod.setAccessible(true);
                return (String) targetMethod.invoke(ChannelSDKWrapper.shared().getSdkMethodsInstance());
            } else {
                Log.e(Game_SDK_NAME, String.format("callSDKMethod Call Name %s is Null", methodName));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(Game_SDK_NAME, String.format("callSDKMethod Call Name %s Error", methodName));
        }
        return "";
    }
    private static Method findSDKMethod(String methodName){
        Method targetMethod = null;
        try {
            // getDeclaredMethod with no parameter types finds only methods declared directly on
            // the runtime class that take no arguments, at any visibility. Inherited methods are
            // not found. A missing method maps to null here, while a null method object throws to
            // the caller's catch.
            targetMethod = ChannelSDKWrapper.shared().getSdkMethodsInstance().getClass().getDeclaredMethod(methodName);
            return targetMethod;
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    public static void openWebPage(String url) {
        try {
            Activity activity = ChannelSDKWrapper.shared().getActivity();
            // Inputs are checked on the calling thread before anything is posted.
            if (activity == null || url == null || url.isEmpty()) {
                Log.e(Game_SDK_NAME, "Invalid activity or URL");
                return;
            }
            
            // Exceptions in the runnable occur later on the UI thread, outside the outer try, so
            // the runnable has its own catch.
            activity.runOnUiThread(() -> {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    
                    // resolveActivity checks that some app can handle the URL. When none can,
                    // startActivity is skipped, since it would otherwise throw
                    // ActivityNotFoundException.
                    if (intent.resolveActivity(activity.getPackageManager()) != null) {
                        activity.startActivity(intent);
                    } else {
                        Log.e(Game_SDK_NAME, "No browser found for URL: " + url);
                    }
                } catch (Exception e) {
                    Log.e(Game_SDK_NAME, "Open URL failed: " + e.getMessage());
                }
            });
        } catch (Exception e) {
            Log.e(Game_SDK_NAME, "openWebPage exception: " + e.getMessage());
        }
    }

    public static void setClipboardText(String text) {
        try {
            Activity activity = ChannelSDKWrapper.shared().getActivity();
            if (activity == null) {
                Log.e(Game_SDK_NAME, "Invalid activity");
                return;
            }
            
            // Clipboard access runs on the UI thread. Errors there are logged by the inner catch
            // because the outer try has already returned by then.
            activity.runOnUiThread(() -> {
                try {
                    ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    // The clip is plain text labelled "CocosText". Setting it replaces the current
                    // primary clip.
                    ClipData clip = ClipData.newPlainText("CocosText", text);
                    clipboard.setPrimaryClip(clip);
                } catch (Exception e) {
                    Log.e(Game_SDK_NAME, "clipboard text failed: " + e.getMessage());
                }
            });
        } catch (Exception e) {
            Log.e(Game_SDK_NAME, "setClipboardText exception: " + e.getMessage());
        }
    }
}
