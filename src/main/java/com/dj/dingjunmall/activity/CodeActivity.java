/*
 * Redeems an activation code that the user types in, for the current member. Clicking the activate
 * button sends the code, with the member id from SharedPreferencesUtil, through RetrofitClient. On
 * success it shows a message and closes the screen; empty input only shows a prompt and sends
 * nothing.
 */
package com.dj.dingjunmall.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.dj.dingjunmall.BaseActivity;
import com.dj.dingjunmall.R;
import com.dj.dingjunmall.http.OnHttpResultListener;
import com.dj.dingjunmall.http.RetrofitClient;
import com.dj.dingjunmall.http.bean.ErrorResult;
import com.dj.dingjunmall.http.request_bean.user.RedeemCodeRechargeRequestBean;
import com.dj.dingjunmall.util.NoBodyEntity;
import com.dj.dingjunmall.util.SharedPreferencesUtil;

public class CodeActivity extends BaseActivity {


    /**
     * Assigned by CodeActivity_ViewBinding; read twice per click, once for the empty check and
     * once for the request.
     */
    EditText editTextActivate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean isBackRefresh() {
        return false;
    }

    @Override
    public void initView() {
        setTitle("激活码");
    }

    @Override
    public void initData() {

    }

    @Override
    public int getContentId() {
        return R.layout.activity_code;
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.button_activate:
                if (!TextUtils.isEmpty(editTextActivate.getText().toString())) {
                    RedeemCodeRechargeRequestBean redeemCodeRechargeRequestBean = new RedeemCodeRechargeRequestBean();
                    // The member id is read at click time, so it is whichever user is stored when
                    // the button is pressed.
                    redeemCodeRechargeRequestBean.setMemberId(SharedPreferencesUtil.getUserId());
                    redeemCodeRechargeRequestBean.setRedeemCode(editTextActivate.getText().toString());
                    // Only onResponse finishes the screen; onFailure does nothing here, so after a
                    // failure the screen stays open with the typed code still in place.
                    RetrofitClient.getInstance().RedeemCodeRecharge(context, redeemCodeRechargeRequestBean, new OnHttpResultListener<NoBodyEntity>() {
                        @Override
                        public void onResponse(NoBodyEntity response) {
                            Toast.makeText(context, "兑换码激活成功", Toast.LENGTH_SHORT).show();
                            finish();
                        }

                        @Override
                        public void onFailure(ErrorResult errorResult, Throwable e) {

                        }


                    });
                } else {
                    Toast.makeText(context, "请输入激活码", Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }
}
