/*
 * Changes the payment password in three steps on one PayPasswordInputFragment: the old password,
 * the new one, then the new one again. Every finished input lands in inputFinish, which picks the
 * step from whether oldPass and firstPass are already set. The old password is checked with
 * CheckBalancePwd before a new one is asked for. Two matching entries are sent with the old
 * password to EditBalancePwd, and success shows a toast and closes the screen.
 */
package com.dj.dingjunmall.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.dj.dingjunmall.BaseActivity;
import com.dj.dingjunmall.R;
import com.dj.dingjunmall.fragment.paypassword.PayPasswordInputFragment;
import com.dj.dingjunmall.http.OnHttpResultListener;
import com.dj.dingjunmall.http.RetrofitClient;
import com.dj.dingjunmall.http.bean.ErrorResult;
import com.dj.dingjunmall.http.bean.user.CheckBalancePwdBean;
import com.dj.dingjunmall.http.request_bean.HttpRequest;
import com.dj.dingjunmall.http.request_bean.user.CheckBalancePwdRequestBean;
import com.dj.dingjunmall.http.request_bean.user.EditBalancePwdRequestBean;
import com.dj.dingjunmall.util.NoBodyEntity;
import com.dj.dingjunmall.util.OnInputChangeListener;
import com.dj.dingjunmall.util.SharedPreferencesUtil;

/**
 * 修改支付密码
 */
public class EditPayPasswordActivity extends BaseActivity implements OnInputChangeListener {

    /**
     * One fragment serves every step; only its cleared text and explanation lines change between
     * steps.
     */
    private PayPasswordInputFragment payPasswordInputFragment = null;

    /**
     * An empty oldPass means the next input is the old password, an empty firstPass means the
     * first new entry, and otherwise it is the confirmation.
     */
    private String oldPass = null, firstPass = null, secondPass = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getContentId() {
        return R.layout.activity_edit_pay_password;
    }

    @Override
    public void initView() {
        setTitle("支付管理");
    }

    @Override
    public void initData() {
        // Created with its title and first prompt, asking for the current payment password.
        payPasswordInputFragment = new PayPasswordInputFragment("修改支付密码", "请输入原支付密码");
        payPasswordInputFragment.setOnInputChangeListener(this);
        getSupportFragmentManager().beginTransaction().add(R.id.content, payPasswordInputFragment, "payPasswordInput").commit();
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
        if (TextUtils.isEmpty(oldPass)) {
            // Storing oldPass moves the flow to the next step. A rejected or failed check clears
            // it again below.
            oldPass = s;
            CheckBalancePwdRequestBean checkBalancePwdRequestBean = new CheckBalancePwdRequestBean();
            checkBalancePwdRequestBean.setId(SharedPreferencesUtil.getUserId());
            checkBalancePwdRequestBean.setBalancePassword(oldPass);
            // Unlike the edit request below, the check bean is passed directly rather than wrapped
            // in HttpRequest.
            RetrofitClient.getInstance().CheckBalancePwd(context, checkBalancePwdRequestBean, new OnHttpResultListener<CheckBalancePwdBean>() {
                @Override
                public void onResponse(CheckBalancePwdBean bean) {
                    // isCode true means the old password matched; the input is cleared for the
                    // first new password while oldPass stays set.
                    if (bean.isCode()) {
                        payPasswordInputFragment.clearText();
                        payPasswordInputFragment.setExplain(null, "请输入新的支付密码");
                    } else {
                        oldPass = null;
                        payPasswordInputFragment.clearText();
                        // The title is set again together with the error, so the screen reads as
                        // the first step once more.
                        payPasswordInputFragment.setExplain("修改支付密码", "原支付密码错误，请重新输入原支付密码");
                    }
                }

                @Override
                public void onFailure(ErrorResult errorResult, Throwable throwable) {
                    // An unchecked old password is dropped too, so the next input is checked again.
                    oldPass = null;
                }
            });
        } else if (TextUtils.isEmpty(firstPass)) {
            firstPass = s;
            payPasswordInputFragment.clearText();
            payPasswordInputFragment.setExplain("修改支付密码", "请再次输入新的支付密码");
        } else {
            secondPass = s;
            // Only the confirmation is discarded on a mismatch. With 111111 then 222222, firstPass
            // stays 111111 and the next entry is compared with it.
            if (!firstPass.equals(secondPass)) {
                secondPass = null;
                payPasswordInputFragment.clearText();
                payPasswordInputFragment.setExplain(null, "两次输入密码不一致，请重新输入");
            } else {
                EditBalancePwdRequestBean editBalancePwdRequestBean = new EditBalancePwdRequestBean();
                editBalancePwdRequestBean.setAccess_token(SharedPreferencesUtil.getAccessToken());
                editBalancePwdRequestBean.setMemberId(SharedPreferencesUtil.getUserId());
                // The old password is sent again with the new one, so the server receives both in
                // the same request.
                editBalancePwdRequestBean.setOldPassword(oldPass);
                editBalancePwdRequestBean.setNewPassword(secondPass);
                RetrofitClient.getInstance().EditBalancePwd(context, new HttpRequest<EditBalancePwdRequestBean>(editBalancePwdRequestBean), new OnHttpResultListener<NoBodyEntity>() {
                    @Override
                    public void onResponse(NoBodyEntity noBodyEntity) {
                        Toast.makeText(context, "修改支付密码成功", Toast.LENGTH_SHORT).show();
                        finish();
                    }

                    // On failure every field stays set, so the next matching confirmation sends
                    // the edit request again.
                    @Override
                    public void onFailure(ErrorResult errorResult, Throwable throwable) {

                    }
                });
            }
        }
    }
}
