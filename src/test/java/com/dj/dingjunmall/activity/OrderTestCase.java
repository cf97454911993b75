/*
 * Shared helpers for the order and payment tests. They make server calls through the app's
 * RetrofitClient, build extras under BaseActivity's keys, open screens that another screen has
 * started, and type into the pay password dialog. They also read pay-method marks and joined view
 * texts. After each test the payment stubs go back to their not-paid results, so a test that wants
 * a payment to succeed sets them itself.
 */
package com.dj.dingjunmall.activity;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ImageView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.dj.dingjunmall.AppTestCase;
import com.dj.dingjunmall.BaseActivity;
import com.dj.dingjunmall.R;
import com.dj.dingjunmall.http.OnHttpResultListener;
import com.dj.dingjunmall.http.bean.ErrorResult;
import com.dj.dingjunmall.util.SharedPreferencesUtil;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BiConsumer;

import org.junit.After;
import org.robolectric.Robolectric;

/** Helpers shared by the order and payment tests. */
public abstract class OrderTestCase extends AppTestCase {
    @After
    public void notPaid() {
        // Each test gets a fresh setting from this reset, so one test's success or cancel settings
        // never carry into the next.
        WXAPIFactory.setPayErrCode(-1);
        PayTask.setResultStatus("4000");
    }

    /** The seeded member m1 or m2, logged in with its seeded token. */
    static void loginAs(String id) {
        login();
        // The seeded token is "token-" plus the member id, and it replaces the one that login()
        // stored.
        SharedPreferencesUtil.setAccessToken("token-" + id);
        SharedPreferencesUtil.setUserId(id);
    }

    /** One server call through the app's own RetrofitClient, as a screen makes it; returns its answer. */
    static <T> T call(BiConsumer<Activity, OnHttpResultListener<T>> request) {
        // A throwaway activity hosts the call, because the RetrofitClient methods take an
        // activity.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AtomicReference<T> answer = new AtomicReference<>();
        request.accept(host, new OnHttpResultListener<T>() {
            @Override
            public void onResponse(T t) {
                answer.set(t);
            }

            @Override
            public void onFailure(ErrorResult errorResult, Throwable throwable) {
                // A failed call ends the test with the server's message, or with the throwable
                // when there is no ErrorResult.
                throw new AssertionError(errorResult == null ? throwable : errorResult.getMessage());
            }
        });
        // The wait ends only on a non-null answer, so this helper suits calls that answer with a
        // value.
        waitFor(() -> answer.get() != null);
        return answer.get();
    }

    /** Lets answers still on their way arrive (300 ms of real time). */
    static void settle() {
        // The deadline is fixed before polling starts, so the wait lasts at least 300 ms whatever
        // the polling step is.
        long end = System.currentTimeMillis() + 300;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Extras under the keys BaseActivity.goActivity writes. */
    static Intent extras(Serializable obj, Serializable other, Serializable three) {
        // All three keys are always written, even when an argument is null, just as the
        // three-argument goActivity does.
        return new Intent().putExtra(BaseActivity.INTENT_OBJ, obj).putExtra(BaseActivity.INTENT_OBJ_OTHER, other)
                .putExtra(BaseActivity.INTENT_OBJ_OTHER_THREE, three);
    }

    /** Opens the screen another one started, with the intent it was started with. */
    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        return open(screen, nextStarted(from, screen));
    }

    static void confirm(String message) {
        press(waitForDialog(message), DialogInterface.BUTTON_POSITIVE);
    }

    /** Types a pay password into the open PayPasswordDialogFragment. */
    static void typePayPassword(FragmentActivity activity, String password) {
        DialogFragment f = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("payPassword");
        assertNotNull("no pay password dialog", f);
        ((EditText) f.getDialog().findViewById(R.id.editText_input)).setText(password);
        // Idling the main looper runs what the typed text set off, such as a server check, before
        // the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A pay-method or points mark: shown when its image is set. */
    static boolean checked(Activity a, int id) {
        // A mark counts as checked when its ImageView has a drawable, not when it is selected.
        return ((ImageView) a.findViewById(id)).getDrawable() != null;
    }

    /** The texts of these views under root, joined by "|". */
    static String texts(View root, int... ids) {
        StringBuilder b = new StringBuilder();
        for (int id : ids) b.append(b.length() == 0 ? "" : "|").append(((TextView) root.findViewById(id)).getText());
        return b.toString();
    }

    static String texts(Activity a, int... ids) {
        return texts(a.getWindow().getDecorView(), ids);
    }

    /** Row i of a list as its adapter builds it. */
    static View row(ListView list, int i) {
        // The row is built fresh with no convertView, so it is not the on-screen view; clicks on
        // it still run the adapter's listeners.
        return list.getAdapter().getView(i, null, list);
    }
}
