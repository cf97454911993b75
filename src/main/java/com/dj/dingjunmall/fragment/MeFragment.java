/*
 * Drives the account screen. When the stored login flag is set, it shows the user panel and fires
 * three independent requests that fill in balance, points, the order-status badges and the coupon
 * badge. Otherwise it shows the login image and clears every badge. MeFragment_ViewBinding assigns
 * the view fields and routes every click to onViewClicked, and its unbind nulls those fields,
 * which is why the request callbacks check a field for null before touching views. initData runs
 * again each time the fragment is shown, and onViewClicked sends a logged-out user to login before
 * any other routing.
 */
package com.dj.dingjunmall.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.bingoogolapple.badgeview.BGABadgeLinearLayout;
import cn.bingoogolapple.badgeview.BGABadgeTextView;

import com.dj.dingjunmall.BaseFragment;
import com.dj.dingjunmall.R;
import com.dj.dingjunmall.activity.AddressMeListActivity;
import com.dj.dingjunmall.activity.CodeActivity;
import com.dj.dingjunmall.activity.CouponActivity;
import com.dj.dingjunmall.activity.CreateOrForgetActivity;
import com.dj.dingjunmall.activity.LoginActivity;
import com.dj.dingjunmall.activity.OrderListActivity;
import com.dj.dingjunmall.activity.PayManagerActivity;
import com.dj.dingjunmall.activity.UserInfoActivity;
import com.dj.dingjunmall.http.ApiService;
import com.dj.dingjunmall.http.OnHttpResultListener;
import com.dj.dingjunmall.http.RetrofitClient;
import com.dj.dingjunmall.http.bean.ErrorResult;
import com.dj.dingjunmall.http.bean.login.GetUserInfoBean;
import com.dj.dingjunmall.http.bean.order.GetOrderCountBean;
import com.dj.dingjunmall.intent.OrderIntent;
import com.dj.dingjunmall.util.SharedPreferencesUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

/**
 * The view fields are filled by MeFragment_ViewBinding and reset to null by its unbind. There is
 * one badge layout per order status, each matching a status string used in onViewClicked and a
 * count on GetOrderCountBean.
 */
public class MeFragment extends BaseFragment{
    ImageView imageViewLogin;
    RoundedImageView imageViewHead;
    LinearLayout linearLayoutUserInfo;
    TextView textViewBalance;
    TextView textViewPoint;
    TextView textViewSalePoint;
    BGABadgeLinearLayout linearLayout_UN_PAY;
    BGABadgeLinearLayout linearLayout_PAYED;
    BGABadgeLinearLayout linearLayout_DELIVERED;
    BGABadgeLinearLayout linearLayout_RECEIVED;
    BGABadgeLinearLayout linearLayout_APPLY_REJECTED;
    BGABadgeTextView textViewCoupon;


    @Override
    public int getContentId() {
        return R.layout.fragment_me;
    }

    @Override
    public boolean isBackRefresh() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // The login flag from shared preferences picks the branch, and the user id from the same
        // store is passed to both count requests.
        if (SharedPreferencesUtil.getIsLogin()) {
            imageViewLogin.setVisibility(View.INVISIBLE);
            imageViewHead.setVisibility(View.VISIBLE);
            linearLayoutUserInfo.setVisibility(View.VISIBLE);

            // The three requests do not depend on each other and may finish in any order. Each
            // updates only its own views, and a failed one leaves those views as they were. An
            // answer that arrives after the view is unbound touches no view.
            RetrofitClient.getInstance().GetUserInfo(context, new OnHttpResultListener<GetUserInfoBean>() {
                @Override
                public void onResponse(GetUserInfoBean getUserInfoBean) {
                    // The response is cached on the application before the view check, so the
                    // payment entry in onViewClicked can reuse it even if this fragment's views
                    // are already gone.
                    baseApplication.setUserInfo(getUserInfoBean);
                    if (imageViewHead == null) return;
                    // A null or empty photo id means there is no picture. Otherwise the id is
                    // appended to the image base URL, so id "abc" loads BASE_IMAGE_URL + "abc".
                    if (!TextUtils.isEmpty(getUserInfoBean.getHeadPhotoId())) {
                        Picasso.with(context).load(ApiService.BASE_IMAGE_URL + getUserInfoBean.getHeadPhotoId())
                                .into(imageViewHead, new Callback() {
                                    @Override
                                    public void onSuccess() {

                                    }

                                    @Override
                                    public void onError() {
                                        // Picasso reports the error later, possibly after unbind,
                                        // so the field is checked again here.
                                        if (imageViewHead == null) return;
                                        imageViewHead.setImageResource(R.drawable.ic_default_head);
                                    }
                                });
                    } else {
                        imageViewHead.setImageResource(R.drawable.ic_default_head);
                    }
                    // The three numbers are shown exactly as returned, with no formatting or
                    // units.
                    textViewBalance.setText(String.valueOf(getUserInfoBean.getBalance()));
                    textViewPoint.setText(String.valueOf(getUserInfoBean.getPoint()));
                    textViewSalePoint.setText(String.valueOf(getUserInfoBean.getSalePoint()));
                }

                @Override
                public void onFailure(ErrorResult errorResult, Throwable e) {

                }
            });
            RetrofitClient.getInstance().GetOrderCount(context, SharedPreferencesUtil.getUserId(), new OnHttpResultListener<GetOrderCountBean>() {
                @Override
                public void onResponse(GetOrderCountBean getOrderCountBean) {
                    // Only the first badge field is checked, because unbind clears all five
                    // together, so one null check stands for all of them.
                    if (linearLayout_UN_PAY == null) return;
                    // A count above zero is shown as badge text, and zero or a negative count
                    // hides the badge. For example, UN_PAY 3 shows "3" and UN_PAY 0 shows no
                    // badge.
                    if (getOrderCountBean.getUN_PAY() > 0) {
                        linearLayout_UN_PAY.showTextBadge(String.valueOf(getOrderCountBean.getUN_PAY()));
                    } else {
                        linearLayout_UN_PAY.hiddenBadge();
                    }

                    if (getOrderCountBean.getPAYED() > 0) {
                        linearLayout_PAYED.showTextBadge(String.valueOf(getOrderCountBean.getPAYED()));
                    } else {
                        linearLayout_PAYED.hiddenBadge();
                    }

                    if (getOrderCountBean.getDELIVERED() > 0) {
                        linearLayout_DELIVERED.showTextBadge(String.valueOf(getOrderCountBean.getDELIVERED()));
                    } else {
                        linearLayout_DELIVERED.hiddenBadge();
                    }

                    if (getOrderCountBean.getRECEIVED() > 0) {
                        linearLayout_RECEIVED.showTextBadge(String.valueOf(getOrderCountBean.getRECEIVED()));
                    } else {
                        linearLayout_RECEIVED.hiddenBadge();
                    }

                    if (getOrderCountBean.getAPPLY_REJECTED() > 0) {
                        linearLayout_APPLY_REJECTED.showTextBadge(String.valueOf(getOrderCountBean.getAPPLY_REJECTED()));
                    } else {
                        linearLayout_APPLY_REJECTED.hiddenBadge();
                    }
                }

                @Override
                public void onFailure(ErrorResult errorResult, Throwable e) {

                }
            });
            RetrofitClient.getInstance().GetMeCouponCount(context, SharedPreferencesUtil.getUserId(), new OnHttpResultListener<Integer>() {
                @Override
                public void onResponse(Integer integer) {
                    if (textViewCoupon == null) return;
                    // A null or zero count hides the badge. Unlike the order counts, any nonzero
                    // value is shown, including a negative one.
                    if (integer != null){
                        if (integer != 0){
                            textViewCoupon.showTextBadge(String.valueOf(integer));
                        } else {
                            textViewCoupon.hiddenBadge();
                        }
                    } else {
                        textViewCoupon.hiddenBadge();
                    }
                }

                @Override
                public void onFailure(ErrorResult errorResult, Throwable e) {

                }
            });
        } else {
            // Logged out: the login image and the default head are shown, the user info is hidden
            // with GONE so it takes no space, and every badge is cleared so counts from an earlier
            // login do not linger. These views are used without null checks, so this branch needs
            // the binding in place.
            imageViewLogin.setVisibility(View.VISIBLE);
            imageViewHead.setVisibility(View.VISIBLE);
            imageViewHead.setImageResource(R.drawable.ic_default_head);


            linearLayoutUserInfo.setVisibility(View.GONE);

            linearLayout_UN_PAY.hiddenBadge();
            linearLayout_PAYED.hiddenBadge();
            linearLayout_DELIVERED.hiddenBadge();
            linearLayout_RECEIVED.hiddenBadge();
            linearLayout_APPLY_REJECTED.hiddenBadge();
            textViewCoupon.hiddenBadge();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads only when the fragment becomes visible again after being hidden, so the login
        // state and counts are fetched anew each time.
        if (!hidden) {
            initData();
        }
    }

    public void onViewClicked(View view) {

        // The login image is handled before the login check, so it opens login whether or not the
        // user is logged in.
        if (view.getId() == R.id.imageView_login) {
            LoginActivity.startActivity(context);
            return;
        }

        if (SharedPreferencesUtil.getIsLogin()) {
            // The order-status cases only set the filter and then reach the order-list launch
            // after the switch. Every other bound id returns from inside its case.
            OrderIntent intent = new OrderIntent();
            switch (view.getId()) {
                case R.id.linearLayout_all:
                    // The all-orders entry sets a null status instead of a status string.
                    intent.setStatus(null);
                    break;
                case R.id.linearLayout_UN_PAY:
                    // These status strings match the GetOrderCountBean counts whose badges sit on
                    // the same layouts.
                    intent.setStatus("UN_PAY");
                    break;
                case R.id.linearLayout_PAYED:
                    intent.setStatus("PAYED");
                    break;
                case R.id.linearLayout_DELIVERED:
                    intent.setStatus("DELIVERED");
                    break;
                case R.id.linearLayout_RECEIVED:
                    intent.setStatus("RECEIVED");
                    break;
                case R.id.linearLayout_APPLY_REJECTED:
                    intent.setStatus("APPLY_REJECTED");
                    break;
                case R.id.linearLayout_coupon:
                    goActivity(CouponActivity.class);
                    return;
                case R.id.linearLayout_address:
                    goActivity(AddressMeListActivity.class);
                    return;
                case R.id.linearLayout_pay:
                    // Cached user info from the last GetUserInfo response decides the route. When
                    // nothing is cached, the info is fetched and cached first, and the same
                    // decision is made in the callback.
                    GetUserInfoBean userInfoBean = baseApplication.getUserInfo();
                    if (userInfoBean == null) {
                        RetrofitClient.getInstance().GetUserInfo(context, new OnHttpResultListener<GetUserInfoBean>() {
                            @Override
                            public void onResponse(GetUserInfoBean getUserInfoBean) {
                                baseApplication.setUserInfo(getUserInfoBean);
                                // Only a flag equal to 1 counts as a payment password being set. A
                                // null flag or any other value shows a dialog whose positive
                                // button opens CreateOrForgetActivity and whose negative button
                                // just closes it.
                                if (getUserInfoBean.getBalancePwdFlg() != null && getUserInfoBean.getBalancePwdFlg() == 1) {
                                    goActivity(PayManagerActivity.class);
                                } else {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                    builder.setTitle("提示");
                                    builder.setMessage("当前无支付密码，请先设置支付密码。");
                                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            goActivity(CreateOrForgetActivity.class);
                                        }
                                    });
                                    builder.setNegativeButton("取消", null);
                                    builder.show();
                                }
                            }

                            @Override
                            public void onFailure(ErrorResult errorResult, Throwable e) {

                            }
                        });
                    } else {
                        if (userInfoBean.getBalancePwdFlg() != null && userInfoBean.getBalancePwdFlg() == 1) {
                            goActivity(PayManagerActivity.class);
                        } else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            builder.setTitle("提示");
                            builder.setMessage("当前无支付密码，请先设置支付密码。");
                            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    goActivity(CreateOrForgetActivity.class);
                                }
                            });
                            builder.setNegativeButton("取消", null);
                            builder.show();
                        }
                    }
                    // Returns so the order-list launch below is skipped, even when the outcome is
                    // still waiting on the request.
                    return;
                case R.id.linearLayout_code:
                    goActivity(CodeActivity.class);
                    return;
                case R.id.imageView_head:
                    goActivity(UserInfoActivity.class);
                    return;
            }
            goActivity(OrderListActivity.class, intent);
        } else {
            // While logged out, every target other than the login image goes to login instead.
            LoginActivity.startActivity(context);
        }
    }
}
