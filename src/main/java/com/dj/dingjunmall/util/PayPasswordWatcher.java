/*
 * TextWatcher that reports two points of a password entry to one listener; with no listener set,
 * every callback does nothing.
 */
package com.dj.dingjunmall.util;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Six-digit pay password: inputFirst on the 1st, inputFinish when full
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
        // count > 0 means characters were inserted, so deleting from two characters down to one
        // does not fire inputFirst.
        if (onInputChangeListener != null && count > 0 && s.length() == 1) {
            onInputChangeListener.inputFirst();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Fires on any change that leaves exactly six characters, and passes the text as typed
        // without checking that it is digits.
        if (onInputChangeListener != null && s.length() == 6) {
            onInputChangeListener.inputFinish(s.toString());
        }
    }
}
