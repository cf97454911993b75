/*
 * Finds the eight views of one coupon row and stores them in a ProductCouponListActivity row
 * holder; unbind nulls them again. The class name is the holder's binary name plus "_ViewBinding",
 * which is the name ButterKnife.bind looks for when the holder's constructor calls
 * ButterKnife.bind(this, view). Each lookup is required, so the row layout must contain every id
 * used here.
 */
package com.dj.dingjunmall.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dj.dingjunmall.R;

public class ProductCouponListActivity$MyAdapter$ViewHolder_ViewBinding<T extends ProductCouponListActivity.MyAdapter.ViewHolder> implements Unbinder {
    protected T target;

    /**
     * source is the inflated row view passed to ButterKnife.bind by the holder, so all lookups are
     * scoped to that one row.
     */
    public ProductCouponListActivity$MyAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.textViewName = Utils.findRequiredViewAsType(source, R.id.textView_name, "field 'textViewName'", TextView.class);
        target.textViewMinAmount = Utils.findRequiredViewAsType(source, R.id.textView_minAmount, "field 'textViewMinAmount'", TextView.class);
        target.textViewAmountSymbol = Utils.findRequiredViewAsType(source, R.id.textView_amount_symbol, "field 'textViewAmountSymbol'", TextView.class);
        target.textViewAmount = Utils.findRequiredViewAsType(source, R.id.textView_amount, "field 'textViewAmount'", TextView.class);
        target.textViewDate = Utils.findRequiredViewAsType(source, R.id.textView_date, "field 'textViewDate'", TextView.class);
        target.linearLayoutLeft = Utils.findRequiredViewAsType(source, R.id.linearLayout_left, "field 'linearLayoutLeft'", LinearLayout.class);
        target.linearLayoutAction = Utils.findRequiredViewAsType(source, R.id.linearLayout_action, "field 'linearLayoutAction'", LinearLayout.class);
        target.textViewAction = Utils.findRequiredViewAsType(source, R.id.textView_action, "field 'textViewAction'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of nulling fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.textViewName = null;
        target.textViewMinAmount = null;
        target.textViewAmountSymbol = null;
        target.textViewAmount = null;
        target.textViewDate = null;
        target.linearLayoutLeft = null;
        target.linearLayoutAction = null;
        target.textViewAction = null;

        // Dropping the holder reference marks this binding as cleared for the guard above.
        this.target = null;
    }
}
