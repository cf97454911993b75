/*
 * Bottom-anchored action sheet for an image, with preview, delete and cancel. Preview and delete
 * pass the clicked view to an optional listener, which tells them apart by id. Cancel only closes.
 * Every one of the three clicks ends by dismissing the dialog.
 */
package com.dj.dingjunmall.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.dj.dingjunmall.R;

public class ImageDisposeDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Optional; with none set, preview and delete only close the dialog.
     */
    private OnDisposeClickListener onDisposeClickListener = null;

    public OnDisposeClickListener getOnDisposeClickListener() {
        return onDisposeClickListener;
    }

    public void setOnDisposeClickListener(OnDisposeClickListener onDisposeClickListener) {
        this.onDisposeClickListener = onDisposeClickListener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View root = View.inflate(getActivity(), R.layout.dialog_image_dispose, null);
        TextView textViewPreview = root.findViewById(R.id.dialog_textView_preview);
        TextView textViewDelete = root.findViewById(R.id.dialog_textView_delete);
        TextView textViewCancel = root.findViewById(R.id.dialog_textView_cancel);

        // The fragment itself handles all three clicks in onClick.
        textViewPreview.setOnClickListener(this);
        textViewDelete.setOnClickListener(this);
        textViewCancel.setOnClickListener(this);

        // Full width, content height, no decor padding, and anchored to the bottom of the screen.
        Dialog dialog = new Dialog(getActivity(), R.style.dialogStyle);
        dialog.setContentView(root);
        Window dialogWindow = dialog.getWindow();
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_textView_preview:
            case R.id.dialog_textView_delete:
                // The view is passed through so the listener can read its id.
                if (onDisposeClickListener != null)
                    onDisposeClickListener.onClick(v);
                break;
            case R.id.dialog_textView_cancel:
                break;
        }
        // Reached after every branch, so the dialog closes even when no listener is set.
        dismiss();
    }
}
