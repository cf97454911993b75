/*
 * Shows a bottom sheet with album, camera and cancel entries and passes album or camera clicks to
 * a caller-set listener. The fragment is itself the click handler for all three entries, and every
 * click ends by closing the dialog.
 */
package com.dj.dingjunmall.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.dj.dingjunmall.R;

/**
 * Bottom sheet: album, camera, cancel. The first two go to the listener; each closes it
 */
public class ImageChooseDialogFragment extends DialogFragment implements View.OnClickListener {
    /**
     * Read at click time, so it may be set before or after the dialog is shown; while it is null,
     * clicks only dismiss.
     */
    private OnChooseClickListener onChooseClickListener = null;

    /**
     * Gets the clicked View; tell by id (dialog_textView_album / _take)
     */
    public interface OnChooseClickListener {
        void onClick(View v);
    }

    public void setOnChooseClickListener(OnChooseClickListener onChooseClickListener) {
        this.onChooseClickListener = onChooseClickListener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View root = View.inflate(getActivity(), R.layout.dialog_image_choose, null);
        root.findViewById(R.id.dialog_textView_album).setOnClickListener(this);
        root.findViewById(R.id.dialog_textView_take).setOnClickListener(this);
        root.findViewById(R.id.dialog_textView_cancel).setOnClickListener(this);

        return BottomDialog.create(getActivity(), root);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.dialog_textView_cancel && onChooseClickListener != null) {
            onChooseClickListener.onClick(v);
        }
        // dismiss runs after the callback, so the listener gets the clicked view while the dialog
        // is still open.
        dismiss();
    }
}
