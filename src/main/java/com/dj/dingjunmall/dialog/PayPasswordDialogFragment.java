/*
 * Shows a bottom sheet with a password field whose text changes feed a PayPasswordWatcher, plus a
 * cancel entry. The caller's OnInputChangeListener is handed to that watcher, so the watcher, not
 * this fragment, decides when input is complete.
 */
package com.dj.dingjunmall.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.dj.dingjunmall.R;
import com.dj.dingjunmall.util.OnInputChangeListener;
import com.dj.dingjunmall.util.PayPasswordWatcher;

/**
 * Six-digit pay password; calls inputFinish when full. The caller closes it after paying
 */
public class PayPasswordDialogFragment extends DialogFragment {
    /**
     * Created with the fragment, so setOnInputChangeListener works before onCreateDialog has run,
     * and this same watcher is attached to the field later.
     */
    private PayPasswordWatcher payPasswordWatcher = new PayPasswordWatcher();

    public void setOnInputChangeListener(OnInputChangeListener onInputChangeListener) {
        payPasswordWatcher.setOnInputChangeListener(onInputChangeListener);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View root = View.inflate(getActivity(), R.layout.dialog_pay_password, null);
        EditText editText = root.findViewById(R.id.editText_input);
        editText.addTextChangedListener(payPasswordWatcher);
        // Cancel closes the dialog without calling the listener.
        root.findViewById(R.id.dialog_textView_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        Dialog dialog = BottomDialog.create(getActivity(), root);
        if (dialog.getWindow() != null) {
            // Show the keypad at once
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        return dialog;
    }
}
