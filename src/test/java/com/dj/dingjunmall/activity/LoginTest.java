/*
 * Exercises password login, SMS login, register, forgotten password and the expired-login dialog
 * against the test server, whose state holds members, tokens and issued SMS codes. sendCode drives
 * the code button on any screen that has one and returns the code the server issued.
 * assertLoggedIn checks that the stored preferences, the server's token map and the application's
 * user info all name the same member. Screens are opened by hand from the intents they start, so
 * one test can follow login into register, forget or back.
 */
package com.dj.dingjunmall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import com.dj.dingjunmall.AppTestCase;
import com.dj.dingjunmall.BaseApplication;
import com.dj.dingjunmall.R;
import com.dj.dingjunmall.util.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Password login, the SMS code countdown, SMS login, register, forgotten password, 401 re-login. */
public class LoginTest extends AppTestCase {

    /** Presses the code button and waits for the countdown, as on every screen that has it. */
    static String sendCode(Activity a, String mobile) {
        click(a, R.id.button_code);
        assertEquals("发送验证码...", progress());
        Button code = a.findViewById(R.id.button_code);
        // The 60s text marks that the request succeeded and the countdown began; reading the
        // server's code before then could find none.
        waitFor(() -> "60s".equals(code.getText().toString()));
        return server.getVerifyCode(mobile);
    }

    static void assertLoggedIn(String memberId) {
        assertTrue(SharedPreferencesUtil.getIsLogin());
        assertEquals(memberId, SharedPreferencesUtil.getUserId());
        // The stored token must map to this member on the server, so a stale or foreign token
        // fails even when the local flags are set.
        assertEquals(memberId, server.state.tokens.get(SharedPreferencesUtil.getAccessToken()));
        assertEquals(memberId, ((BaseApplication) RuntimeEnvironment.getApplication()).getUserInfo().getId());
    }

    @Test
    public void passwordLoginChecksItsFieldsThenLogsInAndCloses() {
        // A saved login name is prefilled into the phone field.
        SharedPreferencesUtil.setLoginName("13800000001");
        LoginActivity login = open(LoginActivity.class, new Intent());
        assertEquals("13800000001", text(login, R.id.editText_phone));

        click(login, R.id.button_login);
        // The phone is prefilled and the password is empty, so the password check fires.
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(login, R.id.editText_phone, "");
        type(login, R.id.editText_pass, "123456");
        click(login, R.id.button_login);
        // With a password typed but the phone cleared, the phone check fires.
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // No progress dialog, so no request was sent for either invalid form.
        assertNull(ShadowDialog.getLatestDialog());

        type(login, R.id.editText_phone, "13800000001");
        click(login, R.id.button_login);
        assertEquals("登录中...", progress());
        waitForToast("登录成功");
        assertTrue(login.isFinishing());
        assertLoggedIn("m1");
        // The login name stays saved for the next open.
        assertEquals("13800000001", SharedPreferencesUtil.getLoginName());
    }

    @Test
    public void wrongPasswordShowsTheLoginErrorAndStaysLoggedOut() {
        LoginActivity login = open(LoginActivity.class, new Intent());
        type(login, R.id.editText_phone, "13800000001");
        type(login, R.id.editText_pass, "654321");
        click(login, R.id.button_login);
        // The server's error appears as a dialog, and the screen stays open.
        waitForDialog("用户名或密码错误");
        assertFalse(login.isFinishing());
        assertFalse(SharedPreferencesUtil.getIsLogin());
    }

    @Test
    public void codeButtonCountsDownSixtySecondsWithThePhoneLocked() {
        LoginActivity login = open(LoginActivity.class, new Intent());
        click(login, R.id.linearLayout_choose);
        click(login, R.id.button_code);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // Without a phone the button only toasts, and the server issues no code.
        assertTrue(server.state.verifyCodes.isEmpty());

        type(login, R.id.editText_phone, "13800000001");
        assertNotNull(sendCode(login, "13800000001"));
        Button code = login.findViewById(R.id.button_code);
        View phone = login.findViewById(R.id.editText_phone);
        // Both stay locked during the countdown, so the phone cannot change under the code already
        // sent.
        assertFalse(code.isEnabled());
        assertFalse(phone.isEnabled());
        // Counting from 60s, each 1000 ms drops one, reaching 1s after 59 steps; the 60th second
        // gives the resend text and unlocks both.
        for (int left = 59; left > 0; left--) {
            passTime(1000);
            assertEquals(left + "s", code.getText().toString());
        }
        assertFalse(code.isEnabled());
        passTime(1000);
        assertEquals("重发", code.getText().toString());
        assertTrue(code.isEnabled());
        assertTrue(phone.isEnabled());
    }

    @Test
    public void smsLoginTogglesTheModeChecksTheCodeAndLogsIn() {
        LoginActivity login = open(LoginActivity.class, new Intent());
        click(login, R.id.linearLayout_choose);
        assertEquals("手机号登录", text(login, R.id.textView_choose));
        assertEquals(View.GONE, login.findViewById(R.id.linearLayout_pass).getVisibility());
        // SMS mode hides the password row and shows the code row.
        assertEquals(View.VISIBLE, login.findViewById(R.id.linearLayout_code).getVisibility());

        click(login, R.id.button_login);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.editText_phone, "13800000002");
        click(login, R.id.button_login);
        // Checks run phone first, then code.
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());

        String code = sendCode(login, "13800000002");
        // Types a code certain to differ from the issued one: if the issued code is 000000, 111111
        // is typed.
        type(login, R.id.editText_code, "000000".equals(code) ? "111111" : "000000");
        click(login, R.id.button_login);
        // A wrong code reuses the wrong-password dialog.
        waitForDialog("用户名或密码错误").dismiss();
        assertFalse(SharedPreferencesUtil.getIsLogin());

        type(login, R.id.editText_code, code);
        click(login, R.id.button_login);
        assertEquals("登录中...", progress());
        waitForToast("登录成功");
        assertTrue(login.isFinishing());
        assertLoggedIn("m2");

        LoginActivity again = open(LoginActivity.class, new Intent());
        click(again, R.id.linearLayout_choose);
        // A new screen opens in password mode, so two toggles return to it.
        click(again, R.id.linearLayout_choose);
        assertEquals("验证码登录", text(again, R.id.textView_choose));
        assertEquals(View.VISIBLE, again.findViewById(R.id.linearLayout_pass).getVisibility());
        // The phone from the last login is prefilled.
        assertEquals("13800000002", text(again, R.id.editText_phone));
    }

    @Test
    public void registerNeedsTheAgreementThenCreatesTheMemberWithoutLoggingIn() {
        LoginActivity login = open(LoginActivity.class, new Intent());
        click(login, R.id.textView_reg);
        // The register screen is built from the intent that login started.
        RegActivity reg = open(RegActivity.class, nextStarted(login, RegActivity.class));
        assertEquals("注册", text(reg, R.id.textView_title));
        click(reg, R.id.button_code);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());

        type(reg, R.id.editText_phone, "13900000009");
        String code = sendCode(reg, "13900000009");
        type(reg, R.id.editText_code, code);
        type(reg, R.id.editText_password, "abc123");
        click(reg, R.id.button_reg);
        assertEquals("请阅读并接受用户协议", ShadowToast.getTextOfLatestToast());
        // Without the agreement ticked nothing reaches the server, so no member exists.
        assertNull(server.state.memberByMobile("13900000009"));

        ((CheckBox) reg.findViewById(R.id.checkbox_deal)).setChecked(true);
        click(reg, R.id.button_reg);
        assertEquals("注册...", progress());
        waitForToast("注册成功");
        assertTrue(reg.isFinishing());
        assertEquals("abc123", server.state.memberByMobile("13900000009").password);
        // The member gets the typed password, and registering does not log in.
        assertFalse(SharedPreferencesUtil.getIsLogin());
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() {
        LoginActivity login = open(LoginActivity.class, new Intent());
        click(login, R.id.textView_forget);
        ForgetActivity forget = open(ForgetActivity.class, nextStarted(login, ForgetActivity.class));
        assertEquals("找回密码", text(forget, R.id.textView_title));

        type(forget, R.id.editText_phone, "13800000001");
        type(forget, R.id.editText_code, sendCode(forget, "13800000001"));
        type(forget, R.id.editText_password, "newpass");
        type(forget, R.id.editText_repassword, "newpas");
        click(forget, R.id.button_submit);
        // The progress dialog shows the mismatched pair is sent; the server's reply then reports
        // the mismatch, and the stored password stays unchanged.
        assertEquals("请等候...", progress());
        waitForDialog("两次输入的密码不一致").dismiss();
        assertEquals("123456", server.state.member("m1").password);

        type(forget, R.id.editText_repassword, "newpass");
        click(forget, R.id.button_submit);
        waitForToast("重置密码成功，请重新登录");
        assertTrue(forget.isFinishing());
        assertEquals("newpass", server.state.member("m1").password);
    }

    @Test
    public void expiredLoginShowsTheUncancellableDialogThenReLoginWorks() {
        // The preferences claim a login with a token the server rejects, so the first authorized
        // request raises the login dialog.
        SharedPreferencesUtil.setIsLogin(true);
        SharedPreferencesUtil.setAccessToken("expired");
        SharedPreferencesUtil.setUserId("m1");
        CodeActivity code = open(CodeActivity.class, new Intent());
        type(code, R.id.editText_activate, "CODE50");
        click(code, R.id.button_activate);
        Dialog dialog = waitForDialog("您没有登录，或是登录过期，请重新登录。");
        assertFalse(shadowOf(dialog).isCancelable());
        // The login flag stays set until the dialog's button is pressed.
        assertTrue(SharedPreferencesUtil.getIsLogin());

        ((android.support.v7.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work posted by the click, so the logout and the login start have happened
        // before the checks.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(SharedPreferencesUtil.getIsLogin());
        LoginActivity login = open(LoginActivity.class, nextStarted(code, LoginActivity.class));
        type(login, R.id.editText_phone, "13800000001");
        type(login, R.id.editText_pass, "123456");
        click(login, R.id.button_login);
        waitForToast("登录成功");
        assertLoggedIn("m1");

        // The code screen retries with the new token, and the balance check confirms the
        // activation reached member m1.
        click(code, R.id.button_activate);
        waitForToast("兑换码激活成功");
        assertEquals(1050.0, server.state.member("m1").balance, 0.001);
    }
}
