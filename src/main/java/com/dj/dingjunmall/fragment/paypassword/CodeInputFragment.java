/*
 * Drives the verify-code step: onCreateView binds the title, explain and tip views and fills them,
 * the send button requests a code for the logged-in member's mobile, and a successful send starts
 * a 60 second countdown that keeps the button disabled. Next reads the field and passes non-empty
 * text to the listener. Title, explain and tip live in fields, so setExplain may run before or
 * after the view exists, and showExplain paints them once views are bound.
 */
package com.dj.dingjunmall.fragment.paypassword;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dj.dingjunmall.BaseApplication;
import com.dj.dingjunmall.R;
import com.dj.dingjunmall.http.OnHttpResultListener;
import com.dj.dingjunmall.http.RetrofitClient;
import com.dj.dingjunmall.http.bean.ErrorResult;
import com.dj.dingjunmall.http.request_bean.HttpRequest;
import com.dj.dingjunmall.http.request_bean.user.SendVerifyCodeRequestBean;
import com.dj.dingjunmall.util.NoBodyEntity;
import com.dj.dingjunmall.util.OnInputChangeListener;

/**
 * Sends a code to the member's phone; Next calls inputFinish(code).
 * setExplain: title, explain, hint (e.g. wrong code); null keeps the old
 */
public class CodeInputFragment extends Fragment implements View.OnClickListener {
    private OnInputChangeListener onInputChangeListener = null;
    private String title = "验证手机号";
    /**
     * Null until setExplain supplies one or onCreateView builds the default from the mobile
     * number; a value set earlier is kept.
     */
    private String explain = null;
    private String tip = null;
    private TextView textViewTitle = null;
    private TextView textViewExplain = null;
    private TextView textViewTip = null;
    private EditText editTextInput = null;
    private Button buttonSendCode = null;
    /**
     * Seconds left before resend
     */
    private int timeC = 0;

    public void setOnInputChangeListener(OnInputChangeListener onInputChangeListener) {
        this.onInputChangeListener = onInputChangeListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_code_input, container, false);
        textViewTitle = root.findViewById(R.id.textView_inputTitle);
        textViewExplain = root.findViewById(R.id.textView_inputExplain);
        textViewTip = root.findViewById(R.id.textView_inputTip);
        editTextInput = root.findViewById(R.id.editText_input);
        buttonSendCode = root.findViewById(R.id.button_sendCode);
        buttonSendCode.setOnClickListener(this);
        root.findViewById(R.id.button_next).setOnClickListener(this);
        // Built here rather than in a field initializer because getActivity is available only once
        // the fragment is attached.
        if (explain == null) explain = "验证码将发送至 " + getMobile();
        showExplain();
        return root;
    }

    private String getMobile() {
        // Reads the mobile from BaseApplication's user info at call time, so each send uses the
        // current value.
        return ((BaseApplication) getActivity().getApplication()).getUserInfo().getMobile();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_sendCode:
                SendVerifyCodeRequestBean sendVerifyCodeRequestBean = new SendVerifyCodeRequestBean();
                sendVerifyCodeRequestBean.setMobile(getMobile());
                RetrofitClient.getInstance().SendVerifyCode(getActivity(), new HttpRequest<>(sendVerifyCodeRequestBean), new OnHttpResultListener<NoBodyEntity>() {
                    @Override
                    public void onResponse(NoBodyEntity response) {
                        boolean running = timeC > 0;
                        timeC = 60;
                        if (!running) coldTimeing();
                    }

                    @Override
                    public void onFailure(ErrorResult errorResult, Throwable throwable) {

                    }
                });
                break;
            case R.id.button_next:
                String code = editTextInput.getText().toString();
                // Empty input shows a toast and stops, so the listener only ever receives
                // non-empty text.
                if (TextUtils.isEmpty(code)) {
                    Toast.makeText(getActivity(), "请输入验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (onInputChangeListener != null) onInputChangeListener.inputFinish(code);
                break;
        }
    }

    /**
     * Counts down; button off until 0
     */
    private void coldTimeing() {
        // Each pass shows the seconds left, then posts itself one second later after decrementing,
        // e.g. 60s, 59s down to 1s; at 0 it restores the resend label and enables the button.
        if (timeC > 0) {
            buttonSendCode.setText(timeC + "s");
            buttonSendCode.setEnabled(false);
            buttonSendCode.postDelayed(new Runnable() {
                @Override
                public void run() {
                    timeC -= 1;
                    coldTimeing();
                }
            }, 1000);
        } else {
            buttonSendCode.setText("重发");
            buttonSendCode.setEnabled(true);
        }
    }

    public void clearText() {
        if (editTextInput != null) editTextInput.setText("");
    }

    public void setExplain(String title, String explain, String tip) {
        if (title != null) this.title = title;
        if (explain != null) this.explain = explain;
        if (tip != null) this.tip = tip;
        showExplain();
    }

    private void showExplain() {
        // Before onCreateView the views are null, so only the fields change; onCreateView calls
        // this again to show them.
        if (textViewTitle == null) return;
        textViewTitle.setText(title);
        textViewExplain.setText(explain);
        textViewTip.setText(tip);
    }
}
