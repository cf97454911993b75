/*
 * Lets a user reset a forgotten password in two steps. The code button sends the typed phone
 * number to the verify-code endpoint and, once the server accepts it, starts a 60-second cooldown.
 * The submit button sends the phone, code and both password entries to the password-edit endpoint,
 * then closes the screen on success. The view fields are filled by ForgetActivity_ViewBinding,
 * which routes both buttons' clicks to onViewClicked. The cooldown is held in timeC and counts
 * down by one tick posted on the code button each second.
 */
package com.dj.dingjunmall.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.dj.dingjunmall.BaseActivity;
import com.dj.dingjunmall.R;
import com.dj.dingjunmall.http.OnHttpResultListener;
import com.dj.dingjunmall.http.RetrofitClient;
import com.dj.dingjunmall.http.bean.ErrorResult;
import com.dj.dingjunmall.http.request_bean.HttpRequest;
import com.dj.dingjunmall.http.request_bean.user.EditPwdRequestBean;
import com.dj.dingjunmall.http.request_bean.user.SendVerifyCodeRequestBean;
import com.dj.dingjunmall.util.NoBodyEntity;

public class ForgetActivity extends BaseActivity {

    /**
     * Assigned by ForgetActivity_ViewBinding and nulled by its unbind, so the click handlers and
     * the countdown need the binding in place.
     */
    EditText editTextPhone;
    EditText editTextCode;
    Button buttonCode;
    EditText editTextPassword;
    EditText editTextRepassword;

    @Override
    public boolean isBackRefresh() {
        return false;
    }

    @Override
    public int getContentId() {
        return R.layout.activity_forget;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {

        setTitle("找回密码");
    }

    @Override
    public void initData() {

    }

    /**
     * Both failure callbacks are empty, so a rejected send never starts the cooldown and a
     * rejected reset leaves the screen open.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_code:

                SendVerifyCodeRequestBean sendVerifyCodeRequestBean=new SendVerifyCodeRequestBean();

                // The phone text goes out exactly as typed; this method checks neither its format
                // nor whether it is empty.
                sendVerifyCodeRequestBean.setMobile(editTextPhone.getText().toString());

                RetrofitClient.getInstance().SendVerifyCode(context, new HttpRequest<SendVerifyCodeRequestBean>(sendVerifyCodeRequestBean), new OnHttpResultListener<NoBodyEntity>() {
                    @Override
                    public void onResponse(NoBodyEntity object) {

                        startColdTime();
                    }

                    @Override
                    public void onFailure(ErrorResult errorResult, Throwable e) {

                    }
                });
                break;
            case R.id.button_submit:

                EditPwdRequestBean editPwdRequestBean=new EditPwdRequestBean();

                editPwdRequestBean.setMobile(editTextPhone.getText().toString());
                editPwdRequestBean.setCode(editTextCode.getText().toString());
                editPwdRequestBean.setPassword(editTextPassword.getText().toString());
                // The new password and its repeat are both sent as entered; this method does not
                // compare them.
                editPwdRequestBean.setRepassword(editTextRepassword.getText().toString());

                RetrofitClient.getInstance().EditPwd(context, new HttpRequest<EditPwdRequestBean>(editPwdRequestBean), new OnHttpResultListener<NoBodyEntity>() {
                    @Override
                    public void onResponse(NoBodyEntity object) {

                        Toast.makeText(context, "重置密码成功，请重新登录", Toast.LENGTH_SHORT).show();
                        // Closing the screen returns the user to the previous one to log in with
                        // the new password.
                        finish();
                    }

                    @Override
                    public void onFailure(ErrorResult errorResult, Throwable e) {

                    }
                });
                break;
        }
    }

    /**
     * Seconds left in the cooldown. Zero means no tick is pending and the code button is usable.
     */
    private int timeC = 0;

    /**
     * Restarts from 60 even if a countdown is already running; a running one keeps its single tick
     * chain, so a second send starts no other.
     */
    private void startColdTime(){

        boolean running = timeC > 0;
        timeC = 60;
        if (!running) coldTimeing();
    }

    /**
     * Each call shows the current timeC and, while it is positive, posts one tick that decrements
     * it and calls again. Starting from 60, there are 60 ticks, and the 61st call at 0 shows the
     * resend label and posts nothing further.
     */
    private void coldTimeing(){
        setColdTime(timeC);

        if (timeC > 0) {
            // The tick is posted on the button, so it runs on the main thread and timeC is only
            // changed there.
            buttonCode.postDelayed(new Runnable() {
                @Override
                public void run() {
                    timeC--;
                    coldTimeing();
                }
            }, 1000);
        }
    }
    
    private void setColdTime(int time) {

        if (time > 0) {
            buttonCode.setText(time + "s");
            buttonCode.setEnabled(false);

            // The phone field stays locked for the whole cooldown, so the number the code was sent
            // to cannot be edited until resend is possible.
            editTextPhone.setEnabled(false);
        } else {
            buttonCode.setText("重发");
            buttonCode.setEnabled(true);

            editTextPhone.setEnabled(true);
        }

    }
}
