/*
 * Covers the order list, its status tabs, the detail and return screens, and cancel and receive,
 * against orders o1 to o7 held in the test server state. orders logs in, builds OrderListActivity
 * through a kept controller so tests can pause and resume it, and waits for the list adapter. The
 * helpers read rows through the adapter: ids joins order ids in adapter order, indexOf and rowOf
 * find a row by id, and buttons flattens a row's status and visible buttons into one string, so
 * one assertion covers a whole row.
 */
package com.dj.dingjunmall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dj.dingjunmall.BaseActivity;
import com.dj.dingjunmall.R;
import com.dj.dingjunmall.http.bean.order.GetOrderListBean;
import com.dj.dingjunmall.intent.OrderIntent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Order list, detail, cancel, receive, return. */
public class OrderListTest extends OrderTestCase {
    /**
     * Kept so a test can pause and resume the same activity, which reloads the list.
     */
    ActivityController<OrderListActivity> controller;

    /** The Me tab opens the list with OrderIntent{status}. */
    OrderListActivity orders(String status) {
        login();
        OrderIntent intent = new OrderIntent();
        intent.setStatus(status);
        // A null status still sends an OrderIntent, which selects the all tab.
        controller = Robolectric.buildActivity(OrderListActivity.class, new Intent().putExtra(BaseActivity.INTENT_OBJ, intent)).setup();
        ListView list = controller.get().findViewById(R.id.listView);
        waitFor(() -> list.getAdapter() != null);
        return controller.get();
    }

    static ListView list(OrderListActivity a) {
        return a.findViewById(R.id.listView);
    }

    static String ids(OrderListActivity a) {
        StringBuilder b = new StringBuilder();
        // Joined with commas and no spaces, so an emptied tab gives "", which waitForIds matches.
        for (int i = 0; i < list(a).getAdapter().getCount(); i++)
            b.append(i == 0 ? "" : ",").append(((GetOrderListBean) list(a).getAdapter().getItem(i)).getId());
        return b.toString();
    }

    static int indexOf(OrderListActivity a, String orderId) {
        for (int i = 0; i < list(a).getAdapter().getCount(); i++)
            if (((GetOrderListBean) list(a).getAdapter().getItem(i)).getId().equals(orderId)) return i;
        throw new AssertionError("no row " + orderId);
    }

    static View rowOf(OrderListActivity a, String orderId) {
        return row(list(a), indexOf(a, orderId));
    }

    static String time(long ms) {
        // Uses the default time zone, so expected texts follow whatever zone the screens format
        // in.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(ms));
    }

    /** Status text, then each shown button's text. */
    static String buttons(View row) {
        StringBuilder b = new StringBuilder(text(row, R.id.textView_status));
        // Read in the same order as the asserted strings: cancel, action1, action2.
        for (int id : new int[]{R.id.button_order_cancel, R.id.button_order_action1, R.id.button_order_action2})
            if (row.findViewById(id).getVisibility() == View.VISIBLE) b.append(" ").append(text(row, id));
        return b.toString();
    }

    static void waitForIds(OrderListActivity a, String ids) {
        waitFor(() -> ids.equals(ids(a)));
    }

    @Test
    public void listShowsEveryStatusWithItsButtons() {
        OrderListActivity a = orders(null);
        assertEquals("我的订单", text(a, R.id.textView_title));
        assertTrue(((RadioButton) a.findViewById(R.id.radioButton_all)).isChecked());
        assertEquals("o3,o2,o1,o5,o4,o6,o7", ids(a)); // newest first
        assertEquals("待支付 取消订单 去支付", buttons(rowOf(a, "o1")));
        assertEquals("待发货 申请退货", buttons(rowOf(a, "o2")));
        assertEquals("已发货 确认收货 申请退货", buttons(rowOf(a, "o3")));
        assertEquals("已完成 去评价 申请退货", buttons(rowOf(a, "o4")));
        assertEquals("申请退货", buttons(rowOf(a, "o5")));
        assertEquals("已退货", buttons(rowOf(a, "o6")));
        assertEquals("已取消", buttons(rowOf(a, "o7")));
        View o4 = rowOf(a, "o4");
        assertEquals(2, ((LinearLayout) o4.findViewById(R.id.linearLayout_goods)).getChildCount());
        // The joined texts show a date, a count of 3 goods across the two item rows, and the
        // total.
        assertEquals(time(1714521600000L) + "|共3件商品 合计|¥249.8", texts(o4, R.id.textView_date, R.id.textView_all_count, R.id.textView_all_price));
        // 去评价 opens the evaluation list of that order
        rowOf(a, "o4").findViewById(R.id.button_order_action1).performClick();
        assertEquals("o4", ((GetOrderListBean) nextStarted(a, EvaluationDoListActivity.class).getSerializableExtra(BaseActivity.INTENT_OBJ)).getId());
        // all items evaluated: grey "已评价"; the list reloads on every resume
        server.state.order("o4").items.get(1).evaluateFlag = true;
        controller.pause().resume();
        waitFor(() -> "已评价".equals(text(rowOf(a, "o4"), R.id.button_order_action1)));
    }

    @Test
    public void tabsFilterByStatus() {
        // Opening with a status preselects its tab, so only the shipped order o3 is listed.
        OrderListActivity a = orders("DELIVERED");
        assertTrue(((RadioButton) a.findViewById(R.id.radioButton_delivered)).isChecked());
        assertEquals("o3", ids(a));
        int[] tabs = {R.id.radioButton_un_pay, R.id.radioButton_recevied, R.id.radioButton_apply_rejected,
                R.id.radioButton_apply_cancel, R.id.radioButton_all, R.id.radioButton_payed};
        // Pairs with tabs by index: each entry is the ids that tab must list.
        String[] shown = {"o1", "o4", "o5", "o7", "o3,o2,o1,o5,o4,o6,o7", "o2"};
        for (int i = 0; i < tabs.length; i++) {
            click(a, tabs[i]);
            waitForIds(a, shown[i]);
        }
        // After o2 ships, the paid tab reloads empty on resume.
        server.deliverOrder("o2"); // shipped meanwhile: gone from this tab on return
        controller.pause().resume();
        waitForIds(a, "");
    }

    @Test
    public void detailShowsTheWholeOrder() {
        OrderListActivity a = orders(null);
        rowOf(a, "o4").findViewById(R.id.button_order_detail).performClick();
        OrderDetailActivity d = follow(a, OrderDetailActivity.class);
        // Worked total: 258.8 less the 8.0 coupon and the 1.0 from points gives 249.8; balance
        // shows blank when unused.
        assertEquals("订单详情|已完成|张小明|13800000001|广东省广州市天河区天河路1号|¥258.8|DJ0004|" + time(1714521600000L)
                        + "|SF1000000004|" + time(1714608000000L) + "|免运费|-¥8.0|100积分抵1.0元||¥249.8",
                texts(d, R.id.textView_title, R.id.textView_status, R.id.textView_address_name, R.id.textView_address_tel,
                        R.id.textView_address_detail, R.id.textView_total1, R.id.textView_orderNumber, R.id.textView_createdDate,
                        R.id.textView_shippingCode, R.id.textView_shippingDate, R.id.textView_freight, R.id.textView_coupon,
                        R.id.textView_point, R.id.textView_balance, R.id.textView_total2));
        assertEquals(2, ((LinearLayout) d.findViewById(R.id.linearLayout_goods)).getChildCount());
        // A shipped order shows its shipping block.
        assertEquals(View.VISIBLE, d.findViewById(R.id.linearLayout_shippingInfo).getVisibility());

        rowOf(a, "o1").findViewById(R.id.button_order_detail).performClick();
        d = follow(a, OrderDetailActivity.class);
        assertEquals("待支付|10.0元", texts(d, R.id.textView_status, R.id.textView_freight));
        // Unpaid o1 shows a 10.0 freight and no shipping block.
        assertEquals(View.GONE, d.findViewById(R.id.linearLayout_shippingInfo).getVisibility());
        rowOf(a, "o3").findViewById(R.id.button_order_detail).performClick();
        // o3 was paid partly from balance, shown as a deduction.
        assertEquals("-¥189.0", text(follow(a, OrderDetailActivity.class), R.id.textView_balance));
    }

    @Test
    public void cancelAsksThenCancelsAndReloads() {
        OrderListActivity a = orders("UN_PAY");
        rowOf(a, "o1").findViewById(R.id.button_order_cancel).performClick();
        press(waitForDialog("确定要取消订单吗？"), DialogInterface.BUTTON_NEGATIVE);
        // Letting pending work run proves the negative button sent nothing, since o1 is still
        // unpaid.
        settle();
        assertEquals("UN_PAY", server.state.order("o1").status);
        rowOf(a, "o1").findViewById(R.id.button_order_cancel).performClick();
        confirm("确定要取消订单吗？");
        waitForToast("取消订单成功");
        assertEquals("CANCEL", server.state.order("o1").status);
        // Cancelled o1 leaves the unpaid tab empty.
        waitForIds(a, "");
    }

    @Test
    public void cancelOfAnOrderPaidMeanwhileShowsTheServerMessage() {
        OrderListActivity a = orders("UN_PAY");
        // The server's copy changes behind the list, which still shows o1 as unpaid.
        server.state.order("o1").status = "PAYED";
        rowOf(a, "o1").findViewById(R.id.button_order_cancel).performClick();
        confirm("确定要取消订单吗？");
        waitForDialog("订单当前状态不能进行此操作");
        // The server's refusal comes as a dialog, and no success toast appears.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("PAYED", server.state.order("o1").status);
    }

    @Test
    public void receiveAsksThenReceivesAndReloads() {
        OrderListActivity a = orders(null);
        rowOf(a, "o3").findViewById(R.id.button_order_action1).performClick();
        confirm("确认要确认收货吗？");
        waitForToast("确认收货成功");
        assertEquals("RECEIVED", server.state.order("o3").status);
        waitFor(() -> "已完成".equals(text(rowOf(a, "o3"), R.id.textView_status)));
    }

    @Test
    public void returnSendsTheReasonAndCloses() {
        OrderListActivity a = orders(null);
        rowOf(a, "o2").findViewById(R.id.button_order_action2).performClick();
        OrderRefundActivity r = follow(a, OrderRefundActivity.class);
        // Empty coupon and point fields show as blanks between the separators.
        assertEquals("申请退货|DJ0002|" + time(1717286400000L) + "|免运费|||-¥25.0|¥25.0", texts(r, R.id.textView_title,
                R.id.textView_orderNumber, R.id.textView_createdDate, R.id.textView_freight, R.id.textView_coupon,
                R.id.textView_point, R.id.textView_balance, R.id.textView_total));
        ((TextView) r.findViewById(R.id.editText_reason)).setText("不想要了");
        click(r, R.id.textView_refund);
        waitForToast("申请退货成功");
        assertTrue(r.isFinishing());
        assertEquals("APPLY_REJECTED", server.state.order("o2").status);
        // The reason is stored as the order's remark.
        assertEquals("不想要了", server.state.order("o2").remark);

        // a second return of the same order: the server's message, the screen stays
        r = open(OrderRefundActivity.class, new Intent().putExtra(BaseActivity.INTENT_OBJ,
                (GetOrderListBean) list(a).getAdapter().getItem(indexOf(a, "o2"))));
        // The order bean still in the list is reopened by hand; the server refuses a second
        // return, so the screen stays open.
        click(r, R.id.textView_refund);
        waitForDialog("订单当前状态不能进行此操作");
        assertFalse(r.isFinishing());
    }
}
