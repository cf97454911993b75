/*
 * Connects MeFragment to its layout. The constructor finds each required view in the given root,
 * casts it to its field's type and stores it on the fragment. For each clickable view it attaches
 * a debouncing listener that forwards the clicked view to onViewClicked. unbind then nulls every
 * fragment field and every view kept here, detaching each listener first, and clears target so a
 * second call throws. The fragment's request callbacks read those nulled fields to tell that the
 * views are gone.
 */
package com.dj.dingjunmall.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.badgeview.BGABadgeLinearLayout;
import cn.bingoogolapple.badgeview.BGABadgeTextView;

import com.dj.dingjunmall.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class MeFragment_ViewBinding<T extends MeFragment> implements Unbinder {
  /**
   * The fragment being bound. It is null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  /**
   * Clickable views are kept here separately from the fragment fields because some, such as
   * linearLayout_all, have no fragment field but still need their listener removed in unbind.
   */
  private View imageViewLoginView;

  private View imageViewHeadView;

  private View linearLayoutUNPAYView;

  private View linearLayoutPAYEDView;

  private View linearLayoutDELIVEREDView;

  private View linearLayoutRECEIVEDView;

  private View linearLayoutAPPLYREJECTEDView;

  private View linearLayoutAllView;

  private View linearLayoutCouponView;

  private View linearLayoutAddressView;

  private View linearLayoutPayView;

  private View linearLayoutCodeView;

  public MeFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method for the error raised when the id is absent
    // from the layout, so a missing view fails here rather than later as a null field.
    view = Utils.findRequiredView(source, R.id.imageView_login, "field 'imageViewLogin' and method 'onViewClicked'");
    // castView checks the view against ImageView before assigning it, and fails with the same
    // description if the layout holds another type.
    target.imageViewLogin = Utils.castView(view, R.id.imageView_login, "field 'imageViewLogin'", ImageView.class);
    imageViewLoginView = view;
    // The debouncing listener drops taps that follow too closely, so a quick double tap does not
    // open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.imageView_head, "field 'imageViewHead' and method 'onViewClicked'");
    target.imageViewHead = Utils.castView(view, R.id.imageView_head, "field 'imageViewHead'", RoundedImageView.class);
    imageViewHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views that are only displayed are looked up and cast in one step and get no listener.
    target.linearLayoutUserInfo = Utils.findRequiredViewAsType(source, R.id.linearLayout_userInfo, "field 'linearLayoutUserInfo'", LinearLayout.class);
    target.textViewBalance = Utils.findRequiredViewAsType(source, R.id.textView_balance, "field 'textViewBalance'", TextView.class);
    target.textViewPoint = Utils.findRequiredViewAsType(source, R.id.textView_point, "field 'textViewPoint'", TextView.class);
    target.textViewSalePoint = Utils.findRequiredViewAsType(source, R.id.textView_salePoint, "field 'textViewSalePoint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.linearLayout_UN_PAY, "field 'linearLayout_UN_PAY' and method 'onViewClicked'");
    target.linearLayout_UN_PAY = Utils.castView(view, R.id.linearLayout_UN_PAY, "field 'linearLayout_UN_PAY'", BGABadgeLinearLayout.class);
    linearLayoutUNPAYView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayout_PAYED, "field 'linearLayout_PAYED' and method 'onViewClicked'");
    target.linearLayout_PAYED = Utils.castView(view, R.id.linearLayout_PAYED, "field 'linearLayout_PAYED'", BGABadgeLinearLayout.class);
    linearLayoutPAYEDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayout_DELIVERED, "field 'linearLayout_DELIVERED' and method 'onViewClicked'");
    target.linearLayout_DELIVERED = Utils.castView(view, R.id.linearLayout_DELIVERED, "field 'linearLayout_DELIVERED'", BGABadgeLinearLayout.class);
    linearLayoutDELIVEREDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayout_RECEIVED, "field 'linearLayout_RECEIVED' and method 'onViewClicked'");
    target.linearLayout_RECEIVED = Utils.castView(view, R.id.linearLayout_RECEIVED, "field 'linearLayout_RECEIVED'", BGABadgeLinearLayout.class);
    linearLayoutRECEIVEDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayout_APPLY_REJECTED, "field 'linearLayout_APPLY_REJECTED' and method 'onViewClicked'");
    target.linearLayout_APPLY_REJECTED = Utils.castView(view, R.id.linearLayout_APPLY_REJECTED, "field 'linearLayout_APPLY_REJECTED'", BGABadgeLinearLayout.class);
    linearLayoutAPPLYREJECTEDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The coupon badge text view is display-only. Taps on the coupon row come through
    // linearLayout_coupon below.
    target.textViewCoupon = Utils.findRequiredViewAsType(source, R.id.textView_coupon, "field 'textViewCoupon'", BGABadgeTextView.class);
    // These ids have no field in MeFragment. They are found only to receive clicks, so the
    // description names just the method.
    view = Utils.findRequiredView(source, R.id.linearLayout_all, "method 'onViewClicked'");
    linearLayoutAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayout_coupon, "method 'onViewClicked'");
    linearLayoutCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayout_address, "method 'onViewClicked'");
    linearLayoutAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayout_pay, "method 'onViewClicked'");
    linearLayoutPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.linearLayout_code, "method 'onViewClicked'");
    linearLayoutCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied to a local so the null check and the clearing below read one value.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fragment fields are nulled first. Any request callback that arrives after this point finds
    // null and returns without touching views.
    target.imageViewLogin = null;
    target.imageViewHead = null;
    target.linearLayoutUserInfo = null;
    target.textViewBalance = null;
    target.textViewPoint = null;
    target.textViewSalePoint = null;
    target.linearLayout_UN_PAY = null;
    target.linearLayout_PAYED = null;
    target.linearLayout_DELIVERED = null;
    target.linearLayout_RECEIVED = null;
    target.linearLayout_APPLY_REJECTED = null;
    target.textViewCoupon = null;

    // Each listener is removed before its reference is dropped, so these views no longer call into
    // the fragment.
    imageViewLoginView.setOnClickListener(null);
    imageViewLoginView = null;
    imageViewHeadView.setOnClickListener(null);
    imageViewHeadView = null;
    linearLayoutUNPAYView.setOnClickListener(null);
    linearLayoutUNPAYView = null;
    linearLayoutPAYEDView.setOnClickListener(null);
    linearLayoutPAYEDView = null;
    linearLayoutDELIVEREDView.setOnClickListener(null);
    linearLayoutDELIVEREDView = null;
    linearLayoutRECEIVEDView.setOnClickListener(null);
    linearLayoutRECEIVEDView = null;
    linearLayoutAPPLYREJECTEDView.setOnClickListener(null);
    linearLayoutAPPLYREJECTEDView = null;
    linearLayoutAllView.setOnClickListener(null);
    linearLayoutAllView = null;
    linearLayoutCouponView.setOnClickListener(null);
    linearLayoutCouponView = null;
    linearLayoutAddressView.setOnClickListener(null);
    linearLayoutAddressView = null;
    linearLayoutPayView.setOnClickListener(null);
    linearLayoutPayView = null;
    linearLayoutCodeView.setOnClickListener(null);
    linearLayoutCodeView = null;

    // Clearing target marks this binding as used up, and the check above then rejects any further
    // unbind.
    this.target = null;
  }
}
