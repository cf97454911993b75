/*
 * Connects ProductCouponListActivity to its layout by filling the swipeRefreshLayout and listView
 * fields, both required lookups. unbind nulls them and clears the target, and calling unbind a
 * second time throws.
 */
package com.dj.dingjunmall.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dj.dingjunmall.R;

public class ProductCouponListActivity_ViewBinding<T extends ProductCouponListActivity> implements Unbinder {
    protected T target;

    public ProductCouponListActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a repeated unbind, which would otherwise null the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.swipeRefreshLayout = null;
        target.listView = null;

        this.target = null;
    }
}
