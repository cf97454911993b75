/*
 * Drives the cart tab of the main screen against the mall server's seeded cart for member m1. It
 * checks the login panel, the row rendering, and the total of the checked lines. It also covers
 * edits sent to the server (check, plus, minus, delete by long press or swipe) and checkout's
 * rules. Every test first goes through openMain, which consumes the start-up activity launch so
 * nextStarted sees only what the cart starts. Edits are confirmed by polling the shown total or
 * row text and reading the server's cart through line().
 */
package com.dj.dingjunmall.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dj.dingjunmall.AppTestCase;
import com.dj.dingjunmall.BaseActivity;
import com.dj.dingjunmall.R;
import com.dj.dingjunmall.activity.GoodsDetailActivity;
import com.dj.dingjunmall.activity.LoginActivity;
import com.dj.dingjunmall.activity.MainActivity;
import com.dj.dingjunmall.activity.OrderPreviewActivity;
import com.dj.dingjunmall.http.bean.cart.GetCartListBean;
import com.dj.dingjunmall.http.bean.goods.GoodsListBean;
import com.dj.dingjunmall.http.bean.order.ProductPreOrderBean;
import com.dj.dingjunmall.intent.MainIntent;
import com.dj.dingjunmall.util.SharedPreferencesUtil;

import mallserver.State;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The cart tab. Seeded cart1 of m1: ci1 p1/s1 29.9 x2 checked, ci2 p2 39.9 x1, ci3 p14 15.9 x5 (stock 2).
 * A tall screen so that all three rows are laid out.
 */
@Config(qualifiers = "h900dp")
public class CartFragmentTest extends AppTestCase {
    /**
     * Kept so tests can pause and resume the main screen or deliver it a new intent.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    /** The main screen (its start-up ad page set aside) with the cart tab chosen, its first load answered. */
    private void openCart() {
        openMain();
        click(main, R.id.radioButton_cart);
        // When logged in, this waits for the first cart answer to fill the list. Logged out, no
        // load is expected, so it does not wait.
        if (SharedPreferencesUtil.getIsLogin()) waitFor(() -> list().getAdapter() != null && list().getChildCount() > 0);
    }

    private void openMain() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // The main screen starts another activity on start-up. Clearing it here keeps later
        // nextStarted and null checks limited to what the cart itself opens.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        shadowOf(main).clearNextStartedActivities();
    }

    private ListView list() {
        return main.findViewById(R.id.listView);
    }

    private View row(int i) {
        return list().getChildAt(i);
    }

    private String rowText(int i, int id) {
        return ((TextView) row(i).findViewById(id)).getText().toString();
    }

    private void clickRow(int i, int id) {
        row(i).findViewById(id).performClick();
    }

    private String total() {
        return text(main, R.id.textView_price_all);
    }

    private State.CartItem line(String id) {
        // Finds a line of the first server cart by id, or null once the line has been removed.
        return State.first(server.state.carts.get(0).items, l -> l.id.equals(id));
    }

    private int color(int id) {
        return main.getResources().getColor(id);
    }

    @Test
    public void loggedOutShowsOnlyTheLoginPanelWhichOpensLogin() {
        openCart();
        assertEquals(View.VISIBLE, main.findViewById(R.id.linearLayout_login).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.linearLayout_cart).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.linearLayout_empty).getVisibility());
        click(main, R.id.imageView_login);
        nextStarted(main, LoginActivity.class);
    }

    @Test
    public void loggedInShowsTheRowsAndTheTotalOfTheCheckedOnes() {
        login();
        openCart();
        assertEquals("购物车", text(main, R.id.textView_title));
        assertEquals(View.VISIBLE, main.findViewById(R.id.linearLayout_cart).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.linearLayout_login).getVisibility());
        assertEquals(3, list().getChildCount());
        assertEquals("红富士苹果", rowText(0, R.id.textView_name));
        assertEquals("5斤装 山东", rowText(0, R.id.textView_Standards_name));
        assertEquals("¥29.9", rowText(0, R.id.textView_price));
        assertEquals("2", rowText(0, R.id.textView_count));
        assertEquals("¥39.9", rowText(1, R.id.textView_price));
        assertEquals("5", rowText(2, R.id.textView_count));
        assertTrue(((android.widget.ImageView) row(0).findViewById(R.id.imageView_check)).getDrawable() != null);
        assertNull(((android.widget.ImageView) row(1).findViewById(R.id.imageView_check)).getDrawable());
        // a count above stock is red
        assertEquals(color(R.color.text_black_deep), ((TextView) row(0).findViewById(R.id.textView_count)).getCurrentTextColor());
        assertEquals(color(R.color.red), ((TextView) row(2).findViewById(R.id.textView_count)).getCurrentTextColor());
        // Only ci1 is checked: 29.9 × 2 = 59.8. ci3's red count does not count toward the total.
        assertEquals("59.8", total());

        // (R) shown again after a change elsewhere: the cart reloads
        line("ci2").checked = true;
        click(main, R.id.radioButton_home);
        click(main, R.id.radioButton_cart);
        // Checking ci2 on the server adds 39.9: 59.8 + 39.9 = 99.7. This is seen only because
        // re-showing the tab reloads the cart.
        waitFor(() -> total().equals("99.7"));
        // and on every resume
        line("ci1").count = 1;
        controller.pause().resume();
        // With ci1 cut to 1, the total is 29.9 + 39.9 = 69.8.
        waitFor(() -> total().equals("69.8"));
        assertEquals("1", rowText(0, R.id.textView_count));
    }

    @Test
    public void loggingOutEmptiesTheShownCartAndCheckoutThenGoesToLogin() {
        login();
        openCart();
        SharedPreferencesUtil.setIsLogin(false);
        click(main, R.id.radioButton_me);
        click(main, R.id.radioButton_cart);
        assertEquals(View.VISIBLE, main.findViewById(R.id.linearLayout_login).getVisibility());
        assertEquals(0, list().getAdapter().getCount());
        // With the login cleared, re-showing the tab empties the adapter, and the total reads
        // "0.00". Checkout then goes to login, not to an order.
        assertEquals("0.00", total());
        click(main, R.id.textView_clearing);
        nextStarted(main, LoginActivity.class);
        // The server cart keeps all three lines, so only the shown cart was emptied.
        assertEquals(3, server.state.carts.get(0).items.size());
    }

    @Test
    public void checkAndUncheckALine() {
        login();
        openCart();
        clickRow(1, R.id.linearLayout_check);
        waitFor(() -> total().equals("99.7"));
        assertTrue(line("ci2").checked);
        assertTrue(((android.widget.ImageView) row(1).findViewById(R.id.imageView_check)).getDrawable() != null);
        clickRow(0, R.id.linearLayout_check);
        waitFor(() -> total().equals("39.9"));
        assertFalse(line("ci1").checked);
        assertNull(((android.widget.ImageView) row(0).findViewById(R.id.imageView_check)).getDrawable());
        // check-all is bound but does nothing
        click(main, R.id.linearLayout_check_all);
        assertEquals("39.9", total());
        assertFalse(line("ci1").checked);
    }

    @Test
    public void plusAndMinusChangeTheCountAndTheTotal() {
        login();
        openCart();
        clickRow(0, R.id.textView_add);
        waitFor(() -> rowText(0, R.id.textView_count).equals("3"));
        assertEquals(3, line("ci1").count);
        // ci1 goes to 3: 3 × 29.9 = 89.7. Minus brings it back to 2 and 59.8.
        assertEquals("89.7", total());
        clickRow(0, R.id.textView_minus);
        waitFor(() -> rowText(0, R.id.textView_count).equals("2"));
        assertEquals(2, line("ci1").count);
        assertEquals("59.8", total());
    }

    @Test
    public void minusStopsAtOneAndPlusHasNoStockCap() {
        login();
        openCart();
        // at count 1 minus sends nothing
        clickRow(1, R.id.textView_minus);
        // ci2 is at 1, so minus sends nothing. The wait shows the count really stays at 1 and is
        // not just lagging behind.
        passTime(500);
        assertEquals("1", rowText(1, R.id.textView_count));
        assertEquals(1, line("ci2").count);
        // above stock (2) plus still adds, the count stays red; down to stock it turns back
        clickRow(2, R.id.textView_add);
        // ci3 is already at 5, above its stock of 2, yet plus still takes it to 6.
        waitFor(() -> rowText(2, R.id.textView_count).equals("6"));
        assertEquals(6, line("ci3").count);
        // Each pass checks that the count is still red before stepping down, from 6 to 5 and on to
        // 2. Once the count equals the stock of 2, it must be back to the normal color.
        for (int n = 5; n >= 2; n--) {
            assertEquals(color(R.color.red), ((TextView) row(2).findViewById(R.id.textView_count)).getCurrentTextColor());
            clickRow(2, R.id.textView_minus);
            String expected = String.valueOf(n);
            waitFor(() -> rowText(2, R.id.textView_count).equals(expected));
        }
        assertEquals(2, line("ci3").count);
        assertEquals(color(R.color.text_black_deep), ((TextView) row(2).findViewById(R.id.textView_count)).getCurrentTextColor());
        // unchecked lines leave the total alone
        assertEquals("59.8", total());
    }

    @Test
    public void longPressOpensTheDeleteButtonWhichRemovesTheLine() {
        login();
        openCart();
        View content = row(0).findViewById(R.id.item_layout);
        assertTrue(content.performLongClick());
        passTime(250);
        // A long press slides the row's content left by exactly the delete button's width, after
        // the 250 ms animation.
        assertEquals(-row(0).findViewById(R.id.swipe_delete).getWidth(), content.getLeft());
        // opening another row closes the first
        row(1).findViewById(R.id.item_layout).performLongClick();
        passTime(250);
        assertEquals(0, content.getLeft());
        // Opening row 1 closes row 0 back to 0 and slides row 1 by its own delete width.
        assertEquals(content.getLeft() - row(1).findViewById(R.id.swipe_delete).getWidth(), row(1).findViewById(R.id.item_layout).getLeft());

        clickRow(1, R.id.swipe_delete);
        waitFor(() -> list().getAdapter().getCount() == 2);
        assertNull(line("ci2"));
        assertEquals(2, server.state.carts.get(0).items.size());
        waitFor(() -> list().getChildCount() == 2);
        assertEquals("红富士苹果", rowText(0, R.id.textView_name));
        assertEquals("抽纸 3包", rowText(1, R.id.textView_name));
        // removing a checked line takes it out of the total
        row(0).findViewById(R.id.item_layout).performLongClick();
        passTime(250);
        clickRow(0, R.id.swipe_delete);
        // ci1 was the only checked line left, so deleting it drops the total to zero. The
        // recomputed total reads "0.0", not the "0.00" shown before any load.
        waitFor(() -> total().equals("0.0"));
        assertNull(line("ci1"));
    }

    @Test
    public void swipingLeftOpensTheDeleteButton() {
        login();
        openCart();
        View swipe = row(2);
        long t = SystemClock.uptimeMillis();
        float y = swipe.getHeight() / 2f;
        // A drag of 120 px to the left in six 20 px moves over 70 ms on row 2, ending with the up
        // event at x = 180. It must open the delete button like a long press does.
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, y, 0));
        for (int i = 1; i <= 6; i++)
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 300 - i * 20, y, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 70, MotionEvent.ACTION_UP, 180, y, 0));
        passTime(250);
        View content = swipe.findViewById(R.id.item_layout);
        assertEquals(-swipe.findViewById(R.id.swipe_delete).getWidth(), content.getLeft());
        clickRow(2, R.id.swipe_delete);
        waitFor(() -> list().getAdapter().getCount() == 2);
        assertNull(line("ci3"));
    }

    @Test
    public void tappingALineOpensItsGoods() {
        login();
        openCart();
        clickRow(1, R.id.item_layout);
        Intent detail = nextStarted(main, GoodsDetailActivity.class);
        assertEquals("p2", ((GoodsListBean) detail.getSerializableExtra(BaseActivity.INTENT_OBJ)).getId());
    }

    @Test
    public void emptyCartLeadsToTheHomeTab() {
        server.state.carts.get(0).items.clear();
        login();
        openMain();
        click(main, R.id.radioButton_cart);
        waitFor(() -> main.findViewById(R.id.linearLayout_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.linearLayout_cart).getVisibility());
        assertEquals("0.00", total());
        click(main, R.id.imageView_empty);
        Intent intent = nextStarted(main, MainActivity.class);
        assertEquals(R.id.radioButton_home, ((MainIntent) intent.getSerializableExtra(BaseActivity.INTENT_OBJ)).getChangeToIndex());
        // Delivers the started MainIntent to the same main screen, as the app would, and idles so
        // the switch to the home tab runs.
        controller.newIntent(intent);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.radioButton_home)).isVisible());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.radioButton_cart)).isHidden());
    }

    @Test
    public void checkoutOpensTheOrderPreviewOfTheCheckedLines() {
        login();
        openCart();
        // ci3 is above stock but unchecked: it does not block
        click(main, R.id.textView_clearing);
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent preview = nextStarted(main, OrderPreviewActivity.class);
        ProductPreOrderBean pre = (ProductPreOrderBean) preview.getSerializableExtra(BaseActivity.INTENT_OBJ);
        // Only the checked ci1 goes into the pre-order, with product p1 and count 2.
        assertEquals(1, pre.getItems().size());
        assertEquals("p1", pre.getItems().get(0).getProductId());
        assertEquals(2, pre.getItems().get(0).getCount());
        GetCartListBean cart = (GetCartListBean) preview.getSerializableExtra(BaseActivity.INTENT_OBJ_OTHER);
        assertEquals("cart1", cart.getId());
        // The whole loaded cart is passed alongside the pre-order, all three lines included.
        assertEquals(3, cart.getItems().size());
    }

    @Test
    public void checkoutBeforeTheCartHasLoadedDoesNothing() {
        login();
        openMain();
        // Holding the server's monitor keeps the cart request from being answered, so checkout is
        // clicked while no cart has loaded.
        synchronized (server) { // the server answers no call meanwhile
            click(main, R.id.radioButton_cart);
            click(main, R.id.textView_clearing);
        }
        waitFor(() -> list().getAdapter() != null);
        // Nothing was started even after the cart loaded, so the early checkout was dropped, not
        // queued.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void checkoutStopsAtACheckedLineAboveStock() {
        login();
        openCart();
        clickRow(2, R.id.linearLayout_check);
        // Checking ci3 adds 15.9 × 5 = 79.5, so 59.8 + 79.5 = 139.3. Its count of 5 is now a
        // checked line above its stock of 2.
        waitFor(() -> total().equals("139.3"));
        click(main, R.id.textView_clearing);
        assertEquals("购买数量超过商品库存", ShadowToast.getTextOfLatestToast());
        // After the stock toast, the wait makes sure no order preview opens later either.
        passTime(500);
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
