/*
 * Builds a Dialog from a given root view, styled to slide in at the bottom of the screen at full
 * width and content height; the dialog fragments in this package share it.
 */
package com.dj.dingjunmall.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.dj.dingjunmall.R;

/**
 * Full-width window at the bottom, as ImageDisposeDialogFragment sets it
 */
class BottomDialog {
    static Dialog create(Activity activity, View root) {
        Dialog dialog = new Dialog(activity, R.style.dialogStyle);
        dialog.setContentView(root);
        Window dialogWindow = dialog.getWindow();
        // getWindow can return null, in which case the dialog is returned with only its style and
        // content set.
        if (dialogWindow != null) {
            dialogWindow.setWindowAnimations(R.style.dialogAnimationStyle);
            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        }
        return dialog;
    }
}
