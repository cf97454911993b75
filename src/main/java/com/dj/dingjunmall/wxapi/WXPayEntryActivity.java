/*
 * Receives WeChat SDK callbacks for payment. onCreate and onNewIntent hand each incoming intent to
 * the SDK, which calls back onResp. For a pay response, the error code is sent as a local
 * broadcast and the activity closes. Other responses and all requests are ignored.
 */
package com.dj.dingjunmall.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.dj.dingjunmall.R;
import com.dj.dingjunmall.util.ConstantsUtil;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
	public static final String WX_APPID = "YOUR_WX_APP_ID";
	
	private IWXAPI api = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pay_result);
		
		api = WXAPIFactory.createWXAPI(this, ConstantsUtil.APP_ID);
		api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent keeps getIntent current when this activity instance is
		// reused.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		
	}

	@Override
	public void onResp(BaseResp resp) {
		// 5 is the WeChat pay command type
		if(resp.getType() == 5){
			sendPayResultBroadcast(resp.errCode);
			finish();
		}
	}
	
	private void sendPayResultBroadcast(int code){
		// Local broadcasts stay inside this app; receivers must register for this action and read
		// the int extra.
		LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getApplicationContext());
		Intent intent = new Intent();
		intent.setAction("sydj.taxi.passenger.WECHAT_PAY_RESULT_ACTION");
		intent.putExtra("sydj.taxi.passenger.WECHAT_PAY_RESULT_EXTRA", code);
		localBroadcastManager.sendBroadcast(intent);
	}
}
