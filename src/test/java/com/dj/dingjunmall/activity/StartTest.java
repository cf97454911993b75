/*
 * Covers the launcher's permission check and two-second delay, and the guide pager that clears the
 * first-run flag. It also covers the main screen's four tabs and its double-back exit. Launcher
 * tests grant the three runtime permissions through the application shadow first, and move the
 * delay with passTime. The tab test relies on each tab's fragment being tagged with its radio
 * button's id as a string, which is how it looks them up.
 */
package com.dj.dingjunmall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.dj.dingjunmall.AppTestCase;
import com.dj.dingjunmall.R;
import com.dj.dingjunmall.fragment.CartFragment;
import com.dj.dingjunmall.fragment.GoodsFragment;
import com.dj.dingjunmall.fragment.HomeNewFragment;
import com.dj.dingjunmall.fragment.MeFragment;
import com.dj.dingjunmall.util.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Start, guide and the main screen's tabs. */
public class StartTest extends AppTestCase {
    /**
     * The three permissions the launcher waits for. The denied test below answers them in this
     * same order.
     */
    static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    static void grant() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
    }

    /**
     * Searches the view tree depth first and returns the first ViewPager found, or null when the
     * group holds none.
     */
    static ViewPager pager(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof ViewPager) return (ViewPager) child;
            if (child instanceof ViewGroup && pager((ViewGroup) child) != null) return pager((ViewGroup) child);
        }
        return null;
    }

    @Test
    public void firstRunWaitsTwoSecondsThenOpensTheGuide() {
        grant();
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // At 1900 ms the launcher must still be open. Another 200 ms brings it past the 2000 ms
        // delay. With the first-run flag untouched, it opens the guide and finishes.
        passTime(1900);
        assertFalse(launcher.isFinishing());
        passTime(200);
        nextStarted(launcher, GuideActivity.class);
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void laterRunGoesStraightToMain() {
        grant();
        SharedPreferencesUtil.setFirstRun(false);
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        passTime(2000);
        nextStarted(launcher, MainActivity.class);
    }

    @Test
    public void deniedPermissionsShowTheTipsAndCloseTheLauncher() {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Only the second of the three results is denied, and that is enough to show the tips
        // dialog instead of going on.
        launcher.onRequestPermissionsResult(1, PERMISSIONS, new int[]{PackageManager.PERMISSION_GRANTED,
                PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        assertNotNull(messageOf(ShadowDialog.getLatestDialog()));
        assertFalse(launcher.isFinishing());
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(launcher.isFinishing());
        // After the delay, the loop drains every queued start and demands that none names a
        // component. So neither the guide nor the main screen was opened once the launcher had
        // closed.
        passTime(2000);
        for (Intent i; (i = shadowOf(launcher).getNextStartedActivity()) != null; ) {
            assertEquals(null, i.getComponent());
        }
    }

    @Test
    public void guideShowsSubmitOnTheLastPageOnlyAndClearsTheFirstRun() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        // The guide's pager is found by walking the layout, not by id.
        ViewPager pager = pager((ViewGroup) guide.findViewById(R.id.linearLayout_guide));
        View submit = guide.findViewById(R.id.button_submit);
        assertEquals(3, pager.getAdapter().getCount());
        // The submit button is visible only on page 2, the last of 3. Going back to page 1 hides
        // it again with GONE.
        pager.setCurrentItem(2);
        assertEquals(View.VISIBLE, submit.getVisibility());
        pager.setCurrentItem(1);
        assertEquals(View.GONE, submit.getVisibility());
        pager.setCurrentItem(2);
        click(guide, R.id.button_submit);
        assertFalse(SharedPreferencesUtil.isFirstRun());
        nextStarted(guide, MainActivity.class);
        assertTrue(guide.isFinishing());
    }

    @Test
    public void tabsCreateEachFragmentOnceThenShowAndHideIt() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.content);
        assertTrue(home instanceof HomeNewFragment);
        Class<?>[] expected = {GoodsFragment.class, CartFragment.class, MeFragment.class};
        int[] radios = {R.id.radioButton_goods, R.id.radioButton_cart, R.id.radioButton_me};
        for (int i = 0; i < radios.length; i++) {
            click(main, radios[i]);
            // Each tab's fragment is looked up by its radio id as a tag. Home must stay hidden
            // while another tab shows.
            Fragment shown = main.getSupportFragmentManager().findFragmentByTag(String.valueOf(radios[i]));
            assertTrue(expected[i].isInstance(shown));
            assertTrue(shown.isVisible());
            assertTrue(home.isHidden());
        }
        click(main, R.id.radioButton_home);
        assertSame(home, main.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.radioButton_home)));
        assertTrue(home.isVisible());
        // After visiting all four tabs, exactly four fragments exist. Returning to home gave back
        // the same instance, so each tab was created once and afterwards only shown or hidden.
        assertEquals(4, main.getSupportFragmentManager().getFragments().size());

        // MainIntent switches the tab through onNewIntent
        com.dj.dingjunmall.intent.MainIntent mainIntent = new com.dj.dingjunmall.intent.MainIntent();
        mainIntent.setChangeToIndex(R.id.radioButton_cart);
        // Delivers a MainIntent through onNewIntent and idles the looper so the posted tab switch
        // runs. The cart fragment then becomes visible.
        controller.newIntent(new Intent().putExtra(com.dj.dingjunmall.BaseActivity.INTENT_OBJ, mainIntent));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.radioButton_cart)).isVisible());
    }

    @Test
    public void backTwiceWithinTwoSecondsGoesToTheHomeScreen() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first back press only shows the toast. A second press soon after starts a HOME
        // category intent, and the activity is not finished.
        main.onBackPressed();
        assertEquals("再按一次返回桌面", ShadowToast.getTextOfLatestToast());
        main.onBackPressed();
        Intent home = shadowOf(main).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertFalse(main.isFinishing());
    }
}
