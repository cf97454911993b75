/*
 * Binds the eight views of one coupon list row to the fields of
 * CouponChoiceActivity.MyAdapter.ViewHolder by resource id, and clears them again. The constructor
 * finds each view inside the given row view and stores it on the target holder. unbind nulls the
 * same fields and then drops the target, so the binding can be cleared only once.
 */
package com.dj.dingjunmall.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dj.dingjunmall.R;

public class CouponChoiceActivity$MyAdapter$ViewHolder_ViewBinding<T extends CouponChoiceActivity.MyAdapter.ViewHolder> implements Unbinder {
    protected T target;

    public CouponChoiceActivity$MyAdapter$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the row or the view is not of
        // the given class; the quoted field name appears only in that error message.
        target.textViewName = Utils.findRequiredViewAsType(source, R.id.textView_name, "field " +
                "'textViewName'", TextView.class);
        target.textViewMinAmount = Utils.findRequiredViewAsType(source, R.id
                .textView_minAmount, "field 'textViewMinAmount'", TextView.class);
        target.textViewAmountSymbol = Utils.findRequiredViewAsType(source, R.id
                .textView_amount_symbol, "field 'textViewAmountSymbol'", TextView.class);
        target.textViewAmount = Utils.findRequiredViewAsType(source, R.id.textView_amount,
                "field 'textViewAmount'", TextView.class);
        target.textViewDate = Utils.findRequiredViewAsType(source, R.id.textView_date,
                "field 'textViewDate'", TextView.class);
        target.linearLayoutLeft = Utils.findRequiredViewAsType(source, R.id.linearLayout_left,
                "field 'linearLayoutLeft'", LinearLayout.class);
        target.linearLayoutAction = Utils.findRequiredViewAsType(source, R.id.linearLayout_action,
                "field 'linearLayoutAction'", LinearLayout.class);
        target.textViewAction = Utils.findRequiredViewAsType(source, R.id.textView_action,
                "field 'textViewAction'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already nulled by the last line below and fails here
        // instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.textViewName = null;
        target.textViewMinAmount = null;
        target.textViewAmountSymbol = null;
        target.textViewAmount = null;
        target.textViewDate = null;
        target.linearLayoutLeft = null;
        target.linearLayoutAction = null;
        target.textViewAction = null;

        // Dropping the reference both releases the holder and marks the binding as cleared for the
        // check above.
        this.target = null;
    }
}
