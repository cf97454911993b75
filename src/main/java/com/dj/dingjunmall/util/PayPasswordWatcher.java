package com.dj.dingjunmall.util;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 六位支付密码输入框的监听：输入第一位回调 inputFirst，输满六位回调 inputFinish
 */
public class PayPasswordWatcher implements TextWatcher {
    private OnInputChangeListener onInputChangeListener = null;

    public void setOnInputChangeListener(OnInputChangeListener onInputChangeListener) {
        this.onInputChangeListener = onInputChangeListener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (onInputChangeListener != null && count > 0 && s.length() == 1) {
            onInputChangeListener.inputFirst();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (onInputChangeListener != null && s.length() == 6) {
            onInputChangeListener.inputFinish(s.toString());
        }
    }
}
