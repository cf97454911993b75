// Stand-in for Android-PickerView: a dialog listing the options; a tap chooses one.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class OptionsPickerView<T> {
    private Context context;
    private OnOptionsSelectListener listener;
    private String titleText;
    private String cancelText;
    private int selectOption;
    private List<T> items = null;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, String titleText, String cancelText, int selectOption) {
        this.context = context;
        this.listener = listener;
        this.titleText = titleText;
        this.cancelText = cancelText;
        this.selectOption = selectOption;
    }

    public void setPicker(List<T> items) {
        this.items = items;
    }

    /**
     * @param v passed to onOptionsSelect
     */
    public void show(final View v) {
        String[] texts = new String[items.size()];
        for (int i = 0; i < texts.length; i++) {
            T item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        new AlertDialog.Builder(context)
                .setTitle(titleText)
                .setSingleChoiceItems(texts, selectOption, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The choice is reported on the tap itself, while Android-PickerView
                        // reports it only when its confirm button is pressed.
                        listener.onOptionsSelect(which, 0, 0, v);
                    }
                })
                .setNegativeButton(cancelText, null)
                .show();
    }
}
