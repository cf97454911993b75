/*
 * Wires a goods grid cell's holder to its views. The constructor looks up the image, price and
 * name views in the inflated cell and stores them on the holder, and unbind clears them again. It
 * is reached through ButterKnife.bind in the holder's constructor.
 */
package com.dj.dingjunmall.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dj.dingjunmall.R;

public class GoodsFragment$MyAdapter$ViewHolder_ViewBinding<T extends GoodsFragment.MyAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public GoodsFragment$MyAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.textViewPrice = Utils.findRequiredViewAsType(source, R.id.textView_price, "field 'textViewPrice'", TextView.class);
    target.textViewName = Utils.findRequiredViewAsType(source, R.id.textView_name, "field 'textViewName'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds the target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageView = null;
    target.textViewPrice = null;
    target.textViewName = null;

    this.target = null;
  }
}
