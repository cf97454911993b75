/*
 * Tests the evaluation detail screen, reached from the evaluation list by tapping a row's reply
 * area through the row, star and icon helpers of `EvaluationListTest`. The detail shows the seeded
 * evaluation's author, text, stars, photos and reply count, with replies listed newest first.
 * Logged-in tests post replies and toggle likes, then check both the stub server's `server.state`
 * and the redrawn screen. Logged-out taps must open login and leave the server unchanged. Members
 * whose ids match no member change how names are masked and whether a reply can be targeted.
 */
package com.dj.dingjunmall.activity;

import static com.dj.dingjunmall.activity.EvaluationListTest.icon;
import static com.dj.dingjunmall.activity.EvaluationListTest.row;
import static com.dj.dingjunmall.activity.EvaluationListTest.stars;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dj.dingjunmall.AppTestCase;
import com.dj.dingjunmall.BaseActivity;
import com.dj.dingjunmall.R;
import com.dj.dingjunmall.http.bean.order.GetOrderListBean;

import java.text.SimpleDateFormat;
import java.util.Date;

import mallserver.State;

import org.junit.Test;

/** The evaluation detail, replies, likes on it, its photos. */
public class EvaluationDetailTest extends AppTestCase {

    /** The list row's reply area opens the detail of that evaluation. */
    static EvaluationDetailActivity openDetail(int rowIndex) {
        // Opening the detail depends on the intent the list row actually started, so the list's
        // extras are what reach the detail.
        EvaluationListActivity list = EvaluationListTest.openList();
        row(list, rowIndex).findViewById(R.id.linearLayout_reply).performClick();
        return open(EvaluationDetailActivity.class, nextStarted(list, EvaluationDetailActivity.class));
    }

    static View reply(EvaluationDetailActivity a, int i) {
        // Children follow display order, so index 0 is always the newest reply.
        return ((LinearLayout) a.findViewById(R.id.linearLayout_reply)).getChildAt(i);
    }

    @Test
    public void detailShowsTheEvaluationItsPhotosAndRepliesWithReplyToNames() {
        EvaluationDetailActivity a = openDetail(0);  // e1 by m1
        assertEquals("评价详情", text(a, R.id.textView_title));
        assertEquals("张小明", text(a, R.id.textView_name));
        assertEquals("苹果很甜，个头大。", text(a, R.id.textView_content));
        // The expected date is formatted in the test's default time zone, as the screen does,
        // instead of being written as a fixed string.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(1714800000000L)), text(a, R.id.textView_createdDate));
        assertEquals("红富士苹果", text(a, R.id.textView_productName));
        assertEquals(5, stars(a.getWindow().getDecorView()));
        assertEquals(3, ((ViewGroup) a.findViewById(R.id.flowLayout_images)).getChildCount());
        // The count label shows the number of replies, which is 2 for this evaluation.
        assertEquals("2", text(a, R.id.textView_count));
        // newest first: the author's (masked) reply to 李华, then 李华's own
        assertEquals("张**明", text(reply(a, 0), R.id.textView_name));
        assertEquals("确实好吃。", text(reply(a, 0), R.id.textView_content));
        // The reply-to line is shown only for a reply aimed at a member, and is otherwise `GONE`,
        // as with the older reply below.
        assertEquals(View.VISIBLE, reply(a, 0).findViewById(R.id.linearLayout_reply).getVisibility());
        assertEquals("李华", text(reply(a, 0), R.id.textView_reply_name));
        assertEquals("李华", text(reply(a, 1), R.id.textView_name));
        assertEquals(View.GONE, reply(a, 1).findViewById(R.id.linearLayout_reply).getVisibility());
        // Nobody is logged in, so the like icon starts unfilled.
        assertEquals(R.drawable.ic_favour_no, icon(a.getWindow().getDecorView(), R.id.imageView_thumbUp));
    }

    @Test
    public void anAnonymousAuthorIsMasked() {
        EvaluationDetailActivity a = openDetail(3);  // e4, anonymous, by 李华
        assertEquals("匿名好评。", text(a, R.id.textView_content));
        // An anonymous author keeps only the first and last characters, with "**" between them.
        assertEquals("李**华", text(a, R.id.textView_name));
        assertEquals("0", text(a, R.id.textView_count));
        assertEquals(0, ((ViewGroup) a.findViewById(R.id.flowLayout_images)).getChildCount());
    }

    @Test
    public void aPhotoOpensTheViewerAtItsIndex() {
        EvaluationDetailActivity a = openDetail(0);
        ((ViewGroup) a.findViewById(R.id.flowLayout_images)).getChildAt(1).performClick();
        Intent intent = nextStarted(a, PhotoDetailActivity.class);
        PhotoDetailActivity photos = open(PhotoDetailActivity.class, intent);
        assertEquals("2/2", text(photos, R.id.textView_index));
        assertEquals(1, ((ViewPager) photos.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals("红富士苹果", text(photos, R.id.textView_productName));
        assertEquals("苹果很甜，个头大。", text(photos, R.id.textView_content));
        ((ViewPager) photos.findViewById(R.id.viewPager)).setCurrentItem(0, false);
        assertEquals("1/2", text(photos, R.id.textView_index));
    }

    @Test
    public void replyToTheEvaluationThenToAReply() {
        login();
        EvaluationDetailActivity a = openDetail(0);
        EditText input = a.findViewById(R.id.editText_reply);
        input.setText("谢谢大家");
        click(a, R.id.textView_send);
        waitForToast("回复成功");
        // The new reply is appended on the server after the two seeded replies.
        State.Reply saved = server.state.evaluations.get(0).replies.get(2);
        assertEquals("m1", saved.memberId);
        assertEquals("谢谢大家", saved.content);
        // A reply to the evaluation itself has no target member.
        assertNull(saved.replyToMemberId);
        // The count and list update without reopening: 3 replies, with the new one at the top
        // under the author's masked name.
        assertEquals("3", text(a, R.id.textView_count));
        assertEquals("谢谢大家", text(reply(a, 0), R.id.textView_content));
        assertEquals("张**明", text(reply(a, 0), R.id.textView_name));
        // After sending, the input is cleared and its hint goes back to the default.
        assertEquals("", input.getText().toString());
        assertEquals("请输入回复内容", input.getHint().toString());

        // With a third reply now at the top, the second member's reply has moved from index 1 to
        // index 2.
        reply(a, 2).performClick();   // 李华's reply
        assertEquals("回复李华", input.getHint().toString());
        input.setText("欢迎再来");
        click(a, R.id.textView_send);
        // Waits on the count reaching 4 rather than on a toast. That count proves the second reply
        // was saved and the list redrawn.
        waitFor(() -> "4".equals(text(a, R.id.textView_count)));
        saved = server.state.evaluations.get(0).replies.get(3);
        assertEquals("m2", saved.replyToMemberId);
        assertEquals("欢迎再来", saved.content);
        assertEquals("欢迎再来", text(reply(a, 0), R.id.textView_content));
        // Once sent, the reply target is dropped and the hint returns to the default.
        assertEquals("请输入回复内容", input.getHint().toString());
    }

    @Test
    public void loggedOutReplyAndLikeOpenLogin() {
        EvaluationDetailActivity a = openDetail(0);
        ((EditText) a.findViewById(R.id.editText_reply)).setText("你好");
        click(a, R.id.textView_send);
        nextStarted(a, LoginActivity.class);
        // Advances the clock before the second tap, as the like test below does.
        passTime(1000);
        click(a, R.id.imageView_thumbUp);
        nextStarted(a, LoginActivity.class);
        // Gives any queued request a chance to run before the server state is checked.
        waitFor(() -> true);
        // The reply and like counts are unchanged at their seeded 2 and 1, and the screen still
        // shows 2.
        assertEquals(2, server.state.evaluations.get(0).replies.size());
        assertEquals(1, server.state.evaluations.get(0).likes.size());
        assertEquals("2", text(a, R.id.textView_count));
    }

    @Test
    public void membersThatAreGoneMaskNoOneAndAreNoReplyTarget() {
        login();
        // "gone" matches no member, so the author has no name to show and no name to mask.
        server.state.evaluations.get(0).memberId = "gone";            // e1's author
        server.state.evaluations.get(0).replies.get(0).memberId = "gone"; // 李华's reply
        EvaluationDetailActivity a = openDetail(0);
        assertEquals("", text(a, R.id.textView_name));
        // With the author gone, the logged-in member's reply shows its full name. The reply-to
        // name still resolves, because the target member exists.
        assertEquals("张小明", text(reply(a, 0), R.id.textView_name));
        assertEquals("李华", text(reply(a, 0), R.id.textView_reply_name));
        reply(a, 1).performClick();
        EditText input = a.findViewById(R.id.editText_reply);
        // Tapping a reply whose author is gone sets no target, so the hint stays generic.
        assertEquals("说点什么吧", input.getHint().toString());
        input.setText("还在卖吗");
        click(a, R.id.textView_send);
        waitForToast("回复成功");
        assertEquals("张小明", text(reply(a, 0), R.id.textView_name));
        // The reply is saved with no target member.
        assertNull(server.state.evaluations.get(0).replies.get(2).replyToMemberId);
    }

    @Test
    public void anOrderItemWithoutEvaluationShowsNothingToLikeOrAnswer() {
        login();
        GetOrderListBean.ItemsBean item = new GetOrderListBean.ItemsBean();
        item.setId("oi4b");
        item.setProductId("p12");
        // The screen is opened with only an order item that has no evaluation, so there is nothing
        // to like or answer.
        EvaluationDetailActivity a = open(EvaluationDetailActivity.class, new Intent().putExtra(BaseActivity.INTENT_OBJ_OTHER, item));
        click(a, R.id.imageView_thumbUp);
        click(a, R.id.textView_send);
        assertEquals("", text(a, R.id.textView_content));
        // Neither tap starts anything. Logged in, there is also no login screen.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void likeAndUnlikeOnTheDetail() {
        login();
        EvaluationDetailActivity a = openDetail(0);
        click(a, R.id.imageView_thumbUp);
        // The icon flips only after the server accepts the like, hence the wait.
        waitFor(() -> icon(a.getWindow().getDecorView(), R.id.imageView_thumbUp) == R.drawable.ic_favour_yes);
        assertTrue(server.state.evaluations.get(0).likes.contains("m1"));
        // Advances the clock before tapping again to unlike.
        passTime(1000);
        click(a, R.id.imageView_thumbUp);
        waitFor(() -> icon(a.getWindow().getDecorView(), R.id.imageView_thumbUp) == R.drawable.ic_favour_no);
        assertFalse(server.state.evaluations.get(0).likes.contains("m1"));
    }
}
