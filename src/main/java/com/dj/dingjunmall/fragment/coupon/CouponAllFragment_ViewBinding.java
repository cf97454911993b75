/*
 * Binds the fragment's swipe-refresh container and list view by id from the given root view, and
 * nulls both on unbind. The target is cleared last, so unbinding twice throws.
 */
package com.dj.dingjunmall.fragment.coupon;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dj.dingjunmall.R;

@SuppressWarnings("unchecked")
public class CouponAllFragment_ViewBinding<T extends CouponAllFragment> implements Unbinder {
	protected T target;

	/**
	 * Both ids must be present in the root view, or the lookup fails with the field's name in the
	 * message.
	 */
	public CouponAllFragment_ViewBinding(T target, View source) {
		this.target = target;

		target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'",
				SwipeRefreshLayout.class);
		target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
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
