/*
 * Shows an order's delivery address, goods, fees and totals from an order object passed in the
 * intent, then lets the user pick balance, WeChat or Alipay payment and submit it. initData fills
 * the screen once and asks the server for the user's balance in the background, and that reply
 * sets isHasBalance. onViewClicked then reads that flag and the chosen payWay, both set by earlier
 * events. Balance payment asks for a pay password in a dialog and posts it with the order id,
 * while the other two ways go through EasyPay, first requesting pay info and then paying with the
 * order number. Any successful payment closes the screen.
 */
package com.dj.dingjunmall.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import com.dj.dingjunmall.http.bean.coupon.CouponBean;
import com.dj.dingjunmall.http.bean.login.GetUserInfoBean;
import com.dj.dingjunmall.http.bean.order.GetOrderListBean;
import com.dj.dingjunmall.http.bean.user.BalancePayBean;
import com.dj.dingjunmall.http.request_bean.user.BalancePayRequestBean;
import com.dj.dingjunmall.util.OnInputChangeListener;
import com.dj.dingjunmall.util.SharedPreferencesUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

public class OrderPayActivity extends BaseActivity {

    TextView textViewAddressName;
    TextView textViewAddressTel;
    TextView textViewAddressDetail;
    LinearLayout linearLayoutGoods;
    TextView textViewTotal1;
    ImageView imageViewBalance;
    TextView textViewBalance;
    ImageView imageViewWechat;
    ImageView imageViewAlipay;
    TextView textViewFreight;
    TextView textViewCoupon;
    TextView textViewPoint;
    TextView textViewTotal2;

    /**
     * The order being paid, read from the intent in initData and used by every later step, so
     * initData must have run before any click is handled.
     */
    private GetOrderListBean getOrderListBean = null;
    /**
     * Stays null until a payment row is tapped, and the pay button refuses to go on while it is
     * null.
     */
    private PayWay payWay = null;
    /**
     * Null until the balance request returns; null and false both block choosing balance payment,
     * so if that request fails only WeChat and Alipay can be chosen.
     */
    private Boolean isHasBalance;//判断余额是否够用

    @Override
    public int getContentId() {
        return R.layout.activity_order_pay;
    }

    @Override
    public boolean isBackRefresh() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        setTitle("支付");
    }

    @Override
    public void initData() {
        // Expects INTENT_OBJ to hold a GetOrderListBean; it is dereferenced right away and by
        // every later step.
        getOrderListBean = (GetOrderListBean) getIntent().getSerializableExtra(INTENT_OBJ);
        //显示地址
        if (getOrderListBean.getDeliverToAddress() != null) {
            GetOrderListBean.DeliverToAddressBean deliverToAddressBean = getOrderListBean.getDeliverToAddress();
            textViewAddressName.setText(deliverToAddressBean.getName());
            textViewAddressTel.setText(deliverToAddressBean.getTel());
            textViewAddressDetail.setText(deliverToAddressBean.getDetailAddress());
        }
        //显示产品
        double total = 0;
        List<GetOrderListBean.ItemsBean> itemsBeanList = getOrderListBean.getItems();
        for (GetOrderListBean.ItemsBean itemsBean : itemsBeanList) {
            // One row is inflated per item and appended to linearLayoutGoods, so running this
            // again would add every item a second time.
            View view = View.inflate(context, R.layout.item_goods_order_preview, null);
            ImageView imageView = view.findViewById(R.id.imageView);//图片
            TextView textViewName = view.findViewById(R.id.textView_name);//名字
            TextView textViewStandardsName = view.findViewById(R.id.textView_Standards_name);//规格
            TextView textViewPrice = view.findViewById(R.id.textView_price);//价格
            TextView textViewCount = view.findViewById(R.id.textView_count);//数量
            //赋值
            Picasso.with(context).load(ApiService.BASE_URL + itemsBean.getCoverImageUrl()).into(imageView);
            textViewName.setText(itemsBean.getProductName());
            textViewStandardsName.setText(itemsBean.getProductStandardNames());
            textViewPrice.setText("¥" + itemsBean.getPrice());
            textViewCount.setText("X" + itemsBean.getCount());

            total += itemsBean.getPrice() * itemsBean.getCount();//得到总价
            linearLayoutGoods.addView(view);
        }
        textViewTotal1.setText("¥" + total);
        //显示运费
        if (getOrderListBean.getFreight() != 0) {
            textViewFreight.setText(getOrderListBean.getFreight() + "元");
        } else {
            textViewFreight.setText("免运费");
        }
        //显示优惠券
        CouponBean couponBean = getOrderListBean.getCoupon();
        // With no coupon the coupon text is cleared; otherwise the amount is shown negated, e.g.
        // an amount of 5 shows "-¥5".
        if (couponBean == null) {
            textViewCoupon.setText(null);
        } else {
            textViewCoupon.setText("-¥" + couponBean.getAmount());
        }
        //显示积分
        if (getOrderListBean.getPoint() == 0) {
            textViewPoint.setText(null);
        } else {
            textViewPoint.setText(getOrderListBean.getPoint() + "积分抵" + getOrderListBean.getAvailablePointNum() + "元");
        }
        //显示总价
        textViewTotal2.setText("¥" + getOrderListBean.getTotal());
        //请求网络获取余额
        RetrofitClient.getInstance().GetUserInfo(context, new OnHttpResultListener<GetUserInfoBean>() {
            @Override
            public void onResponse(GetUserInfoBean getUserInfoBean) {
                baseApplication.setUserInfo(getUserInfoBean);
                double balance = getUserInfoBean.getBalance();
                textViewBalance.setVisibility(View.VISIBLE);
                // Compared with the order's payable total, not the item sum above: a balance of
                // 50.0 against a total of 48.0 is enough, 47.99 is not, and equal amounts count as
                // enough.
                if (balance >= getOrderListBean.getTotal()) {//余额充足
                    isHasBalance = true;
                    //余额数额标明并且变色
                    textViewBalance.setText("可用余额(¥" + String.valueOf(balance) + ")");
                    textViewBalance.setTextColor(getResources().getColor(R.color.yellow));
                } else {//余额不足
                    isHasBalance = false;
                    //余额数额标明并且变色
                    textViewBalance.setTextColor(getResources().getColor(R.color.text_black_normal));
                    textViewBalance.setText("余额不足(¥" + String.valueOf(balance) + ")");

                }
            }

            @Override
            public void onFailure(ErrorResult errorResult, Throwable error) {

            }
        });

    }

    /**
     * Handles the three payment rows and the pay button, wired up by OrderPayActivity_ViewBinding.
     * Picking a row records payWay and moves the check mark, so only the chosen row shows it.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.linearLayout_balance:
                // Balance can be chosen only after the balance request reported enough funds;
                // otherwise payWay is left as it was.
                if (isHasBalance != null && isHasBalance) {
                    payWay = PayWay.Balance;
                    imageViewBalance.setImageResource(R.drawable.ic_checked);
                    // Resource id 0 clears the image, which removes the check mark from the rows
                    // not chosen.
                    imageViewWechat.setImageResource(0);
                    imageViewAlipay.setImageResource(0);
                } else {
                    Toast.makeText(context, "您的可用余额不足", Toast.LENGTH_SHORT).show();
                }
                break;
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
            case R.id.textView_pay:
                if (payWay != null) {
                    if (payWay == PayWay.Balance) {//余额支付
                        //用户输入支付密码并请求余额支付
                        PayPasswordDialogFragment payPasswordDialogFragment = new PayPasswordDialogFragment();
                        payPasswordDialogFragment.setOnInputChangeListener(new OnInputChangeListener() {
                            @Override
                            public void inputFirst() {

                            }

                            @Override
                            public void inputFinish(String input) {
                                BalancePayRequestBean balancePayRequestBean = new BalancePayRequestBean();
                                // The request carries the stored user id, the typed password and
                                // the order's id, not the order number that the EasyPay path uses.
                                balancePayRequestBean.setId(SharedPreferencesUtil.getUserId());
                                balancePayRequestBean.setBalancePassword(input);
                                balancePayRequestBean.setOrderFormId(getOrderListBean.getId());
                                RetrofitClient.getInstance().BalancePay(context, balancePayRequestBean, new OnHttpResultListener<BalancePayBean>() {
                                    @Override
                                    public void onResponse(BalancePayBean balancePayBean) {
                                        // The dialog is closed on every reply and on failure, so
                                        // after a wrong password the user taps pay again to
                                        // re-enter it.
                                        payPasswordDialogFragment.dismiss();
                                        // A null body or empty code is treated as failure before
                                        // the switch; a code not listed below closes the dialog
                                        // with no message.
                                        if (balancePayBean == null || TextUtils.isEmpty(balancePayBean.getCode())) {
                                            Toast.makeText(context, "支付失败，请重试", Toast.LENGTH_SHORT).show();
                                            return;
                                        }
                                        switch (balancePayBean.getCode()) {
                                            //支付成功
                                            case "BALANCE_PAY_SUCCEED":
                                                Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
                                                // Only success closes the screen; the other outcomes
                                                // leave it open for another try.
                                                finish();
                                                break;
                                            //错误密码
                                            case "BAD_PASSWORD":
                                                Toast.makeText(context, "支付密码错误，请重试", Toast.LENGTH_SHORT).show();
                                                break;
                                            //未设置支付密码
                                            case "NO_PASSWORD":
                                                // Offers to open CreateOrForgetActivity to set a pay
                                                // password; cancelling only closes the prompt.
                                                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                                builder.setTitle("提示");
                                                builder.setMessage("还未设置支付面，是否现在前往设置？");
                                                builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialogInterface, int which) {
                                                        goActivity(CreateOrForgetActivity.class);
                                                    }
                                                });
                                                builder.setNegativeButton("取消", null);
                                                builder.show();
                                                break;
                                        }
                                    }

                                    @Override
                                    public void onFailure(ErrorResult errorResult, Throwable error) {
                                        payPasswordDialogFragment.dismiss();
                                    }
                                });
                            }
                        });
                        payPasswordDialogFragment.show(getSupportFragmentManager(), "payPassword");
                    } else {//微信支付或支付宝支付
                        // Builds pay parameters from the chosen way and the order number and posts
                        // them through Retrofit to the API base URL; requestPayInfo is chained
                        // before toPay.
                        EasyPay.newInstance(new PayParams.Builder(this)
                                .payWay(payWay)
                                .orderId(getOrderListBean.getOrderNumber())
                                .httpType(HttpType.Post)
                                .httpClientType(NetworkClientType.Retrofit)
                                .requestBaseUrl(ApiService.BASE_URL)
                                .build()
                        ).requestPayInfo(new OnPayInfoRequestListener() {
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
                        }).toPay(new OnPayResultListener() {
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
                } else {
                    // Shown when pay is tapped before any payment row has been chosen.
                    Toast.makeText(context, "请选择支付方式", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
