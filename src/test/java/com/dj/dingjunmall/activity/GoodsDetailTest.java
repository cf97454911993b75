/*
 * Robolectric tests drive the goods detail screen against the test server. Helpers open the screen
 * with a list bean holding only a product id and wait for the name to appear. They open the SKU
 * dialog through the screen's add-cart or buy-now button and take it from the fragment tagged
 * goodsDetail. They tap views and idle the main looper so click handlers have run, and find a
 * radio button by its label with a depth-first search of the dialog's view tree. The tests cover
 * display and errors, the coupon row on resume and on pull, SKU choice and count limits, closing
 * while a request is open, the login prompt, add to cart, buy now with a coupon passed in,
 * products without specs, and the cart, evaluation and share links.
 */
package com.dj.dingjunmall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dj.dingjunmall.AppTestCase;
import com.dj.dingjunmall.BaseActivity;
import com.dj.dingjunmall.R;
import com.dj.dingjunmall.fragment.GoodsFragmentTest;
import com.dj.dingjunmall.http.bean.coupon.CouponBean;
import com.dj.dingjunmall.http.bean.goods.GetGoodsDetailBean;
import com.dj.dingjunmall.http.bean.goods.GoodsListBean;
import com.dj.dingjunmall.http.bean.order.ProductPreOrderBean;
import com.dj.dingjunmall.intent.MainIntent;

import mallserver.State;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Goods detail, its coupon row, SKU dialog, add to cart, buy now, cart, share and evaluations. */
public class GoodsDetailTest extends AppTestCase {

    static Intent intentFor(String productId) {
        GoodsListBean bean = new GoodsListBean();
        bean.setId(productId);
        // The screen is given a GoodsListBean carrying only an id; everything else shown comes
        // from the server.
        return new Intent().putExtra(BaseActivity.INTENT_OBJ, bean);
    }

    static GoodsDetailActivity detail(String productId) {
        GoodsDetailActivity a = open(GoodsDetailActivity.class, intentFor(productId));
        // The name stays empty until the detail answer is shown, so a non-empty name marks the end
        // of the load.
        waitFor(() -> !text(a, R.id.textView_name).isEmpty());
        return a;
    }

    /** Opens the SKU dialog with the screen's add-cart or buy-now button. */
    static Dialog sku(GoodsDetailActivity a, int button) {
        click(a, button);
        // The dialog lives in a DialogFragment tagged goodsDetail; the test fails here if the
        // button did not open it.
        DialogFragment f = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("goodsDetail");
        assertNotNull(f);
        return f.getDialog();
    }

    static void tap(Dialog d, int id) {
        d.findViewById(id).performClick();
        // Idling the main looper runs any work the click posted before the test looks at the
        // result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    static RadioButton radio(View v, String name) {
        // Depth-first in child order: it returns the first button with that exact label, or null
        // when none matches.
        if (v instanceof RadioButton && name.equals(((RadioButton) v).getText().toString())) return (RadioButton) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                RadioButton r = radio(((ViewGroup) v).getChildAt(i), name);
                if (r != null) return r;
            }
        return null;
    }

    /** Chooses spec items and waits for the SKU's stock to show. */
    static void choose(Dialog d, String stock, String... items) {
        for (String item : items) {
            // If no button carries the label, radio returns null and the click fails the test at
            // once.
            radio(d.getWindow().getDecorView(), item).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Waiting for this exact stock value, not any change, keeps the test from reading the
        // stock of the SKU chosen before.
        waitFor(() -> stock.equals(text(d, R.id.textView_stockCount)));
    }

    static State.CartItem cartLine(String productId) {
        // Only the first cart is searched; it returns the first line for the product, or null when
        // there is none.
        for (State.CartItem i : server.state.carts.get(0).items) if (i.productId.equals(productId)) return i;
        return null;
    }

    @Test
    public void detailShowsTheProductAndAnUnknownOneShowsTheServerMessage() {
        GoodsDetailActivity a = detail("p2");
        assertEquals("商品详情", text(a, R.id.textView_title));
        assertEquals("赣南脐橙", text(a, R.id.textView_name));
        assertEquals("¥39.90", text(a, R.id.textView_price));
        assertEquals("10.0元", text(a, R.id.textView_freight));
        // p2 has an internal note, so its row shows; p1 below has none, so its row is GONE.
        assertEquals(View.VISIBLE, a.findViewById(R.id.linearLayout_internal).getVisibility());
        assertEquals("果园直发", text(a, R.id.textView_internal));
        assertEquals("40", text(a, R.id.textView_points));
        assertEquals("0", text(a, R.id.textView_evaluationCount));
        assertEquals(2, ((ViewGroup) a.findViewById(R.id.linearLayout_imageViews)).getChildCount());
        assertEquals("请等候...", progress());
        // The latest dialog is the progress dialog, and it must be closed once the load is done.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        GoodsDetailActivity p1 = detail("p1");
        assertEquals("免运费", text(p1, R.id.textView_freight));
        assertEquals(View.GONE, p1.findViewById(R.id.linearLayout_internal).getVisibility());
        // p1 has 12 evaluations, the same number the evaluation list pages through.
        assertEquals("12", text(p1, R.id.textView_evaluationCount));

        GoodsDetailActivity unknown = open(GoodsDetailActivity.class, intentFor("nope"));
        waitForDialog("商品不存在").dismiss();
        // share waits for a loaded product
        click(unknown, R.id.imageView_action);
        // No share fragment was added, because no product was loaded.
        assertNull(unknown.getSupportFragmentManager().findFragmentByTag("share"));
    }

    @Test
    public void couponRowFollowsTheServerOnEveryLoadAndOpensTheProductCoupons() throws Exception {
        ActivityController<GoodsDetailActivity> c = Robolectric.buildActivity(GoodsDetailActivity.class, intentFor("p1")).setup();
        GoodsDetailActivity a = c.get();
        View row = a.findViewById(R.id.linearLayout_coupon);
        // The coupon row appears only after the server's coupon answer.
        waitFor(() -> row.getVisibility() == View.VISIBLE);
        click(a, R.id.linearLayout_coupon);
        assertEquals("p1", ((GoodsListBean) nextStarted(a, ProductCouponListActivity.class)
                .getSerializableExtra(BaseActivity.INTENT_OBJ)).getId());

        // m1 now holds every coupon of p1: the row goes on resume; the product is not loaded again
        login();
        server.state.member("m1").coupons.add("cp2");
        // The rename would show if the product were fetched again; the last check still expects
        // the old name.
        server.state.products.get(0).name = "改名";
        c.pause().resume();
        waitFor(() -> row.getVisibility() == View.GONE);
        server.state.member("m1").coupons.remove("cp2");
        // Once cp2 is given back, a pull brings the row back.
        GoodsFragmentTest.pull((SwipeRefreshLayout) a.findViewById(R.id.swipeRefreshLayout));
        waitFor(() -> row.getVisibility() == View.VISIBLE);
        assertEquals("红富士苹果", text(a, R.id.textView_name));
    }

    @Test
    public void skuDialogResolvesTheChosenSpecsAndLimitsTheCount() {
        login();
        GoodsDetailActivity a = detail("p1");
        Dialog d = sku(a, R.id.textView_add_cart);
        assertEquals("红富士苹果", text(d, R.id.textView_name));
        assertEquals("¥29.90", text(d, R.id.textView_price));
        // With no SKU resolved, plus, minus and confirm all give the same toast, and the dialog
        // stays open.
        tap(d, R.id.textView_add);
        assertEquals("请选择规格", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        tap(d, R.id.textView_minus);
        assertEquals("请选择规格", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        tap(d, R.id.textView_add_cart);
        assertEquals("请选择规格", ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());

        // chosen second group first: the ids still go in group order (i1,i3 = s1)
        choose(d, "50", "山东", "5斤装");
        assertEquals("¥29.90", text(d, R.id.textView_price));
        // A SKU with stock 0 shows the no-stock panel and hides the normal one.
        choose(d, "0", "新疆");
        assertEquals(View.VISIBLE, d.findViewById(R.id.linearLayout_no).getVisibility());
        assertEquals(View.GONE, d.findViewById(R.id.linearLayout_yes).getVisibility());
        choose(d, "5", "10斤装");
        // 新疆 with 10斤装 resolves to a SKU with stock 5 and price 59.00.
        assertEquals("¥59.00", text(d, R.id.textView_price));
        assertEquals(View.VISIBLE, d.findViewById(R.id.linearLayout_yes).getVisibility());

        // Minus at 1 leaves the count at 1.
        tap(d, R.id.textView_minus);
        assertEquals("1", text(d, R.id.textView_count));
        // 1 + 4 = 5, which equals the stock, so the next plus is refused with a toast.
        for (int i = 0; i < 4; i++) tap(d, R.id.textView_add);
        assertEquals("5", text(d, R.id.textView_count));
        ShadowToast.reset();
        tap(d, R.id.textView_add);
        assertEquals("不能大于商品库存", ShadowToast.getTextOfLatestToast());
        assertEquals("5", text(d, R.id.textView_count));
        // a new SKU starts again at 1
        choose(d, "30", "山东");
        // The count started again at 1, so one plus gives 2.
        tap(d, R.id.textView_add);
        assertEquals("2", text(d, R.id.textView_count));
    }

    @Test
    public void plusFromTheEmptyCountKeepsAStockOfOne() {
        // State.first finds p14, and its stock is set to 1.
        State.first(server.state.products, p -> p.id.equals("p14")).stockCount = 1;
        Dialog d = sku(detail("p14"), R.id.textView_buy_now);
        // With stock 1, plus from the starting count is refused and the count stays at 1.
        tap(d, R.id.textView_add);
        assertEquals("不能大于商品库存", ShadowToast.getTextOfLatestToast());
        assertEquals("1", text(d, R.id.textView_count));
    }

    @Test
    public void aChoiceWithoutSkuDropsTheFormerSku() {
        login();
        GoodsDetailActivity a = detail("p1");
        Dialog d = sku(a, R.id.textView_add_cart);
        choose(d, "50", "5斤装", "山东");
        server.state.products.get(0).skus.removeIf(k -> k.id.equals("s4")); // no 10斤装 from 山东
        radio(d.getWindow().getDecorView(), "10斤装").performClick();
        // The server answers that the spec does not exist, shown as a dialog.
        waitForDialog("该规格不存在").dismiss();
        tap(d, R.id.textView_add_cart);
        // The former SKU was dropped, so confirm asks again for a spec.
        assertEquals("请选择规格", ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());
    }

    @Test
    public void closingBeforeTheSkuAnswersAndATurnOfTheScreenCloseTheDialogQuietly() {
        ActivityController<GoodsDetailActivity> c = Robolectric.buildActivity(GoodsDetailActivity.class, intentFor("p1")).setup();
        waitFor(() -> !text(c.get(), R.id.textView_name).isEmpty());
        Dialog d = sku(c.get(), R.id.textView_add_cart);
        // Holding the server's monitor keeps it from answering, so the dismiss comes before the
        // SKU answer.
        synchronized (server) { // the server answers once the dialog is closed
            radio(d.getWindow().getDecorView(), "5斤装").performClick();
            radio(d.getWindow().getDecorView(), "山东").performClick();
            ((DialogFragment) c.get().getSupportFragmentManager().findFragmentByTag("goodsDetail")).dismiss();
        }
        // settle lets the late answer arrive at the closed dialog; the test passes if nothing
        // throws.
        OrderTestCase.settle();

        sku(c.get(), R.id.textView_add_cart);
        // After recreate the dialog fragment must be gone, not restored.
        c.recreate();
        waitFor(() -> c.get().getSupportFragmentManager().findFragmentByTag("goodsDetail") == null);
    }

    @Test
    public void loggedOutConfirmOffersTheLogin() {
        GoodsDetailActivity a = detail("p1");
        Dialog d = sku(a, R.id.textView_buy_now);
        choose(d, "50", "5斤装", "山东");
        tap(d, R.id.textView_buy_now);
        // A logged-out confirm asks before going on; the positive button opens the login, and the
        // SKU dialog stays open.
        Dialog ask = waitForDialog("您尚未登录，是否现在去登录？");
        ((android.support.v7.app.AlertDialog) ask).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        nextStarted(a, LoginActivity.class);
        assertTrue(d.isShowing());
    }

    @Test
    public void addToCartSendsTheSkuAndCount() {
        login();
        GoodsDetailActivity a = detail("p1");
        Dialog d = sku(a, R.id.textView_add_cart);
        // 陕西 with 5斤装 resolves to s2 with stock 20.
        choose(d, "20", "5斤装", "陕西");
        tap(d, R.id.textView_add);
        tap(d, R.id.textView_add);
        // The count is 1 + 2 = 3 when it is sent.
        tap(d, R.id.textView_add_cart);
        waitForToast("添加购物车成功");
        assertFalse(d.isShowing());
        State.CartItem line = null;
        // The line is found by SKU id, not by product, since p1 has several SKUs.
        for (State.CartItem i : server.state.carts.get(0).items) if ("s2".equals(i.skuId)) line = i;
        assertEquals(3, line.count);
        assertEquals("p1", line.productId);
    }

    @Test
    public void buyNowOpensThePreviewWithTheCouponTheScreenWasGiven() {
        login();
        CouponBean coupon = new CouponBean();
        coupon.setId("cp3");
        // The coupon goes in under INTENT_OBJ_OTHER.
        GoodsDetailActivity a = open(GoodsDetailActivity.class, intentFor("p1").putExtra(BaseActivity.INTENT_OBJ_OTHER, coupon));
        waitFor(() -> !text(a, R.id.textView_name).isEmpty());
        Dialog d = sku(a, R.id.textView_buy_now);
        choose(d, "50", "5斤装", "山东");
        tap(d, R.id.textView_add);
        tap(d, R.id.textView_buy_now);
        // The preview is not started at once, so the test waits for it.
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = nextStarted(a, OrderPreviewActivity.class);
        ProductPreOrderBean pre = (ProductPreOrderBean) next.getSerializableExtra(BaseActivity.INTENT_OBJ);
        assertEquals("s1", pre.getItems().get(0).getSkuId());
        assertEquals(2, pre.getItems().get(0).getCount());
        assertNull(next.getSerializableExtra(BaseActivity.INTENT_OBJ_OTHER));
        // The preview gets the coupon under INTENT_OBJ_OTHER_THREE, and INTENT_OBJ_OTHER stays
        // empty.
        assertEquals("cp3", ((CouponBean) next.getSerializableExtra(BaseActivity.INTENT_OBJ_OTHER_THREE)).getId());
    }

    @Test
    public void productWithoutSpecsIsAddedAndBoughtWithoutSku() {
        login();
        GoodsDetailActivity a = detail("p3");
        Dialog d = sku(a, R.id.textView_add_cart);
        // Without specs the stock shows as soon as the dialog opens.
        assertEquals("80", text(d, R.id.textView_stockCount));
        tap(d, R.id.textView_add);
        tap(d, R.id.textView_add_cart);
        waitForToast("添加购物车成功");
        assertEquals(2, cartLine("p3").count);
        // A product without specs is stored with a null SKU id.
        assertNull(cartLine("p3").skuId);

        // stock 2 caps the count; buy now takes the product alone
        GoodsDetailActivity b = detail("p14");
        d = sku(b, R.id.textView_buy_now);
        tap(d, R.id.textView_add);
        ShadowToast.reset();
        // The count is already 2, which equals p14's stock, so this plus is refused.
        tap(d, R.id.textView_add);
        assertEquals("不能大于商品库存", ShadowToast.getTextOfLatestToast());
        tap(d, R.id.textView_buy_now);
        waitFor(() -> shadowOf(b).peekNextStartedActivity() != null);
        ProductPreOrderBean pre = (ProductPreOrderBean) nextStarted(b, OrderPreviewActivity.class)
                .getSerializableExtra(BaseActivity.INTENT_OBJ);
        assertEquals("p14", pre.getItems().get(0).getProductId());
        assertEquals(2, pre.getItems().get(0).getCount());
        assertNull(pre.getItems().get(0).getSkuId());
    }

    @Test
    public void cartShareAndEvaluationsLeadOn() {
        GoodsDetailActivity a = detail("p1");
        click(a, R.id.textView_cart);
        Intent main = nextStarted(a, MainActivity.class);
        // The cart link opens the main screen and selects its cart tab.
        assertEquals(R.id.radioButton_cart, ((MainIntent) main.getSerializableExtra(BaseActivity.INTENT_OBJ)).getChangeToIndex());

        click(a, R.id.linearLayout_evaluationCount);
        Intent list = nextStarted(a, EvaluationListActivity.class);
        assertEquals("p1", ((GetGoodsDetailBean) list.getSerializableExtra(BaseActivity.INTENT_OBJ)).getId());

        click(a, R.id.imageView_action);
        // The share dialog sits in a fragment tagged share.
        Dialog share = ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("share")).getDialog();
        assertEquals("红富士苹果", text(share, R.id.dialog_textView_shareName));
        tap(share, R.id.dialog_textView_share);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text is the name, a space, then the formatted price.
        assertEquals("红富士苹果 ¥29.90", send.getStringExtra(Intent.EXTRA_TEXT));
        // The share dialog closes once the chooser is started.
        assertFalse(share.isShowing());
    }
}
