/*
 * Runs the goods tab of MainActivity under Robolectric against the server state kept by
 * AppTestCase. It checks the category buttons, the paged goods grid, pull to refresh and the tap
 * that opens a goods detail. pull, drag and scrollToEnd act out the user's gestures: pull calls
 * the refresh listener directly, drag feeds the list a touch sequence and runs the main looper,
 * and scrollToEnd repeats drags until the grid asks for a page, then waits for it. goods reads the
 * names back from the grid's adapter, so every check on the grid goes through it.
 */
package com.dj.dingjunmall.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.dj.dingjunmall.AppTestCase;
import com.dj.dingjunmall.BaseActivity;
import com.dj.dingjunmall.R;
import com.dj.dingjunmall.activity.GoodsDetailActivity;
import com.dj.dingjunmall.activity.MainActivity;
import com.dj.dingjunmall.http.bean.goods.GoodsListBean;
import com.dj.dingjunmall.view.GridViewWithLoadMore;
import com.dj.dingjunmall.view.OnAdapterViewMoreListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The goods tab's categories, a category's goods: load-more, pull, tap. */
public class GoodsFragmentTest extends AppTestCase {

    /** Pulls the screen down: the refresh layout calls its listener. */
    public static void pull(SwipeRefreshLayout layout) throws Exception {
        // Reads the private listener field of the support SwipeRefreshLayout by reflection, so
        // this breaks if that field is renamed, and a layout with no listener gives null and a
        // NullPointerException. Calling onRefresh this way does not switch the spinner on, which
        // is why aPullAfterFailedCategoriesEndsItsSpinner calls setRefreshing(true) before each
        // pull.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(layout)).onRefresh();
    }

    /** A slow finger drag up the list: it scrolls, then the list reports it idle. */
    static void drag(AbsListView list) {
        // The finger goes from nine tenths of the height to one tenth at mid width; for a 200 by
        // 1000 list that is x 100, from y 900 to y 100, up 80 pixels per step over ten moves ten
        // milliseconds apart.
        int x = list.getWidth() / 2, y0 = list.getHeight() * 9 / 10, y1 = list.getHeight() / 10;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y0, 0));
        for (int i = 1; i <= 10; i++)
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y0 + (y1 - y0) * i / 10, 0));
        // The last move holds the finger still until two seconds after the down, so the release
        // carries little speed and the list settles instead of flinging.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_MOVE, x, y1, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 2001, MotionEvent.ACTION_UP, x, y1, 0));
        // Runs what the touch events left queued on the main looper, such as scroll state
        // callbacks, before the caller checks the grid.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags until the grid asks the screen for more (once only), and waits for that page. */
    public static void scrollToEnd(GridViewWithLoadMore grid) {
        int before = goods(grid).size();
        OnAdapterViewMoreListener screen = grid.getOnAdapterViewMoreListener();
        // A one-element array, because the lambda below may only capture effectively final locals
        // but must still set the flag.
        boolean[] asked = {false};
        // The wrapper notes the ask and forwards it to the screen's own listener, so the real page
        // load still runs.
        grid.setOnAdapterViewMoreListener(() -> {
            asked[0] = true;
            screen.onMore();
        });
        // The loop drags once, then checks i++ < 20, so at most 21 drags happen; it stops early
        // once the ask is seen or the goods count changes.
        int i = 0;
        do drag(grid);
        while (!asked[0] && goods(grid).size() == before && i++ < 20);
        // Puts the screen's own listener back, so later asks no longer go through this wrapper.
        grid.setOnAdapterViewMoreListener(screen);
        // Either condition ends the wait: a page with goods changes the count, while an empty last
        // page leaves the count alone and only turns isHasMore off.
        waitFor(() -> goods(grid).size() != before || !grid.isHasMore());
    }

    /** The goods the grid holds, by name (the footer and the padding are no goods). */
    public static List<String> goods(AbsListView grid) {
        List<String> names = new ArrayList<>();
        // The adapter is checked for null on every pass, so a grid with no adapter gives an empty
        // list rather than throwing.
        for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++)
            if (grid.getAdapter().getItem(i) instanceof GoodsListBean)
                names.add(((GoodsListBean) grid.getAdapter().getItem(i)).getName());
        return names;
    }

    static MainActivity goodsTab() {
        // setup() takes the activity through create, start, resume and visible, so the tab buttons
        // can be clicked at once.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.radioButton_goods);
        return main;
    }

    @Test
    public void categoriesPageTheirGoodsAndOpenTheTappedOne() throws Exception {
        MainActivity main = goodsTab();
        RadioGroup group = main.findViewById(R.id.radioGroup_category);
        GridViewWithLoadMore grid = main.findViewById(R.id.gridView_goods);
        waitFor(() -> goods(grid).size() == 10);
        assertEquals("请稍后...", progress());
        assertEquals(3, group.getChildCount());
        RadioButton first = (RadioButton) group.getChildAt(0);
        assertEquals("生鲜水果", first.getText().toString());
        // The tag holds the category id, the same c1 that ends the page request path used below.
        assertEquals("c1", first.getTag());
        assertTrue(first.isChecked());
        assertEquals("红富士苹果", goods(grid).get(0));
        assertEquals("¥29.90", ((TextView) grid.getChildAt(0).findViewById(R.id.textView_price)).getText().toString());
        assertEquals(View.GONE, main.findViewById(R.id.imageView_empty).getVisibility());

        // a failed ask for page 2 leaves page 2 to the next ask
        server.failNext("product/getProductsByCategoryId/2/c1");
        grid.getOnAdapterViewMoreListener().onMore();
        waitForDialog("服务器繁忙").dismiss();
        // the end of the grid asks for page 2 (1 more), then page 3 (empty) ends the paging
        scrollToEnd(grid);
        // Page 1 gave 10 goods and page 2 adds 1, so 11, with the new one last.
        assertEquals(11, goods(grid).size());
        assertEquals("车厘子", goods(grid).get(10));
        assertTrue(grid.isHasMore());
        // Page 3 is empty: the count stays 11, and scrollToEnd returns because isHasMore is now
        // false.
        scrollToEnd(grid);
        assertEquals(11, goods(grid).size());
        assertFalse(grid.isHasMore());

        // a pull starts again at page 1
        pull((SwipeRefreshLayout) main.findViewById(R.id.swipeRefreshLayout));
        // Ten again, so the pull replaced the grid with page 1 rather than keeping the page-2
        // goods.
        waitFor(() -> goods(grid).size() == 10);

        ((RadioButton) group.getChildAt(1)).performClick();
        waitFor(() -> goods(grid).size() == 2);
        assertEquals("蓝牙耳机", goods(grid).get(0));
        // Position 1 is the second goods cell; its bean reaches the detail screen as the
        // serialized INTENT_OBJ extra.
        grid.performItemClick(grid.getChildAt(1), 1, 0);
        GoodsListBean bean = (GoodsListBean) nextStarted(main, GoodsDetailActivity.class)
                .getSerializableExtra(BaseActivity.INTENT_OBJ);
        assertEquals("p13", bean.getId());
    }

    @Test
    public void aPullAfterFailedCategoriesEndsItsSpinner() throws Exception {
        // The categories request made while the tab opens fails and raises the error dialog.
        server.failNext("productCategory/getAllProductCategory");
        MainActivity main = goodsTab();
        waitForDialog("服务器繁忙").dismiss();
        SwipeRefreshLayout layout = main.findViewById(R.id.swipeRefreshLayout);
        server.failNext("productCategory/getAllProductCategory");
        layout.setRefreshing(true);  // as a pull does
        pull(layout);
        waitForDialog("服务器繁忙").dismiss();
        // The failure path must switch off the spinner that the pull left on.
        assertFalse(layout.isRefreshing());
        // then no categories come
        server.state.categories.clear();
        layout.setRefreshing(true);
        pull(layout);
        waitFor(() -> main.findViewById(R.id.imageView_empty).getVisibility() == View.VISIBLE);
        // The empty answer must also switch the spinner off, just as the failure did.
        assertFalse(layout.isRefreshing());
    }

    @Test
    public void noCategoriesShowTheEmptyImage() {
        server.state.categories.clear();
        MainActivity main = goodsTab();
        waitFor(() -> main.findViewById(R.id.imageView_empty).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RadioGroup) main.findViewById(R.id.radioGroup_category)).getChildCount());
    }
}
