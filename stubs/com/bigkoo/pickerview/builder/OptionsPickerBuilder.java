// Stand-in for Android-PickerView: builds an OptionsPickerView.
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

public class OptionsPickerBuilder extends BasePickerBuilder<OptionsPickerBuilder> {
    private Context context;
    private OnOptionsSelectListener listener;
    private int selectOption = 0;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Preselected
     */
    public OptionsPickerBuilder setSelectOptions(int selectOption) {
        this.selectOption = selectOption;
        return this;
    }

    /**
     * Always a dialog
     */
    public OptionsPickerBuilder isDialog(boolean isDialog) {
        // The flag is ignored, unlike Android-PickerView, where false shows the picker along the
        // window's bottom.
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        return new OptionsPickerView<>(context, listener, titleText, cancelText, selectOption);
    }
}
