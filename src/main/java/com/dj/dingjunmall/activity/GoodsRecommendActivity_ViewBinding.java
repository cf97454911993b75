/*
 * Connects the recommended goods screen to its layout. The constructor finds the category radio
 * group, the empty-state image, the refresh layout and the goods grid by id in the root view and
 * stores them in the screen's fields; each must exist with the stated type. unbind reverses this
 * by nulling the four fields and then the target, and it throws if called again once the target is
 * gone.
 */
package com.dj.dingjunmall.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dj.dingjunmall.R;
import com.dj.dingjunmall.view.GridViewWithLoadMore;

public class GoodsRecommendActivity_ViewBinding<T extends GoodsRecommendActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GoodsRecommendActivity_ViewBinding(T target, View source) {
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

    this.target = null;
  }
}
