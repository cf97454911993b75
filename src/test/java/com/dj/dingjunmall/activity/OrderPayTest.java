/*
 * Pays order o1 on OrderPayActivity, reached the way a user reaches it: login, the unpaid tab of
 * the order list, then the first row's action button. Each test first changes the seeded server
 * state or the payment stubs in PayTask and WXAPIFactory. It then taps pay and checks toasts,
 * dialogs, whether the screen finishes, and the server's order status and member balance.
 */
package com.dj.dingjunmall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.dj.dingjunmall.R;
import com.dj.dingjunmall.intent.OrderIntent;
import com.dj.dingjunmall.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Pay the unpaid order o1 (49.9) from the order list: balance, WeChat and Alipay on OrderPayActivity. */
public class OrderPayTest extends OrderTestCase {

    /** The order list's "去支付" on the unpaid tab. */
    static OrderPayActivity payScreen() {
        login();
        OrderIntent intent = new OrderIntent();
        intent.setStatus("UN_PAY");
        OrderListActivity orders = open(OrderListActivity.class, extras(intent, null, null));
        ListView list = orders.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter() != null);
        // Row 0 is taken to be o1, whose total and status the tests below check; the row is
        // rebuilt from the adapter and its button's click listener is fired directly.
        row(list, 0).findViewById(R.id.button_order_action1).performClick();
        OrderPayActivity p = follow(orders, OrderPayActivity.class);
        // A visible balance line is the sign that the pay screen's data has arrived, so the texts
        // read afterwards are no longer blank.
        waitFor(() -> p.findViewById(R.id.textView_balance).getVisibility() == View.VISIBLE);
        return p;
    }

    @Test
    public void payScreenShowsTheOrderAndAsksForAMethod() {
        OrderPayActivity p = payScreen();
        // The totals work out as goods 39.9 plus freight 10.0, giving the 49.9 of textView_total2;
        // the coupon and points fields are empty, hence the two empty fields between them.
        assertEquals("支付|张小明|13800000001|天河路1号|¥39.9|10.0元|||¥49.9|可用余额(¥1000.0)", texts(p, R.id.textView_title,
                R.id.textView_address_name, R.id.textView_address_tel, R.id.textView_address_detail, R.id.textView_total1,
                R.id.textView_freight, R.id.textView_coupon, R.id.textView_point, R.id.textView_total2, R.id.textView_balance));
        LinearLayout goods = p.findViewById(R.id.linearLayout_goods);
        assertEquals(1, goods.getChildCount());
        assertEquals("赣南脐橙|¥39.9|X1", texts(goods.getChildAt(0), R.id.textView_name, R.id.textView_price, R.id.textView_count));
        // No method is preset here, unlike the preview after ordering, so pay must refuse and open
        // neither the password dialog nor the progress dialog.
        assertFalse(checked(p, R.id.imageView_balance) || checked(p, R.id.imageView_wechat) || checked(p, R.id.imageView_alipay));
        click(p, R.id.textView_pay);
        assertEquals("请选择支付方式", ShadowToast.getTextOfLatestToast());
        assertNull(p.getSupportFragmentManager().findFragmentByTag("payPassword"));
        assertNull(p.progressDialog);
    }

    @Test
    public void balancePayNeedsTheRightPayPassword() {
        // m1 needs a pay password here; without one, balance pay leads to the set-password dialog
        // instead.
        server.state.member("m1").payPassword = "654321";
        OrderPayActivity p = payScreen();
        click(p, R.id.linearLayout_balance);
        assertTrue(checked(p, R.id.imageView_balance));
        click(p, R.id.textView_pay);
        typePayPassword(p, "000000");
        waitForToast("支付密码错误，请重试");
        assertEquals("UN_PAY", server.state.order("o1").status);
        // The screen still showed 1000, so only the server's answer can refuse this payment.
        server.state.member("m1").balance = 10; // spent elsewhere meanwhile: refused, the password closes
        click(p, R.id.textView_pay);
        typePayPassword(p, "654321");
        confirm("余额不足");
        assertNull(p.getSupportFragmentManager().findFragmentByTag("payPassword"));
        server.state.member("m1").balance = 1000;
        click(p, R.id.textView_pay);
        typePayPassword(p, "654321");
        waitForToast("支付成功");
        assertTrue(p.isFinishing());
        assertEquals("PAYED", server.state.order("o1").status);
        // 1000 minus the 49.9 of o1 leaves 950.1; a delta of 0 demands the exact double.
        assertEquals(950.1, server.state.member("m1").balance, 0);
    }

    @Test
    public void wechatCancelsAndAlipayPaysWhenPaid() {
        OrderPayActivity p = payScreen();
        // With -2 the WeChat stub reports a cancel, which gives the toast asserted below.
        WXAPIFactory.setPayErrCode(-2);
        click(p, R.id.linearLayout_wechat);
        assertTrue(checked(p, R.id.imageView_wechat));
        click(p, R.id.textView_pay);
        assertEquals("去支付...", progress());
        // WeChat answers through WXPayEntryActivity, so the test waits until the pay screen has
        // started it, then opens it with that intent.
        waitFor(() -> shadowOf(p).peekNextStartedActivity() != null);
        follow(p, WXPayEntryActivity.class);
        waitForToast("支付取消");
        assertFalse(p.isFinishing());
        // With status 9000 the Alipay stub reports success; choosing Alipay clears the WeChat
        // mark.
        PayTask.setResultStatus("9000");
        click(p, R.id.linearLayout_alipay);
        assertFalse(checked(p, R.id.imageView_wechat));
        click(p, R.id.textView_pay);
        waitForToast("支付成功");
        assertTrue(p.isFinishing());
    }

    @Test
    public void prepayRefusedOnlyClosesTheProgress() {
        OrderPayActivity p = payScreen();
        // o1 is no longer unpaid on the server, so the prepay call is refused before either
        // payment SDK is reached.
        server.state.order("o1").status = "CANCEL"; // cancelled elsewhere meanwhile
        PayTask.setResultStatus("9000");
        click(p, R.id.linearLayout_alipay);
        click(p, R.id.textView_pay);
        assertEquals("去支付...", progress());
        waitFor(() -> !p.progressDialog.isShowing());
        // settle gives late answers time to arrive; no toast may appear and the screen must stay
        // open.
        settle();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(p.isFinishing());
    }
}
