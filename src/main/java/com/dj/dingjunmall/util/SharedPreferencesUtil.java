/*
 * Stores app state and user details as key-value pairs in one private SharedPreferences file named
 * by TAG. init must be called with a Context before any other method, because every accessor
 * reopens the file through getSharedPreference and a null context throws there. Named setters and
 * getters wrap fixed keys, while the typed put and get methods accept any key. Every write uses
 * commit, which saves synchronously on the calling thread.
 */
package com.dj.dingjunmall.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesUtil {
    public final static String TAG = "DingJunMall";
    /**
     * Shared by every method; stays null until init runs.
     */
    private static Context context;

    public static void init(Context context) {
        SharedPreferencesUtil.context = context;
    }

    public static SharedPreferences getSharedPreference() {
        // MODE_PRIVATE limits the file to this app. Because every method uses the same name, TAG,
        // they all read and write one store.
        return context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
    }

    //设置第一次运行
    public static void setFirstRun(boolean isFirst) {
        // commit returns whether the write succeeded, but this setter and every other one discard
        // that result.
        getSharedPreference().edit().putBoolean("IsFirstRun", isFirst)
                .commit();
    }

    //获取是否第一次运行
    public static boolean isFirstRun() {
        // Defaults to true, so a fresh install counts as a first run until setFirstRun(false) is
        // stored.
        return getSharedPreference().getBoolean("IsFirstRun", true);
    }

    //设置是否已经登录
    public static void setIsLogin(boolean isLogin) {
        getSharedPreference().edit().putBoolean("IsLogin", isLogin)
                .commit();
    }

    //是否已经登录
    public static boolean getIsLogin() {
        return getSharedPreference().getBoolean("IsLogin", false);
    }

    //设置AccessToken
    public static void setAccessToken(String accessToken) {
        getSharedPreference().edit().putString("accessToken", accessToken)
                .commit();
    }

    //获取AccessToken
    public static String getAccessToken() {
        // Returns an empty string, not null, when no token was ever saved.
        return getSharedPreference().getString("accessToken", "");
    }

    //设置UserId
    public static void setUserId(String userId) {
        getSharedPreference().edit().putString("UserId", userId)
                .commit();
    }

    //获取UserId
    public static String getUserId() {
        return getSharedPreference().getString("UserId", "");
    }

    //设置用户名
    public static void setUserName(String UserName) {
        getSharedPreference().edit().putString("UserName", UserName)
                .commit();
    }

    //获取用户名
    public static String getUserName() {
        return getSharedPreference().getString("UserName", "");
    }

    //设置公司名
    public static void setDeptName(String deptName) {
        getSharedPreference().edit().putString("DeptName", deptName)
                .commit();
    }

    //获取公司名
    public static String getDeptName() {
        return getSharedPreference().getString("DeptName", "");
    }

    //设置登录名
    public static void setLoginName(String loginName) {
        getSharedPreference().edit().putString("LoginName", loginName)
                .commit();
    }

    //获取登录名
    public static String getLoginName() {
        return getSharedPreference().getString("LoginName", "");
    }

    //设置是否已经注册
    public static void setIsRegister(boolean isRegister) {
        // Keys are case-sensitive: this flag uses isRegister, while the login flag uses IsLogin.
        // Generic getters must match each spelling exactly.
        getSharedPreference().edit().putBoolean("isRegister", isRegister)
                .commit();
    }

    //获取是否已经注册
    public static boolean IsRegister() {
        return getSharedPreference().getBoolean("isRegister", false);
    }

    //设置用户密码
    public static void setUserPass(String pass) {
        getSharedPreference().edit().putString("UserPass", pass)
                .commit();
    }

    //获取用户密码
    public static String getUserPass() {
        return getSharedPreference().getString("UserPass", "");
    }

    //设置用户纬度
    public static void setLatitude(String latitude) {
        getSharedPreference().edit().putString("Latitude", latitude)
                .commit();
    }

    //获取用户纬度
    public static String getLatitude() {
        return getSharedPreference().getString("Latitude", "");
    }

    //设置用户经度
    public static void setLongitude(String longitude) {
        getSharedPreference().edit().putString("Longitude", longitude)
                .commit();
    }

    //获取用户经度
    public static String getLongitude() {
        return getSharedPreference().getString("Longitude", "");
    }


    //设置推送注册ID
    public static void setRegistrationId(String registrationId) {
        getSharedPreference().edit().putString("RegistrationId", registrationId)
                .commit();

    }

    //获取推送注册ID
    public static String getRegistrationId() {
        // Unlike the other string getters, this one falls back to "default" rather than an empty
        // string.
        return getSharedPreference().getString("RegistrationId", "default");
    }

    /**
     * These overloads store any key. Reading a key back with a getter of a different type makes
     * SharedPreferences throw ClassCastException.
     */
    public static void put(String key, String value) {
        getSharedPreference().edit().putString(key, value).commit();
    }

    public static void put(String key, int value) {
        getSharedPreference().edit().putInt(key, value).commit();
    }

    public static void put(String key, long value) {
        getSharedPreference().edit().putLong(key, value).commit();
    }

    public static void put(String key, boolean value) {
        getSharedPreference().edit().putBoolean(key, value).commit();
    }

    public static void put(String key, float value) {
        getSharedPreference().edit().putFloat(key, value).commit();
    }

    /**
     * Missing ints, longs and floats read as -1, so a stored -1 cannot be told apart from an
     * absent key. For example, getInt("x") returns -1 both before and after put("x", -1).
     */
    public static int getInt(String key) {
        return getSharedPreference().getInt(key, -1);
    }

    /**
     * Missing booleans read as false and missing strings as empty.
     */
    public static boolean getBoolean(String key) {
        return getSharedPreference().getBoolean(key, false);
    }

    public static long getLong(String key) {
        return getSharedPreference().getLong(key, -1);
    }

    public static String getString(String key) {
        return getSharedPreference().getString(key, "");
    }

    public static float getFloat(String key) {
        return getSharedPreference().getFloat(key, -1);
    }


}
