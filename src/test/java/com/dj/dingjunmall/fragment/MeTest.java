/*
 * Runs the Me tab of MainActivity under Robolectric and checks what it shows and opens, both
 * logged out and logged in, against the server state kept by AppTestCase. openMe clears the
 * advertisements, builds the activity through setup and switches to the tab. It returns the
 * controller so that a test can drive pause, resume or destroy later. badge reads a BGABadgeView's
 * text by reflection and gives null for a hidden badge, so one call checks both visibility and
 * count. Tests that need a user call login before openMe, and several wait for the user info,
 * balance or badges that reach the tab after it opens.
 */
package com.dj.dingjunmall.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import cn.bingoogolapple.badgeview.BGABadgeViewHelper;
import cn.bingoogolapple.badgeview.BGABadgeable;

import com.dj.dingjunmall.AppTestCase;
import com.dj.dingjunmall.BaseActivity;
import com.dj.dingjunmall.BaseApplication;
import com.dj.dingjunmall.R;
import com.dj.dingjunmall.activity.AddressMeListActivity;
import com.dj.dingjunmall.activity.CodeActivity;
import com.dj.dingjunmall.activity.CouponActivity;
import com.dj.dingjunmall.activity.CreateOrForgetActivity;
import com.dj.dingjunmall.activity.EditPayPasswordActivity;
import com.dj.dingjunmall.activity.LoginActivity;
import com.dj.dingjunmall.activity.LoginTest;
import com.dj.dingjunmall.activity.MainActivity;
import com.dj.dingjunmall.activity.OrderListActivity;
import com.dj.dingjunmall.activity.PayManagerActivity;
import com.dj.dingjunmall.activity.UserInfoActivity;
import com.dj.dingjunmall.intent.OrderIntent;
import com.dj.dingjunmall.util.SharedPreferencesUtil;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The Me tab, its entries, pay management, redeem a code. */
public class MeTest extends AppTestCase {
    /**
     * Paired by index with STATUSES: clicking ORDER_ENTRIES[i] must open the order list with
     * STATUSES[i], so the two arrays must keep the same order and length.
     */
    static final int[] ORDER_ENTRIES = {R.id.linearLayout_all, R.id.linearLayout_UN_PAY, R.id.linearLayout_PAYED,
            R.id.linearLayout_DELIVERED, R.id.linearLayout_RECEIVED, R.id.linearLayout_APPLY_REJECTED};
    /**
     * The all-orders entry, index 0, carries a null status rather than a status name.
     */
    static final String[] STATUSES = {null, "UN_PAY", "PAYED", "DELIVERED", "RECEIVED", "APPLY_REJECTED"};

    public static ActivityController<MainActivity> openMe() {
        server.state.advertisements.clear(); // no start-up ad page in front of the tab
        // The controller is returned rather than the activity, so tests can later pause, resume or
        // destroy it.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        click(main.get(), R.id.radioButton_me);
        return main;
    }

    /** The badge's text, null when hidden. */
    static String badge(MainActivity main, int id) throws Exception {
        BGABadgeViewHelper helper = ((BGABadgeable) main.findViewById(id)).getBadgeViewHelper();
        // mBadgeText is a private field of the BGABadgeView library, so this depends on its name.
        Field text = BGABadgeViewHelper.class.getDeclaredField("mBadgeText");
        text.setAccessible(true);
        // A hidden badge gives null even if its old text is still stored, so a count left over
        // after logout reads as no badge.
        return helper.isShowBadge() ? (String) text.get(helper) : null;
    }

    static BaseApplication app() {
        return (BaseApplication) RuntimeEnvironment.getApplication();
    }

    @Test
    public void loggedOutShowsTheLoginIconAndEveryEntryOpensLogin() throws Exception {
        MainActivity main = openMe().get();
        assertEquals(View.VISIBLE, main.findViewById(R.id.imageView_login).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.linearLayout_userInfo).getVisibility());
        assertNull(badge(main, R.id.linearLayout_UN_PAY));
        assertNull(badge(main, R.id.textView_coupon));
        int[] others = {R.id.linearLayout_coupon, R.id.linearLayout_address, R.id.linearLayout_pay,
                R.id.linearLayout_code, R.id.imageView_head, R.id.imageView_login};
        // Six order entries and six other entries, twelve clicks in all, and each click must start
        // LoginActivity.
        for (int[] ids : new int[][]{ORDER_ENTRIES, others}) {
            for (int id : ids) {
                click(main, id);
                nextStarted(main, LoginActivity.class);
            }
        }
        // Clicking entries while logged out must not leave a user cached.
        assertNull(app().getUserInfo());
    }

    @Test
    public void loggedInShowsFiguresAndBadgesAndClearsThemOnLogout() throws Exception {
        login();
        // Marks order o2 unpaid before the tab opens, so the unpaid badge checked below reads 2.
        server.state.order("o2").status = "UN_PAY";
        MainActivity main = openMe().get();
        // The balance shows with one decimal, as 1000.0, and waiting on it also waits for the
        // member's figures to arrive.
        waitFor(() -> text(main, R.id.textView_balance).equals("1000.0"));
        assertEquals("500", text(main, R.id.textView_point));
        assertEquals("200", text(main, R.id.textView_salePoint));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.imageView_login).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.linearLayout_userInfo).getVisibility());
        assertEquals("m1", app().getUserInfo().getId());
        waitFor(() -> {
            // badge throws checked exceptions, which the condition lambda cannot, so they are
            // rethrown as AssertionError; the wait needs both badges, since either may be set
            // first.
            try {
                return "3".equals(badge(main, R.id.textView_coupon)) && badge(main, R.id.linearLayout_UN_PAY) != null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertEquals("2", badge(main, R.id.linearLayout_UN_PAY));
        // Paid orders show no badge, so badge gives null here.
        assertNull(badge(main, R.id.linearLayout_PAYED));
        assertEquals("1", badge(main, R.id.linearLayout_DELIVERED));
        assertEquals("1", badge(main, R.id.linearLayout_RECEIVED));
        assertEquals("1", badge(main, R.id.linearLayout_APPLY_REJECTED));

        // shown again after logging out elsewhere: logged-out state, no badges
        click(main, R.id.radioButton_home);
        // Leaving the tab, clearing the login flag and coming back must redraw the logged-out
        // state without a new activity.
        SharedPreferencesUtil.setIsLogin(false);
        click(main, R.id.radioButton_me);
        assertEquals(View.VISIBLE, main.findViewById(R.id.imageView_login).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.linearLayout_userInfo).getVisibility());
        // Starts at 1 because the all-orders entry is not checked for a badge.
        for (int i = 1; i < ORDER_ENTRIES.length; i++) assertNull(badge(main, ORDER_ENTRIES[i]));
        assertNull(badge(main, R.id.textView_coupon));
    }

    @Test
    public void answersArrivingAfterTheTabIsGoneTouchNoView() {
        login();
        synchronized (server) { // the stand-in answers only once the tab is gone
            openMe().pause().stop().destroy();
        }
        // The test asserts nothing: it passes if the late answers are handled without an
        // exception, and the user info turning non-null shows that they did arrive.
        waitFor(() -> app().getUserInfo() != null);
        long end = System.currentTimeMillis() + 300; // the order and coupon counts too
        // Leaves about 300 milliseconds for the remaining answers to run before the test ends.
        waitFor(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void loggedInEntriesOpenTheirScreens() {
        login();
        MainActivity main = openMe().get();
        for (int i = 0; i < ORDER_ENTRIES.length; i++) {
            click(main, ORDER_ENTRIES[i]);
            Intent intent = nextStarted(main, OrderListActivity.class);
            // The order list gets an OrderIntent in INTENT_OBJ whose status must match the clicked
            // entry's.
            assertEquals(STATUSES[i], ((OrderIntent) intent.getSerializableExtra(BaseActivity.INTENT_OBJ)).getStatus());
        }
        // Paired by index with screens: ids[i] must open screens[i].
        int[] ids = {R.id.linearLayout_coupon, R.id.linearLayout_address, R.id.linearLayout_code, R.id.imageView_head};
        Class<?>[] screens = {CouponActivity.class, AddressMeListActivity.class, CodeActivity.class, UserInfoActivity.class};
        for (int i = 0; i < ids.length; i++) {
            click(main, ids[i]);
            nextStarted(main, screens[i]);
        }
    }

    @Test
    public void payEntryAsksToSetAPayPasswordOrOpensPayManagement() {
        login();
        MainActivity main = openMe().get();
        // What the pay entry does depends on the fetched user; m1 has no pay password, so the
        // dialog appears.
        waitFor(() -> app().getUserInfo() != null);
        click(main, R.id.linearLayout_pay);
        press(waitForDialog("当前无支付密码，请先设置支付密码。"), DialogInterface.BUTTON_NEGATIVE);
        // Cancelling the dialog opens nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
        click(main, R.id.linearLayout_pay);
        press(waitForDialog("当前无支付密码，请先设置支付密码。"), DialogInterface.BUTTON_POSITIVE);
        nextStarted(main, CreateOrForgetActivity.class);

        // nothing cached: the user is fetched first; m2 has a pay password
        SharedPreferencesUtil.setAccessToken("token-m2");
        SharedPreferencesUtil.setUserId("m2");
        app().setUserInfo(null);
        click(main, R.id.linearLayout_pay);
        // The user is fetched before the screen opens, so the test waits until a start is queued.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        PayManagerActivity pay = open(PayManagerActivity.class, nextStarted(main, PayManagerActivity.class));
        // The fetched user is cached again, now as m2.
        assertEquals("m2", app().getUserInfo().getId());
        assertEquals("支付管理", text(pay, R.id.textView_title));
        click(pay, R.id.linearLayout_edit);
        nextStarted(pay, EditPayPasswordActivity.class);
        click(pay, R.id.linearLayout_forget);
        nextStarted(pay, CreateOrForgetActivity.class);
    }

    @Test
    public void redeemCodeChecksTheInputAndTheBalanceGrows() {
        login();
        ActivityController<MainActivity> controller = openMe();
        MainActivity main = controller.get();
        waitFor(() -> text(main, R.id.textView_balance).equals("1000.0"));
        click(main, R.id.linearLayout_code);
        CodeActivity code = open(CodeActivity.class, nextStarted(main, CodeActivity.class));
        assertEquals("激活码", text(code, R.id.textView_title));
        // An empty code is refused with a toast before any request is made.
        click(code, R.id.button_activate);
        assertEquals("请输入激活码", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        type(code, R.id.editText_activate, "USED10");
        click(code, R.id.button_activate);
        waitForDialog("兑换码无效或已使用").dismiss();
        // A used code leaves the balance at 1000.
        assertEquals(1000.0, server.state.member("m1").balance, 0.001);

        type(code, R.id.editText_activate, "CODE100");
        click(code, R.id.button_activate);
        assertEquals("请等候...", progress());
        waitForToast("兑换码激活成功");
        assertTrue(code.isFinishing());
        // 1000 plus the 100 from CODE100 gives 1100.
        assertEquals(1100.0, server.state.member("m1").balance, 0.001);
        assertTrue(server.state.redeemCodes.stream().filter(c -> c.code.equals("CODE100")).findFirst().get().used);

        // The tab shows the new balance only after the activity resumes, which is forced here by
        // pausing and then resuming it.
        controller.pause().resume();
        waitFor(() -> text(main, R.id.textView_balance).equals("1100.0"));
    }
}
