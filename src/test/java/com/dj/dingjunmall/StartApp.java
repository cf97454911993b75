/*
 * Drives one full start-up of the app. With phone-state and storage permissions granted, the
 * launcher is built, its 2 s delay is run off, and the screen it starts is opened. On this first
 * run that screen holds a pager, which is jumped to its last page so that its submit button can
 * start the main screen. The test then waits until the home content shows the first seeded
 * banner's remark, and launches again for a later run. Progress is printed to standard output, not
 * asserted.
 */
package com.dj.dingjunmall;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dj.dingjunmall.activity.LauncherActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android does, under Robolectric (its host), against the stand-in server:
 * the launcher with its permissions granted, the guide on a first run, then the main screen;
 * then a later run. README: "Start the app".
 */
public class StartApp extends AppTestCase {
    @Test
    public void start() {
        // Granted before the first activity is built, so every screen already holds them.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        System.out.println("== first run");
        Activity screen = launch(Robolectric.buildActivity(LauncherActivity.class).setup().get());
        ViewPager guide = find(screen.getWindow().getDecorView(), ViewPager.class);
        // Jumps straight to the last pager page, where the test then clicks button_submit.
        guide.setCurrentItem(guide.getAdapter().getCount() - 1);
        System.out.println("guide page " + guide.getAdapter().getCount() + " of " + guide.getAdapter().getCount());
        screen.findViewById(R.id.button_submit).performClick();
        Activity main = show(screen);
        // The home content loads from the server, so this polls until a visible text under
        // R.id.content equals the first seeded banner's remark.
        waitFor(() -> texts(main.findViewById(R.id.content)).contains(server.state.banners.get(0).remark));
        System.out.println("home tab shows: " + texts(main.findViewById(R.id.content)));
        System.out.println("== later run");
        // The returned screen is ignored; only the printed screen names show what a later run
        // reaches.
        launch(Robolectric.buildActivity(LauncherActivity.class).setup().get());
    }

    /** The launcher's 2 s wait, then the screen it opens. */
    private static Activity launch(Activity launcher) {
        System.out.println("screen: " + launcher.getClass().getSimpleName());
        // Advances the looper clock by exactly 2000 ms so the launcher's delayed start fires.
        passTime(2000);
        return show(launcher);
    }

    private static Activity show(Activity from) {
        // Builds the class that the previous screen started, using that same intent so its extras
        // reach the new screen; if nothing was started, the null intent fails in classOf.
        Intent intent = shadowOf(from).getNextStartedActivity();
        Activity next = Robolectric.buildActivity(classOf(intent), intent).setup().get();
        System.out.println("screen: " + next.getClass().getSimpleName());
        return next;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static <T> T find(View view, Class<T> type) {
        // Depth-first and pre-order: the view itself is checked before its children, and the first
        // match wins; returns null when nothing matches.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // Only visible TextViews with non-empty text count. isShown also checks ancestors, so
        // texts under a hidden group are left out.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
