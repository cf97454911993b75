/*
 * Tests OrderPreviewActivity, opened with the extras that buy-now or the cart hand it. The
 * pre-order and held coupons are fetched through the app's RetrofitClient, and results from the
 * coupon and address screens are fed back by hand through receiveResult. placeOrder submits and
 * confirms the order, then reads that order back from the server state. The tests check the totals
 * after coupons and points, the address choice, the locking of the preview once the order exists,
 * and each payment path on the ordered preview.
 */
package com.dj.dingjunmall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.bingoogolapple.badgeview.BGABadgeTextView;

import com.dj.dingjunmall.R;
import com.dj.dingjunmall.http.RetrofitClient;
import com.dj.dingjunmall.http.bean.address.MemberAddressBean;
import com.dj.dingjunmall.http.bean.cart.GetCartListBean;
import com.dj.dingjunmall.http.bean.coupon.CouponBean;
import com.dj.dingjunmall.http.bean.coupon.GetMeCouponBean;
import com.dj.dingjunmall.http.bean.order.ProductPreOrderBean;
import com.dj.dingjunmall.http.request_bean.order.OneProductPreOrderRequestBean;
import com.dj.dingjunmall.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import mallserver.State;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The order preview from buy-now and from the cart, its address, coupon, points, order and payment. */
public class OrderPreviewTest extends OrderTestCase {

    /** The buy-now pre-order, as GoodsDetailActivity gets it. */
    static ProductPreOrderBean buyNow(String productId, String skuId, int count) {
        OneProductPreOrderRequestBean b = new OneProductPreOrderRequestBean();
        b.setProductId(productId);
        b.setSkuId(skuId);
        b.setCount(count);
        // The lambda receives the host activity and listener that call supplies, so this request
        // is made exactly as a screen would make it.
        return call((a, l) -> RetrofitClient.getInstance().OneProductPreOrder(a, b, l));
    }

    /** Opens the preview as goActivity(OrderPreviewActivity.class, preOrder, cart, coupon) does; waits for its calls. */
    static OrderPreviewActivity preview(ProductPreOrderBean pre, GetCartListBean cart, CouponBean coupon) {
        OrderPreviewActivity p = open(OrderPreviewActivity.class, extras(pre, cart, coupon));
        // The balance line and the coupon hint come from separate calls, so the preview counts as
        // ready only once both have answered.
        waitFor(() -> shown(p, R.id.textView_balance) && hint(p) != null);
        return p;
    }

    static boolean shown(OrderPreviewActivity p, int id) {
        return p.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static String hint(OrderPreviewActivity p) {
        CharSequence h = ((TextView) p.findViewById(R.id.textView_coupon)).getHint();
        return h == null ? null : h.toString();
    }

    static void waitForAddress(OrderPreviewActivity p) {
        waitFor(() -> shown(p, R.id.linearLayout_address_view));
    }

    static OrderPreviewActivity buyNowPreview(String productId, String skuId, int count) {
        return preview(buyNow(productId, skuId, count), null, null);
    }

    static State.Order newOrder() {
        // The newest order is the last one in the list, because placing an order appends one;
        // placeOrder checks that the count grew by exactly one.
        return server.state.orders.get(server.state.orders.size() - 1);
    }

    /** Submits and closes the "choose a pay method" dialog; returns the order made. */
    static State.Order placeOrder(OrderPreviewActivity p) {
        int before = server.state.orders.size();
        click(p, R.id.textView_submit);
        confirm("订单创建成功，请选择支付方式。");
        assertEquals(before + 1, server.state.orders.size());
        return newOrder();
    }

    /** A coupon the member holds, as the coupon screens hand it to the goods detail. */
    static CouponBean held(String id) {
        for (GetMeCouponBean b : OrderTestCase.<List<GetMeCouponBean>>call((a, l) -> RetrofitClient.getInstance().GetMeCoupon(a, "m1", l)))
            if (b.getCoupon().getId().equals(id)) return b.getCoupon();
        // Throwing with the id names the coupon that m1 does not hold.
        throw new AssertionError(id);
    }

    static String badge(OrderPreviewActivity p) {
        BGABadgeTextView t = p.findViewById(R.id.textView_coupon_text);
        // null means no badge is shown, as for a member with no usable coupon.
        return t.isShowBadge() ? t.getBadgeViewHelper().getBadgeText() : null;
    }

    /** Opens the coupon choice the preview started, taps the action of row i, hands the result back. */
    static void chooseCoupon(OrderPreviewActivity p, int index, String action) {
        chooseCoupon(p, index, action, () -> { });
    }

    static void chooseCoupon(OrderPreviewActivity p, int index, String action, Runnable meanwhile) {
        click(p, R.id.linearLayout_coupon);
        // The coupon choice is opened by the test with the intent the preview started it with, and
        // its result is handed back by hand further down.
        ShadowActivity.IntentForResult started = shadowOf(p).getNextStartedActivityForResult();
        assertEquals(OrderPreviewActivity.REQUEST_CODE_COUPON, started.requestCode);
        CouponChoiceActivity choice = open(CouponChoiceActivity.class, started.intent);
        ListView list = choice.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter() != null);
        View r = row(list, index);
        // meanwhile runs after the list has loaded but before the tap, so the server can change
        // between what the list showed and what the choice sends.
        meanwhile.run();
        assertEquals(action, ((TextView) r.findViewById(R.id.textView_action)).getText().toString());
        r.findViewById(R.id.linearLayout_action).performClick();
        assertTrue(choice.isFinishing());
        // This delivers the choice's result code and intent to the preview's result handling, the
        // way the framework would when the choice finishes.
        shadowOf(p).receiveResult(started.intent, shadowOf(choice).getResultCode(), shadowOf(choice).getResultIntent());
    }

    @Test
    public void buyNowShowsGoodsAddressCouponsPointsAndBalance() {
        login();
        OrderPreviewActivity p = buyNowPreview("p1", "s1", 2);
        assertEquals("确认订单", text(p, R.id.textView_title));
        LinearLayout goods = p.findViewById(R.id.linearLayout_goods);
        assertEquals(1, goods.getChildCount());
        View item = goods.getChildAt(0);
        assertEquals("红富士苹果|5斤装 山东|¥29.9|X2",
                texts(item, R.id.textView_name, R.id.textView_Standards_name, R.id.textView_price, R.id.textView_count));
        assertEquals("免运费|¥59.8|¥59.8", texts(p, R.id.textView_freight, R.id.textView_total1, R.id.textView_total2));
        waitForAddress(p); // the default address a1
        assertFalse(shown(p, R.id.linearLayout_address_add));
        assertEquals("张小明|13800000001|广东省广州市天河区天河路1号",
                texts(p, R.id.textView_address_name, R.id.textView_address_tel, R.id.textView_address_detail));
        // The badge text is the number of usable coupons.
        assertEquals("1", badge(p)); // only cp3 (fruit, from 50) fits 59.8 of apples
        assertEquals("选择优惠券", hint(p));
        // 500 points are worth 5.0, which is the same rate as the 1250 points for 12.5 in
        // zeroTotalNeedsNoPayment.
        assertEquals("可用500积分抵5.0元", text(p, R.id.textView_point));
        assertEquals("可用余额(¥1000.0)", text(p, R.id.textView_balance));
        // Yellow marks a balance that covers the total; m2's short balance reads "余额不足" instead.
        assertEquals(p.getResources().getColor(R.color.yellow), ((TextView) p.findViewById(R.id.textView_balance)).getCurrentTextColor());
        // The pay row stays hidden until an order has been placed.
        assertFalse(shown(p, R.id.linearLayout_pay));
    }

    @Test
    public void cartPreviewOrdersTheCheckedItemsAndLocksTheOrder() {
        login();
        server.state.carts.get(0).items.get(1).checked = true; // ci2, oranges with freight 10
        GetCartListBean cart = call((a, l) -> RetrofitClient.getInstance().GetCartList(a, l));
        // The cart pre-order is asked for by the cart's id and takes the checked items.
        ProductPreOrderBean pre = call((a, l) -> RetrofitClient.getInstance().CartProductPreOrder(a, cart.getId(), l));
        OrderPreviewActivity p = preview(pre, cart, null);
        assertEquals(2, ((LinearLayout) p.findViewById(R.id.linearLayout_goods)).getChildCount());
        assertEquals("10.0元", text(p, R.id.textView_freight));
        // The total is 59.8 of apples plus 39.9 of oranges, giving 99.7, plus freight 10.0, giving
        // 109.7; because 99.7 of goods is below 100, cp1 does not count.
        assertEquals("¥109.7", text(p, R.id.textView_total2));
        assertEquals("1", badge(p)); // cp3 by the cart items; cp1 needs 100 of goods
        waitForAddress(p);
        State.Order o = placeOrder(p);
        assertEquals("UN_PAY", o.status);
        assertEquals(109.7, o.total, 0);
        assertEquals(2, o.items.size());
        assertEquals(1, server.state.carts.get(0).items.size()); // ci1 and ci2 left the cart
        assertTrue(shown(p, R.id.linearLayout_pay) && shown(p, R.id.textView_pay) && !shown(p, R.id.textView_submit));
        // Alipay is preset after ordering, so pay can be tapped without choosing a method.
        assertTrue(checked(p, R.id.imageView_alipay));
        // address, coupon and points are locked now
        click(p, R.id.relativeLayout_address);
        click(p, R.id.linearLayout_coupon);
        // One check covers both taps: neither the address screen nor the coupon choice was
        // started.
        assertNull(shadowOf(p).getNextStartedActivity());
        click(p, R.id.linearLayout_salePoint);
        // settle lets any points call answer before the points mark is read.
        settle();
        assertFalse(p.findViewById(R.id.imageView_point).isSelected());
    }

    @Test
    public void addressFallsBackToTheFirstAndThePickedOneIsOrdered() {
        login();
        server.state.addresses.get(0).defaultAddress = false;
        // The list order is now a2 then a1, with no default, so the preview falls back to the
        // first address.
        server.state.addresses.add(server.state.addresses.remove(0)); // a2 first, no default
        OrderPreviewActivity p = buyNowPreview("p3", null, 1);
        waitFor(() -> "浙江省杭州市西湖区文三路2号".equals(text(p, R.id.textView_address_detail)));
        click(p, R.id.relativeLayout_address);
        ShadowActivity.IntentForResult started = shadowOf(p).getNextStartedActivityForResult();
        assertEquals(OrderPreviewActivity.REQUEST_CODE_ADDRESS, started.requestCode);
        // The current address goes to the address list as INTENT_OBJ.
        assertEquals("a2", ((MemberAddressBean) started.intent.getSerializableExtra(OrderPreviewActivity.INTENT_OBJ)).getId());
        AddressListActivity list = open(AddressListActivity.class, started.intent);
        ListView lv = list.findViewById(R.id.listView);
        waitFor(() -> lv.getAdapter() != null);
        // After the reorder, row 1 is a1; performItemClick runs the list's item listener, which
        // sets the list's result.
        lv.performItemClick(row(lv, 1), 1, 0); // a1
        shadowOf(p).receiveResult(started.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals("广东省广州市天河区天河路1号", text(p, R.id.textView_address_detail));
        // The order carries the address that was picked, not the one shown at first.
        assertEquals("天河路1号", placeOrder(p).address.detailAddress);
    }

    @Test
    public void withoutAddressTheOrderWaitsForANewOne() {
        login();
        server.state.addresses.removeIf(a -> a.memberId.equals("m1"));
        OrderPreviewActivity p = buyNowPreview("p3", null, 1);
        int before = server.state.orders.size();
        click(p, R.id.textView_submit);
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        // No order is created while no address is set.
        assertEquals(before, server.state.orders.size());
        assertTrue(shown(p, R.id.linearLayout_address_add));
        click(p, R.id.relativeLayout_address); // the address edit, whose saved address comes back as the list's does
        ShadowActivity.IntentForResult started = shadowOf(p).getNextStartedActivityForResult();
        // With no address, the same tap opens AddressAddActivity instead of the list, under the
        // same request code.
        assertEquals(AddressAddActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(OrderPreviewActivity.REQUEST_CODE_ADDRESS, started.requestCode);
    }

    @Test
    public void couponChoiceChangesTheTotal() {
        login();
        OrderPreviewActivity p = buyNowPreview("p1", "s4", 2); // 110.0: cp1 (all) and cp3 (fruit)
        assertEquals("2", badge(p));
        click(p, R.id.linearLayout_coupon);
        CouponChoiceActivity choice = follow(p, CouponChoiceActivity.class);
        assertEquals("选择优惠券|不使用", texts(choice, R.id.textView_title, R.id.textView_action));
        ListView list = choice.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter() != null);
        // Both cp1 and cp3 fit 110.0 of goods, so the list has two rows.
        assertEquals(2, list.getAdapter().getCount());
        View all = row(list, 0), portion = row(list, 1);
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        assertEquals("全场满100减10|每单达到100.0元可用|10.0|有效期：" + day.format(new Date(1577836800000L)) + "  至  "
                + day.format(new Date(4102444800000L)), texts(all, R.id.textView_name, R.id.textView_minAmount,
                R.id.textView_amount, R.id.textView_date));
        // The whole-shop coupon's amount is drawn in yellow and the fruit-only one's in blue_deep.
        assertEquals(choice.getResources().getColor(R.color.yellow), ((TextView) all.findViewById(R.id.textView_amount)).getCurrentTextColor());
        assertEquals(choice.getResources().getColor(R.color.blue_deep), ((TextView) portion.findViewById(R.id.textView_amount)).getCurrentTextColor());

        chooseCoupon(p, 0, "去使用");
        // The total works out as 110.0 minus cp1's 10.0, giving 100.0.
        waitFor(() -> "¥100.0".equals(text(p, R.id.textView_total2)));
        assertEquals("-¥10.0", text(p, R.id.textView_coupon));
        chooseCoupon(p, 0, "取消"); // the chosen one offers "取消": back to none
        waitFor(() -> "¥110.0".equals(text(p, R.id.textView_total2)));
        assertEquals("", text(p, R.id.textView_coupon));
        assertEquals("不使用优惠券", hint(p));
        // a coupon the member no longer holds is refused and the total stays
        chooseCoupon(p, 1, "去使用", () -> server.state.member("m1").coupons.remove("cp3"));
        waitForToast("优惠券不可用");
        assertEquals("¥110.0", text(p, R.id.textView_total2));
        // The refused coupon is not kept, so the order carries no couponId.
        assertNull(placeOrder(p).couponId);
    }

    @Test
    public void startCouponAndPointsAddUpAndTheTitleActionDropsTheCoupon() {
        login();
        OrderPreviewActivity p = preview(buyNow("p1", "s1", 2), null, held("cp3")); // a coupon from the coupon goods, applied at start
        // The total works out as 59.8 minus cp3's 8.0, giving 51.8; the start coupon is applied
        // without opening the choice.
        waitFor(() -> "¥51.8".equals(text(p, R.id.textView_total2)));
        assertEquals("-¥8.0", text(p, R.id.textView_coupon));
        click(p, R.id.linearLayout_salePoint);
        // Points take a further 5.0, giving 46.8; the second tap clears the mark and restores
        // 51.8.
        waitFor(() -> "¥46.8".equals(text(p, R.id.textView_total2)));
        assertTrue(p.findViewById(R.id.imageView_point).isSelected());
        click(p, R.id.linearLayout_salePoint);
        waitFor(() -> "¥51.8".equals(text(p, R.id.textView_total2)));
        assertFalse(p.findViewById(R.id.imageView_point).isSelected());
        server.state.member("m1").point = 100; // points fell meanwhile: the old amount is refused
        click(p, R.id.linearLayout_salePoint);
        waitForToast("积分不可用");
        assertFalse(p.findViewById(R.id.imageView_point).isSelected());
        assertEquals("¥51.8", text(p, R.id.textView_total2));

        click(p, R.id.linearLayout_coupon);
        ShadowActivity.IntentForResult started = shadowOf(p).getNextStartedActivityForResult();
        CouponChoiceActivity choice = open(CouponChoiceActivity.class, started.intent);
        // The title action is invoked directly on the view that a tap on "不使用" would pass.
        choice.action(choice.findViewById(R.id.textView_action)); // "不使用"
        shadowOf(p).receiveResult(started.intent, shadowOf(choice).getResultCode(), shadowOf(choice).getResultIntent());
        // Dropping the coupon returns the total to the undiscounted 59.8.
        waitFor(() -> "¥59.8".equals(text(p, R.id.textView_total2)));
        assertEquals("不使用优惠券", hint(p));
    }

    @Test
    public void unusableStartCouponIsDroppedSilently() {
        login();
        OrderPreviewActivity p = preview(buyNow("p1", "s1", 2), null, held("cp1")); // needs 100 of goods
        waitForAddress(p);
        // 59.8 of goods is short of cp1's 100; settle gives the coupon check time to answer, and
        // no toast may follow.
        settle();
        assertEquals("¥59.8", text(p, R.id.textView_total2));
        assertEquals("", text(p, R.id.textView_coupon));
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(placeOrder(p).couponId);
    }

    @Test
    public void withoutCouponsOrPointsTheRowsSaySo() {
        // m2 has no usable coupons or points, and a balance of 50.
        loginAs("m2");
        OrderPreviewActivity p = buyNowPreview("p1", "s1", 2);
        assertNull(badge(p));
        assertEquals("暂无可用优惠券", hint(p));
        click(p, R.id.linearLayout_coupon);
        assertEquals("暂无可用优惠券", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(p).getNextStartedActivity());
        assertEquals("", text(p, R.id.textView_point));
        assertFalse(shown(p, R.id.imageView_point));
        click(p, R.id.linearLayout_salePoint);
        assertEquals("暂无可用积分", ShadowToast.getTextOfLatestToast());
        assertEquals("余额不足(¥50.0)", text(p, R.id.textView_balance)); // 50 is short of 59.8
        waitForAddress(p);
        placeOrder(p);
        click(p, R.id.linearLayout_balance);
        // Balance is refused on tap because 50 is below 59.8; choosing WeChat clears the Alipay
        // preset.
        assertEquals("您的可用余额不足", ShadowToast.getTextOfLatestToast());
        assertFalse(checked(p, R.id.imageView_balance));
        click(p, R.id.linearLayout_wechat);
        assertTrue(checked(p, R.id.imageView_wechat));
        assertFalse(checked(p, R.id.imageView_alipay));
    }

    @Test
    public void zeroTotalNeedsNoPayment() {
        login();
        server.state.member("m1").point = 2000;
        OrderPreviewActivity p = buyNowPreview("p3", null, 1);
        click(p, R.id.linearLayout_salePoint);
        // 2000 points cover the whole 12.5 of one banana, so the total reaches zero.
        waitFor(() -> "¥0.0".equals(text(p, R.id.textView_total2)));
        waitForAddress(p);
        click(p, R.id.textView_submit);
        // A zero-total order is marked paid with no payment step, and the preview closes.
        confirm("订单创建成功，金额为0，无需支付。");
        assertTrue(p.isFinishing());
        assertEquals("PAYED", newOrder().status);
        assertEquals(750, server.state.member("m1").point); // 1250 points paid the 12.5
    }

    /** An unpaid order of two bananas (25.0) from the preview. */
    static OrderPreviewActivity ordered(State.Order[] made) {
        // made is a one-element out-parameter, so the caller gets the order as well as the screen.
        OrderPreviewActivity p = buyNowPreview("p3", null, 2);
        waitForAddress(p);
        made[0] = placeOrder(p);
        return p;
    }

    @Test
    public void balancePayAsksForThePayPasswordUntilItIsRight() {
        login();
        State.Order[] o = new State.Order[1];
        OrderPreviewActivity p = ordered(o);
        click(p, R.id.linearLayout_balance);
        assertTrue(checked(p, R.id.imageView_balance));
        assertFalse(checked(p, R.id.imageView_alipay));
        click(p, R.id.textView_pay);
        typePayPassword(p, "123456"); // m1 has none yet
        // The positive button of the "no pay password yet" dialog starts CreateOrForgetActivity.
        press(waitForDialog("还未设置支付面，是否现在前往设置？"), DialogInterface.BUTTON_POSITIVE);
        nextStarted(p, CreateOrForgetActivity.class);
        server.state.member("m1").payPassword = "654321";
        click(p, R.id.textView_pay);
        typePayPassword(p, "111111");
        waitForToast("支付密码错误，请重试");
        // A wrong password only shows a toast and closes the dialog; the order stays unpaid.
        assertNull(p.getSupportFragmentManager().findFragmentByTag("payPassword"));
        assertEquals("UN_PAY", o[0].status);
        assertFalse(p.isFinishing());
        o[0].status = "CANCEL"; // cancelled elsewhere meanwhile: refused, the password closes
        click(p, R.id.textView_pay);
        typePayPassword(p, "654321");
        confirm("订单不是待支付状态");
        assertNull(p.getSupportFragmentManager().findFragmentByTag("payPassword"));
        o[0].status = "UN_PAY";
        click(p, R.id.textView_pay);
        typePayPassword(p, "654321");
        waitForToast("支付成功");
        assertTrue(p.isFinishing());
        assertEquals("PAYED", o[0].status);
        // The balance works out as 1000 minus the 25.0 of two bananas, giving 975.0.
        assertEquals(975.0, server.state.member("m1").balance, 0);
    }

    @Test
    public void alipayAndWechatFailUnlessPaid() {
        login();
        OrderPreviewActivity p = ordered(new State.Order[1]);
        click(p, R.id.textView_pay); // Alipay is the preset method
        assertEquals("去支付...", progress());
        // With the Alipay stub not set to 9000, the attempt ends in a failure toast, the progress
        // closes and the preview stays open.
        waitForToast("支付失败");
        assertFalse(p.progressDialog.isShowing());
        assertFalse(p.isFinishing());
        click(p, R.id.linearLayout_wechat);
        click(p, R.id.textView_pay);
        waitFor(() -> shadowOf(p).peekNextStartedActivity() != null);
        // WXPayEntryActivity finishes itself once it has passed the result on.
        assertTrue(follow(p, WXPayEntryActivity.class).isFinishing());
        waitForToast("支付失败");
        assertFalse(p.isFinishing());
        // With 0 the WeChat stub reports success, so the next attempt pays and closes the preview.
        WXAPIFactory.setPayErrCode(0);
        click(p, R.id.textView_pay);
        waitFor(() -> shadowOf(p).peekNextStartedActivity() != null);
        follow(p, WXPayEntryActivity.class);
        waitForToast("支付成功");
        assertTrue(p.isFinishing());
    }
}
