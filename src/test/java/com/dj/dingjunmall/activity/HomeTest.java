/*
 * Covers the main screen: the start-up ad, the carousel, the four recommendation tiles, the promo
 * banner, the goods links and the search entries. main empties the server's advertisement list
 * before building MainActivity, so the ad page does not start and take the next-started-activity
 * slot. carousel and tapCurrentPage wait on and drive the banner pager, which turns itself on a
 * timer. Each tap is asserted by the intent it starts and the INTENT_OBJ it carries, read through
 * nextStarted.
 */
package com.dj.dingjunmall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dj.dingjunmall.AppTestCase;
import com.dj.dingjunmall.BaseActivity;
import com.dj.dingjunmall.R;
import com.dj.dingjunmall.http.bean.goods.GetGoodsRecommendCategoryBean;
import com.dj.dingjunmall.http.bean.goods.GoodsListBean;
import com.dj.dingjunmall.http.bean.user.AdvertisementImgBean;
import com.dj.dingjunmall.intent.WebIntent;
import com.dj.dingjunmall.util.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The start-up ad and the home tab. */
public class HomeTest extends AppTestCase {

    /** The main screen, with no start-up ad in the way (the ad has its own tests). */
    static MainActivity main() {
        // This must run before the build, since the ad list is fetched when the activity starts.
        server.state.advertisements.clear();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The carousel's pager, once the carousel has its pages. */
    static ViewPager carousel(android.app.Activity activity) {
        // The pager's adapter is set only once the carousel entries arrive, hence the wait.
        ViewPager pager = StartTest.pager((ViewGroup) activity.findViewById(R.id.linearLayout_banner));
        waitFor(() -> pager.getAdapter() != null);
        return pager;
    }

    /** Taps the page the pager shows now: the child laid out where the pager has scrolled to. */
    static void tapCurrentPage(ViewPager pager) {
        // Until layout, every child's left and the scroll offset are all zero, so the match below
        // would be meaningless.
        waitFor(() -> pager.getWidth() > 0);
        for (int frame = 0; frame < 20; frame++) { // a page turn finishes its animation, as drawing would
            // Each computeScroll steps the pager's scroller; 20 frames of 16 ms give 320 ms for a
            // turn to settle.
            pager.computeScroll();
            passTime(16);
        }
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The shown page is the child whose left edge equals the pager's scroll offset once
            // scrolling has stopped.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                pager.getChildAt(i).performClick();
                return;
            }
        }
        // No child aligned means the scroll never settled.
        throw new AssertionError("no page shown");
    }

    @Test
    public void loggedOutStartOpensTheAdPageWithoutTheLoginDialog() {
        // A stored token that the server does not know; the start must still not ask for a login.
        SharedPreferencesUtil.setAccessToken("stale-token");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The ad page starts only after the ads load, so wait for any start before reading it.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent ad = nextStarted(main, AdvertisingActivity.class);
        List<AdvertisementImgBean> ads = (ArrayList<AdvertisementImgBean>) ad.getSerializableExtra(BaseActivity.INTENT_OBJ);
        // The ad page receives the whole list, two entries, in server order.
        assertEquals(2, ads.size());
        assertEquals("p12", ads.get(0).getProductId());
        waitFor(() -> ((LinearLayout) main.findViewById(R.id.linearLayout_recommendProduct)).getChildCount() > 0);
        // The extra 100 ms lets late requests finish, so the null checks cannot pass only because
        // a dialog or a login start has not arrived yet.
        passTime(100);
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(main).getNextStartedActivity()); // no login screen
    }

    @Test
    public void noAdsNoAdPage() {
        MainActivity main = main();
        waitFor(() -> ((LinearLayout) main.findViewById(R.id.linearLayout_recommendProduct)).getChildCount() > 0);
        passTime(100);
        // Drains every started activity; none may be the ad page.
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
            assertFalse(AdvertisingActivity.class.getName().equals(i.getComponent().getClassName()));
        }
    }

    @Test
    public void carouselTurnsAndOpensGoodsOrWebPage() {
        MainActivity main = main();
        ViewPager pager = carousel(main);
        int first = pager.getCurrentItem(); // entry 0
        passTime(2400);
        // The assertions pin the automatic turn between 2400 and 2500 ms.
        assertEquals(first, pager.getCurrentItem());
        passTime(100);
        assertEquals(first + 1, pager.getCurrentItem());
        tapCurrentPage(pager); // entry 1: a link
        // Entry 1 carries a link, so the tap opens the web screen with that link in a WebIntent.
        WebIntent web = (WebIntent) nextStarted(main, WebActivity.class).getSerializableExtra(BaseActivity.INTENT_OBJ);
        assertEquals("https://www.example.com/", web.getLink());

        passTime(2500);
        assertEquals(first + 2, pager.getCurrentItem());
        tapCurrentPage(pager); // entry 2: neither goods nor link
        // An entry with neither goods nor link starts nothing.
        assertNull(shadowOf(main).getNextStartedActivity());

        passTime(2500);
        // The item index keeps rising while the three entries repeat, so first + 3 shows entry 0.
        assertEquals(first + 3, pager.getCurrentItem());
        tapCurrentPage(pager); // entry 0 again: product p1
        GoodsListBean goods = (GoodsListBean) nextStarted(main, GoodsDetailActivity.class).getSerializableExtra(BaseActivity.INTENT_OBJ);
        assertEquals("p1", goods.getId());
    }

    @Test
    public void recommendedCategoriesFillFourTiles() {
        MainActivity main = main();
        // The fourth tile is waited on before all four are read.
        waitFor(() -> text(main, R.id.textView_goods_recommend_category_4).length() > 0);
        assertEquals("热销推荐", text(main, R.id.textView_goods_recommend_category_1));
        assertEquals("新品上市", text(main, R.id.textView_goods_recommend_category_2));
        assertEquals("限时特惠", text(main, R.id.textView_goods_recommend_category_3));
        assertEquals("精选好物", text(main, R.id.textView_goods_recommend_category_4));
        click(main, R.id.linearLayout_goods_recommend_category_3);
        GetGoodsRecommendCategoryBean bean = (GetGoodsRecommendCategoryBean) nextStarted(main, GoodsRecommendActivity.class)
                .getSerializableExtra(BaseActivity.INTENT_OBJ);
        // The third tile starts the recommend screen with category r3.
        assertEquals("r3", bean.getId());
    }

    @Test
    public void promoBannerShowsTheFirstRemarkAndIsNotClickable() {
        MainActivity main = main();
        waitFor(() -> text(main, R.id.textView_banner_remark).length() > 0);
        assertEquals("夏日水果节，全场满100减10", text(main, R.id.textView_banner_remark));
        // The banner has no click listener, so tapping it does nothing.
        assertFalse(main.findViewById(R.id.imageView_banner).hasOnClickListeners());
    }

    @Test
    public void activeAndRecommendedGoodsOpenTheirDetail() {
        MainActivity main = main();
        LinearLayout recommended = main.findViewById(R.id.linearLayout_recommendProduct);
        waitFor(() -> recommended.getChildCount() > 0);
        assertEquals(4, recommended.getChildCount()); // p1, p2, p3, p12 have a recommend image
        // Active products are fixed image views; the second one is p2.
        click(main, R.id.imageView_activeProduct_2);
        assertEquals("p2", ((GoodsListBean) nextStarted(main, GoodsDetailActivity.class).getSerializableExtra(BaseActivity.INTENT_OBJ)).getId());
        // Child 3 is the last recommended product, p12, in server order.
        recommended.getChildAt(3).performClick();
        assertEquals("p12", ((GoodsListBean) nextStarted(main, GoodsDetailActivity.class).getSerializableExtra(BaseActivity.INTENT_OBJ)).getId());
    }

    @Test
    public void searchBarAndAllRecommended() {
        MainActivity main = main();
        click(main, R.id.linearLayout_search);
        nextStarted(main, SearchListActivity.class);
        click(main, R.id.linearLayout_recommendProduct_all);
        // The "all" entry sends no extra: the null-category case that GoodsRecommendTest covers.
        assertFalse(nextStarted(main, GoodsRecommendActivity.class).hasExtra(BaseActivity.INTENT_OBJ));
    }
}
