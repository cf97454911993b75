package com.dj.dingjunmall.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.dj.dingjunmall.R;
import com.dj.dingjunmall.util.OnInputChangeListener;

/**
 * 输入六位支付密码，输满六位回调 inputFinish；对话框由调用方在支付结果返回后关闭
 */
public class PayPasswordDialogFragment extends DialogFragment {
    private OnInputChangeListener onInputChangeListener = null;

    public void setOnInputChangeListener(OnInputChangeListener onInputChangeListener) {
        this.onInputChangeListener = onInputChangeListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View root = View.inflate(getActivity(), R.layout.dialog_pay_password, null);
        EditText editText = root.findViewById(R.id.editText_input);
        editText.addTextChangedListener(new TextWatcher() {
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
        });
        root.findViewById(R.id.dialog_textView_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        Dialog dialog = new Dialog(getActivity(), R.style.dialogStyle);
        dialog.setContentView(root);
        Window dialogWindow = dialog.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.dialogAnimationStyle);
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            dialogWindow.setGravity(Gravity.BOTTOM);
            // 弹出时直接显示数字键盘
            dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }

        return dialog;
    }
}
