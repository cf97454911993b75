/*
 * Covers the ad page and the in-app web page. adPage builds the main screen, waits for the ad
 * screen it starts on its own, and opens that screen. webPage opens WebActivity with a WebIntent
 * holding a link and an optional title in INTENT_OBJ. The web tests take the WebView's chrome and
 * view clients from ShadowWebView and call them directly, as a loaded page would, pushing history
 * entries by hand.
 */
package com.dj.dingjunmall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dj.dingjunmall.AppTestCase;
import com.dj.dingjunmall.BaseActivity;
import com.dj.dingjunmall.R;
import com.dj.dingjunmall.http.bean.goods.GoodsListBean;
import com.dj.dingjunmall.intent.WebIntent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

/** The ad page (opened by the start-up ad) and the web page. */
public class AdvertisingWebTest extends AppTestCase {

    /** The ad page as the main screen opens it at start. */
    static AdvertisingActivity adPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Polls until the main screen has started something; peek leaves that intent queued for
        // nextStarted, which then checks that it is the ad screen.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        return open(AdvertisingActivity.class, nextStarted(main, AdvertisingActivity.class));
    }

    static WebActivity webPage(String link, String title) {
        WebIntent webIntent = new WebIntent();
        webIntent.setLink(link);
        webIntent.setTitle(title);
        return open(WebActivity.class, new Intent().putExtra(BaseActivity.INTENT_OBJ, webIntent));
    }

    @Test
    public void adTapOpensGoodsDetailOrTheWebPage() {
        AdvertisingActivity ad = adPage();
        // Finds the pager inside the banner container with StartTest's helper, then taps its
        // current page the way the home tests do.
        ViewPager pager = StartTest.pager((ViewGroup) ad.findViewById(R.id.linearLayout_banner));
        HomeTest.tapCurrentPage(pager); // first ad: product p12
        GoodsListBean goods = (GoodsListBean) nextStarted(ad, GoodsDetailActivity.class).getSerializableExtra(BaseActivity.INTENT_OBJ);
        assertEquals("p12", goods.getId());

        // Moves to the next page by index before tapping; the ad page stays open after each start.
        pager.setCurrentItem(pager.getCurrentItem() + 1); // swipe to the second ad: a link
        HomeTest.tapCurrentPage(pager);
        WebIntent web = (WebIntent) nextStarted(ad, WebActivity.class).getSerializableExtra(BaseActivity.INTENT_OBJ);
        assertEquals("https://www.example.com/", web.getLink());
        assertFalse(ad.isFinishing());
    }

    @Test
    public void closeFinishesTheAdPage() {
        AdvertisingActivity ad = adPage();
        click(ad, R.id.imageView_close);
        assertTrue(ad.isFinishing());
    }

    @Test
    public void webPageLoadsTheLinkAndTakesThePageTitle() {
        WebActivity web = webPage("https://www.example.com/", null);
        WebView webView = web.findViewById(R.id.webView);
        ShadowWebView shadow = shadowOf(webView);
        // The link is loaded during setup, so the last loaded URL is the intent's link at once.
        assertEquals("https://www.example.com/", shadow.getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(webView.getSettings().getDomStorageEnabled());
        // Calls the title callback directly; with no title in the intent, the page title fills the
        // title bar.
        shadow.getWebChromeClient().onReceivedTitle(webView, "示例页面");
        assertEquals("示例页面", text(web, R.id.textView_title));
    }

    @Test
    public void intentTitleWinsOverThePageTitle() {
        WebActivity web = webPage("https://www.example.com/", "活动");
        WebView webView = web.findViewById(R.id.webView);
        assertEquals("活动", text(web, R.id.textView_title));
        // With a title in the intent, a later page title leaves the bar unchanged.
        shadowOf(webView).getWebChromeClient().onReceivedTitle(webView, "示例页面");
        assertEquals("活动", text(web, R.id.textView_title));
    }

    @Test
    public void linksStayInsideAndBackWalksTheHistoryFirst() {
        WebActivity web = webPage("https://www.example.com/", null);
        WebView webView = web.findViewById(R.id.webView);
        ShadowWebView shadow = shadowOf(webView);
        shadow.pushEntryToHistory("https://www.example.com/"); // the shadow keeps no history of its own
        // An http link returns true and is loaded in this same WebView, so the test pushes it as a
        // second history entry.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(webView, "http://www.example.com/next"));
        assertEquals("http://www.example.com/next", shadow.getLastLoadedUrl());
        shadow.pushEntryToHistory("http://www.example.com/next");
        // A non-http scheme returns false, which leaves the WebView to handle it itself.
        assertFalse(shadow.getWebViewClient().shouldOverrideUrlLoading(webView, "tel:10086"));

        // With two history entries, back goes back one step and keeps the screen open; on the
        // first entry, a second back finishes the activity without calling goBack again.
        web.onBackPressed();
        assertEquals(1, shadow.getGoBackInvocations());
        assertEquals("https://www.example.com/", webView.copyBackForwardList().getCurrentItem().getUrl());
        assertFalse(web.isFinishing());
        web.onBackPressed();
        assertEquals(1, shadow.getGoBackInvocations());
        assertTrue(web.isFinishing());
    }
}
