/*
 * Connects an OrderPreviewActivity to its inflated layout with ButterKnife. The constructor finds
 * each required view by id and stores it in the activity's fields. It then gives eight views click
 * listeners that all forward to the activity's single onViewClicked, which must tell them apart by
 * view id. unbind reverses this and may run only once; afterwards the activity's view fields are
 * null again.
 */
package com.dj.dingjunmall.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.badgeview.BGABadgeTextView;

import com.dj.dingjunmall.R;

public class OrderPreviewActivity_ViewBinding<T extends OrderPreviewActivity> implements Unbinder
{
	/**
	 * Activity whose fields are filled here; unbind sets it to null, which is how a second unbind
	 * call is detected.
	 */
	protected T target;

	/**
	 * Views that carry click listeners, held here so unbind can remove those listeners. submitView
	 * and payView are the same objects as target.textViewSubmit and target.textViewPay; the other
	 * six are not stored on the activity.
	 */
	private View submitView;
	private View payView;
	private View addressView;
	private View balanceView;
	private View wechatView;
	private View alipayView;
	private View couponView;
	private View salePointView;

	public OrderPreviewActivity_ViewBinding(final T target, View source)
	{
		this.target = target;

		// Each lookup throws if the id is absent from source or the view is not of the given
		// class. The quoted text names the failing field in that exception's message, so a layout
		// missing any of these ids fails here rather than later with a null field.
		target.linearLayoutAddressAdd = Utils
				.findRequiredViewAsType(source, R.id.linearLayout_address_add, "field 'linearLayoutAddressAdd'", LinearLayout.class);
		target.linearLayoutAddressView = Utils
				.findRequiredViewAsType(source, R.id.linearLayout_address_view, "field 'linearLayoutAddressView'", LinearLayout.class);
		target.textViewAddressName = Utils
				.findRequiredViewAsType(source, R.id.textView_address_name, "field 'textViewAddressName'", TextView.class);
		target.textViewAddressTel = Utils
				.findRequiredViewAsType(source, R.id.textView_address_tel, "field 'textViewAddressTel'", TextView.class);
		target.textViewAddressDetail = Utils
				.findRequiredViewAsType(source, R.id.textView_address_detail, "field 'textViewAddressDetail'", TextView.class);
		target.linearLayoutGoods = Utils
				.findRequiredViewAsType(source, R.id.linearLayout_goods, "field 'linearLayoutGoods'", LinearLayout.class);
		target.linearLayoutPay = Utils.findRequiredViewAsType(source, R.id.linearLayout_pay, "field 'linearLayoutPay'", LinearLayout.class);
		target.imageViewBalance = Utils
				.findRequiredViewAsType(source, R.id.imageView_balance, "field 'imageViewBalance'", ImageView.class);
		target.imageViewWechat = Utils.findRequiredViewAsType(source, R.id.imageView_wechat, "field 'imageViewWechat'", ImageView.class);
		target.imageViewAlipay = Utils.findRequiredViewAsType(source, R.id.imageView_alipay, "field 'imageViewAlipay'", ImageView.class);
		target.textViewBalance = Utils.findRequiredViewAsType(source, R.id.textView_balance, "field 'textViewBalance'", TextView.class);
		target.textViewFreight = Utils.findRequiredViewAsType(source, R.id.textView_freight, "field 'textViewFreight'", TextView.class);
		// The coupon label is looked up as a badge-capable text view from the badge library, so
		// the layout must declare that type at this id.
		target.textViewCouponText = Utils
				.findRequiredViewAsType(source, R.id.textView_coupon_text, "field 'textViewCouponText'", BGABadgeTextView.class);
		target.textViewCoupon = Utils.findRequiredViewAsType(source, R.id.textView_coupon, "field 'textViewCoupon'", TextView.class);
		target.textViewPoint = Utils.findRequiredViewAsType(source, R.id.textView_point, "field 'textViewPoint'", TextView.class);
		target.imageViewPoint = Utils.findRequiredViewAsType(source, R.id.imageView_point, "field 'imageViewPoint'", ImageView.class);
		target.textViewTotal1 = Utils.findRequiredViewAsType(source, R.id.textView_total1, "field 'textViewTotal1'", TextView.class);
		target.textViewTotal2 = Utils.findRequiredViewAsType(source, R.id.textView_total2, "field 'textViewTotal2'", TextView.class);
		View view;
		// The submit view is both an activity field and a click target. It is found once untyped,
		// cast for the field, and the same instance is reused for the listener.
		view = Utils.findRequiredView(source, R.id.textView_submit, "field 'textViewSubmit' and method 'onViewClicked'");
		target.textViewSubmit = Utils.castView(view, R.id.textView_submit, "field 'textViewSubmit'", TextView.class);
		submitView = view;
		// Each anonymous listener captures target, so the activity stays reachable from the view
		// until unbind clears the listener. All eight listeners share one handler, which has to
		// switch on p0's id.
		submitView.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.textView_pay, "field 'textViewPay' and method 'onViewClicked'");
		target.textViewPay = Utils.castView(view, R.id.textView_pay, "field 'textViewPay'", TextView.class);
		payView = view;
		payView.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onViewClicked(p0);
			}
		});
		// From here on the views only receive clicks and are not stored on the activity, so the
		// untyped lookup is enough.
		view = Utils.findRequiredView(source, R.id.relativeLayout_address, "method 'onViewClicked'");
		addressView = view;
		addressView.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.linearLayout_balance, "method 'onViewClicked'");
		balanceView = view;
		balanceView.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.linearLayout_wechat, "method 'onViewClicked'");
		wechatView = view;
		wechatView.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.linearLayout_alipay, "method 'onViewClicked'");
		alipayView = view;
		alipayView.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.linearLayout_coupon, "method 'onViewClicked'");
		couponView = view;
		couponView.setOnClickListener(new DebouncingOnClickListener()
		{
			@Override
			public void doClick(View p0)
			{
				target.onViewClicked(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.linearLayout_salePoint, "method 'onViewClicked'");
		salePointView = view;
		salePointView.setOnClickListener(new DebouncingOnClickListener()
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
		// The guard depends on this.target being cleared at the end, so a second unbind throws
		// instead of running on already-nulled views.
		if (target == null)
			throw new IllegalStateException("Bindings already cleared.");

		target.linearLayoutAddressAdd = null;
		target.linearLayoutAddressView = null;
		target.textViewAddressName = null;
		target.textViewAddressTel = null;
		target.textViewAddressDetail = null;
		target.linearLayoutGoods = null;
		target.linearLayoutPay = null;
		target.imageViewBalance = null;
		target.imageViewWechat = null;
		target.imageViewAlipay = null;
		target.textViewBalance = null;
		target.textViewFreight = null;
		target.textViewCouponText = null;
		target.textViewCoupon = null;
		target.textViewPoint = null;
		target.imageViewPoint = null;
		target.textViewTotal1 = null;
		target.textViewTotal2 = null;
		target.textViewSubmit = null;
		target.textViewPay = null;

		// Removing each listener drops the view's reference to the activity held by the anonymous
		// class before this object forgets the view.
		submitView.setOnClickListener(null);
		submitView = null;
		payView.setOnClickListener(null);
		payView = null;
		addressView.setOnClickListener(null);
		addressView = null;
		balanceView.setOnClickListener(null);
		balanceView = null;
		wechatView.setOnClickListener(null);
		wechatView = null;
		alipayView.setOnClickListener(null);
		alipayView = null;
		couponView.setOnClickListener(null);
		couponView = null;
		salePointView.setOnClickListener(null);
		salePointView = null;

		this.target = null;
	}
}
