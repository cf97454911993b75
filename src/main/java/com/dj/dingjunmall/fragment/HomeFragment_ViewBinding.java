/*
 * Ties a HomeFragment to its inflated layout: the constructor finds five container views by id and
 * stores them in the target's fields, then gives four clickable views a listener that forwards
 * each click, with the clicked view, to the target's single onViewClicked. The clickable views are
 * also kept in this object's own fields so unbind can detach their listeners later. unbind
 * reverses both steps and may run only once per binding.
 */
package com.dj.dingjunmall.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dj.dingjunmall.R;

import org.apmem.tools.layouts.FlowLayout;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  /**
   * Holds the fragment while bound; it is null after unbind, which is how a second unbind call is
   * detected.
   */
  protected T target;

  private View viewSearch;

  private View viewNewestProduct;

  private View viewRecommendProduct;

  private View viewAllProduct;

  public HomeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the field named in the message if the id is missing from source or
    // the view is not of the given class, so a layout change shows up here instead of as a later
    // null.
    target.linearLayoutBanner = Utils.findRequiredViewAsType(source, R.id.linearLayout_banner, "field 'linearLayoutBanner'", LinearLayout.class);
    target.linearLayoutGoodsCategory = Utils.findRequiredViewAsType(source, R.id.linearLayout_goods_category, "field 'linearLayoutGoodsCategory'", LinearLayout.class);
    target.flowLayoutNewestProduct = Utils.findRequiredViewAsType(source, R.id.flowLayout_newestProduct, "field 'flowLayoutNewestProduct'", FlowLayout.class);
    target.flowLayoutRecommendProduct = Utils.findRequiredViewAsType(source, R.id.flowLayout_recommendProduct, "field 'flowLayoutRecommendProduct'", FlowLayout.class);
    target.flowLayoutAllProduct = Utils.findRequiredViewAsType(source, R.id.flowLayout_allProduct, "field 'flowLayoutAllProduct'", FlowLayout.class);
    view = Utils.findRequiredView(source, R.id.linearLayout_search, "method 'onViewClicked'");
    viewSearch = view;
    // The debouncing listener drops a click that arrives while another click from such listeners
    // is still being dispatched, so a double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayout_newestProduct, "method 'onViewClicked'");
    viewNewestProduct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayout_recommendProduct, "method 'onViewClicked'");
    viewRecommendProduct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayout_allProduct, "method 'onViewClicked'");
    viewAllProduct = view;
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
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.linearLayoutBanner = null;
    target.linearLayoutGoodsCategory = null;
    target.flowLayoutNewestProduct = null;
    target.flowLayoutRecommendProduct = null;
    target.flowLayoutAllProduct = null;

    // Clearing the listener releases the anonymous listener, which captures the target, so the
    // view no longer keeps the fragment reachable.
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewNewestProduct.setOnClickListener(null);
    viewNewestProduct = null;
    viewRecommendProduct.setOnClickListener(null);
    viewRecommendProduct = null;
    viewAllProduct.setOnClickListener(null);
    viewAllProduct = null;

    // Cleared last, so the null check above passes only once.
    this.target = null;
  }
}
