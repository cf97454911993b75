/*
 * Shows a read-only summary of one order passed in through the launching Intent and lets the user
 * submit a return request with a typed reason. initData fills every summary line, so it needs the
 * view fields already bound. A click on the refund button sends the order id and the reason
 * through RetrofitClient and closes the screen when the call succeeds.
 */
package com.dj.dingjunmall.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.dj.dingjunmall.BaseActivity;
import com.dj.dingjunmall.R;
import com.dj.dingjunmall.http.OnHttpResultListener;
import com.dj.dingjunmall.http.RetrofitClient;
import com.dj.dingjunmall.http.bean.ErrorResult;
import com.dj.dingjunmall.http.bean.coupon.CouponBean;
import com.dj.dingjunmall.http.bean.order.GetOrderListBean;
import com.dj.dingjunmall.http.request_bean.order.DoApplyRejectRequestBean;
import com.dj.dingjunmall.util.NoBodyEntity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 申请退货
 */
public class OrderRefundActivity extends BaseActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public int getContentId()
	{
		return R.layout.activity_order_refund;
	}

	@Override
	public void initView()
	{
		setTitle("申请退货");
	}

	@Override
	public void initData()
	{
		// The order is read from the Intent extra under INTENT_OBJ and kept in the field so the
		// click handler can later use its id.
		getOrderListBean = (GetOrderListBean) getIntent().getSerializableExtra(INTENT_OBJ);
		textViewOrderNumber.setText(getOrderListBean.getOrderNumber());
		// createdDate is treated as epoch milliseconds and formatted as year-month-day with
		// 24-hour time.
		textViewCreatedDate.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(getOrderListBean.getCreatedDate())));
		CouponBean couponBean = getOrderListBean.getCoupon();
		if (couponBean == null)
		{
			textViewCoupon.setText(null);
		}
		else
		{
			textViewCoupon.setText("-¥" + couponBean.getAmount());
		}
		// Zero freight shows a fixed label instead of an amount; otherwise a freight of 8 renders
		// as 8 followed by the currency unit.
		if (getOrderListBean.getFreight() != 0)
		{
			textViewFreight.setText(getOrderListBean.getFreight() + "元");
		}
		else
		{
			textViewFreight.setText("免运费");
		}
		// Zero points blank the line. Otherwise it shows the points used together with
		// getAvailablePointNum, the money they offset.
		if (getOrderListBean.getPoint() == 0)
		{
			textViewPoint.setText(null);
		}
		else
		{
			textViewPoint.setText(getOrderListBean.getPoint() + "积分抵" + getOrderListBean.getAvailablePointNum() + "元");
		}
		double balance = getOrderListBean.getBalance();
		// The exact comparison with 0 means any nonzero balance is shown; for example, 12.5
		// renders as -¥12.5.
		if (balance == 0)
		{
			textViewBalance.setText(null);
		}
		else
		{
			textViewBalance.setText("-¥" + String.valueOf(balance));
		}
		textViewTotal.setText("¥" + getOrderListBean.getTotal());
	}

	@Override
	public boolean isBackRefresh()
	{
		return false;
	}

	EditText editTextReason;
	TextView textViewOrderNumber;
	TextView textViewCreatedDate;
	TextView textViewFreight;
	TextView textViewCoupon;
	TextView textViewPoint;
	TextView textViewBalance;
	TextView textViewTotal;

	// global
	private GetOrderListBean getOrderListBean = null;

	public void onViewClicked(View view)
	{
		switch (view.getId())
		{
		case R.id.textView_refund:
			DoApplyRejectRequestBean doApplyRejectRequestBean = new DoApplyRejectRequestBean();
			doApplyRejectRequestBean.setId(getOrderListBean.getId());
			doApplyRejectRequestBean.setApplyRejectRemark(editTextReason.getText().toString());
			// On success a toast confirms the request and finish closes the screen; the failure
			// callback takes no action, so the screen stays open.
			RetrofitClient.getInstance().DoApplyReject(context, doApplyRejectRequestBean, new OnHttpResultListener<NoBodyEntity>()
			{
				@Override
				public void onResponse(NoBodyEntity bean)
				{
					Toast.makeText(context, "申请退货成功", Toast.LENGTH_SHORT).show();
					finish();
				}

				@Override
				public void onFailure(ErrorResult result, Throwable e)
				{

				}
			});
			break;
		}
	}
}
