/*
 * Checks that tapping an evaluation's second thumbnail in the evaluation list for product p1 opens
 * the photo viewer on that photo. The index travels in the started intent's PhotoDetailIntent. The
 * viewer, opened with that same intent, turns it into the pager position and a one-based
 * "current/total" label.
 */
package com.dj.dingjunmall.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dj.dingjunmall.AppTestCase;
import com.dj.dingjunmall.BaseActivity;
import com.dj.dingjunmall.R;
import com.dj.dingjunmall.http.bean.goods.GetGoodsDetailBean;
import com.dj.dingjunmall.intent.PhotoDetailIntent;
import com.dj.dingjunmall.view.ViewPagerFixed;

import org.junit.Test;

/** The photo viewer, opened from an evaluation's thumbnails. */
public class PhotoDetailTest extends AppTestCase {

    @Test
    public void viewerOpensOnTheTappedPhotoAndCountsThePages() {
        GetGoodsDetailBean product = new GetGoodsDetailBean();
        product.setId("p1");
        EvaluationListActivity list = open(EvaluationListActivity.class, new Intent().putExtra(BaseActivity.INTENT_OBJ, product));
        ListView rows = list.findViewById(R.id.listView);
        waitFor(() -> rows.getChildCount() > 0);
        ViewGroup thumbs = rows.getChildAt(0).findViewById(R.id.flowLayout_images);
        // Child 1 is the second thumbnail, so the intent must carry index 1. The rows are only
        // read once waitFor has seen the list fill.
        thumbs.getChildAt(1).performClick();
        Intent intent = nextStarted(list, PhotoDetailActivity.class);
        assertEquals(1, ((PhotoDetailIntent) intent.getSerializableExtra(BaseActivity.INTENT_OBJ)).getIndex());

        PhotoDetailActivity a = open(PhotoDetailActivity.class, intent);
        ViewPagerFixed pager = a.findViewById(R.id.viewPager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(2, pager.getAdapter().getCount());
        // The label is one-based: pager item 1 of 2 pages reads "2/2", and moving to item 0 below
        // must update it to "1/2".
        assertEquals("2/2", text(a, R.id.textView_index));
        assertEquals("红富士苹果", text(a, R.id.textView_productName));
        assertEquals("苹果很甜，个头大。", text(a, R.id.textView_content));
        pager.setCurrentItem(0);
        assertEquals("1/2", text(a, R.id.textView_index));
    }
}
