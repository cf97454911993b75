/*
 * Fills GoodsDetailActivity's view fields from the inflated layout. It routes clicks on the coupon
 * row, the evaluation-count row and the cart, add-to-cart and buy-now views to onViewClicked, and
 * unbind undoes both.
 */
package com.dj.dingjunmall.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dj.dingjunmall.R;

public class GoodsDetailActivity_ViewBinding<T extends GoodsDetailActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which treats null as already cleared.
   */
  protected T target;

  /**
   * Clickable views are kept so unbind can detach their listeners. Of these, only the coupon row
   * is also a field on the activity.
   */
  private View couponView;

  private View evaluationCountView;

  private View cartView;

  private View addCartView;

  private View buyNowView;

  public GoodsDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is missing or the view has the
    // wrong type.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.linearLayoutBanner = Utils.findRequiredViewAsType(source, R.id.linearLayout_banner, "field 'linearLayoutBanner'", LinearLayout.class);
    target.textViewName = Utils.findRequiredViewAsType(source, R.id.textView_name, "field 'textViewName'", TextView.class);
    target.textViewPrice = Utils.findRequiredViewAsType(source, R.id.textView_price, "field 'textViewPrice'", TextView.class);
    target.textViewFreight = Utils.findRequiredViewAsType(source, R.id.textView_freight, "field 'textViewFreight'", TextView.class);
    target.textViewPoints = Utils.findRequiredViewAsType(source, R.id.textView_points, "field 'textViewPoints'", TextView.class);
    // The coupon row is both shown or hidden by the coupon result and clickable, so it is found
    // once and then cast for the field.
    view = Utils.findRequiredView(source, R.id.linearLayout_coupon, "field 'linearLayoutCoupon' and method 'onViewClicked'");
    target.linearLayoutCoupon = Utils.castView(view, R.id.linearLayout_coupon, "field 'linearLayoutCoupon'", LinearLayout.class);
    couponView = view;
    // Debouncing ignores a click that comes too close after another, so one tap opens one screen
    // or dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.textViewEvaluationCount = Utils.findRequiredViewAsType(source, R.id.textView_evaluationCount, "field 'textViewEvaluationCount'", TextView.class);
    target.linearLayoutInternal = Utils.findRequiredViewAsType(source, R.id.linearLayout_internal, "field 'linearLayoutInternal'", LinearLayout.class);
    target.textViewInternal = Utils.findRequiredViewAsType(source, R.id.textView_internal, "field 'textViewInternal'", TextView.class);
    target.linearLayoutImageViews = Utils.findRequiredViewAsType(source, R.id.linearLayout_imageViews, "field 'linearLayoutImageViews'", LinearLayout.class);
    // The evaluation-count row is looked up only to attach its click handler; the activity has no
    // field for it.
    view = Utils.findRequiredView(source, R.id.linearLayout_evaluationCount, "method 'onViewClicked'");
    evaluationCountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_cart, "method 'onViewClicked'");
    cartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Add-to-cart and buy-now land in the same onViewClicked branch, which opens the spec dialog.
    view = Utils.findRequiredView(source, R.id.textView_add_cart, "method 'onViewClicked'");
    addCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_buy_now, "method 'onViewClicked'");
    buyNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // From here on, every bound view field on the activity is null.
    target.swipeRefreshLayout = null;
    target.linearLayoutBanner = null;
    target.textViewName = null;
    target.textViewPrice = null;
    target.textViewFreight = null;
    target.textViewPoints = null;
    target.linearLayoutCoupon = null;
    target.textViewEvaluationCount = null;
    target.linearLayoutInternal = null;
    target.textViewInternal = null;
    target.linearLayoutImageViews = null;

    // Detaching the listeners stops the views from referencing the activity through the handlers.
    couponView.setOnClickListener(null);
    couponView = null;
    evaluationCountView.setOnClickListener(null);
    evaluationCountView = null;
    cartView.setOnClickListener(null);
    cartView = null;
    addCartView.setOnClickListener(null);
    addCartView = null;
    buyNowView.setOnClickListener(null);
    buyNowView = null;

    this.target = null;
  }
}
