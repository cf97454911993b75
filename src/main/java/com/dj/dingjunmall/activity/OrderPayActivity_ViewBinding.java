/*
 * Connects OrderPayActivity to its layout. The constructor looks up each view by id in source,
 * stores it in the activity's fields, and sends clicks on the balance, WeChat and Alipay rows and
 * the pay button to onViewClicked. unbind undoes this by nulling those fields and removing the
 * listeners, and may be called only once per binding.
 */
package com.dj.dingjunmall.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dj.dingjunmall.R;

public class OrderPayActivity_ViewBinding<T extends OrderPayActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind, which is how a second unbind is
   * detected.
   */
  protected T target;

  /**
   * The clickable views are kept here so unbind can detach their listeners after the activity
   * fields are gone.
   */
  private View viewBalance;

  private View viewWechat;

  private View viewAlipay;

  private View viewPay;

  /**
   * source must contain every id used below; findRequiredViewAsType and findRequiredView fail with
   * an error that names the field or method from the description string when an id is missing or
   * has the wrong type.
   */
  public OrderPayActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One temporary is reused for each clickable view before it is saved in its own field.
    View view;
    target.textViewAddressName = Utils.findRequiredViewAsType(source, R.id.textView_address_name, "field 'textViewAddressName'", TextView.class);
    target.textViewAddressTel = Utils.findRequiredViewAsType(source, R.id.textView_address_tel, "field 'textViewAddressTel'", TextView.class);
    target.textViewAddressDetail = Utils.findRequiredViewAsType(source, R.id.textView_address_detail, "field 'textViewAddressDetail'", TextView.class);
    target.linearLayoutGoods = Utils.findRequiredViewAsType(source, R.id.linearLayout_goods, "field 'linearLayoutGoods'", LinearLayout.class);
    target.textViewTotal1 = Utils.findRequiredViewAsType(source, R.id.textView_total1, "field 'textViewTotal1'", TextView.class);
    target.imageViewBalance = Utils.findRequiredViewAsType(source, R.id.imageView_balance, "field 'imageViewBalance'", ImageView.class);
    target.imageViewWechat = Utils.findRequiredViewAsType(source, R.id.imageView_wechat, "field 'imageViewWechat'", ImageView.class);
    target.imageViewAlipay = Utils.findRequiredViewAsType(source, R.id.imageView_alipay, "field 'imageViewAlipay'", ImageView.class);
    target.textViewBalance = Utils.findRequiredViewAsType(source, R.id.textView_balance, "field 'textViewBalance'", TextView.class);
    target.textViewFreight = Utils.findRequiredViewAsType(source, R.id.textView_freight, "field 'textViewFreight'", TextView.class);
    target.textViewCoupon = Utils.findRequiredViewAsType(source, R.id.textView_coupon, "field 'textViewCoupon'", TextView.class);
    target.textViewPoint = Utils.findRequiredViewAsType(source, R.id.textView_point, "field 'textViewPoint'", TextView.class);
    target.textViewTotal2 = Utils.findRequiredViewAsType(source, R.id.textView_total2, "field 'textViewTotal2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linearLayout_balance, "method 'onViewClicked'");
    viewBalance = view;
    // The debouncing listener drops a tap that comes before the main thread has re-enabled it
    // after the last one, so a quick double tap on pay does not start two payments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayout_wechat, "method 'onViewClicked'");
    viewWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayout_alipay, "method 'onViewClicked'");
    viewAlipay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textView_pay, "method 'onViewClicked'");
    viewPay = view;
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
    // A second unbind finds target already null and throws instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textViewAddressName = null;
    target.textViewAddressTel = null;
    target.textViewAddressDetail = null;
    target.linearLayoutGoods = null;
    target.textViewTotal1 = null;
    target.imageViewBalance = null;
    target.imageViewWechat = null;
    target.imageViewAlipay = null;
    target.textViewBalance = null;
    target.textViewFreight = null;
    target.textViewCoupon = null;
    target.textViewPoint = null;
    target.textViewTotal2 = null;

    // Each listener is removed before its reference is dropped, so these views no longer call into
    // the activity.
    viewBalance.setOnClickListener(null);
    viewBalance = null;
    viewWechat.setOnClickListener(null);
    viewWechat = null;
    viewAlipay.setOnClickListener(null);
    viewAlipay = null;
    viewPay.setOnClickListener(null);
    viewPay = null;

    // Cleared last so that a repeated call fails at the check above.
    this.target = null;
  }
}
