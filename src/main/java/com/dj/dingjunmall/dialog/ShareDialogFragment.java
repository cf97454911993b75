/*
 * Shows a bottom sheet naming a product and, on the share entry, hands its name and price to the
 * system share chooser as plain text. The product bean must be set before the dialog is created,
 * since both onCreateDialog and onClick read it.
 */
package com.dj.dingjunmall.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.TextView;

import com.dj.dingjunmall.R;
import com.dj.dingjunmall.http.bean.goods.GetGoodsDetailBean;

/**
 * Bottom sheet: share goods name and price via the chooser
 */
public class ShareDialogFragment extends DialogFragment implements View.OnClickListener {
    private GetGoodsDetailBean getGoodsDetailBean = null;

    public void setGetGoodsDetailBean(GetGoodsDetailBean getGoodsDetailBean) {
        this.getGoodsDetailBean = getGoodsDetailBean;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View root = View.inflate(getActivity(), R.layout.dialog_share, null);
        ((TextView) root.findViewById(R.id.dialog_textView_shareName)).setText(getGoodsDetailBean.getName());
        root.findViewById(R.id.dialog_textView_share).setOnClickListener(this);
        root.findViewById(R.id.dialog_textView_cancel).setOnClickListener(this);

        return BottomDialog.create(getActivity(), root);
    }

    @Override
    public void onClick(View v) {
        // The text is the name, a space, a yen sign and getDisplayPrice as given: for name Tea and
        // price 12.00 it reads Tea ¥12.00, and the name also goes in as the subject.
        if (v.getId() == R.id.dialog_textView_share) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, getGoodsDetailBean.getName());
            intent.putExtra(Intent.EXTRA_TEXT, getGoodsDetailBean.getName() + " ¥" + getGoodsDetailBean.getDisplayPrice());
            startActivity(Intent.createChooser(intent, "分享到"));
        }
        dismiss();
    }
}
