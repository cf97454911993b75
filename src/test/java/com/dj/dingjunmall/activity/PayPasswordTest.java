/*
 * Tests the two pay password screens. CreateOrForgetActivity first verifies the member's mobile
 * with an SMS code and then takes a six-digit password twice. EditPayPasswordActivity first checks
 * the old password on the server and then takes the new one twice. Each step is driven by typing
 * into the same input, and the screen's title, explanation and tip texts show which step it is on.
 * The server's stored payPassword proves when a change is really saved, and failNext shows that a
 * failed check leaves the step unchanged for a retry.
 */
package com.dj.dingjunmall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Button;

import com.dj.dingjunmall.AppTestCase;
import com.dj.dingjunmall.BaseApplication;
import com.dj.dingjunmall.R;
import com.dj.dingjunmall.fragment.MeTest;
import com.dj.dingjunmall.http.bean.login.GetUserInfoBean;
import com.dj.dingjunmall.util.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Set or recover the pay password, and change it. */
public class PayPasswordTest extends AppTestCase {

    static void waitForText(android.app.Activity a, int id, String expected) {
        waitFor(() -> expected.equals(text(a, id)));
    }

    @Test
    public void payPasswordIsSetAfterTheSmsCodeIsVerified() {
        login();
        MainActivity main = MeTest.openMe().get();
        // The Me page must have loaded the user info before the pay tap, since the "no pay
        // password" dialog depends on it.
        waitFor(() -> ((BaseApplication) RuntimeEnvironment.getApplication()).getUserInfo() != null);
        click(main, R.id.linearLayout_pay);
        press(waitForDialog("当前无支付密码，请先设置支付密码。"), DialogInterface.BUTTON_POSITIVE);
        CreateOrForgetActivity set = open(CreateOrForgetActivity.class, nextStarted(main, CreateOrForgetActivity.class));
        assertEquals("支付管理", text(set, R.id.textView_title));
        assertEquals("验证手机号", text(set, R.id.textView_inputTitle));
        // The number shown is m1's seeded mobile, taken from the loaded user info.
        assertEquals("验证码将发送至 13800000001", text(set, R.id.textView_inputExplain));

        click(set, R.id.button_next);
        // Next without a code only shows a toast and calls nothing.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        click(set, R.id.button_sendCode);
        assertEquals("发送验证码...", progress());
        Button send = set.findViewById(R.id.button_sendCode);
        // The countdown starts at 60s once sending succeeds, and the button is disabled while it
        // runs.
        waitFor(() -> "60s".equals(send.getText().toString()));
        assertFalse(send.isEnabled());
        String code = server.getVerifyCode("13800000001");
        // Sixty one-second steps run the countdown out, after which the button reads "重发" and is
        // enabled again.
        for (int i = 0; i < 60; i++) passTime(1000);
        assertEquals("重发", send.getText().toString());
        assertTrue(send.isEnabled());

        // The wrong code is chosen to differ from the real one, whatever the server generated.
        type(set, R.id.editText_input, "000000".equals(code) ? "111111" : "000000");
        click(set, R.id.button_next);
        assertEquals("验证验证码...", progress());
        waitForText(set, R.id.textView_inputTip, "验证码不正确，请重新输入");
        // A rejected code clears the input, so the next entry starts empty.
        assertEquals("", text(set, R.id.editText_input));

        type(set, R.id.editText_input, code);
        click(set, R.id.button_next);
        waitForText(set, R.id.textView_inputTitle, "设置支付密码");
        assertEquals("请输入六位数字支付密码", text(set, R.id.textView_inputExplain));
        type(set, R.id.editText_input, "65432");
        // Five digits are not enough to count as an entry; the explanation only moves on at six.
        assertEquals("请输入六位数字支付密码", text(set, R.id.textView_inputExplain));
        type(set, R.id.editText_input, "654321");
        assertEquals("请再次输入支付密码", text(set, R.id.textView_inputExplain));
        // The first password is kept and the input cleared for the repeat.
        assertEquals("", text(set, R.id.editText_input));
        type(set, R.id.editText_input, "654320");
        assertEquals("两次输入密码不一致，请重新输入", text(set, R.id.textView_inputExplain));
        // A mismatch sends nothing to the server.
        assertNull(server.state.member("m1").payPassword);

        type(set, R.id.editText_input, "654321");
        waitForToast("设置支付密码成功");
        assertTrue(set.isFinishing());
        assertEquals("654321", server.state.member("m1").payPassword);
    }

    @Test
    public void aCodeCheckThatFailsTakesTheNextInputAsTheCodeAgain() {
        login();
        GetUserInfoBean user = new GetUserInfoBean();
        user.setMobile("13800000001");
        ((BaseApplication) RuntimeEnvironment.getApplication()).setUserInfo(user);
        CreateOrForgetActivity set = open(CreateOrForgetActivity.class, new Intent());
        click(set, R.id.button_sendCode);
        waitFor(() -> server.getVerifyCode("13800000001") != null);
        type(set, R.id.editText_input, server.getVerifyCode("13800000001"));
        // Only the next call to verify/verifyCode fails, with the busy dialog.
        server.failNext("verify/verifyCode");
        click(set, R.id.button_next);
        waitForDialog("服务器繁忙").dismiss();
        // The failed check keeps the step and the typed code, so the second tap verifies the same
        // code and moves on.
        click(set, R.id.button_next);
        waitForText(set, R.id.textView_inputTitle, "设置支付密码");
    }

    @Test
    public void payPasswordIsChangedAfterTheOldOneIsChecked() {
        // The login is set up by hand as m2, whose seeded pay password is 123456.
        SharedPreferencesUtil.setIsLogin(true);
        SharedPreferencesUtil.setAccessToken("token-m2");
        SharedPreferencesUtil.setUserId("m2");
        EditPayPasswordActivity edit = open(EditPayPasswordActivity.class, new Intent());
        assertEquals("支付管理", text(edit, R.id.textView_title));
        assertEquals("修改支付密码", text(edit, R.id.textView_inputTitle));
        assertEquals("请输入原支付密码", text(edit, R.id.textView_inputExplain));

        type(edit, R.id.editText_input, "000000");
        // Six digits send the old-password check at once, with no button to tap.
        assertEquals("请等候...", progress());
        waitForText(edit, R.id.textView_inputExplain, "原支付密码错误，请重新输入原支付密码");
        // A wrong old password clears the input and stays on the first step.
        assertEquals("", text(edit, R.id.editText_input));

        type(edit, R.id.editText_input, "123456");
        waitForText(edit, R.id.textView_inputExplain, "请输入新的支付密码");
        type(edit, R.id.editText_input, "111111");
        assertEquals("请再次输入新的支付密码", text(edit, R.id.textView_inputExplain));
        type(edit, R.id.editText_input, "222222");
        assertEquals("两次输入密码不一致，请重新输入", text(edit, R.id.textView_inputExplain));
        // Nothing is saved while the two new entries differ.
        assertEquals("123456", server.state.member("m2").payPassword);

        type(edit, R.id.editText_input, "111111");
        waitForToast("修改支付密码成功");
        assertTrue(edit.isFinishing());
        assertEquals("111111", server.state.member("m2").payPassword);
    }

    @Test
    public void anOldPasswordCheckThatFailsAsksForTheOldPasswordAgain() {
        login();
        SharedPreferencesUtil.setAccessToken("token-m2");
        SharedPreferencesUtil.setUserId("m2");
        EditPayPasswordActivity edit = open(EditPayPasswordActivity.class, new Intent());
        // Only the next old-password check fails, with the busy dialog.
        server.failNext("api/member/balancePwdCheck");
        type(edit, R.id.editText_input, "123456");
        waitForDialog("服务器繁忙").dismiss();
        // After the failure the screen still asks for the old password, so retyping 123456 passes
        // the check.
        assertEquals("请输入原支付密码", text(edit, R.id.textView_inputExplain));
        type(edit, R.id.editText_input, "123456");
        waitForText(edit, R.id.textView_inputExplain, "请输入新的支付密码");
    }
}
