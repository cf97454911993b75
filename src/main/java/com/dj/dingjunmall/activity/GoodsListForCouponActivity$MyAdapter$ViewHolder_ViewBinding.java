/*
 * Binds one row holder of the coupon goods grid to its views. The constructor finds the image,
 * price and name views by id inside the row and stores them in the holder's fields, failing if any
 * view is missing or has another type. unbind clears those fields again.
 */
package com.dj.dingjunmall.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dj.dingjunmall.R;

public class GoodsListForCouponActivity$MyAdapter$ViewHolder_ViewBinding<T extends GoodsListForCouponActivity.MyAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GoodsListForCouponActivity$MyAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.textViewPrice = Utils.findRequiredViewAsType(source, R.id.textView_price, "field 'textViewPrice'", TextView.class);
    target.textViewName = Utils.findRequiredViewAsType(source, R.id.textView_name, "field 'textViewName'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind works once; a second call finds the target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;
    target.textViewPrice = null;
    target.textViewName = null;

    this.target = null;
  }
}
