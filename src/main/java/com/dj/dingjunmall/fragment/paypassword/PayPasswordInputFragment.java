/*
 * Hosts a password field whose text changes go to a PayPasswordWatcher that carries the caller's
 * OnInputChangeListener. Title and explain are kept in fields with defaults, filled from the
 * two-argument constructor or setExplain, and shown by showExplain once onCreateView has bound the
 * views; clearText empties the field for another attempt.
 */
package com.dj.dingjunmall.fragment.paypassword;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dj.dingjunmall.R;
import com.dj.dingjunmall.util.OnInputChangeListener;
import com.dj.dingjunmall.util.PayPasswordWatcher;

/**
 * Six-digit pay password; calls inputFinish when full. Title and explain may be set before the view exists
 */
public class PayPasswordInputFragment extends Fragment {
    /**
     * Exists from construction, so the listener can be set before the view is created;
     * onCreateView attaches it to the field.
     */
    private PayPasswordWatcher payPasswordWatcher = new PayPasswordWatcher();
    private String title = "设置支付密码";
    private String explain = "请输入六位数字支付密码";
    private TextView textViewTitle = null;
    private TextView textViewExplain = null;
    private EditText editTextInput = null;

    public PayPasswordInputFragment() {
    }

    /**
     * Null arguments here replace the defaults, unlike setExplain, which ignores nulls.
     */
    public PayPasswordInputFragment(String title, String explain) {
        this.title = title;
        this.explain = explain;
    }

    public void setOnInputChangeListener(OnInputChangeListener onInputChangeListener) {
        payPasswordWatcher.setOnInputChangeListener(onInputChangeListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_pay_password_input, container, false);
        textViewTitle = root.findViewById(R.id.textView_inputTitle);
        textViewExplain = root.findViewById(R.id.textView_inputExplain);
        editTextInput = root.findViewById(R.id.editText_input);
        editTextInput.addTextChangedListener(payPasswordWatcher);
        showExplain();
        return root;
    }

    public void clearText() {
        if (editTextInput != null) editTextInput.setText("");
    }

    /**
     * null keeps the old text
     */
    public void setExplain(String title, String explain) {
        if (title != null) this.title = title;
        if (explain != null) this.explain = explain;
        showExplain();
    }

    private void showExplain() {
        // Returns until onCreateView has bound the views; onCreateView then calls this itself.
        if (textViewTitle == null) return;
        textViewTitle.setText(title);
        textViewExplain.setText(explain);
    }
}
