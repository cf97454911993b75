/*
 * Binds OrderRefundActivity's reason input and seven summary text views from the inflated layout,
 * and routes clicks on the refund button to the activity's onViewClicked. If any of these ids is
 * missing from the layout or has the wrong view type, the constructor throws. unbind nulls those
 * fields and removes the refund listener. It may be called only once; a second call throws because
 * target is already null.
 */
package com.dj.dingjunmall.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dj.dingjunmall.R;

public class OrderRefundActivity_ViewBinding<T extends OrderRefundActivity> implements Unbinder
{
	protected T target;

	/**
	 * Kept so unbind can remove the listener from the refund button, which is not stored on the
	 * activity.
	 */
	private View refundView;

	public OrderRefundActivity_ViewBinding(final T target, View source)
	{
		this.target = target;

		target.editTextReason = Utils.findRequiredViewAsType(source, R.id.editText_reason, "field 'editTextReason'", EditText.class);
		target.textViewOrderNumber = Utils.findRequiredViewAsType(source, R.id.textView_orderNumber, "field 'textViewOrderNumber'", TextView.class);
		target.textViewCreatedDate = Utils.findRequiredViewAsType(source, R.id.textView_createdDate, "field 'textViewCreatedDate'", TextView.class);
		target.textViewFreight = Utils.findRequiredViewAsType(source, R.id.textView_freight, "field 'textViewFreight'", TextView.class);
		target.textViewCoupon = Utils.findRequiredViewAsType(source, R.id.textView_coupon, "field 'textViewCoupon'", TextView.class);
		target.textViewPoint = Utils.findRequiredViewAsType(source, R.id.textView_point, "field 'textViewPoint'", TextView.class);
		target.textViewBalance = Utils.findRequiredViewAsType(source, R.id.textView_balance, "field 'textViewBalance'", TextView.class);
		target.textViewTotal = Utils.findRequiredViewAsType(source, R.id.textView_total, "field 'textViewTotal'", TextView.class);
		View view;
		view = Utils.findRequiredView(source, R.id.textView_refund, "method 'onViewClicked'");
		refundView = view;
		// The listener captures target, so the activity stays reachable from this view until
		// unbind replaces the listener with null.
		refundView.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onViewClicked(p0);
			}
		});
	}

	@Override
	public void unbind()
	{
		T target = this.target;
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");

		target.editTextReason = null;
		target.textViewOrderNumber = null;
		target.textViewCreatedDate = null;
		target.textViewFreight = null;
		target.textViewCoupon = null;
		target.textViewPoint = null;
		target.textViewBalance = null;
		target.textViewTotal = null;

		refundView.setOnClickListener(null);
		refundView = null;

		this.target = null;
	}
}
