/*
 * Leads the user through a verification code step and then sets a new payment password, entered
 * twice. It starts with a CodeInputFragment, and every finished input from either fragment lands
 * in inputFinish. That method picks the step from which of code and firstPass is already set. When
 * the server accepts the code, a PayPasswordInputFragment replaces the code fragment. Two matching
 * entries are then sent, with the code, to CreateBalancePwd, and success shows a toast and closes
 * the screen.
 */
package com.dj.dingjunmall.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.dj.dingjunmall.BaseActivity;
import com.dj.dingjunmall.R;
import com.dj.dingjunmall.fragment.paypassword.CodeInputFragment;
import com.dj.dingjunmall.fragment.paypassword.PayPasswordInputFragment;
import com.dj.dingjunmall.http.OnHttpResultListener;
import com.dj.dingjunmall.http.RetrofitClient;
import com.dj.dingjunmall.http.bean.ErrorResult;
import com.dj.dingjunmall.http.request_bean.HttpRequest;
import com.dj.dingjunmall.http.request_bean.user.CheckVerifyCodeRequestBean;
import com.dj.dingjunmall.http.request_bean.user.CreateBalancePwdRequestBean;
import com.dj.dingjunmall.util.NoBodyEntity;
import com.dj.dingjunmall.util.OnInputChangeListener;
import com.dj.dingjunmall.util.SharedPreferencesUtil;

/**
 * 设置支付密码或找回支付密码
 */
public class CreateOrForgetActivity extends BaseActivity implements OnInputChangeListener {

    private CodeInputFragment codeInputFragment = null;

    private PayPasswordInputFragment payPasswordInputFragment = null;

    /**
     * Together these hold the step state: an empty code means the next input is the code, an empty
     * firstPass means it is the first password, and otherwise it is the confirmation. Clearing one
     * of them sends the flow back to that step.
     */
    private String code = null, firstPass = null, secondPass = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getContentId() {
        return R.layout.activity_set_pay_password;
    }

    @Override
    public void initView() {
        setTitle("支付管理");
    }

    @Override
    public void initData() {
        codeInputFragment = new CodeInputFragment();
        codeInputFragment.setOnInputChangeListener(this);
        // The code fragment is added into R.id.content, which is the container the password
        // fragment later replaces it in.
        getSupportFragmentManager().beginTransaction().add(R.id.content, codeInputFragment, "codeInput").commit();
    }

    @Override
    public boolean isBackRefresh() {
        return false;
    }

    @Override
    public void inputFirst() {

    }

    @Override
    public void inputFinish(String s) {
        if (TextUtils.isEmpty(code)) {
            // The code is kept before the server answers; the callbacks below clear it again if it
            // is rejected or the check fails.
            code = s;
            CheckVerifyCodeRequestBean checkVerifyCodeRequestBean = new CheckVerifyCodeRequestBean();
            // The mobile number comes from the cached user info and must match the one the code
            // was sent to.
            checkVerifyCodeRequestBean.setMobile(baseApplication.getUserInfo().getMobile());
            checkVerifyCodeRequestBean.setCode(code);
            RetrofitClient.getInstance().CheckVerifyCode(context, new HttpRequest<CheckVerifyCodeRequestBean>(checkVerifyCodeRequestBean), new OnHttpResultListener<Boolean>() {
                @Override
                public void onResponse(Boolean bean) {
                    // True replaces the code fragment with password entry. False clears the input
                    // and shows 验证码不正确，请重新输入, asking for the code again.
                    if (bean) {
                        payPasswordInputFragment = new PayPasswordInputFragment();
                        payPasswordInputFragment.setOnInputChangeListener(CreateOrForgetActivity.this);
                        getSupportFragmentManager().beginTransaction().replace(R.id.content, payPasswordInputFragment,
                                "payPasswordInput").commit();
                    } else {
                        code = null;
                        codeInputFragment.clearText();
                        codeInputFragment.setExplain(null, null, "验证码不正确，请重新输入");
                    }
                }

                @Override
                public void onFailure(ErrorResult errorResult, Throwable throwable) {
                    // An unchecked code is dropped too, so the next input is checked as a code.
                    code = null;
                }
            });
        } else if (TextUtils.isEmpty(firstPass)) {
            firstPass = s;
            payPasswordInputFragment.clearText();
            payPasswordInputFragment.setExplain(null, "请再次输入支付密码");
        } else {
            secondPass = s;
            // Only the confirmation is discarded on a mismatch. If the first entry was 123456 and
            // the second 654321, firstPass stays 123456, and the next input is checked against it
            // again.
            if (!firstPass.equals(secondPass)) {
                secondPass = null;
                payPasswordInputFragment.clearText();
                payPasswordInputFragment.setExplain(null, "两次输入密码不一致，请重新输入");
            } else {
                CreateBalancePwdRequestBean createBalancePwdRequestBean = new CreateBalancePwdRequestBean();
                createBalancePwdRequestBean.setAccess_token(SharedPreferencesUtil.getAccessToken());
                createBalancePwdRequestBean.setMemberId(SharedPreferencesUtil.getUserId());
                createBalancePwdRequestBean.setBalancePassword(secondPass);
                // The same verified code goes along with the new password.
                createBalancePwdRequestBean.setCode(code);
                RetrofitClient.getInstance().CreateBalancePwd(context, new HttpRequest<CreateBalancePwdRequestBean>(createBalancePwdRequestBean), new OnHttpResultListener<NoBodyEntity>() {
                    @Override
                    public void onResponse(NoBodyEntity noBodyEntity) {
                        Toast.makeText(context, "设置支付密码成功", Toast.LENGTH_SHORT).show();
                        finish();
                    }

                    // On failure all three fields stay set, so the next input takes the
                    // confirmation branch again and, if it matches, sends the request again.
                    @Override
                    public void onFailure(ErrorResult errorResult, Throwable throwable) {

                    }
                });
            }
        }
    }
}
