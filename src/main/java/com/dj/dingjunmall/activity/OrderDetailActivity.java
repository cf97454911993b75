/*
 * Displays one order that arrives as a serialized object in the launching Intent. initData reads
 * it once and fills the bound views, whose fields are set by OrderDetailActivity_ViewBinding. It
 * sets the status label, the address, and one inflated row per item, and a goods subtotal it sums
 * itself. It also sets the creation and optional shipping dates, the fee and discount lines, and
 * the order total as given.
 */
package com.dj.dingjunmall.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dj.dingjunmall.BaseActivity;
import com.dj.dingjunmall.R;
import com.dj.dingjunmall.http.ApiService;
import com.dj.dingjunmall.http.bean.coupon.CouponBean;
import com.dj.dingjunmall.http.bean.order.GetOrderListBean;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class OrderDetailActivity extends BaseActivity {

    @BindView(R.id.textView_status)
    TextView textViewStatus;
    @BindView(R.id.textView_address_name)
    TextView textViewAddressName;
    @BindView(R.id.textView_address_tel)
    TextView textViewAddressTel;
    @BindView(R.id.textView_address_detail)
    TextView textViewAddressDetail;
    @BindView(R.id.linearLayout_goods)
    LinearLayout linearLayoutGoods;
    @BindView(R.id.textView_total1)
    TextView textViewTotal1;

    @BindView(R.id.textView_orderNumber)
    TextView textViewOrderNumber;
    @BindView(R.id.textView_createdDate)
    TextView textViewCreatedDate;
    @BindView(R.id.linearLayout_shippingInfo)
    LinearLayout linearLayoutShippingInfo;
    @BindView(R.id.textView_shippingCode)
    TextView textViewShippingCode;
    @BindView(R.id.textView_shippingDate)
    TextView textViewShippingDate;
    @BindView(R.id.textView_freight)
    TextView textViewFreight;
    @BindView(R.id.textView_coupon)
    TextView textViewCoupon;
    @BindView(R.id.textView_point)
    TextView textViewPoint;
    @BindView(R.id.textView_balance)
    TextView textViewBalance;
    @BindView(R.id.textView_total2)
    TextView textViewTotal2;

    /**
     * Order read from the Intent in initData; null until then, and the only source for every view
     * set below.
     */
    private GetOrderListBean getOrderListBean = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initView() {
        setTitle("订单详情");
    }

    @Override
    public void initData() {
        // Precondition: the Intent must carry a GetOrderListBean under INTENT_OBJ, since the next
        // line dereferences the result without a check.
        getOrderListBean = (GetOrderListBean) getIntent().getSerializableExtra(INTENT_OBJ);

        // A switch on a null String throws NullPointerException, so a missing status is treated as
        // unpaid and written back into the bean.
        if (getOrderListBean.getStatus() == null) {
            getOrderListBean.setStatus("UN_PAY");
        }

        // There is no default branch, so an unrecognised status leaves the status view with
        // whatever text the layout gave it.
        switch (getOrderListBean.getStatus()) {
            case "UN_PAY":
                textViewStatus.setText("待支付");
                break;
            case "PAYED":
                textViewStatus.setText("待发货");
                break;
            case "DELIVERED":
                textViewStatus.setText("已发货");
                break;
            case "RECEIVED":
                textViewStatus.setText("已完成");
                break;
            case "APPLY_REJECTED":
                textViewStatus.setText("申请退货");
                break;
            case "REJECTED":
                textViewStatus.setText("已退货");
                break;
            case "CANCEL":
                textViewStatus.setText("已取消");
                break;
        }

        if (getOrderListBean.getDeliverToAddress() != null) {
            GetOrderListBean.DeliverToAddressBean deliverToAddress = getOrderListBean.getDeliverToAddress();
            textViewAddressName.setText(deliverToAddress.getName());
            textViewAddressTel.setText(deliverToAddress.getTel());

            // Region names are prepended so the outermost region comes first
            StringBuilder stringBuilder = new StringBuilder();
            // Example: a region named D whose parent is C and grandparent is B builds "D", then
            // "CD", then "BCD", and the detail address is appended last; with no region only the
            // detail address is used.
            if (deliverToAddress.getAddress() != null) {
                stringBuilder.append(deliverToAddress.getAddress().getName());
                if (deliverToAddress.getAddress().getParent() != null) {
                    stringBuilder.insert(0, deliverToAddress.getAddress().getParent().getName());
                    if (deliverToAddress.getAddress().getParent().getParent() != null) {
                        stringBuilder.insert(0, deliverToAddress.getAddress().getParent().getParent().getName());
                    }
                }
            }
            stringBuilder.append(deliverToAddress.getDetailAddress());
            textViewAddressDetail.setText(stringBuilder.toString());
        }

        // Subtotal is recomputed here from the item rows rather than read from the order, e.g.
        // 12.5 x 2 plus 3.0 x 1 gives 28.0, shown as "¥28.0".
        double total = 0.0D;
        for (GetOrderListBean.ItemsBean itemsBean : getOrderListBean.getItems()) {
            // Rows are inflated without a parent and appended with addView, so the goods container
            // is expected to be empty when this runs; a second call would add the rows again.
            View view = View.inflate(context, R.layout.item_goods_order_preview, null);
            ImageView imageView = view.findViewById(R.id.imageView);
            TextView textViewName = view.findViewById(R.id.textView_name);
            TextView textViewStandardsName = view.findViewById(R.id.textView_Standards_name);
            TextView textViewPrice = view.findViewById(R.id.textView_price);
            TextView textViewCount = view.findViewById(R.id.textView_count);

            // The cover URL is the API base URL with the item's relative path appended.
            Picasso.with(context).load(ApiService.BASE_URL + itemsBean.getCoverImageUrl()).into(imageView);
            textViewName.setText(itemsBean.getProductName());
            textViewStandardsName.setText(itemsBean.getProductStandardNames());
            textViewPrice.setText("¥" + itemsBean.getPrice());
            textViewCount.setText("X" + itemsBean.getCount());

            total += itemsBean.getPrice() * itemsBean.getCount();
            linearLayoutGoods.addView(view);
        }
        textViewTotal1.setText("¥" + total);

        textViewOrderNumber.setText(getOrderListBean.getOrderNumber());

        // createdDate is taken as epoch milliseconds and formatted in the device's default time
        // zone.
        textViewCreatedDate.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(
                new Date(getOrderListBean.getCreatedDate())));

        // The whole shipping block is hidden with GONE when the code is null or empty, and the
        // shipping date is only read when a code exists.
        if (!TextUtils.isEmpty(getOrderListBean.getShippingCode())) {
            linearLayoutShippingInfo.setVisibility(View.VISIBLE);
            textViewShippingCode.setText(getOrderListBean.getShippingCode());
            textViewShippingDate.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(
                    new Date(getOrderListBean.getShippingDate())));
        } else {
            linearLayoutShippingInfo.setVisibility(View.GONE);
        }

        // Zero freight gets a fixed label instead of an amount with its unit suffix.
        if (getOrderListBean.getFreight() == 0) {
            textViewFreight.setText("免运费");
        } else {
            textViewFreight.setText(getOrderListBean.getFreight() + "元");
        }

        CouponBean coupon = getOrderListBean.getCoupon();

        // setText(null) shows an empty line, so the coupon row is blank when no coupon was used.
        if (coupon == null) {
            textViewCoupon.setText(null);
        } else {
            textViewCoupon.setText("-¥" + coupon.getAmount());
        }

        // Zero points leaves the row blank; otherwise the row shows the points spent and the
        // amount they are worth from getAvailablePointNum.
        if (getOrderListBean.getPoint() == 0) {
            textViewPoint.setText(null);
        } else {
            textViewPoint.setText(getOrderListBean.getPoint() + "积分抵" + getOrderListBean.getAvailablePointNum() + "元");
        }

        double balance = getOrderListBean.getBalance();

        // Balance is compared to exact zero, so any nonzero amount is shown as a deduction.
        if (balance == 0) {
            textViewBalance.setText(null);
        } else {
            textViewBalance.setText("-¥" + String.valueOf(balance));
        }

        // The payable total is taken from the order as is, not derived from the subtotal, freight
        // and discounts shown above.
        textViewTotal2.setText("¥" + getOrderListBean.getTotal());
    }

    @Override
    public int getContentId() {
        return R.layout.activity_order_detail;
    }

    @Override
    public boolean isBackRefresh() {
        return false;
    }
}
