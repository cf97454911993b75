/*
 * Fills the eight view fields of a coupon row holder by looking up each required view by id in the
 * row and casting it to its widget type, and clears them again on unbind. The binder keeps the
 * holder as its target until unbind nulls each field and then the target itself.
 */
package com.dj.dingjunmall.fragment.coupon;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dj.dingjunmall.R;

@SuppressWarnings("unchecked")
public class CouponAllFragment$MyAdapter$ViewHolder_ViewBinding<T extends CouponAllFragment.MyAdapter.ViewHolder> implements Unbinder {
	protected T target;

	/**
	 * Runs once per new row; source must contain all eight ids, otherwise the lookup fails with an
	 * exception whose message names the missing field, so adding a field to the holder means
	 * adding its id to the item layout.
	 */
	public CouponAllFragment$MyAdapter$ViewHolder_ViewBinding(T target, View source) {
		this.target = target;

		target.textViewName = Utils.findRequiredViewAsType(source, R.id.textView_name, "field 'textViewName'",
				TextView.class);
		target.textViewMinAmount = Utils.findRequiredViewAsType(source, R.id.textView_minAmount, "field 'textViewMinAmount'",
				TextView.class);
		target.textViewAmountSymbol = Utils.findRequiredViewAsType(source, R.id.textView_amount_symbol,
				"field 'textViewAmountSymbol'", TextView.class);
		target.textViewAmount = Utils.findRequiredViewAsType(source, R.id.textView_amount, "field 'textViewAmount'",
				TextView.class);
		target.textViewDate = Utils.findRequiredViewAsType(source, R.id.textView_date, "field 'textViewDate'", TextView.class);
		target.linearLayoutLeft = Utils.findRequiredViewAsType(source, R.id.linearLayout_left, "field 'linearLayoutLeft'",
				LinearLayout.class);
		target.linearLayoutAction = Utils.findRequiredViewAsType(source, R.id.linearLayout_action, "field 'linearLayoutAction'",
				LinearLayout.class);
		target.textViewAction = Utils.findRequiredViewAsType(source, R.id.textView_action, "field 'textViewAction'", TextView.class);
	}

	@Override
	public void unbind() {
		T target = this.target;
		// A null target marks a binder that was already unbound, so a second unbind call throws
		// instead of passing silently.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.textViewName = null;
		target.textViewMinAmount = null;
		target.textViewAmountSymbol = null;
		target.textViewAmount = null;
		target.textViewDate = null;
		target.linearLayoutLeft = null;
		target.linearLayoutAction = null;
		target.textViewAction = null;

		// Dropping the target last releases the holder and makes any later unbind hit the check
		// above.
		this.target = null;
	}
}
