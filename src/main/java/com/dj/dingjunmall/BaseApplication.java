/*
 * Holds the current user info bean in memory and, in onCreate, initialises RetrofitClient,
 * SharedPreferencesUtil and Bugly before any activity is created.
 */
package com.dj.dingjunmall;

import android.app.Application;

import com.dj.dingjunmall.http.RetrofitClient;
import com.dj.dingjunmall.http.bean.login.GetUserInfoBean;
import com.dj.dingjunmall.util.SharedPreferencesUtil;
import com.tencent.bugly.Bugly;

/**
 * Application
 */

public class BaseApplication extends Application {
    /**
     * Null until setUserInfo is called; kept only in memory, so it is gone when the process ends.
     */
    private GetUserInfoBean getUserInfoBean = null;

    public GetUserInfoBean getUserInfo() {
        return getUserInfoBean;
    }

    public void setUserInfo(GetUserInfoBean getUserInfo) {
        this.getUserInfoBean = getUserInfo;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        RetrofitClient.init();
        SharedPreferencesUtil.init(this);
        Bugly.init(this, "YOUR_BUGLY_APP_ID", true);
    }
}
