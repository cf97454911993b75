/*
 * Looks up CouponActivity's radio group and its two tab indicator views in a root view and stores
 * them on the activity; unbind nulls them and may run only once. No click listeners are bound
 * here, because tab changes arrive through the listener that CouponActivity sets on the radio
 * group.
 */
package com.dj.dingjunmall.activity;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dj.dingjunmall.R;

public class CouponActivity_ViewBinding<T extends CouponActivity> implements Unbinder {
    protected T target;

    public CouponActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
        target.viewAll = Utils.findRequiredView(source, R.id.view_all, "field 'viewAll'");
        target.viewMe = Utils.findRequiredView(source, R.id.view_me, "field 'viewMe'");
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.radioGroup = null;
        target.viewAll = null;
        target.viewMe = null;

        this.target = null;
    }
}
