/*
 * Binds CartFragment's seven views and sends four click targets to onViewClicked; unbind undoes
 * both steps. The clickable views are kept in fields only so that unbind can detach their
 * listeners later.
 */
package com.dj.dingjunmall.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dj.dingjunmall.R;

public class CartFragment_ViewBinding<T extends CartFragment> implements Unbinder {
  protected T target;

  /**
   * These references exist only so that unbind can remove the click listeners it set.
   */
  private View loginImageViewClickable;
  private View emptyImageViewClickable;
  private View checkAllLayoutClickable;
  private View clearingTextViewClickable;

  public CartFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the fragment layout lacks the id or the view has a
    // different type.
    target.linearLayoutCart = Utils.findRequiredViewAsType(source, R.id.linearLayout_cart, "field 'linearLayoutCart'", LinearLayout.class);
    target.linearLayoutLogin = Utils.findRequiredViewAsType(source, R.id.linearLayout_login, "field 'linearLayoutLogin'", LinearLayout.class);
    target.linearLayoutEmpty = Utils.findRequiredViewAsType(source, R.id.linearLayout_empty, "field 'linearLayoutEmpty'", LinearLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.imageViewCheckAll = Utils.findRequiredViewAsType(source, R.id.imageView_check_all, "field 'imageViewCheckAll'", ImageView.class);
    target.textViewPriceAll = Utils.findRequiredViewAsType(source, R.id.textView_price_all, "field 'textViewPriceAll'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.imageView_login, "method 'onViewClicked'");
    loginImageViewClickable = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a double tap does
    // not run onViewClicked twice, for example starting two pre-order requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView_empty, "method 'onViewClicked'");
    emptyImageViewClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayout_check_all, "method 'onViewClicked'");
    checkAllLayoutClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_clearing, "method 'onViewClicked'");
    clearingTextViewClickable = view;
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
    // Calling unbind twice throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.linearLayoutCart = null;
    target.linearLayoutLogin = null;
    target.linearLayoutEmpty = null;
    target.swipeRefreshLayout = null;
    target.listView = null;
    target.imageViewCheckAll = null;
    target.textViewPriceAll = null;

    // Detaching the listeners stops these views from holding references back to the fragment once
    // it is unbound.
    loginImageViewClickable.setOnClickListener(null);
    loginImageViewClickable = null;
    emptyImageViewClickable.setOnClickListener(null);
    emptyImageViewClickable = null;
    checkAllLayoutClickable.setOnClickListener(null);
    checkAllLayoutClickable = null;
    clearingTextViewClickable.setOnClickListener(null);
    clearingTextViewClickable = null;

    this.target = null;
  }
}
