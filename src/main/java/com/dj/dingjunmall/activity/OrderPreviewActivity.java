/*
 * Shows an order confirmation screen for a ProductPreOrderBean passed in the launching intent,
 * lets the user choose an address, coupon, points and payment method, and then creates and pays
 * for the order. initView builds the goods rows and starting totals from the intent. initData then
 * sends separate requests for addresses, available coupons, an optional preselected coupon and the
 * user's balance, and each reply fills its own views. Coupon and point changes are repriced by the
 * server through CalculateTotalPrice, and only a successful reply writes them back into
 * productPreOrderBean and currentTotalPrice. Once CreateOrder replies, createOrderBean is set,
 * which locks the address, coupon, point and submit controls so payment runs against the order as
 * created.
 */
package com.dj.dingjunmall.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.badgeview.BGABadgeTextView;

import com.dj.dingjunmall.BaseActivity;
import com.dj.dingjunmall.R;
import com.dj.dingjunmall.dialog.PayPasswordDialogFragment;
import com.dj.dingjunmall.easypay.EasyPay;
import com.dj.dingjunmall.easypay.PayParams;
import com.dj.dingjunmall.easypay.callback.OnPayInfoRequestListener;
import com.dj.dingjunmall.easypay.callback.OnPayResultListener;
import com.dj.dingjunmall.easypay.enums.HttpType;
import com.dj.dingjunmall.easypay.enums.NetworkClientType;
import com.dj.dingjunmall.easypay.enums.PayWay;
import com.dj.dingjunmall.http.ApiService;
import com.dj.dingjunmall.http.OnHttpResultListener;
import com.dj.dingjunmall.http.RetrofitClient;
import com.dj.dingjunmall.http.bean.ErrorResult;
import com.dj.dingjunmall.http.bean.address.MemberAddressBean;
import com.dj.dingjunmall.http.bean.cart.GetCartListBean;
import com.dj.dingjunmall.http.bean.coupon.CouponBean;
import com.dj.dingjunmall.http.bean.login.GetUserInfoBean;
import com.dj.dingjunmall.http.bean.order.CalculateTotalPriceBean;
import com.dj.dingjunmall.http.bean.order.CreateOrderBean;
import com.dj.dingjunmall.http.bean.order.ProductPreOrderBean;
import com.dj.dingjunmall.http.bean.user.BalancePayBean;
import com.dj.dingjunmall.http.request_bean.coupon.GetAvailableCouponRequestBean;
import com.dj.dingjunmall.http.request_bean.user.BalancePayRequestBean;
import com.dj.dingjunmall.util.OnInputChangeListener;
import com.dj.dingjunmall.util.SharedPreferencesUtil;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * initData reads productPreOrderBean, which only initView assigns, so initView has to run first;
 * onViewClicked and onActivityResult then read and change the same fields.
 */
public class OrderPreviewActivity extends BaseActivity {
    /**
     * Distinct request codes let onActivityResult tell the address reply from the coupon reply.
     */
    public static final int REQUEST_CODE_ADDRESS = 4693;
    public static final int REQUEST_CODE_COUPON = 4694;
    public static final int REQUEST_CODE_BALANCE = 4696;
    /**
     * None of these views is assigned in this class, yet every method below uses them, so they
     * must be bound before initView runs.
     */
    LinearLayout linearLayoutGoods;
    TextView textViewAddressName;
    TextView textViewAddressTel;
    TextView textViewAddressDetail;
    LinearLayout linearLayoutAddressAdd;
    LinearLayout linearLayoutAddressView;
    TextView textViewFreight;
    /**
     * Its badge shows how many coupons the coupon query returned, and it is hidden when there are
     * none.
     */
    BGABadgeTextView textViewCouponText;
    /**
     * Its tag holds a Boolean from the coupon query: true when at least one coupon is available,
     * false when none, and null until a reply arrives.
     */
    TextView textViewCoupon;
    TextView textViewPoint;
    TextView textViewBalance;
    TextView textViewTotal1;
    TextView textViewTotal2;
    TextView textViewPay;
    TextView textViewSubmit;
    /**
     * Its selected state mirrors whether the available points are applied to the order.
     */
    ImageView imageViewPoint;
    LinearLayout linearLayoutPay;
    /**
     * Exactly one of these three shows the check drawable at a time, and it matches payWay.
     */
    ImageView imageViewAlipay;
    ImageView imageViewWechat;
    ImageView imageViewBalance;

    /**
     * The order being previewed. It comes from the intent, is changed in place as a coupon, points
     * and address are confirmed, and is the bean sent to CreateOrder.
     */
    private ProductPreOrderBean productPreOrderBean = null;
    /**
     * Non-null only for cart checkout; its checked items supply the cart item ids for both the
     * order and the coupon query.
     */
    private GetCartListBean getCartListBean = null;
    private List<MemberAddressBean> memberAddressBeen = null;
    /**
     * The address the order ships to; null shows the add-address panel and blocks submit.
     */
    private MemberAddressBean currentMemberAddressBean = null;
    /**
     * Built once in initData and passed to CouponChoiceActivity, so the chooser is given the same
     * items the badge count was based on.
     */
    private GetAvailableCouponRequestBean getAvailableCouponRequestBean = null;
    /**
     * Null means no coupon is applied.
     */
    private CouponBean currentChooseCouponBean = null;
    /**
     * Null until CreateOrder replies; once set, the address, coupon, point and submit taps return
     * early and the pay button can proceed.
     */
    private CreateOrderBean createOrderBean = null;
    /**
     * The payable amount shown in textViewTotal2. It starts at the preview total and is replaced
     * only by successful CalculateTotalPrice replies; a value of exactly 0 lets the pay button
     * finish without paying.
     */
    private double currentTotalPrice;
    /**
     * Starts as AliPay, so a method is chosen even if the user taps none of the rows.
     */
    private PayWay payWay = PayWay.AliPay;
    /**
     * Null until the user info reply arrives; then true when the balance covers
     * productPreOrderBean.getTotal() as it was at that moment.
     */
    private Boolean isHasBalance;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public int getContentId() {
        return R.layout.activity_order_preview;
    }

    @Override
    public boolean isBackRefresh() {
        return false;
    }

    @Override
    public void initView() {
        setTitle("确认订单");
        // INTENT_OBJ must be present because everything below dereferences productPreOrderBean;
        // INTENT_OBJ_OTHER is present only for cart checkout.
        productPreOrderBean = (ProductPreOrderBean) getIntent().getSerializableExtra(INTENT_OBJ);
        getCartListBean = (GetCartListBean) getIntent().getSerializableExtra(INTENT_OBJ_OTHER);

        if (getCartListBean != null) {
            // Joins the checked cart item ids with commas and then cuts the trailing comma; for
            // example, checked ids 12 and 15 build "12,15," and are stored as "12,15".
            StringBuilder stringBuilder = new StringBuilder();
            for (GetCartListBean.ItemsBean item :
                    getCartListBean.getItems()) {
                if (item.isChecked()) {
                    stringBuilder.append(item.getId() + ",");
                }
            }
            productPreOrderBean.setCartItemIds(stringBuilder.substring(0, stringBuilder.length() - 1));
        }

        // The goods subtotal is summed here as price times count for each item; for example, 2 ×
        // 9.5 plus 1 × 20 gives 39.0. It feeds only textViewTotal1, while the payable total comes
        // from the server's getTotal().
        double total = 0;
        for (ProductPreOrderBean.ItemsBean item :
                productPreOrderBean.getItems()) {
            // Each item inflates its own row with no parent and is appended to linearLayoutGoods,
            // so the rows keep the order of getItems().
            View view = View.inflate(context, R.layout.item_goods_order_preview, null);
            ImageView imageView = view.findViewById(R.id.imageView);
            TextView textView_name = view.findViewById(R.id.textView_name);
            TextView textView_Standards_name = view.findViewById(R.id.textView_Standards_name);
            TextView textView_price = view.findViewById(R.id.textView_price);
            TextView textView_count = view.findViewById(R.id.textView_count);

            // The cover image path is a relative path appended to ApiService.BASE_URL.
            Picasso.with(context).load(ApiService.BASE_URL + item.getCoverImageUrl()).into(imageView);
            textView_name.setText(item.getProductName());
            textView_Standards_name.setText(item.getProductStandardNames());
            textView_price.setText("¥" + item.getPrice());
            textView_count.setText("X" + item.getCount());
            total += item.getPrice() * item.getCount();
            linearLayoutGoods.addView(view);
        }

        // A freight of exactly zero shows the free-shipping label instead of an amount.
        if (productPreOrderBean.getFreight() != 0) {
            textViewFreight.setText(productPreOrderBean.getFreight() + "元");
        } else {
            textViewFreight.setText("免运费");

        }
        // Doubles concatenate in Java's default form, so a subtotal of 39 appears as "¥39.0".
        textViewTotal1.setText("¥" + total);
        textViewTotal2.setText("¥" + productPreOrderBean.getTotal());

        // Seeds currentTotalPrice so paying and the balance check work even if no recalculation
        // ever happens.
        currentTotalPrice = productPreOrderBean.getTotal();
    }


    @Override
    public void initData() {
        // Picks the first address flagged as default, or else the first in the list; a null or
        // empty list clears the selection and shows the add-address panel.
        RetrofitClient.getInstance().MemberAddress(context, new OnHttpResultListener<List<MemberAddressBean>>() {
            @Override
            public void onResponse(List<MemberAddressBean> memberAddressBeen) {
                OrderPreviewActivity.this.memberAddressBeen = memberAddressBeen;
                if (OrderPreviewActivity.this.memberAddressBeen == null || OrderPreviewActivity.this.memberAddressBeen.isEmpty()) {
                    currentMemberAddressBean = null;
                    linearLayoutAddressAdd.setVisibility(View.VISIBLE);
                    linearLayoutAddressView.setVisibility(View.GONE);
                    return;
                }

                // The loop breaks at the first default, so if several addresses are flagged the
                // earliest one wins.
                for (MemberAddressBean item :
                        OrderPreviewActivity.this.memberAddressBeen) {
                    if (item.isDefaultAddress()) {
                        currentMemberAddressBean = item;

                        textViewAddressName.setText(currentMemberAddressBean.getName());
                        textViewAddressTel.setText(currentMemberAddressBean.getTel());

                        // Builds the region text from up to three levels by appending the
                        // address's own name and then inserting its parent's and grandparent's
                        // names in front, with no separators. For example, levels A above B above
                        // C with detail "No.1" give "ABCNo.1".
                        StringBuilder addressBuilder = new StringBuilder();
                        if (currentMemberAddressBean.getAddress() != null) {
                            addressBuilder.append(currentMemberAddressBean.getAddress().getName());
                            if (currentMemberAddressBean.getAddress().getParent() != null) {
                                addressBuilder.insert(0, currentMemberAddressBean.getAddress().getParent().getName());
                                if (currentMemberAddressBean.getAddress().getParent().getParent() != null) {
                                    addressBuilder.insert(0, currentMemberAddressBean.getAddress().getParent().getParent().getName());
                                }

                            }
                        }
                        addressBuilder.append(currentMemberAddressBean.getDetailAddress());
                        textViewAddressDetail.setText(addressBuilder.toString());

                        linearLayoutAddressAdd.setVisibility(View.GONE);
                        linearLayoutAddressView.setVisibility(View.VISIBLE);
                        break;
                    }
                }

                // Runs only when no address was flagged as default, because the loop above sets
                // currentMemberAddressBean only on a default.
                if (currentMemberAddressBean == null) {
                    currentMemberAddressBean = OrderPreviewActivity.this.memberAddressBeen.get(0);

                    textViewAddressName.setText(currentMemberAddressBean.getName());
                    textViewAddressTel.setText(currentMemberAddressBean.getTel());

                    // Same region formatting as for the default address.
                    StringBuilder addressBuilder = new StringBuilder();
                    if (currentMemberAddressBean.getAddress() != null) {
                        addressBuilder.append(currentMemberAddressBean.getAddress().getName());
                        if (currentMemberAddressBean.getAddress().getParent() != null) {
                            addressBuilder.insert(0, currentMemberAddressBean.getAddress().getParent().getName());
                            if (currentMemberAddressBean.getAddress().getParent().getParent() != null) {
                                addressBuilder.insert(0, currentMemberAddressBean.getAddress().getParent().getParent().getName());
                            }

                        }
                    }
                    addressBuilder.append(currentMemberAddressBean.getDetailAddress());
                    textViewAddressDetail.setText(addressBuilder.toString());

                    linearLayoutAddressAdd.setVisibility(View.GONE);
                    linearLayoutAddressView.setVisibility(View.VISIBLE);
                }

            }

            // On failure nothing changes, so the address panels keep whatever visibility the
            // layout gave them and currentMemberAddressBean stays null, which blocks submit.
            @Override
            public void onFailure(ErrorResult errorResult, Throwable throwable) {

            }
        });

        // Which coupons apply depends on what is bought: a direct purchase sends the first item's
        // product id, SKU and count, while cart checkout sends the list of checked cart item ids.
        getAvailableCouponRequestBean = new GetAvailableCouponRequestBean();
        if (getCartListBean == null) {
            ProductPreOrderBean.ItemsBean itemsBean = productPreOrderBean.getItems().get(0);
            getAvailableCouponRequestBean.setProductId(itemsBean.getProductId());
            getAvailableCouponRequestBean.setSkuId(itemsBean.getSkuId());
            getAvailableCouponRequestBean.setCount(itemsBean.getCount());
        } else {
            List<String> cartItemIds = new ArrayList<>();
            for (GetCartListBean.ItemsBean item :
                    getCartListBean.getItems()) {
                if (item.isChecked()) {
                    cartItemIds.add(item.getId());
                }
            }
            getAvailableCouponRequestBean.setCartItemIds(cartItemIds);
        }
        // The reply only sets the badge, the hint and the tag; the coupon list itself is not kept
        // here.
        RetrofitClient.getInstance().GetAvailableCoupon(context, getAvailableCouponRequestBean, new OnHttpResultListener<List<CouponBean>>() {
            @Override
            public void onResponse(List<CouponBean> couponBeen) {
                if (couponBeen == null || couponBeen.isEmpty()) {
                    textViewCouponText.hiddenBadge();
                    textViewCoupon.setHint("暂无可用优惠券");
                    textViewCoupon.setTag(false);
                    return;
                }
                // The badge shows the count, so three coupons display "3".
                textViewCouponText.showTextBadge(String.valueOf(couponBeen.size()));
                textViewCoupon.setHint("选择优惠券");
                textViewCoupon.setTag(true);
            }

            @Override
            public void onFailure(ErrorResult errorResult, Throwable throwable) {

            }
        });


        // A coupon can arrive preselected in the intent; it is applied only if the server prices
        // the order with it and replies with code 200.
        final CouponBean couponBean = (CouponBean) getIntent().getSerializableExtra(INTENT_OBJ_OTHER_THREE);
        if (couponBean != null) {
            // The request goes out on a separate bean filled from the current order through
            // setProductPreOrderBean, and couponId is written back to the activity's bean only on
            // success, so a rejected coupon leaves the order untouched.
            ProductPreOrderBean productPreOrderBean = new ProductPreOrderBean();
            productPreOrderBean.setProductPreOrderBean(this.productPreOrderBean);
            productPreOrderBean.setCouponId(couponBean.getId());
            RetrofitClient.getInstance().CalculateTotalPrice(context, productPreOrderBean, new OnHttpResultListener<CalculateTotalPriceBean>() {
                @Override
                public void onResponse(CalculateTotalPriceBean calculateTotalPriceBean) {
                    // A rejected preselected coupon is dropped silently; the total and coupon text
                    // keep their initial values.
                    if (calculateTotalPriceBean == null || calculateTotalPriceBean.getCode() != 200) {
                        return;
                    }
                    textViewTotal2.setText("¥" + calculateTotalPriceBean.getTotalPrice());
                    currentTotalPrice = calculateTotalPriceBean.getTotalPrice();
                    // couponBean is final so this callback can capture it after initData has
                    // returned.
                    currentChooseCouponBean = couponBean;
                    textViewCoupon.setText("-¥" + currentChooseCouponBean.getAmount());
                    OrderPreviewActivity.this.productPreOrderBean.setCouponId(currentChooseCouponBean.getId());
                }

                @Override
                public void onFailure(ErrorResult errorResult, Throwable throwable) {

                }
            });
        }

        // With zero available points the toggle icon is hidden and the text cleared. Otherwise the
        // text shows the points and their cash value, and the toggle starts unselected, meaning
        // points are not applied.
        if (productPreOrderBean.getAvailablePoint() == 0) {
            textViewPoint.setText(null);
            textViewPoint.setGravity(Gravity.RIGHT);
            imageViewPoint.setVisibility(View.GONE);
        } else {
            textViewPoint.setText("可用" + productPreOrderBean.getAvailablePoint() + "积分抵" + productPreOrderBean.getAvailablePointNum() + "元");
            textViewPoint.setGravity(Gravity.LEFT);
            imageViewPoint.setVisibility(View.VISIBLE);
            imageViewPoint.setSelected(false);
        }

        // Stores the fresh user info in baseApplication, where the balance tap reads it back, and
        // labels and colours textViewBalance by comparing the balance with the preview total.
        RetrofitClient.getInstance().GetUserInfo(context, new OnHttpResultListener<GetUserInfoBean>() {
            @Override
            public void onResponse(GetUserInfoBean getUserInfoBean) {
                baseApplication.setUserInfo(getUserInfoBean);
                double balance = getUserInfoBean.getBalance();
                textViewBalance.setVisibility(View.VISIBLE);
                // Equal counts as enough: a balance of 50.0 against a total of 50.0 sets
                // isHasBalance to true.
                if (balance >= productPreOrderBean.getTotal()) {
                    isHasBalance = true;
                    textViewBalance.setText("可用余额(¥" + String.valueOf(balance) + ")");
                    textViewBalance.setTextColor(getResources().getColor(R.color.yellow));
                } else {
                    isHasBalance = false;
                    textViewBalance.setTextColor(getResources().getColor(R.color.text_black_normal));
                    textViewBalance.setText("余额不足(¥" + String.valueOf(balance) + ")");
                }
            }

            @Override
            public void onFailure(ErrorResult errorResult, Throwable throwable) {

            }
        });
    }

    /**
     * Single click handler for the screen, dispatched by view id. The address, coupon, points and
     * submit cases return early once createOrderBean exists, so the order cannot change after
     * creation; the payment method rows and the pay button stay active.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.relativeLayout_address:
                if (createOrderBean != null) {
                    return;
                }
                // With no address the user is sent to add one, otherwise to the address list with
                // the current address passed along; either reply arrives in onActivityResult under
                // REQUEST_CODE_ADDRESS.
                if (currentMemberAddressBean == null) {
                    goActivityForResult(AddressAddActivity.class, REQUEST_CODE_ADDRESS);
                } else {
                    goActivityForResult(AddressListActivity.class, REQUEST_CODE_ADDRESS, currentMemberAddressBean);
                }
                break;
            case R.id.linearLayout_coupon:
                if (createOrderBean != null) {
                    return;
                }
                // Blocks only when the tag is explicitly false. A null tag, before the coupon
                // reply or after a failed query, still opens the chooser. The tag is a Boolean, so
                // toString gives "true" or "false".
                if (!(textViewCoupon.getTag() == null) && !Boolean.parseBoolean(textViewCoupon.getTag().toString())) {
                    Toast.makeText(context, "暂无可用优惠券", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The chooser gets the same request bean used for the badge count plus the current
                // coupon, and its reply is repriced in onActivityResult.
                goActivityForResult(CouponChoiceActivity.class, REQUEST_CODE_COUPON, getAvailableCouponRequestBean, currentChooseCouponBean);
                break;
            case R.id.linearLayout_salePoint: {
                if (createOrderBean != null) {
                    return;
                }
                if (productPreOrderBean.getAvailablePoint() == 0) {
                    Toast.makeText(context, "暂无可用积分", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The request asks for the opposite of the current state: all available points
                // when the icon is unselected, and 0 when it is selected. The icon and
                // productPreOrderBean's point value flip only after a 200 reply, so a rejected
                // request leaves both as they were.
                ProductPreOrderBean productPreOrderBean = new ProductPreOrderBean();
                productPreOrderBean.setProductPreOrderBean(this.productPreOrderBean);
                if (imageViewPoint.isSelected()) {
                    productPreOrderBean.setPoint(0);
                } else {
                    productPreOrderBean.setPoint(this.productPreOrderBean.getAvailablePoint());
                }
                RetrofitClient.getInstance().CalculateTotalPrice(context, productPreOrderBean, new OnHttpResultListener<CalculateTotalPriceBean>() {
                    @Override
                    public void onResponse(CalculateTotalPriceBean calculateTotalPriceBean) {
                        // A null reply or any code other than 200 means the points cannot be
                        // applied, and the user is told so.
                        if (calculateTotalPriceBean == null || calculateTotalPriceBean.getCode() != 200) {
                            Toast.makeText(context, "积分不可用", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        textViewTotal2.setText("¥" + calculateTotalPriceBean.getTotalPrice());
                        currentTotalPrice = calculateTotalPriceBean.getTotalPrice();

                        // The point value is written back to the activity's bean here so the next
                        // CreateOrder carries it.
                        if (imageViewPoint.isSelected()) {
                            imageViewPoint.setSelected(false);
                            OrderPreviewActivity.this.productPreOrderBean.setPoint(0);
                        } else {
                            imageViewPoint.setSelected(true);
                            OrderPreviewActivity.this.productPreOrderBean.setPoint(OrderPreviewActivity.this.productPreOrderBean.getAvailablePoint());
                        }
                    }

                    @Override
                    public void onFailure(ErrorResult errorResult, Throwable throwable) {

                    }
                });
                break;
            }
            // Selecting balance needs the user info reply to have arrived (isHasBalance non-null)
            // and the stored balance to cover currentTotalPrice. For example, a balance of 30
            // against a total cut to 25 by a coupon passes even though isHasBalance was set to
            // false against an original total of 40.
            case R.id.linearLayout_balance:
                // Judged against the total after coupon and points, which the order has fixed by now.
                if (isHasBalance != null && baseApplication.getUserInfo().getBalance() >= currentTotalPrice) {
                    payWay = PayWay.Balance;
                    imageViewBalance.setImageResource(R.drawable.ic_checked);
                    imageViewWechat.setImageResource(0);
                    imageViewAlipay.setImageResource(0);
                } else {
                    Toast.makeText(context, "您的可用余额不足", Toast.LENGTH_SHORT).show();
                }
                break;
            // Each method case sets payWay and puts the check drawable on its own row only,
            // clearing the other two with resource 0.
            case R.id.linearLayout_wechat:
                payWay = PayWay.WechatPay;
                imageViewBalance.setImageResource(0);
                imageViewWechat.setImageResource(R.drawable.ic_checked);
                imageViewAlipay.setImageResource(0);
                break;
            case R.id.linearLayout_alipay:
                payWay = PayWay.AliPay;
                imageViewBalance.setImageResource(0);
                imageViewWechat.setImageResource(0);
                imageViewAlipay.setImageResource(R.drawable.ic_checked);
                break;
            // Submit needs an address. Its id is written into productPreOrderBean just before
            // CreateOrder, so the address chosen last is the one sent.
            case R.id.textView_submit:
                if (createOrderBean != null) {
                    return;
                }
                if (currentMemberAddressBean == null) {
                    Toast.makeText(context, "请选择收货地址", Toast.LENGTH_SHORT).show();
                    return;
                }
                productPreOrderBean.setDeliverToAddressId(currentMemberAddressBean.getId());

                RetrofitClient.getInstance().CreateOrder(context, productPreOrderBean, new OnHttpResultListener<CreateOrderBean>() {
                    @Override
                    public void onResponse(CreateOrderBean bean) {
                        // createOrderBean is stored before any dialog is shown, so the locks in
                        // the other cases apply at once, even while the dialog is open.
                        OrderPreviewActivity.this.createOrderBean = bean;
                        // A PAYED status means nothing is owed, and dismissing the dialog closes
                        // the screen. Any other status makes dismissal reveal the payment rows and
                        // swap the submit button for the pay button.
                        if (OrderPreviewActivity.this.createOrderBean.getPaymentStatus().equals("PAYED")) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            builder.setTitle("提示");
                            builder.setMessage("订单创建成功，金额为0，无需支付。");
                            // A null click listener just dismisses the dialog; the dismiss
                            // listener then runs whether the user tapped the button, pressed back
                            // or touched outside.
                            builder.setPositiveButton("确定", null);
                            builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    OrderPreviewActivity.this.finish();
                                }
                            });
                            builder.show();
                        } else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            builder.setTitle("提示");
                            builder.setMessage("订单创建成功，请选择支付方式。");
                            builder.setPositiveButton("确定", null);
                            builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    linearLayoutPay.setVisibility(View.VISIBLE);
                                    textViewSubmit.setVisibility(View.GONE);
                                    textViewPay.setVisibility(View.VISIBLE);
                                }
                            });
                            builder.show();
                        }
                    }

                    @Override
                    public void onFailure(ErrorResult errorResult, Throwable throwable) {

                    }
                });

                break;
            case R.id.textView_pay:
                // A currentTotalPrice of exactly 0 ends the screen with a success message without
                // calling any payment service. Otherwise paying only proceeds once an order
                // exists.
                if (currentTotalPrice == 0) {
                    Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                }
                if (createOrderBean != null) {
                    if (payWay == null) {
                        Toast.makeText(context, "请选择支付方式", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Balance payment asks for the pay password in a dialog. When input is
                    // complete, it sends the user id, the password and the created order's id to
                    // BalancePay, and the reply code decides the outcome.
                    if (payWay == PayWay.Balance) {
                        PayPasswordDialogFragment payPasswordDialogFragment = new PayPasswordDialogFragment();
                        payPasswordDialogFragment.setOnInputChangeListener(new OnInputChangeListener() {
                            @Override
                            public void inputFirst() {

                            }

                            @Override
                            public void inputFinish(String input) {
                                BalancePayRequestBean balancePayRequestBean = new BalancePayRequestBean();
                                // The user id comes from SharedPreferencesUtil, not from the user
                                // info stored in baseApplication.
                                balancePayRequestBean.setId(SharedPreferencesUtil.getUserId());
                                balancePayRequestBean.setBalancePassword(input);
                                balancePayRequestBean.setOrderFormId(createOrderBean.getId());

                                RetrofitClient.getInstance().BalancePay(context, balancePayRequestBean, new OnHttpResultListener<BalancePayBean>() {
                                    @Override
                                    public void onResponse(BalancePayBean balancePayBean) {
                                        // The dialog is closed on every reply and on failure, so
                                        // after a wrong password the user taps pay again to enter
                                        // it anew.
                                        payPasswordDialogFragment.dismiss();
                                        // A null reply or an empty code is treated as a failed
                                        // payment, and the screen stays open with the order
                                        // intact.
                                        if (balancePayBean == null || TextUtils.isEmpty(balancePayBean.getCode())) {
                                            Toast.makeText(context, "支付失败，请重试", Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                        // Success closes the screen, a bad password only shows a
                                        // message, and a missing password offers to open
                                        // CreateOrForgetActivity; any other code is ignored
                                        // without feedback.
                                        switch (balancePayBean.getCode()) {
                                            case "BALANCE_PAY_SUCCEED":
                                                Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
                                                finish();
                                                break;
                                            case "BAD_PASSWORD":
                                                Toast.makeText(context, "支付密码错误，请重试", Toast.LENGTH_SHORT).show();
                                                break;
                                            case "NO_PASSWORD":
                                                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                                builder.setTitle("提示");
                                                builder.setMessage("还未设置支付面，是否现在前往设置？");
                                                builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        goActivity(CreateOrForgetActivity.class);
                                                    }
                                                });
                                                builder.setNegativeButton("取消", null);
                                                builder.show();
                                                break;
                                            default:
                                                break;
                                        }
                                    }

                                    @Override
                                    public void onFailure(ErrorResult errorResult, Throwable throwable) {
                                        payPasswordDialogFragment.dismiss();
                                    }
                                });

                            }
                        });
                        payPasswordDialogFragment.show(getSupportFragmentManager(), "payPassword");
                        // Returning here keeps the external payment path below from running for
                        // balance payments.
                        return;
                    }
                    // Other methods go through EasyPay, configured with payWay, the order number
                    // (BalancePay uses getId instead), a POST over Retrofit and BASE_URL. The
                    // progress dialog shown when the pay-info request starts is dismissed on both
                    // success and failure.
                    EasyPay.newInstance(new PayParams.Builder(OrderPreviewActivity.this)
                            .payWay(payWay)
                            .orderId(createOrderBean.getOrderNumber())
                            .httpType(HttpType.Post)
                            .httpClientType(NetworkClientType.Retrofit)
                            .requestBaseUrl(ApiService.BASE_URL)
                            .build())
                            .requestPayInfo(new OnPayInfoRequestListener() {
                                @Override
                                public void onPayInfoRequetStart() {
                                    showProgressDialog("去支付...");
                                }

                                @Override
                                public void onPayInfoRequstSuccess() {
                                    dismissProgressDialog();
                                }

                                @Override
                                public void onPayInfoRequestFailure() {
                                    dismissProgressDialog();
                                }
                            })
                            .toPay(new OnPayResultListener() {
                                @Override
                                public void onPaySuccess(PayWay payWay) {
                                    Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
                                    finish();
                                }

                                @Override
                                public void onPayCancel(PayWay payWay) {
                                    Toast.makeText(context, "支付取消", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onPayFailure(PayWay payWay, int errCode) {
                                    Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                                }
                            });
                }
                break;
        }
    }

    /**
     * Address and coupon choices come back here and are applied only when the result is RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_ADDRESS && resultCode == RESULT_OK) {
            // A reply without the extra, or with a null address, clears the selection and shows
            // the add panel, which then blocks submit until an address is chosen.
            if (data.hasExtra(INTENT_OBJ)) {
                currentMemberAddressBean = (MemberAddressBean) data.getSerializableExtra(INTENT_OBJ);
                if (currentMemberAddressBean != null) {
                    textViewAddressName.setText(currentMemberAddressBean.getName());
                    textViewAddressTel.setText(currentMemberAddressBean.getTel());

                    // Same region formatting as in initData: grandparent, parent and own name
                    // joined directly, then the detail address.
                    StringBuilder addressBuilder = new StringBuilder();
                    if (currentMemberAddressBean.getAddress() != null) {
                        addressBuilder.append(currentMemberAddressBean.getAddress().getName());
                        if (currentMemberAddressBean.getAddress().getParent() != null) {
                            addressBuilder.insert(0, currentMemberAddressBean.getAddress().getParent().getName());
                            if (currentMemberAddressBean.getAddress().getParent().getParent() != null) {
                                addressBuilder.insert(0, currentMemberAddressBean.getAddress().getParent().getParent().getName());
                            }

                        }
                    }
                    addressBuilder.append(currentMemberAddressBean.getDetailAddress());
                    textViewAddressDetail.setText(addressBuilder.toString());

                    linearLayoutAddressAdd.setVisibility(View.GONE);
                    linearLayoutAddressView.setVisibility(View.VISIBLE);
                } else {
                    currentMemberAddressBean = null;
                    linearLayoutAddressAdd.setVisibility(View.VISIBLE);
                    linearLayoutAddressView.setVisibility(View.GONE);
                }
            } else {
                currentMemberAddressBean = null;
                linearLayoutAddressAdd.setVisibility(View.VISIBLE);
                linearLayoutAddressView.setVisibility(View.GONE);
            }
        }
        // A returned coupon, or null for none, is priced on a separate bean. Only a 200 reply
        // updates the total, the coupon text and productPreOrderBean's couponId, so a rejected
        // choice keeps the previous coupon in place.
        if (requestCode == REQUEST_CODE_COUPON && resultCode == RESULT_OK) {
            final CouponBean couponBean = (CouponBean) data.getSerializableExtra(INTENT_OBJ);

            ProductPreOrderBean productPreOrderBean = new ProductPreOrderBean();
            productPreOrderBean.setProductPreOrderBean(this.productPreOrderBean);
            if (couponBean != null) {
                productPreOrderBean.setCouponId(couponBean.getId());
            } else {
                productPreOrderBean.setCouponId(null);
            }
            RetrofitClient.getInstance().CalculateTotalPrice(context, productPreOrderBean, new OnHttpResultListener<CalculateTotalPriceBean>() {
                @Override
                public void onResponse(CalculateTotalPriceBean calculateTotalPriceBean) {
                    // On rejection the user is told the coupon cannot be used, and
                    // currentChooseCouponBean is left unchanged.
                    if (calculateTotalPriceBean == null || calculateTotalPriceBean.getCode() != 200) {
                        Toast.makeText(context, "优惠券不可用", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    textViewTotal2.setText("¥" + calculateTotalPriceBean.getTotalPrice());
                    currentTotalPrice = calculateTotalPriceBean.getTotalPrice();
                    currentChooseCouponBean = couponBean;
                    if (currentChooseCouponBean != null) {
                        textViewCoupon.setText("-¥" + currentChooseCouponBean.getAmount());
                        OrderPreviewActivity.this.productPreOrderBean.setCouponId(currentChooseCouponBean.getId());
                    } else {
                        // Clearing the text lets the no-coupon hint show in its place, and the
                        // null couponId on the activity's bean removes the discount from the next
                        // CreateOrder.
                        textViewCoupon.setText(null);
                        textViewCoupon.setHint("不使用优惠券");
                        OrderPreviewActivity.this.productPreOrderBean.setCouponId(null);
                    }
                }

                @Override
                public void onFailure(ErrorResult errorResult, Throwable throwable) {

                }
            });
        }
    }
}
