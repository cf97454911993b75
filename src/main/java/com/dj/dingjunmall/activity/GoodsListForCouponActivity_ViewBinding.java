/*
 * Wires the coupon goods screen to its layout. The constructor finds the refresh layout and the
 * load-more grid by id in the given root view and assigns them to the screen's fields. unbind
 * nulls those fields and the target, so the fields are usable only between the two calls.
 */
package com.dj.dingjunmall.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dj.dingjunmall.R;
import com.dj.dingjunmall.view.GridViewWithLoadMore;

public class GoodsListForCouponActivity_ViewBinding<T extends GoodsListForCouponActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GoodsListForCouponActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.gridView, "field 'gridView'", GridViewWithLoadMore.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.swipeRefreshLayout = null;
    target.gridView = null;

    this.target = null;
  }
}
