/*
 * Tests the balance-choice and point-choice screens on their own. Before each test, the user info
 * fetched from the stub server is stored on the application, and both screens read the available
 * balance or points from it when they open. Each check opens a fresh screen with an empty intent
 * and taps a preset, "none" or a typed amount. `result` then confirms that the screen closed with
 * `RESULT_OK` and extracts the chosen value.
 */
package com.dj.dingjunmall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dj.dingjunmall.BaseActivity;
import com.dj.dingjunmall.BaseApplication;
import com.dj.dingjunmall.R;
import com.dj.dingjunmall.http.RetrofitClient;
import com.dj.dingjunmall.http.bean.login.GetUserInfoBean;
import com.dj.dingjunmall.intent.BalanceIntent;
import com.dj.dingjunmall.intent.PointIntent;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The balance and point choice screens, when opened (nothing in the app opens them). */
public class ChoiceTest extends OrderTestCase {
    /**
     * Runs before every test, so the application already holds the user when each screen is
     * created. Otherwise the balance and point labels would have nothing to show.
     */
    @Before
    public void cacheUser() {
        login();
        GetUserInfoBean user = call((a, l) -> RetrofitClient.getInstance().GetUserInfo(a, l)); // balance 1000, salePoint 200
        ((BaseApplication) RuntimeEnvironment.getApplication()).setUserInfo(user);
    }

    /**
     * Every call builds a new activity, so a screen that already finished is never reused for the
     * next choice.
     */
    static <T extends Activity> T screen(Class<T> c) {
        return open(c, new Intent());
    }

    /**
     * Requires that the screen finished with `RESULT_OK`. It returns the serializable extra under
     * `INTENT_OBJ`, which the callers cast to `BalanceIntent` or `PointIntent`.
     */
    static Object result(Activity a) {
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        return shadowOf(a).getResultIntent().getSerializableExtra(BaseActivity.INTENT_OBJ);
    }

    @Test
    public void balanceChoiceReturnsAPresetNoneOrTypedAmount() {
        BalanceChoiceActivity a = screen(BalanceChoiceActivity.class);
        // The balance is shown as a double, so 1000 reads "1000.0".
        assertEquals("1000.0", text(a, R.id.textView_balance));
        click(a, R.id.textView_300);
        // A delta of 0 means the amount must be exactly 300.
        assertEquals(300, ((BalanceIntent) result(a)).getUsedBalance(), 0);

        a = screen(BalanceChoiceActivity.class);
        click(a, R.id.textView_no);
        assertEquals(0, ((BalanceIntent) result(a)).getUsedBalance(), 0);

        a = screen(BalanceChoiceActivity.class);
        // "Other" only reveals the input row. The screen must stay open until a valid amount is
        // confirmed.
        click(a, R.id.textView_other);
        assertEquals(View.VISIBLE, a.findViewById(R.id.linearLayout_other).getVisibility());
        assertFalse(a.isFinishing());
        click(a, R.id.button_confirm);
        assertEquals("请输入要使用的余额", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // Clears the last toast so the next assertion proves a new toast was shown, rather than
        // reading the one just checked.
        ShadowToast.reset();
        ((TextView) a.findViewById(R.id.editText_balance)).setText("."); // no number
        click(a, R.id.button_confirm);
        assertEquals("请输入要使用的余额", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        ((TextView) a.findViewById(R.id.editText_balance)).setText("150.5");
        click(a, R.id.button_confirm);
        assertEquals(150.5, ((BalanceIntent) result(a)).getUsedBalance(), 0);
    }

    @Test
    public void pointChoiceKeepsWithinTheSalePoints() {
        PointChoiceActivity a = screen(PointChoiceActivity.class);
        assertEquals("200", text(a, R.id.textView_point));
        // 300 is more than the 200 sale points, so the preset is refused and the screen stays
        // open.
        click(a, R.id.textView_300);
        assertEquals("要使用的积分大于可用积分", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // A choice equal to the limit (200 of 200) is allowed.
        click(a, R.id.textView_200);
        assertEquals(200, ((PointIntent) result(a)).getUsedPoint());

        a = screen(PointChoiceActivity.class);
        click(a, R.id.textView_other);
        click(a, R.id.button_confirm);
        assertEquals("请输入要使用的积分", ShadowToast.getTextOfLatestToast());
        ((TextView) a.findViewById(R.id.editText_point)).setText("201");
        click(a, R.id.button_confirm);
        assertEquals("要使用的积分大于可用积分", ShadowToast.getTextOfLatestToast());
        ((TextView) a.findViewById(R.id.editText_point)).setText("150");
        click(a, R.id.button_confirm);
        assertEquals(150, ((PointIntent) result(a)).getUsedPoint());

        a = screen(PointChoiceActivity.class);
        click(a, R.id.textView_no);
        assertEquals(0, ((PointIntent) result(a)).getUsedPoint());
    }
}
