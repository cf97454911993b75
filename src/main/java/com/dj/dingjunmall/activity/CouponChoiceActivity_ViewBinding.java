/*
 * Looks up the activity's SwipeRefreshLayout and ListView by id in the given root view and stores
 * them in its fields. unbind nulls both fields and then drops the target, so a second unbind
 * throws IllegalStateException.
 */
package com.dj.dingjunmall.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dj.dingjunmall.R;

public class CouponChoiceActivity_ViewBinding<T extends CouponChoiceActivity> implements Unbinder {
    protected T target;

    public CouponChoiceActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Throws if either id is missing or the view has a different class; the quoted name only
        // labels that error.
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id
                .swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field " +
                "'listView'", ListView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.swipeRefreshLayout = null;
        target.listView = null;

        this.target = null;
    }
}
