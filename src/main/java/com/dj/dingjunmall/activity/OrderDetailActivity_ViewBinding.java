/*
 * Links each view field of OrderDetailActivity to the view with the matching id inside a source
 * view, and clears those links again. The constructor does every lookup at once, so binding
 * succeeds only if the layout holds all sixteen views with the expected types. unbind nulls the
 * same fields and drops the target, and that call order is enforced: one bind, then at most one
 * unbind.
 */
package com.dj.dingjunmall.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dj.dingjunmall.R;

public class OrderDetailActivity_ViewBinding<T extends OrderDetailActivity> implements Unbinder {
    /**
     * The activity being bound; it stays non-null until unbind, and null afterwards marks the
     * bindings as cleared.
     */
    protected T target;

    /**
     * Each lookup passes a field description that ButterKnife uses in its error message when a
     * required id is absent from source or has the wrong view type.
     */
    public OrderDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.textViewStatus = Utils.findRequiredViewAsType(source, R.id.textView_status, "field 'textViewStatus'", TextView.class);
        target.textViewAddressName = Utils.findRequiredViewAsType(source, R.id.textView_address_name, "field 'textViewAddressName'", TextView.class);
        target.textViewAddressTel = Utils.findRequiredViewAsType(source, R.id.textView_address_tel, "field 'textViewAddressTel'", TextView.class);
        target.textViewAddressDetail = Utils.findRequiredViewAsType(source, R.id.textView_address_detail, "field 'textViewAddressDetail'", TextView.class);
        target.linearLayoutGoods = Utils.findRequiredViewAsType(source, R.id.linearLayout_goods, "field 'linearLayoutGoods'", LinearLayout.class);
        target.textViewTotal1 = Utils.findRequiredViewAsType(source, R.id.textView_total1, "field 'textViewTotal1'", TextView.class);
        target.textViewOrderNumber = Utils.findRequiredViewAsType(source, R.id.textView_orderNumber, "field 'textViewOrderNumber'", TextView.class);
        target.textViewCreatedDate = Utils.findRequiredViewAsType(source, R.id.textView_createdDate, "field 'textViewCreatedDate'", TextView.class);
        target.linearLayoutShippingInfo = Utils.findRequiredViewAsType(source, R.id.linearLayout_shippingInfo, "field 'linearLayoutShippingInfo'", LinearLayout.class);
        target.textViewShippingCode = Utils.findRequiredViewAsType(source, R.id.textView_shippingCode, "field 'textViewShippingCode'", TextView.class);
        target.textViewShippingDate = Utils.findRequiredViewAsType(source, R.id.textView_shippingDate, "field 'textViewShippingDate'", TextView.class);
        target.textViewFreight = Utils.findRequiredViewAsType(source, R.id.textView_freight, "field 'textViewFreight'", TextView.class);
        target.textViewCoupon = Utils.findRequiredViewAsType(source, R.id.textView_coupon, "field 'textViewCoupon'", TextView.class);
        target.textViewPoint = Utils.findRequiredViewAsType(source, R.id.textView_point, "field 'textViewPoint'", TextView.class);
        target.textViewBalance = Utils.findRequiredViewAsType(source, R.id.textView_balance, "field 'textViewBalance'", TextView.class);
        target.textViewTotal2 = Utils.findRequiredViewAsType(source, R.id.textView_total2, "field 'textViewTotal2'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind fails here instead of silently nulling fields that may have been bound
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields stops the activity from keeping references to views after unbinding.
        target.textViewStatus = null;
        target.textViewAddressName = null;
        target.textViewAddressTel = null;
        target.textViewAddressDetail = null;
        target.linearLayoutGoods = null;
        target.textViewTotal1 = null;
        target.textViewOrderNumber = null;
        target.textViewCreatedDate = null;
        target.linearLayoutShippingInfo = null;
        target.textViewShippingCode = null;
        target.textViewShippingDate = null;
        target.textViewFreight = null;
        target.textViewCoupon = null;
        target.textViewPoint = null;
        target.textViewBalance = null;
        target.textViewTotal2 = null;

        // Clearing the target is what makes any later unbind call hit the guard above.
        this.target = null;
    }
}
