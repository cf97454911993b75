/*
 * Drives the recommended-goods screen against the test server. open builds the launch intent,
 * optionally carrying a recommend-category bean that has only its id set, then waits until the
 * four category radio buttons exist, so every test starts after the categories have loaded.
 * checked reads one button's state by position. The tests cover how the intent's id picks the
 * preselected button, paging the grid with one failed page in the middle, pull-to-refresh after a
 * failed category load, and the screen with no category given. goods, pull and scrollToEnd come
 * from GoodsFragmentTest and read or drive the grid the same way there.
 */
package com.dj.dingjunmall.activity;

import static com.dj.dingjunmall.fragment.GoodsFragmentTest.goods;
import static com.dj.dingjunmall.fragment.GoodsFragmentTest.pull;
import static com.dj.dingjunmall.fragment.GoodsFragmentTest.scrollToEnd;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dj.dingjunmall.AppTestCase;
import com.dj.dingjunmall.BaseActivity;
import com.dj.dingjunmall.R;
import com.dj.dingjunmall.http.bean.goods.GetGoodsRecommendCategoryBean;
import com.dj.dingjunmall.http.bean.goods.GoodsListBean;
import com.dj.dingjunmall.view.GridViewWithLoadMore;

import org.junit.Test;

/** Recommended goods: the category preselected from the intent, paging by 12, pull, tap. */
public class GoodsRecommendTest extends AppTestCase {

    static GoodsRecommendActivity open(String categoryId) {
        Intent intent = new Intent();
        // A null categoryId leaves INTENT_OBJ out of the intent altogether, which differs from an
        // empty id: the tests show null checks no button while "" checks the first.
        if (categoryId != null) {
            GetGoodsRecommendCategoryBean bean = new GetGoodsRecommendCategoryBean();
            bean.setId(categoryId);
            intent.putExtra(BaseActivity.INTENT_OBJ, bean);
        }
        GoodsRecommendActivity a = open(GoodsRecommendActivity.class, intent);
        // Four is the category count the test server returns; returning earlier would let checked
        // read a child that is not there yet.
        waitFor(() -> ((RadioGroup) a.findViewById(R.id.radioGroup_category)).getChildCount() == 4);
        return a;
    }

    static boolean checked(GoodsRecommendActivity a, int index) {
        return ((RadioButton) ((RadioGroup) a.findViewById(R.id.radioGroup_category)).getChildAt(index)).isChecked();
    }

    @Test
    public void theGivenCategoryIsShownAndTheTappedGoodsOpen() {
        // r2 is the second category, so button 1 must be checked and its three goods shown.
        GoodsRecommendActivity a = open("r2");
        GridViewWithLoadMore grid = a.findViewById(R.id.gridView_goods);
        waitFor(() -> goods(grid).size() == 3);
        assertEquals("推荐商品", text(a, R.id.textView_title));
        assertEquals("新品上市", ((RadioButton) ((RadioGroup) a.findViewById(R.id.radioGroup_category)).getChildAt(1)).getText().toString());
        assertTrue(checked(a, 1));
        assertEquals("请稍后...", progress());
        assertEquals("蓝牙耳机", goods(grid).get(0));
        // Tapping position 2 must start the detail screen with that row's goods bean, whose id is
        // p14.
        grid.performItemClick(grid.getChildAt(2), 2, 0);
        assertEquals("p14", ((GoodsListBean) nextStarted(a, GoodsDetailActivity.class)
                .getSerializableExtra(BaseActivity.INTENT_OBJ)).getId());
    }

    @Test
    public void anEmptyIdTakesTheFirstCategoryWhichPagesByTwelve() throws Exception {
        // An empty id matches no category, so the first one, r1, is chosen; its first page holds
        // 12 goods.
        GoodsRecommendActivity a = open("");
        GridViewWithLoadMore grid = a.findViewById(R.id.gridView_goods);
        waitFor(() -> goods(grid).size() == 12);
        assertTrue(checked(a, 0));
        // a failed ask for page 2 leaves page 2 to the next ask
        server.failNext("product/getProductByRecommendCategoryId/2/12/r1");
        // Called directly rather than by scrolling, so page 2 is asked for exactly once.
        grid.getOnAdapterViewMoreListener().onMore();
        waitForDialog("服务器繁忙").dismiss();
        scrollToEnd(grid);
        // The retry asks page 2 again and gets the one remaining item, 12 + 1 = 13, so the failed
        // page was not counted as loaded.
        assertEquals(13, goods(grid).size());
        scrollToEnd(grid);
        // A page shorter than 12 ends paging: this scroll asks nothing and the count stays 13.
        assertFalse(grid.isHasMore());
        assertEquals(13, goods(grid).size());
        pull((SwipeRefreshLayout) a.findViewById(R.id.swipeRefreshLayout));
        // A pull reloads from page 1, so the grid drops back to 12 items.
        waitFor(() -> goods(grid).size() == 12);
    }

    @Test
    public void aPullAfterFailedCategoriesEndsItsSpinner() throws Exception {
        // The first category request fails, so the screen opens with no buttons.
        server.failNext("recommendCategory/getAllProductRecommendCategory");
        GoodsRecommendActivity a = open(GoodsRecommendActivity.class, new Intent());
        waitForDialog("服务器繁忙").dismiss();
        SwipeRefreshLayout layout = a.findViewById(R.id.swipeRefreshLayout);
        server.failNext("recommendCategory/getAllProductRecommendCategory");
        layout.setRefreshing(true);  // as a pull does
        pull(layout);
        waitForDialog("服务器繁忙").dismiss();
        // Even when the category reload fails, the spinner must be turned off.
        assertFalse(layout.isRefreshing());
        // then the categories come, with none chosen
        layout.setRefreshing(true);
        pull(layout);
        waitFor(() -> ((RadioGroup) a.findViewById(R.id.radioGroup_category)).getChildCount() == 4);
        // This time the categories arrive, and the spinner is cleared again.
        assertFalse(layout.isRefreshing());
    }

    @Test
    public void withoutCategoryNothingIsChosen() throws Exception {
        GoodsRecommendActivity a = open(null);
        for (int i = 0; i < 4; i++) assertFalse(checked(a, i));
        // No button checked and no adapter: no goods request has been made.
        assertNull(((GridViewWithLoadMore) a.findViewById(R.id.gridView_goods)).getAdapter());
        // a pull with no category chosen has nothing to load
        SwipeRefreshLayout layout = a.findViewById(R.id.swipeRefreshLayout);
        pull(layout);
        // The spinner must still be cleared.
        assertFalse(layout.isRefreshing());
        ((RadioButton) ((RadioGroup) a.findViewById(R.id.radioGroup_category)).getChildAt(3)).performClick();
        // Clicking the fourth button loads that category, which holds two goods.
        waitFor(() -> goods(a.findViewById(R.id.gridView_goods)).size() == 2);
    }
}
