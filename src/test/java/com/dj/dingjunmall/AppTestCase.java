/*
 * Shared base for the Robolectric tests. A MallServer is started once per JVM on a port the OS
 * picks, its address is published in a system property, and it is reset before each test. The
 * static helpers drive screens on the main looper: waitFor polls by idling the looper until a
 * condition holds, and the toast, dialog and row helpers build on it. Helpers that act (click,
 * press) idle afterwards, so posted work has run before the caller asserts.
 */
package com.dj.dingjunmall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.ImageDecoder;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dj.dingjunmall.util.SharedPreferencesUtil;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import mallserver.MallServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowImageDecoder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Runs the app under Robolectric against the stand-in server, started once on a free port; every test
 * starts from the seeded server state. The app reaches the server through the dingjunmall.server setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
    /**
     * Static, so the server outlives each test class; the null check in startServer keeps one
     * instance for every subclass run in the same JVM.
     */
    protected static MallServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            // Port 0 lets the server bind any free port; getPort then reports the chosen one,
            // which becomes part of the base URL.
            server = MallServer.start(0);
            System.setProperty("dingjunmall.server", "http://127.0.0.1:" + server.getPort() + "/");
        }
    }

    @Before
    public void resetServer() throws Exception {
        // Runs before every test, so changes a test makes to server.state, such as removed
        // addresses or a cleared default, do not leak into the next test.
        server.reset();
    }

    /** The seeded member m1 (13800000001), logged in with its seeded token, as after a password login. */
    protected static void login() {
        SharedPreferencesUtil.setIsLogin(true);
        SharedPreferencesUtil.setAccessToken("token-m1");
        SharedPreferencesUtil.setUserId("m1");
        SharedPreferencesUtil.setLoginName("13800000001");
    }

    /** Runs the main looper until the condition holds: the app's server calls answer on it. */
    protected static void waitFor(BooleanSupplier condition) {
        // Ten-second deadline in wall-clock time, because the server answers in real time and not
        // on the looper's simulated clock.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling first runs callbacks that are already posted, so a condition that already
            // holds returns without sleeping; at least one idle always happens.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                // A short sleep gives pending server work time to arrive before the next idle.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the app's clock run on, for its delayed messages and timers. */
    protected static void passTime(long millis) {
        // Unlike idle(), this also advances the looper's clock, so delayed messages due within
        // millis run; for example passTime(2000) fires a 2000 ms postDelayed.
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    protected static void waitForToast(String text) {
        // Matches only the most recent toast; if that is already an earlier toast with the same
        // text, the wait returns at once.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits for a dialog that shows the given text and returns it. */
    protected static Dialog waitForDialog(String text) {
        waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // The dialog must still be showing, so a dismissed dialog with the same message does
            // not count.
            return d != null && d.isShowing() && text.equals(messageOf(d));
        });
        return ShadowDialog.getLatestDialog();
    }

    /** The message of the last progress dialog shown (the answer may already have closed it). */
    protected static String progress() {
        java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Walks the shown dialogs backwards so the newest ProgressDialog wins; returns null when
        // none was ever shown.
        for (int i = shown.size() - 1; i >= 0; i--) {
            // String.valueOf turns a null message into the text "null", not into null.
            if (shown.get(i) instanceof ProgressDialog) return String.valueOf(shadowOf((ProgressDialog) shown.get(i)).getMessage());
        }
        return null;
    }

    protected static String messageOf(Dialog dialog) {
        TextView message = dialog.findViewById(android.R.id.message);
        // A dialog without the platform message view yields null, which never equals the text
        // waitForDialog wants.
        return message == null ? null : message.getText().toString();
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // Fails with the id in the message when the view is missing, instead of with a
        // NullPointerException.
        assertNotNull("no view " + id, view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Presses a button of an AlertDialog. */
    protected static void press(Dialog dialog, int which) {
        ((AlertDialog) dialog).getButton(which).performClick();
        // Idles so work the button's listener posts has run before returning; the cast above needs
        // the support-library AlertDialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen the activity started last, checked by class. */
    protected static Intent nextStarted(Activity activity, Class<?> expected) {
        // getNextStartedActivity removes the intent it returns, so each call checks the next start
        // in order.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    protected static <T extends Activity> T open(Class<T> activityClass, Intent intent) {
        // setup() runs the full create, start, resume and visible sequence, so the screen is shown
        // when it is returned.
        return Robolectric.buildActivity(activityClass, intent).setup().get();
    }

    /**
     * Robolectric's image decoder lacks the file-descriptor form that ImageView.setImageURI(file:) reaches
     * at sdk 35: this reads the file as a stream instead (for tests that show a taken photo).
     */
    @Implements(value = ImageDecoder.class, isInAndroidSdk = false, minSdk = 31)
    public static class FileImageDecoder extends ShadowImageDecoder {
        /**
         * Replaces file-descriptor decoder creation: the descriptor is wrapped in a
         * FileInputStream and handed to the stream form with a 16 KiB read buffer.
         */
        @Implementation
        protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation,
                ImageDecoder.Source source) throws IOException {
            return nCreate(new FileInputStream(fd), new byte[16 * 1024], preferAnimation, source);
        }
    }
}
