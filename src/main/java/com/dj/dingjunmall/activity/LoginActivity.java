/*
 * Logs a user in by phone number with either a password or an SMS code; linearLayout_choose
 * switches between the two, and links lead to registration and password recovery. A successful
 * login saves the access token and login name, then fetches the user info. It then saves the user
 * id and the login flag, passes the info to baseApplication, and finishes. Sending a code starts a
 * 60-second cooldown that disables the code button and the phone field, with timeC as the shared
 * countdown. LoginActivity_ViewBinding fills the view fields and sends every click to
 * onViewClicked.
 */
package com.dj.dingjunmall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dj.dingjunmall.BaseActivity;
import com.dj.dingjunmall.R;
import com.dj.dingjunmall.http.OnHttpResultListener;
import com.dj.dingjunmall.http.RetrofitClient;
import com.dj.dingjunmall.http.bean.ErrorResult;
import com.dj.dingjunmall.http.bean.login.GetUserInfoBean;
import com.dj.dingjunmall.http.bean.login.LoginBean;
import com.dj.dingjunmall.http.request_bean.HttpRequest;
import com.dj.dingjunmall.http.request_bean.login.LoginCodeRequestBean;
import com.dj.dingjunmall.http.request_bean.login.LoginRequestBean;
import com.dj.dingjunmall.http.request_bean.user.SendVerifyCodeRequestBean;
import com.dj.dingjunmall.util.NoBodyEntity;
import com.dj.dingjunmall.util.SharedPreferencesUtil;

/**
 * @Description: 登录
 */
public class LoginActivity extends BaseActivity {
    TextView textViewChoose;
    LinearLayout linearLayoutPass;
    LinearLayout linearLayoutCode;
    Button buttonCode;
    EditText editTextPhone;
    EditText editTextPass;
    EditText editTextCode;

    /**
     * Opens this screen from the given Context with an Intent that carries no extras.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, LoginActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        // Pre-fills the phone number saved by the last successful login through setLoginName.
        editTextPhone.setText(SharedPreferencesUtil.getLoginName());
    }

    @Override
    public void initData() {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_code:
                // Only emptiness is checked here; any non-empty text is sent as the mobile number.
                if (TextUtils.isEmpty(editTextPhone.getText().toString())) {
                    Toast.makeText(context, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                SendVerifyCodeRequestBean sendVerifyCodeRequestBean = new SendVerifyCodeRequestBean();
                sendVerifyCodeRequestBean.setMobile(editTextPhone.getText().toString());
                RetrofitClient.getInstance().SendVerifyCode(context, new HttpRequest<>(sendVerifyCodeRequestBean), new OnHttpResultListener<NoBodyEntity>() {
                    @Override
                    public void onResponse(NoBodyEntity response) {
                        // The cooldown starts only after a successful response, so a failed send
                        // leaves the button enabled.
                        startColdTime();
                    }

                    @Override
                    public void onFailure(ErrorResult errorResult, Throwable throwable) {

                    }
                });
                break;
            case R.id.button_login:
                if (TextUtils.isEmpty(editTextPhone.getText().toString())) {
                    Toast.makeText(context, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The visible panel selects the mode: the password panel leads to Login, the code
                // panel to LoginCode.
                if (linearLayoutPass.getVisibility() == View.VISIBLE) {
                    if (TextUtils.isEmpty(editTextPass.getText().toString())) {
                        Toast.makeText(context, "请输入密码", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    LoginRequestBean loginRequestBean = new LoginRequestBean();
                    loginRequestBean.setUsername(editTextPhone.getText().toString());
                    loginRequestBean.setPassword(editTextPass.getText().toString());
                    RetrofitClient.getInstance().Login(context, new HttpRequest<>(loginRequestBean), new OnHttpResultListener<LoginBean>() {
                        @Override
                        public void onResponse(LoginBean response) {
                            // Token and name are saved first, and GetUserInfo is called inside
                            // this callback, so the token is already stored when that request is
                            // made.
                            SharedPreferencesUtil.setAccessToken(response.getAccess_token());
                            SharedPreferencesUtil.setLoginName(editTextPhone.getText().toString());
                            RetrofitClient.getInstance().GetUserInfo(context, new OnHttpResultListener<GetUserInfoBean>() {
                                @Override
                                public void onResponse(GetUserInfoBean response) {
                                    // The login flag and user id are set only after user info
                                    // arrives. If GetUserInfo fails, the token stays stored,
                                    // isLogin is not set, and the screen stays open.
                                    SharedPreferencesUtil.setIsLogin(true);
                                    SharedPreferencesUtil.setUserId(response.getId());
                                    baseApplication.setUserInfo(response);
                                    Toast.makeText(context, "登录成功", Toast.LENGTH_SHORT).show();
                                    // Finishing returns to whichever screen opened the login.
                                    finish();
                                }

                                @Override
                                public void onFailure(ErrorResult errorResult, Throwable throwable) {

                                }
                            });
                        }

                        @Override
                        public void onFailure(ErrorResult errorResult, Throwable throwable) {

                        }
                    });
                }
                // Same two-step flow as the password branch, with the typed code sent in place of
                // the password.
                if (linearLayoutCode.getVisibility() == View.VISIBLE) {
                    if (TextUtils.isEmpty(editTextCode.getText().toString())) {
                        Toast.makeText(context, "请输入验证码", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    LoginCodeRequestBean loginCodeRequestBean = new LoginCodeRequestBean();
                    loginCodeRequestBean.setUsername(editTextPhone.getText().toString());
                    loginCodeRequestBean.setCode(editTextCode.getText().toString());
                    RetrofitClient.getInstance().LoginCode(context, new HttpRequest<>(loginCodeRequestBean), new OnHttpResultListener<LoginBean>() {
                        @Override
                        public void onResponse(LoginBean response) {
                            SharedPreferencesUtil.setAccessToken(response.getAccess_token());
                            SharedPreferencesUtil.setLoginName(editTextPhone.getText().toString());
                            RetrofitClient.getInstance().GetUserInfo(context, new OnHttpResultListener<GetUserInfoBean>() {
                                @Override
                                public void onResponse(GetUserInfoBean response) {
                                    SharedPreferencesUtil.setIsLogin(true);
                                    SharedPreferencesUtil.setUserId(response.getId());
                                    baseApplication.setUserInfo(response);
                                    Toast.makeText(context, "登录成功", Toast.LENGTH_SHORT).show();
                                    finish();
                                }

                                @Override
                                public void onFailure(ErrorResult errorResult, Throwable throwable) {

                                }
                            });
                        }

                        @Override
                        public void onFailure(ErrorResult errorResult, Throwable throwable) {

                        }
                    });
                }
                break;
            // Swaps which of the two panels is visible and changes the label text to match, so
            // each tap flips the mode used by button_login.
            case R.id.linearLayout_choose:
                if (linearLayoutPass.getVisibility() == View.VISIBLE) {
                    linearLayoutPass.setVisibility(View.GONE);
                    linearLayoutCode.setVisibility(View.VISIBLE);
                    textViewChoose.setText("手机号登录");
                } else {
                    linearLayoutPass.setVisibility(View.VISIBLE);
                    linearLayoutCode.setVisibility(View.GONE);
                    textViewChoose.setText("验证码登录");
                }
                break;
            case R.id.textView_reg:
                goActivity(RegActivity.class);
                break;
            case R.id.textView_forget:
                goActivity(ForgetActivity.class);
                break;
        }
    }

    /**
     * Seconds left in the code cooldown; 0 means no countdown is running. startColdTime also reads
     * it as the running flag.
     */
    private int timeC = 0;

    /**
     * A 60 s cooldown. Its display runs 60s, 59s … 1s and then shows the resend text: 61 updates
     * in total. A second send while it runs restarts it from 60 on the same tick chain.
     */
    private void startColdTime() {
        // A positive value means a tick is already posted; starting a second chain would make the
        // countdown run twice as fast.
        boolean running = timeC > 0;
        timeC = 60;
        if (!running) coldTimeing();
    }

    /**
     * Re-posts itself every 1000 ms and stops once timeC reaches 0.
     */
    private void coldTimeing() {
        // The display is updated before the check, so the final call with 0 restores the enabled
        // state and the resend text.
        setColdTime(timeC);
        if (timeC > 0) {
            // A delay posted on the button runs on the UI thread, where the view updates in
            // setColdTime must happen.
            buttonCode.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The decrement happens when the tick fires, so a restart that resets timeC to
                    // 60 in between is picked up by this same chain.
                    timeC -= 1;
                    coldTimeing();
                }
            }, 1000);
        }
    }

    /**
     * The parameter shadows the field; only the value passed in is read.
     */
    private void setColdTime(int timeC) {
        if (timeC > 0) {
            buttonCode.setText(timeC + "s");
            buttonCode.setEnabled(false);
            // The phone field is locked during the cooldown, so the number cannot be edited until
            // the resend text appears.
            editTextPhone.setEnabled(false);
        } else {
            buttonCode.setText("重发");
            buttonCode.setEnabled(true);
            editTextPhone.setEnabled(true);
        }
    }

    @Override
    public boolean isBackRefresh() {
        return false;
    }

    @Override
    public int getContentId() {
        return R.layout.activity_login;
    }
}
