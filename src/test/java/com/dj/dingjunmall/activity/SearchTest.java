/*
 * Drives the search screen through its text field's editor action and reads the results laid out
 * as tiles in a flow layout. The matches are shown as tiles padded with invisible ones up to
 * three. Tapping a tile opens that goods' detail, and the cancel button finishes the screen. Only
 * the search action with non-empty text starts a request, and a request always shows the progress
 * dialog.
 */
package com.dj.dingjunmall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.dj.dingjunmall.AppTestCase;
import com.dj.dingjunmall.BaseActivity;
import com.dj.dingjunmall.R;
import com.dj.dingjunmall.http.bean.goods.GoodsListBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Search. */
public class SearchTest extends AppTestCase {

    /**
     * Sets the text, fires the given IME action on the field and idles the main looper, so
     * anything the action posts has run before the caller asserts.
     */
    static void search(SearchListActivity a, String text, int action) {
        EditText e = a.findViewById(R.id.editText_search);
        e.setText(text);
        e.onEditorAction(action);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String tile(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void searchShowsTheMatchingGoodsPaddedToThreeAndOpensOne() {
        SearchListActivity a = open(SearchListActivity.class, new Intent());
        ViewGroup tiles = a.findViewById(R.id.flowLayout_product);
        search(a, "果", EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请等候...", progress());
        // Two goods match here, so the third tile is an invisible filler that keeps the row at
        // three.
        waitFor(() -> tiles.getChildCount() == 3);
        assertEquals("红富士苹果", tile(tiles.getChildAt(0), R.id.textView_name));
        assertEquals("29.90", tile(tiles.getChildAt(0), R.id.textView_price));
        assertEquals("海南芒果", tile(tiles.getChildAt(1), R.id.textView_name));
        assertEquals(View.INVISIBLE, tiles.getChildAt(2).getVisibility());

        search(a, "香蕉", EditorInfo.IME_ACTION_SEARCH);
        // The second search reuses the same three tiles. It waits until the first tile changes
        // rather than on the count, which is already 3. With one match, tiles 1 and 2 become
        // fillers.
        waitFor(() -> "香蕉".equals(tile(tiles.getChildAt(0), R.id.textView_name)));
        assertEquals(3, tiles.getChildCount());
        assertEquals(View.INVISIBLE, tiles.getChildAt(1).getVisibility());

        tiles.getChildAt(0).performClick();
        assertEquals("p3", ((GoodsListBean) nextStarted(a, GoodsDetailActivity.class)
                .getSerializableExtra(BaseActivity.INTENT_OBJ)).getId());
        click(a, R.id.textView_cancel);
        assertTrue(a.isFinishing());
    }

    @Test
    public void onlyANonEmptySearchActionSearches() {
        SearchListActivity a = open(SearchListActivity.class, new Intent());
        ViewGroup tiles = a.findViewById(R.id.flowLayout_product);
        // An empty search action and a non-empty DONE action must both be ignored. No progress
        // dialog proves no request was sent.
        search(a, "", EditorInfo.IME_ACTION_SEARCH);
        search(a, "苹果", EditorInfo.IME_ACTION_DONE);
        // a search shows its progress as it is sent: none was
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertEquals(0, tiles.getChildCount());
    }
}
