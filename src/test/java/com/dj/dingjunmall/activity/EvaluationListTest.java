/*
 * Robolectric tests drive the evaluation list screen, opened with a goods-detail bean for product
 * p1, against a test server whose state the tests read and change. Helpers start the activity and
 * wait until the refresh spinner has stopped and the list has an adapter. They read each row by
 * building a fresh view from the adapter, count the visible star icons, and read the resource id a
 * thumb icon came from. scrollToEnd lays the list out and calls its scroll listener by hand, so
 * the load-more path runs without a real fling. The tests cover paging and a failed page, the
 * filter tabs, likes when logged in and logged out, and the links to the detail and the photos.
 */
package com.dj.dingjunmall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;

import com.dj.dingjunmall.AppTestCase;
import com.dj.dingjunmall.BaseActivity;
import com.dj.dingjunmall.R;
import com.dj.dingjunmall.http.bean.evaluation.GetEvaluationListBean;
import com.dj.dingjunmall.http.bean.goods.GetGoodsDetailBean;
import com.dj.dingjunmall.intent.PhotoDetailIntent;
import com.dj.dingjunmall.view.ListViewWithLoadMore;

import org.junit.Test;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** The evaluation list, likes on it, its ways to the detail and the photos. */
public class EvaluationListTest extends AppTestCase {

    /** The goods detail hands on the product it shows. */
    static ActivityController<EvaluationListActivity> startList() {
        // Only the id is set, so everything the list shows has to come from the server, not from
        // this bean.
        GetGoodsDetailBean goods = new GetGoodsDetailBean();
        goods.setId("p1");
        // setup() runs create, start and resume; waitForLoad then blocks until the first page has
        // arrived.
        ActivityController<EvaluationListActivity> c = Robolectric.buildActivity(EvaluationListActivity.class,
                new Intent().putExtra(BaseActivity.INTENT_OBJ, goods)).setup();
        waitForLoad(c.get());
        return c;
    }

    static EvaluationListActivity openList() {
        return startList().get();
    }

    static void waitForLoad(EvaluationListActivity a) {
        SwipeRefreshLayout srl = a.findViewById(R.id.swipeRefreshLayout);
        ListView lv = a.findViewById(R.id.listView);
        // Both conditions must hold: the spinner is off and an adapter is attached, so a first
        // load has finished.
        waitFor(() -> !srl.isRefreshing() && lv.getAdapter() != null);
    }

    static int rows(EvaluationListActivity a) {
        ListView lv = a.findViewById(R.id.listView);
        // The load-more footer is counted by getCount, so it is subtracted here; ten rows plus one
        // footer give 11 - 1 = 10.
        return lv.getCount() - lv.getFooterViewsCount();
    }

    static View row(EvaluationListActivity a, int i) {
        ListView lv = a.findViewById(R.id.listView);
        // Builds a new row with no view to recycle, so the result reflects the adapter's data at
        // the time of the call; the tests call it again after every change instead of keeping an
        // old row.
        return lv.getAdapter().getView(i, null, lv);
    }

    static int icon(View v, int id) {
        // Reads, through the Robolectric shadow, the resource id the drawable was created from, so
        // the tests can compare it with R.drawable ids.
        return shadowOf(((ImageView) v.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    static int stars(View v) {
        int n = 0;
        for (int id : new int[]{R.id.imageView_points_1, R.id.imageView_points_2, R.id.imageView_points_3,
                R.id.imageView_points_4, R.id.imageView_points_5}) {
            // Only VISIBLE stars count, so a row with 2 points gives 2 whether the rest are hidden
            // or gone.
            if (v.findViewById(id).getVisibility() == View.VISIBLE) n++;
        }
        return n;
    }

    /** Scrolls to the end of the list and lets it settle, as a user's fling does. */
    static void scrollToEnd(EvaluationListActivity a) {
        ListViewWithLoadMore lv = a.findViewById(R.id.listView);
        lv.setSelection(lv.getCount() - 1);
        // setSelection alone does not lay anything out under Robolectric; a fixed 480x800 measure
        // and layout let the list work out which rows are on screen.
        lv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        lv.layout(0, 0, 480, 800);
        // The listener is read from the private field and given the idle state, standing in for
        // the end of a real fling.
        AbsListView.OnScrollListener l = ReflectionHelpers.getField(lv, "mOnScrollListener");
        l.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    @Test
    public void loggedOutListShowsRowsLoadsMoreToTheLastPageAndPullReloads() {
        EvaluationListActivity a = openList();
        assertEquals("评价", text(a, R.id.textView_title));
        assertEquals(10, rows(a));
        View first = row(a, 0);   // e1, newest: 5 stars, two photos, two replies, liked by m2
        assertEquals("张小明", text(first, R.id.textView_name));
        assertEquals("苹果很甜，个头大。", text(first, R.id.textView_content));
        assertEquals("红富士苹果", text(first, R.id.textView_productName));
        // The expected date uses the same pattern and the default time zone, so the check holds in
        // any zone.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(1714800000000L)), text(first, R.id.textView_createdDate));
        assertEquals(5, stars(first));
        ViewGroup images = first.findViewById(R.id.flowLayout_images);
        assertEquals(3, images.getChildCount());
        // Two photos give three children, and the last one is kept INVISIBLE rather than removed.
        assertEquals(View.INVISIBLE, images.getChildAt(2).getVisibility());
        assertEquals("2", text(first, R.id.textView_replyNum));
        assertEquals("确实好吃。", text(first, R.id.textView_reply));
        assertEquals("1", text(first, R.id.textView_thumbUpNum));
        // Logged out, the single like from another member still shows the not-liked icon.
        assertEquals(R.drawable.ic_favour_no, icon(first, R.id.imageView_thumbUp));
        View third = row(a, 2);   // e3: 2 stars
        assertEquals(2, stars(third));
        assertEquals("0", text(third, R.id.textView_replyNum));
        assertEquals("", text(third, R.id.textView_reply));

        ListViewWithLoadMore lv = a.findViewById(R.id.listView);
        assertTrue(lv.isHasMore());
        // a failed ask for page 2 leaves page 2 to the next ask
        server.failNext("evaluation");
        scrollToEnd(a);
        waitForDialog("服务器繁忙").dismiss();
        scrollToEnd(a);
        // The wait also ends if load-more switches off, so a wrong count is reported by the
        // assertion instead of a timeout.
        waitFor(() -> rows(a) == 12 || !lv.isHasMore());
        assertEquals(12, rows(a));
        assertEquals("有点酸。", text(row(a, 11), R.id.textView_content));
        // 12 evaluations in all: page 2 adds 2, and then there are no more.
        assertFalse(lv.isHasMore());

        // A refresh goes back to page 1 and switches load-more on again.
        a.onRefresh();
        waitForLoad(a);
        assertEquals(10, rows(a));
        assertTrue(lv.isHasMore());
    }

    @Test
    public void tabsRefetchAndFilterByPhotosAndPoints() {
        EvaluationListActivity a = openList();
        // Page 2 is loaded first, to show that changing tab drops it and starts from page 1.
        scrollToEnd(a);
        waitFor(() -> rows(a) == 12);

        click(a, R.id.radioButton_pic);
        waitForLoad(a);
        assertEquals(3, rows(a));  // page 1 again: e1, e3, e6 have photos
        assertEquals("第二次买了。", text(row(a, 2), R.id.textView_content));

        click(a, R.id.radioButton_good);
        waitForLoad(a);
        assertEquals(7, rows(a));  // points 4 and 5 on page 1
        click(a, R.id.radioButton_bad);
        waitForLoad(a);
        assertEquals(3, rows(a));  // e3 (2), e5 (3), e7 (1)
        // Under the bad tab every row has fewer than 4 stars.
        for (int i = 0; i < 3; i++) assertTrue(stars(row(a, i)) < 4);

        ListViewWithLoadMore lv = a.findViewById(R.id.listView);
        scrollToEnd(a);
        // Load-more switching off marks the last page of this filter.
        waitFor(() -> !lv.isHasMore());
        assertEquals(4, rows(a));  // page 2 adds e12 (3)

        click(a, R.id.radioButton_all);
        waitForLoad(a);
        assertEquals(10, rows(a));
    }

    @Test
    public void loggedInListShowsOwnLikesAndLikeThenUnlikeReachTheServerAndItReloadsOnReturn() {
        // Logging in before the start means the first load already knows the member's own likes.
        login();
        ActivityController<EvaluationListActivity> c = startList();
        EvaluationListActivity a = c.get();
        assertEquals(R.drawable.ic_favour_yes, icon(row(a, 1), R.id.imageView_thumbUp)); // e2 liked by m1
        assertEquals("2", text(row(a, 1), R.id.textView_thumbUpNum));

        row(a, 0).findViewById(R.id.linearLayout_thumbUp).performClick();
        // The like goes to the server first, so the test waits for the new count rather than
        // checking at once.
        waitFor(() -> "2".equals(text(row(a, 0), R.id.textView_thumbUpNum)));
        assertEquals(R.drawable.ic_favour_yes, icon(row(a, 0), R.id.imageView_thumbUp));
        assertTrue(server.state.evaluations.get(0).likes.contains("m1"));

        row(a, 0).findViewById(R.id.linearLayout_thumbUp).performClick();
        waitFor(() -> "1".equals(text(row(a, 0), R.id.textView_thumbUpNum)));
        assertEquals(R.drawable.ic_favour_no, icon(row(a, 0), R.id.imageView_thumbUp));
        assertFalse(server.state.evaluations.get(0).likes.contains("m1"));

        server.state.evaluations.get(1).likes.remove("m1");  // e.g. unliked on the detail
        // Pause then resume has to fetch again: the count drops to 1 only if the list asks the
        // server anew.
        c.pause().resume();
        waitFor(() -> "1".equals(text(row(a, 1), R.id.textView_thumbUpNum)));
        assertEquals(R.drawable.ic_favour_no, icon(row(a, 1), R.id.imageView_thumbUp));
    }

    @Test
    public void likeWhenLoggedOutOpensLoginAndChangesNothing() {
        EvaluationListActivity a = openList();
        // Clears any start left over from setup, so nextStarted sees only the login screen.
        shadowOf(a).getNextStartedActivity();
        row(a, 0).findViewById(R.id.linearLayout_thumbUp).performClick();
        nextStarted(a, LoginActivity.class);
        waitFor(() -> true);
        assertEquals("1", text(row(a, 0), R.id.textView_thumbUpNum));
        // The server still holds only the one like from before.
        assertEquals(1, server.state.evaluations.get(0).likes.size());
    }

    @Test
    public void replyAreaOpensTheDetailAndAThumbnailOpensThePhotosAtItsIndex() {
        EvaluationListActivity a = openList();
        // Clears leftover starts, as above, so each tap's start is checked on its own.
        shadowOf(a).getNextStartedActivity();
        View first = row(a, 0);
        first.findViewById(R.id.linearLayout_reply).performClick();
        Intent detail = nextStarted(a, EvaluationDetailActivity.class);
        // The detail is handed the row's own bean, found here by its id e1.
        assertEquals("e1", ((GetEvaluationListBean.ContentBean) detail.getSerializableExtra(BaseActivity.INTENT_OBJ)).getId());

        ((ViewGroup) first.findViewById(R.id.flowLayout_images)).getChildAt(1).performClick();
        PhotoDetailIntent photos = (PhotoDetailIntent) nextStarted(a, PhotoDetailActivity.class)
                .getSerializableExtra(BaseActivity.INTENT_OBJ);
        assertEquals(1, photos.getIndex());
        assertEquals(2, photos.getPhotoDetailModels().size());
        assertEquals("green", photos.getPhotoDetailModels().get(1).getId());
        assertEquals("红富士苹果", photos.getProductName());
        assertEquals("苹果很甜，个头大。", photos.getContent());
        // Each tap started exactly one activity; nothing else is waiting.
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
