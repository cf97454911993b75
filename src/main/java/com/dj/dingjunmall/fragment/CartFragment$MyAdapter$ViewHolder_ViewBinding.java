/*
 * Binds the twelve views of one cart row into a CartFragment.MyAdapter.ViewHolder, and clears them
 * again on unbind. ButterKnife.bind, called from the ViewHolder constructor, creates this binding
 * for each inflated row.
 */
package com.dj.dingjunmall.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dj.dingjunmall.R;
import com.dj.dingjunmall.view.SwipeView;

public class CartFragment$MyAdapter$ViewHolder_ViewBinding<T extends CartFragment.MyAdapter.ViewHolder> implements Unbinder {
  protected T target;

  public CartFragment$MyAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws, quoting the field name, if the row layout lacks the
    // id or the view there has a different type.
    target.linearLayoutCheck = Utils.findRequiredViewAsType(source, R.id.linearLayout_check, "field 'linearLayoutCheck'", LinearLayout.class);
    target.imageViewCheck = Utils.findRequiredViewAsType(source, R.id.imageView_check, "field 'imageViewCheck'", ImageView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.textViewName = Utils.findRequiredViewAsType(source, R.id.textView_name, "field 'textViewName'", TextView.class);
    target.textViewStandardsName = Utils.findRequiredViewAsType(source, R.id.textView_Standards_name, "field 'textViewStandardsName'", TextView.class);
    target.textViewPrice = Utils.findRequiredViewAsType(source, R.id.textView_price, "field 'textViewPrice'", TextView.class);
    target.textViewMinus = Utils.findRequiredViewAsType(source, R.id.textView_minus, "field 'textViewMinus'", TextView.class);
    target.textViewCount = Utils.findRequiredViewAsType(source, R.id.textView_count, "field 'textViewCount'", TextView.class);
    target.textViewAdd = Utils.findRequiredViewAsType(source, R.id.textView_add, "field 'textViewAdd'", TextView.class);
    target.textDelete = Utils.findRequiredViewAsType(source, R.id.swipe_delete, "field 'textDelete'", TextView.class);
    target.swipeView = Utils.findRequiredViewAsType(source, R.id.swipeview, "field 'swipeView'", SwipeView.class);
    // layout is looked up as a plain View, so only its presence is required, not its type.
    target.layout = Utils.findRequiredView(source, R.id.item_layout, "field 'layout'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time is an error rather than a silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.linearLayoutCheck = null;
    target.imageViewCheck = null;
    target.imageView = null;
    target.textViewName = null;
    target.textViewStandardsName = null;
    target.textViewPrice = null;
    target.textViewMinus = null;
    target.textViewCount = null;
    target.textViewAdd = null;
    target.textDelete = null;
    target.swipeView = null;
    target.layout = null;

    // Dropping the target makes any later unbind fail the check above.
    this.target = null;
  }
}
