/*
 * Connects a HomeNewFragment to its inflated layout: the constructor looks up eighteen views by id
 * and writes them straight into the fragment's package-visible fields. It then attaches listeners
 * to the search bar and the all-recommendations bar that forward clicks to the fragment's
 * onViewClicked. Those two views are kept here so unbind can remove their listeners. unbind sets
 * every field it filled back to null, which the fragment's network callbacks test before drawing,
 * and then drops its own reference to the fragment so that it can run only once.
 */
package com.dj.dingjunmall.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dj.dingjunmall.R;

public class HomeNewFragment_ViewBinding<T extends HomeNewFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state is what makes a repeated unbind fail.
   */
  protected T target;

  private View viewSearch;

  private View viewRecommendProductAll;

  public HomeNewFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another class throws here with the field named in the message, so
    // the layout must contain all eighteen ids.
    target.linearLayoutBanner = Utils.findRequiredViewAsType(source, R.id.linearLayout_banner, "field 'linearLayoutBanner'", LinearLayout.class);
    target.imageViewGoodsRecommendCategory1 = Utils.findRequiredViewAsType(source, R.id.imageView_goods_recommend_category_1, "field 'imageViewGoodsRecommendCategory1'", ImageView.class);
    target.textViewGoodsRecommendCategory1 = Utils.findRequiredViewAsType(source, R.id.textView_goods_recommend_category_1, "field 'textViewGoodsRecommendCategory1'", TextView.class);
    // The fragment tests this container, not the image or text, to decide whether its category
    // response may still draw.
    target.linearLayoutGoodsRecommendCategory1 = Utils.findRequiredViewAsType(source, R.id.linearLayout_goods_recommend_category_1, "field 'linearLayoutGoodsRecommendCategory1'", LinearLayout.class);
    target.imageViewGoodsRecommendCategory2 = Utils.findRequiredViewAsType(source, R.id.imageView_goods_recommend_category_2, "field 'imageViewGoodsRecommendCategory2'", ImageView.class);
    target.textViewGoodsRecommendCategory2 = Utils.findRequiredViewAsType(source, R.id.textView_goods_recommend_category_2, "field 'textViewGoodsRecommendCategory2'", TextView.class);
    target.linearLayoutGoodsRecommendCategory2 = Utils.findRequiredViewAsType(source, R.id.linearLayout_goods_recommend_category_2, "field 'linearLayoutGoodsRecommendCategory2'", LinearLayout.class);
    target.imageViewGoodsRecommendCategory3 = Utils.findRequiredViewAsType(source, R.id.imageView_goods_recommend_category_3, "field 'imageViewGoodsRecommendCategory3'", ImageView.class);
    target.textViewGoodsRecommendCategory3 = Utils.findRequiredViewAsType(source, R.id.textView_goods_recommend_category_3, "field 'textViewGoodsRecommendCategory3'", TextView.class);
    target.linearLayoutGoodsRecommendCategory3 = Utils.findRequiredViewAsType(source, R.id.linearLayout_goods_recommend_category_3, "field 'linearLayoutGoodsRecommendCategory3'", LinearLayout.class);
    target.imageViewGoodsRecommendCategory4 = Utils.findRequiredViewAsType(source, R.id.imageView_goods_recommend_category_4, "field 'imageViewGoodsRecommendCategory4'", ImageView.class);
    target.textViewGoodsRecommendCategory4 = Utils.findRequiredViewAsType(source, R.id.textView_goods_recommend_category_4, "field 'textViewGoodsRecommendCategory4'", TextView.class);
    target.linearLayoutGoodsRecommendCategory4 = Utils.findRequiredViewAsType(source, R.id.linearLayout_goods_recommend_category_4, "field 'linearLayoutGoodsRecommendCategory4'", LinearLayout.class);
    target.textViewBannerRemark = Utils.findRequiredViewAsType(source, R.id.textView_banner_remark, "field 'textViewBannerRemark'", TextView.class);
    target.imageViewBanner = Utils.findRequiredViewAsType(source, R.id.imageView_banner, "field 'imageViewBanner'", ImageView.class);
    target.imageViewActiveProduct1 = Utils.findRequiredViewAsType(source, R.id.imageView_activeProduct_1, "field 'imageViewActiveProduct1'", ImageView.class);
    target.imageViewActiveProduct2 = Utils.findRequiredViewAsType(source, R.id.imageView_activeProduct_2, "field 'imageViewActiveProduct2'", ImageView.class);
    // Also the field the fragment checks before handling the home goods response.
    target.linearLayoutRecommendProduct = Utils.findRequiredViewAsType(source, R.id.linearLayout_recommendProduct, "field 'linearLayoutRecommendProduct'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.linearLayout_search, "method 'onViewClicked'");
    viewSearch = view;
    // Clicks pass through the debouncing listener, which drops a click that arrives while another
    // click from such listeners is still being dispatched; the fragment then tells the two bars
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayout_recommendProduct_all, "method 'onViewClicked'");
    viewRecommendProductAll = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Once linearLayoutGoodsRecommendCategory1, textViewBannerRemark and
    // linearLayoutRecommendProduct are null, late category, banner and home goods responses in the
    // fragment return early.
    target.linearLayoutBanner = null;
    target.imageViewGoodsRecommendCategory1 = null;
    target.textViewGoodsRecommendCategory1 = null;
    target.linearLayoutGoodsRecommendCategory1 = null;
    target.imageViewGoodsRecommendCategory2 = null;
    target.textViewGoodsRecommendCategory2 = null;
    target.linearLayoutGoodsRecommendCategory2 = null;
    target.imageViewGoodsRecommendCategory3 = null;
    target.textViewGoodsRecommendCategory3 = null;
    target.linearLayoutGoodsRecommendCategory3 = null;
    target.imageViewGoodsRecommendCategory4 = null;
    target.textViewGoodsRecommendCategory4 = null;
    target.linearLayoutGoodsRecommendCategory4 = null;
    target.textViewBannerRemark = null;
    target.imageViewBanner = null;
    target.imageViewActiveProduct1 = null;
    target.imageViewActiveProduct2 = null;
    target.linearLayoutRecommendProduct = null;

    // Removing the listeners releases the anonymous objects that capture the fragment, so these
    // views stop holding it.
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewRecommendProductAll.setOnClickListener(null);
    viewRecommendProductAll = null;

    // Set last, so a second call hits the null check above and throws.
    this.target = null;
  }
}
