/*
 * Binds the goods dialog's layout views into the fragment's fields by id, failing at once if a
 * required view is missing or has another type. Minus, plus, add-to-cart and buy-now all route
 * their clicks to the fragment's onViewClicked through debouncing listeners. unbind nulls every
 * bound field and detaches those four listeners. It can run once, since a second call finds no
 * target and throws.
 */
package com.dj.dingjunmall.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dj.dingjunmall.R;

public class GoodsDetailDialogFragment_ViewBinding<T extends GoodsDetailDialogFragment> implements Unbinder {
  protected T target;

  /**
   * The four clickable views are held here only so unbind can remove their listeners.
   */
  private View minusView;

  private View addView;

  private View addCartView;

  private View buyNowView;

  public GoodsDetailDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Each required lookup throws if the id is absent from the layout or the view is not of the
    // given class.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.textViewName = Utils.findRequiredViewAsType(source, R.id.textView_name, "field 'textViewName'", TextView.class);
    target.textViewPrice = Utils.findRequiredViewAsType(source, R.id.textView_price, "field 'textViewPrice'", TextView.class);
    target.textViewStockCount = Utils.findRequiredViewAsType(source, R.id.textView_stockCount, "field 'textViewStockCount'", TextView.class);
    target.linearLayoutProductStandards = Utils.findRequiredViewAsType(source, R.id.linearLayout_productStandards, "field 'linearLayoutProductStandards'", LinearLayout.class);
    View view;
    // One lookup serves both the field and the click listener; castView then checks the type.
    view = Utils.findRequiredView(source, R.id.textView_minus, "field 'textViewMinus' and method 'onViewClicked'");
    target.textViewMinus = Utils.castView(view, R.id.textView_minus, "field 'textViewMinus'", TextView.class);
    minusView = view;
    // The debouncing listener ignores further clicks until the main thread's next pass, so a
    // double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.textViewCount = Utils.findRequiredViewAsType(source, R.id.textView_count, "field 'textViewCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.textView_add, "field 'textViewAdd' and method 'onViewClicked'");
    target.textViewAdd = Utils.castView(view, R.id.textView_add, "field 'textViewAdd'", TextView.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearLayoutYes = Utils.findRequiredViewAsType(source, R.id.linearLayout_yes, "field 'linearLayoutYes'", LinearLayout.class);
    target.linearLayoutNo = Utils.findRequiredViewAsType(source, R.id.linearLayout_no, "field 'linearLayoutNo'", LinearLayout.class);
    // Add-to-cart and buy-now have no field in the fragment, only a click route.
    view = Utils.findRequiredView(source, R.id.textView_add_cart, "method 'onViewClicked'");
    addCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_buy_now, "method 'onViewClicked'");
    buyNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A cleared binding has no target, so calling unbind again fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;
    target.textViewName = null;
    target.textViewPrice = null;
    target.textViewStockCount = null;
    target.linearLayoutProductStandards = null;
    target.textViewMinus = null;
    target.textViewCount = null;
    target.textViewAdd = null;
    target.linearLayoutYes = null;
    target.linearLayoutNo = null;

    // Removing the listeners keeps a late click from reaching the fragment after its views are
    // gone.
    minusView.setOnClickListener(null);
    minusView = null;
    addView.setOnClickListener(null);
    addView = null;
    addCartView.setOnClickListener(null);
    addCartView = null;
    buyNowView.setOnClickListener(null);
    buyNowView = null;

    this.target = null;
  }
}
