/*
 * Drives the coupon screens against the stub server held in `server.state`. These are the coupon
 * centre with its "all" and "mine" tabs, a product's coupon list, a coupon's goods grid, and the
 * path from that grid through goods detail into the order preview. Row helpers read list and grid
 * children by on-screen index, which only matches adapter positions because the tall screen lays
 * out every row. Several tests change `server.state` before or during a test to show which screens
 * reload and what they then display. Every claim is checked both in the UI and in the member's
 * coupon list on the server.
 */
package com.dj.dingjunmall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dj.dingjunmall.AppTestCase;
import com.dj.dingjunmall.BaseActivity;
import com.dj.dingjunmall.R;
import com.dj.dingjunmall.http.bean.coupon.CouponBean;
import com.dj.dingjunmall.http.bean.goods.GoodsListBean;
import com.dj.dingjunmall.http.bean.order.ProductPreOrderBean;
import com.dj.dingjunmall.intent.MainIntent;
import com.dj.dingjunmall.view.GridViewWithLoadMore;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.annotation.Config;

/**
 * Coupons. m1 holds cp1 (ALL, min 100, 10), cp3 (PORTION p1-p3, min 50, 8) and cp5 (ALL, expired);
 * cp2 (ALL, 5) and cp4 (PORTION p12, p13) are unclaimed. A tall screen so that every row is laid out.
 */
@Config(qualifiers = "h1000dp")
public class CouponTest extends AppTestCase {

    /**
     * Each tab fragment's layout holds its own list under the same id, so the lookup must start
     * from the fragment's view.
     */
    private static ListView list(Fragment fragment) {
        return fragment.getView().findViewById(R.id.listView);
    }

    private static Fragment tab(CouponActivity activity, int radio) {
        // Tab fragments are tagged with the string form of their radio button's id. The lookup
        // returns null until that tab has been added.
        return activity.getSupportFragmentManager().findFragmentByTag(String.valueOf(radio));
    }

    /**
     * The index `i` is the child's position among laid-out views, not the adapter position.
     */
    private static String rowText(AdapterView<?> list, int i, int id) {
        return ((TextView) list.getChildAt(i).findViewById(id)).getText().toString();
    }

    /** The names on the rows shown (a grid's footer and filler cells have none). */
    private static String[] names(AdapterView<?> list) {
        java.util.List<String> names = new java.util.ArrayList<>();
        // Skips children without a name view, so grid footers and filler cells do not add empty
        // entries.
        for (int i = 0; i < list.getChildCount(); i++)
            if (list.getChildAt(i).findViewById(R.id.textView_name) != null) names.add(rowText(list, i, R.id.textView_name));
        return names.toArray(new String[0]);
    }

    private static void waitForNames(AdapterView<?> list, String... expected) {
        // Waits until the adapter is set and the names match in order. This covers the
        // asynchronous load, and a reload that returns the same names in a different order fails.
        waitFor(() -> list.getAdapter() != null && Arrays.equals(expected, names(list)));
    }

    private static int color(Activity a, int id) {
        return a.getResources().getColor(id);
    }

    private static int amountColor(AdapterView<?> list, int i) {
        return ((TextView) list.getChildAt(i).findViewById(R.id.textView_amount)).getCurrentTextColor();
    }

    private static View action(AdapterView<?> list, int i) {
        return list.getChildAt(i).findViewById(R.id.linearLayout_action);
    }

    private static int underline(Activity a, int id) {
        // The cast assumes the underline background is a plain colour drawable. Any other
        // background would throw a `ClassCastException` here.
        return ((android.graphics.drawable.ColorDrawable) a.findViewById(id).getBackground()).getColor();
    }

    @Test
    public void centreShowsBothTabsAndReloadsEachWhenShownAgain() {
        login();
        CouponActivity centre = open(CouponActivity.class, new Intent());
        assertEquals("优惠券", text(centre, R.id.textView_title));
        ListView all = list(tab(centre, R.id.radioButton_all));
        // With m1 logged in, the "all" tab lists only coupons m1 does not hold: cp2 and cp4.
        waitForNames(all, "全场无门槛5元", "数码满200减30");
        assertEquals(color(centre, R.color.bg_titlebar), underline(centre, R.id.view_all));
        assertEquals(color(centre, R.color.white), underline(centre, R.id.view_me));
        // A minimum of 0 is shown as "0.0".
        assertEquals("每单达到0.0元可用", rowText(all, 0, R.id.textView_minAmount));
        assertEquals("5.0", rowText(all, 0, R.id.textView_amount));
        // The expected dates are formatted here with the test's default time zone, so they match
        // what the screen formats, instead of fixed strings that depend on the zone.
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        assertEquals("有效期：" + day.format(new Date(1577836800000L)) + "  至  " + day.format(new Date(4102444800000L)),
                rowText(all, 0, R.id.textView_date));

        click(centre, R.id.radioButton_me);
        // Switching tabs hides the other fragment rather than removing it, so the same list view
        // can be checked again later.
        assertTrue(tab(centre, R.id.radioButton_all).isHidden());
        assertEquals(color(centre, R.color.white), underline(centre, R.id.view_all));
        assertEquals(color(centre, R.color.bg_titlebar), underline(centre, R.id.view_me));
        ListView mine = list(tab(centre, R.id.radioButton_me));
        waitForNames(mine, "全场满100减10", "水果满50减8", "新年20元券");

        // the server changes while a tab is hidden: showing it again reloads it
        server.state.member("m1").coupons.remove("cp1");
        // cp1 was removed from m1 while this tab was hidden. It now appears here, which proves
        // that showing a tab fetches its data again.
        click(centre, R.id.radioButton_all);
        waitForNames(all, "全场满100减10", "全场无门槛5元", "数码满200减30");
        click(centre, R.id.radioButton_me);
        // The "mine" tab reloads too, and it no longer holds cp1.
        waitForNames(mine, "水果满50减8", "新年20元券");
    }

    @Test
    public void claimingACouponToastsAndReloads() {
        login();
        CouponActivity centre = open(CouponActivity.class, new Intent());
        ListView all = list(tab(centre, R.id.radioButton_all));
        waitForNames(all, "全场无门槛5元", "数码满200减30");
        assertEquals("领取", rowText(all, 0, R.id.textView_action));
        // The amount colour depends on the coupon type. The ALL coupon (cp2) is yellow and the
        // PORTION coupon (cp4) is deep blue, and "mine" below follows the same rule.
        assertEquals(color(centre, R.color.yellow), amountColor(all, 0));
        assertEquals(color(centre, R.color.blue_deep), amountColor(all, 1));
        action(all, 0).performClick();
        waitForToast("领取成功");
        // The claim is appended to the member's coupons, after the three seeded ones.
        assertEquals(Arrays.asList("cp1", "cp3", "cp5", "cp2"), server.state.member("m1").coupons);
        // After the reload, the claimed coupon drops out of the "all" list.
        waitForNames(all, "数码满200减30");
        // my coupons now hold it
        click(centre, R.id.radioButton_me);
        // "Mine" lists coupons in the member's order, so the new claim comes last.
        waitForNames(list(tab(centre, R.id.radioButton_me)), "全场满100减10", "水果满50减8", "新年20元券", "全场无门槛5元");
    }

    @Test
    public void anExpiredCouponCannotBeClaimed() {
        // Only once m1 no longer holds cp5 does the expired coupon show in the "all" list, where
        // it cannot be claimed.
        server.state.member("m1").coupons.remove("cp5");
        login();
        CouponActivity centre = open(CouponActivity.class, new Intent());
        ListView all = list(tab(centre, R.id.radioButton_all));
        waitForNames(all, "全场无门槛5元", "数码满200减30", "新年20元券");
        assertEquals("已过期", rowText(all, 2, R.id.textView_action));
        assertEquals(color(centre, R.color.text_black_hint), amountColor(all, 2));
        // An expired row gets no click listener, so tapping its action does nothing.
        assertFalse(action(all, 2).hasOnClickListeners());
    }

    @Test
    public void claimingFromTheCouponsOfAProduct() {
        login();
        GoodsListBean goods = new GoodsListBean();
        goods.setId("p2");
        GoodsDetailActivity detail = open(GoodsDetailActivity.class, new Intent().putExtra(BaseActivity.INTENT_OBJ, goods));
        // The coupon area on the detail becomes visible only after its data has loaded, so tapping
        // it earlier would not be a valid test.
        waitFor(() -> detail.findViewById(R.id.linearLayout_coupon).getVisibility() == View.VISIBLE);
        click(detail, R.id.linearLayout_coupon);
        Intent intent = nextStarted(detail, ProductCouponListActivity.class);
        assertEquals("p2", ((GoodsListBean) intent.getSerializableExtra(BaseActivity.INTENT_OBJ)).getId());

        ProductCouponListActivity coupons = open(ProductCouponListActivity.class, intent);
        assertEquals("优惠券", text(coupons, R.id.textView_title));
        ListView list = coupons.findViewById(R.id.listView);
        // Logged in, p2's coupon list shows only what m1 can still claim, which is cp2 alone.
        waitForNames(list, "全场无门槛5元");
        assertEquals("领取", rowText(list, 0, R.id.textView_action));
        action(list, 0).performClick();
        waitForToast("领取成功");
        assertTrue(server.state.member("m1").coupons.contains("cp2"));
        // After the claim and reload, the list is empty.
        waitFor(() -> list.getAdapter().getCount() == 0);
    }

    @Test
    public void loggedOutTheCouponsOfAProductAreAllListedAndClaimingAsksForLogin() {
        GoodsListBean goods = new GoodsListBean();
        goods.setId("p2");
        ProductCouponListActivity coupons = open(ProductCouponListActivity.class, new Intent().putExtra(BaseActivity.INTENT_OBJ, goods));
        ListView list = coupons.findViewById(R.id.listView);
        // Logged out, every coupon that applies to p2 is listed, including those m1 holds and the
        // expired one.
        waitForNames(list, "全场满100减10", "全场无门槛5元", "水果满50减8", "新年20元券");
        assertEquals("已过期", rowText(list, 3, R.id.textView_action));
        assertFalse(action(list, 3).hasOnClickListeners());
        assertEquals(color(coupons, R.color.blue_deep), amountColor(list, 2));
        // Claiming while logged out produces the login-expired dialog instead of a claim.
        action(list, 1).performClick();
        waitForDialog("您没有登录，或是登录过期，请重新登录。");
    }

    @Test
    public void myCouponsOpenTheirGoods() {
        login();
        CouponActivity centre = open(CouponActivity.class, new Intent());
        click(centre, R.id.radioButton_me);
        ListView mine = list(tab(centre, R.id.radioButton_me));
        waitForNames(mine, "全场满100减10", "水果满50减8", "新年20元券");
        assertEquals("去使用", rowText(mine, 0, R.id.textView_action));
        assertEquals("去使用", rowText(mine, 1, R.id.textView_action));
        assertEquals(color(centre, R.color.yellow), amountColor(mine, 0));
        assertEquals(color(centre, R.color.blue_deep), amountColor(mine, 1));
        // expired: greyed, no action
        assertEquals("已过期", rowText(mine, 2, R.id.textView_action));
        assertEquals(color(centre, R.color.text_black_hint), amountColor(mine, 2));
        assertEquals(color(centre, R.color.text_black_hint), ((TextView) mine.getChildAt(2).findViewById(R.id.textView_name)).getCurrentTextColor());
        assertFalse(action(mine, 2).hasOnClickListeners());

        // PORTION -> its goods
        action(mine, 1).performClick();
        Intent goods = nextStarted(centre, GoodsListForCouponActivity.class);
        assertEquals("cp3", ((CouponBean) goods.getSerializableExtra(BaseActivity.INTENT_OBJ)).getId());
        // ALL -> the goods tab
        action(mine, 0).performClick();
        Intent main = nextStarted(centre, MainActivity.class);
        assertEquals(R.id.radioButton_goods, ((MainIntent) main.getSerializableExtra(BaseActivity.INTENT_OBJ)).getChangeToIndex());
    }

    /**
     * Builds locally only the cp3 fields the goods grid and later screens read. The id is what the
     * server is queried with.
     */
    private static CouponBean cp3() {
        CouponBean coupon = new CouponBean();
        coupon.setId("cp3");
        coupon.setName("水果满50减8");
        coupon.setAmount(8);
        coupon.setMinAmount(50);
        coupon.setCouponProductType("PORTION");
        return coupon;
    }

    @Test
    public void couponGoodsOpenTheDetailWhoseBuyNowAppliesTheCoupon() {
        login();
        GoodsListForCouponActivity goods = open(GoodsListForCouponActivity.class,
                new Intent().putExtra(BaseActivity.INTENT_OBJ, cp3()));
        assertEquals("优惠券", text(goods, R.id.textView_title));
        AdapterView<?> grid = goods.findViewById(R.id.gridView);
        waitForNames(grid, "红富士苹果", "赣南脐橙", "香蕉");
        // Prices show the currency sign and two decimals.
        assertEquals("¥29.90", rowText(grid, 0, R.id.textView_price));
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent intent = nextStarted(goods, GoodsDetailActivity.class);
        assertEquals("p1", ((GoodsListBean) intent.getSerializableExtra(BaseActivity.INTENT_OBJ)).getId());
        // The coupon travels on to the detail as `INTENT_OBJ_OTHER`, next to the product.
        assertEquals("cp3", ((CouponBean) intent.getSerializableExtra(BaseActivity.INTENT_OBJ_OTHER)).getId());

        // buy now: 10斤装 山东 (s4, 55.0) reaches the coupon's 50
        GoodsDetailActivity detail = open(GoodsDetailActivity.class, intent);
        waitFor(() -> text(detail, R.id.textView_name).equals("红富士苹果"));
        click(detail, R.id.textView_buy_now);
        // The buy-now spec dialog is found by its fragment tag.
        DialogFragment sku = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("goodsDetail");
        ViewGroup groups = sku.getDialog().findViewById(R.id.linearLayout_productStandards);
        String[] choice = {"i2", "i3"};
        for (int g = 0; g < 2; g++) {
            RadioGroup group = groups.getChildAt(g).findViewById(R.id.radioGroup_Standards);
            // Each spec group's radio buttons are tagged with their value ids. Choosing i2 in the
            // first group and i3 in the second selects sku s4.
            group.findViewWithTag(choice[g]).performClick();
        }
        // A stock count of "30" shows the chosen combination has resolved to a sku before buying.
        waitFor(() -> ((TextView) sku.getDialog().findViewById(R.id.textView_stockCount)).getText().toString().equals("30"));
        sku.getDialog().findViewById(R.id.textView_buy_now).performClick();
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Intent previewIntent = nextStarted(detail, OrderPreviewActivity.class);
        ProductPreOrderBean pre = (ProductPreOrderBean) previewIntent.getSerializableExtra(BaseActivity.INTENT_OBJ);
        assertEquals("s4", pre.getItems().get(0).getSkuId());
        // The coupon reaches the preview as `INTENT_OBJ_OTHER_THREE`.
        assertEquals("cp3", ((CouponBean) previewIntent.getSerializableExtra(BaseActivity.INTENT_OBJ_OTHER_THREE)).getId());

        // the preview applies the coupon at start, silently
        OrderPreviewActivity preview = open(OrderPreviewActivity.class, previewIntent);
        // 55.0 reaches the 50 minimum, so the 8 is taken off with no prompt. The total is 55.0 −
        // 8.0 = 47.0.
        waitFor(() -> text(preview, R.id.textView_coupon).equals("-¥8.0"));
        assertEquals("¥47.0", text(preview, R.id.textView_total2));
    }

    /** A drag on the grid; with every row on the (tall) screen it ends idle at the last row. */
    private static void drag(View view) {
        // Every event shares this down time. The moves are spaced 10 ms apart and the up comes 60
        // ms later.
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        // The finger goes down at y=400, moves up 40 px five times to 200, and lifts there: a 200
        // px upward drag.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 400, 0));
        for (int i = 1; i <= 5; i++)
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, 400 - i * 40, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, 200, 0));
        // Lets the scroll settle, so the grid can see it has reached its end and ask for the next
        // page.
        passTime(1000);
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void couponGoodsLoadTheNextPageAtTheEnd() {
        // Gives the coupon at index 2 fourteen products, which is more than one page.
        server.state.coupons.get(2).productIds = Arrays.asList("p1", "p2", "p3", "p4", "p5", "p6", "p7", "p8", "p9",
                "p10", "p11", "p12", "p13", "p14");
        login();
        GoodsListForCouponActivity goods = open(GoodsListForCouponActivity.class,
                new Intent().putExtra(BaseActivity.INTENT_OBJ, cp3()));
        AdapterView<?> grid = goods.findViewById(R.id.gridView);
        // The first page holds 10 goods.
        waitFor(() -> grid.getAdapter() != null && names(grid).length == 10);
        // a failed ask for page 2 leaves page 2 to the next ask
        server.failNext("api/coupon/couponProductList");
        drag(grid);
        // The failure shows the busy dialog. It is dismissed so the second drag reaches the grid.
        waitForDialog("服务器繁忙").dismiss();
        drag(grid);
        // Also stops waiting when the grid reports no more pages, so a lost page fails the
        // assertion below instead of hanging.
        waitFor(() -> names(grid).length == 14 || !((GridViewWithLoadMore) grid).isHasMore());
        assertEquals(14, names(grid).length);
        assertEquals("红富士苹果", names(grid)[0]);
        // Page 2 is appended after page 1 in order, ending with p14.
        assertEquals("抽纸 3包", names(grid)[13]);
    }
}
