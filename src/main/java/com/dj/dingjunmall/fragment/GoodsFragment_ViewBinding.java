/*
 * Connects GoodsFragment to its layout. The constructor finds the category radio group, the empty
 * image, the swipe refresh layout and the load-more grid in the root view and assigns them to the
 * fragment's fields; unbind sets them back to null. Each lookup is required, so a layout lacking
 * one of these ids fails at bind time rather than later.
 */
package com.dj.dingjunmall.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dj.dingjunmall.R;
import com.dj.dingjunmall.view.GridViewWithLoadMore;

public class GoodsFragment_ViewBinding<T extends GoodsFragment> implements Unbinder {
  protected T target;

  public GoodsFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.radioGroupCategory = Utils.findRequiredViewAsType(source, R.id.radioGroup_category, "field 'radioGroupCategory'", RadioGroup.class);
    target.imageViewEmpty = Utils.findRequiredViewAsType(source, R.id.imageView_empty, "field 'imageViewEmpty'", ImageView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.gridViewGoods = Utils.findRequiredViewAsType(source, R.id.gridView_goods, "field 'gridViewGoods'", GridViewWithLoadMore.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.radioGroupCategory = null;
    target.imageViewEmpty = null;
    target.swipeRefreshLayout = null;
    target.gridViewGoods = null;

    // Dropping the target is what makes a repeated unbind throw above.
    this.target = null;
  }
}
