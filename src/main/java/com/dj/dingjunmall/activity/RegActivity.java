/*
 * Registers an account by phone number. One button asks the server to send a verification code to
 * the typed number and, on success, starts a one-minute cooldown. Another button sends the number,
 * code and password once the agreement box is ticked, and closes the screen when that succeeds.
 * Both calls go through the shared RetrofitClient singleton, and the cooldown is kept in timeC and
 * driven by delayed posts on the code button.
 */
package com.dj.dingjunmall.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dj.dingjunmall.BaseActivity;
import com.dj.dingjunmall.R;
import com.dj.dingjunmall.http.OnHttpResultListener;
import com.dj.dingjunmall.http.RetrofitClient;
import com.dj.dingjunmall.http.bean.ErrorResult;
import com.dj.dingjunmall.http.request_bean.HttpRequest;
import com.dj.dingjunmall.http.request_bean.user.RegisterRequestBean;
import com.dj.dingjunmall.http.request_bean.user.SendVerifyCodeRequestBean;
import com.dj.dingjunmall.util.NoBodyEntity;

public class RegActivity extends BaseActivity {
    @BindView(R.id.editText_phone)
    EditText editTextPhone;
    @BindView(R.id.editText_code)
    EditText editTextCode;
    @BindView(R.id.button_code)
    Button buttonCode;
    @BindView(R.id.editText_password)
    EditText editTextPassword;
    @BindView(R.id.checkbox_deal)
    CheckBox checkboxDeal;
    /**
     * Seconds left in the resend cooldown; 0 means no countdown is running, which startColdTime
     * checks before starting a new tick chain.
     */
    private int timeC = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getContentId() {
        return R.layout.activity_reg;
    }

    @Override
    public void initView() {
        setTitle("注册");
    }

    @Override
    public void initData() {

    }
    @Override
    public boolean isBackRefresh() {
        return false;
    }

    @OnClick({R.id.button_code, R.id.button_reg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_code:
                // An empty phone field stops here with a toast, before any request is built.
                if (TextUtils.isEmpty(editTextPhone.getText().toString())) {
                    Toast.makeText(context, "请输入手机号", Toast.LENGTH_SHORT).show();
                    return;
                }
                SendVerifyCodeRequestBean sendVerifyCodeRequestBean = new SendVerifyCodeRequestBean();
                sendVerifyCodeRequestBean.setMobile(editTextPhone.getText().toString());

                RetrofitClient.getInstance().SendVerifyCode(
                        context,
                        new HttpRequest<>(sendVerifyCodeRequestBean),
                        new OnHttpResultListener<NoBodyEntity>() {
                            @Override
                            public void onResponse(NoBodyEntity data) {
                                // The cooldown begins only after the server accepts the send; a
                                // failed send leaves the button enabled for another try.
                                startColdTime();
                            }

                            @Override
                            public void onFailure(ErrorResult errorResult, Throwable t) {

                            }
                        });
                break;
            case R.id.button_reg:
                // Registration goes ahead only with the agreement box ticked; the three fields are
                // sent exactly as typed.
                if(checkboxDeal.isChecked()) {
                    RegisterRequestBean registerRequestBean = new RegisterRequestBean();
                    registerRequestBean.setMobile(editTextPhone.getText().toString());
                    registerRequestBean.setCode(editTextCode.getText().toString());
                    registerRequestBean.setPassword(editTextPassword.getText().toString());

                    RetrofitClient.getInstance().Register(
                            context,
                            new HttpRequest<>(registerRequestBean),
                            new OnHttpResultListener<NoBodyEntity>() {
                                @Override
                                public void onResponse(NoBodyEntity data) {
                                    Toast.makeText(context, "注册成功", Toast.LENGTH_SHORT).show();
                                    // finish() ends this screen once the account has been created.
                                    finish();

                                }

                                @Override
                                public void onFailure(ErrorResult errorResult, Throwable t) {

                                }
                            });
                }else{
                    Toast.makeText(context, "请阅读并接受用户协议", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Starts a 60-second countdown on the code button. A second send while it runs restarts it
     * from 60 on the same tick chain.
     */
    private void startColdTime() {
        // Read before timeC is overwritten: if a countdown is already pending, only the counter is
        // reset, so no second postDelayed chain starts and the display does not tick twice per
        // second.
        boolean running = timeC > 0;
        timeC = 60;
        if (!running) coldTimeing();
    }

    private void coldTimeing() {
        // Each call shows the current value, then schedules one more call a second later while the
        // value is above 0; from 60 that gives 61 calls, ending with setColdTime(0) after 60
        // seconds.
        setColdTime(timeC);
        if (timeC > 0) {
            buttonCode.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The decrement happens inside the tick, so a reset to 60 between ticks is
                    // picked up by the next tick, which shows 59.
                    timeC--;
                    coldTimeing();
                }
            }, 1000);
        }
    }

    private void setColdTime(int time) {
        // Any positive value is shown as seconds (42 becomes "42s") and locks both the button and
        // the phone field; at 0 both are re-enabled and the button shows the resend label.
        if (time > 0) {
            buttonCode.setText(time + "s");
            buttonCode.setEnabled(false);
            editTextPhone.setEnabled(false);
        } else {
            buttonCode.setText("重发");
            buttonCode.setEnabled(true);
            editTextPhone.setEnabled(true);
        }
    }
}
