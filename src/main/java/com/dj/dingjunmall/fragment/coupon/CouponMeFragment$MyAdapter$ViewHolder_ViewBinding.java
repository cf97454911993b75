/*
 * Binds a coupon row's views to the matching fields of the row holder, and unbinds them again. The
 * constructor finds each view by id under the source view and stores it in the holder.
 * ButterKnife's findRequiredViewAsType throws if a view is absent or has the wrong type. unbind
 * sets the same eight fields to null and then clears the stored target, so the holder keeps no
 * references to views.
 */
package com.dj.dingjunmall.fragment.coupon;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dj.dingjunmall.R;

public class CouponMeFragment$MyAdapter$ViewHolder_ViewBinding<T extends CouponMeFragment.MyAdapter.ViewHolder> implements Unbinder {
  /**
   * Holder whose fields are filled; set to null by unbind, which is how a second unbind is
   * detected.
   */
  protected T target;

  @UiThread
  public CouponMeFragment$MyAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field description is used only in the error message when the id cannot be found
    // under source.
    target.textViewName = Utils.findRequiredViewAsType(source, R.id.textView_name, "field 'textViewName'", TextView.class);
    target.textViewMinAmount = Utils.findRequiredViewAsType(source, R.id.textView_minAmount, "field 'textViewMinAmount'", TextView.class);
    target.textViewAmountSymbol = Utils.findRequiredViewAsType(source, R.id.textView_amount_symbol, "field 'textViewAmountSymbol'", TextView.class);
    target.textViewAmount = Utils.findRequiredViewAsType(source, R.id.textView_amount, "field 'textViewAmount'", TextView.class);
    target.textViewDate = Utils.findRequiredViewAsType(source, R.id.textView_date, "field 'textViewDate'", TextView.class);
    target.linearLayoutLeft = Utils.findRequiredViewAsType(source, R.id.linearLayout_left, "field 'linearLayoutLeft'", LinearLayout.class);
    target.linearLayoutAction = Utils.findRequiredViewAsType(source, R.id.linearLayout_action, "field 'linearLayoutAction'", LinearLayout.class);
    target.textViewAction = Utils.findRequiredViewAsType(source, R.id.textView_action, "field 'textViewAction'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind fails at once instead of silently writing null into a holder that is
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textViewName = null;
    target.textViewMinAmount = null;
    target.textViewAmountSymbol = null;
    target.textViewAmount = null;
    target.textViewDate = null;
    target.linearLayoutLeft = null;
    target.linearLayoutAction = null;
    target.textViewAction = null;

    // Cleared last, after the fields, so the guard above only trips once every view reference is
    // gone.
    this.target = null;
  }
}
