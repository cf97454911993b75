/*
 * Binds the fragment's swipe-refresh container and list view by looking up their ids under the
 * source view, and unbinds them again. unbind sets both fields to null and then clears the stored
 * target, so the fragment keeps no references to these views.
 */
package com.dj.dingjunmall.fragment.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dj.dingjunmall.R;

public class CouponMeFragment_ViewBinding<T extends CouponMeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public CouponMeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, because the target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swipeRefreshLayout = null;
    target.listView = null;

    this.target = null;
  }
}
