/*
 * Opens the profile screen from the Me tab with a logged-in member cached in BaseApplication, and
 * checks each editable field against the mall server's state. The fields are the avatar, nickname,
 * gender and birthday. openProfile sets the stored login, waits until the application holds the
 * user, then builds the profile screen from the intent the head click started. The main screen is
 * kept in a field so tests can pause and resume it afterwards. Writes are confirmed by polling
 * server.state, since the requests complete off the test thread.
 */
package com.dj.dingjunmall.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import com.dj.dingjunmall.AppTestCase;
import com.dj.dingjunmall.BaseApplication;
import com.dj.dingjunmall.R;
import com.dj.dingjunmall.fragment.MeTest;
import com.dj.dingjunmall.util.SharedPreferencesUtil;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Logout, profile, avatar, nickname, gender and birthday. */
public class UserInfoTest extends AppTestCase {
    /**
     * The Me screen opened by openProfile, kept so the logout test can resume it and see the
     * logged-out header.
     */
    ActivityController<MainActivity> main;

    /** Me tab (logged in, user cached) -> head -> the profile screen. */
    ActivityController<UserInfoActivity> openProfile(String token, String memberId) {
        // The stored token must map to the member in the server's token table, so that the Me tab
        // loads and caches that member.
        SharedPreferencesUtil.setIsLogin(true);
        SharedPreferencesUtil.setAccessToken(token);
        SharedPreferencesUtil.setUserId(memberId);
        main = MeTest.openMe();
        // The head click only leads to the profile once the user is cached, so it must wait for
        // the load to answer.
        waitFor(() -> ((BaseApplication) RuntimeEnvironment.getApplication()).getUserInfo() != null);
        click(main.get(), R.id.imageView_head);
        // The profile is rebuilt from the exact intent the Me screen started, so it sees the same
        // extras the app passed.
        return Robolectric.buildActivity(UserInfoActivity.class, nextStarted(main.get(), UserInfoActivity.class)).setup();
    }

    @Test
    public void profileShowsTheCachedUser() {
        UserInfoActivity info = openProfile("token-m1", "m1").get();
        assertEquals("个人信息", text(info, R.id.textView_title));
        assertEquals("张小明", text(info, R.id.textView_name));
        assertEquals("男", text(info, R.id.textView_gender));
        // The expected text is formatted here from the same millis value with the screen's
        // pattern. It is not written out, so the check follows the JVM's default time zone.
        assertEquals(new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(new Date(631152000000L)),
                text(info, R.id.textView_birthday));
    }

    @Test
    public void profileOfAMemberWithoutBirthdayShowsFemaleAndNoDate() {
        UserInfoActivity info = openProfile("token-m2", "m2").get();
        assertEquals("李华", text(info, R.id.textView_name));
        assertEquals("女", text(info, R.id.textView_gender));
        assertEquals("", text(info, R.id.textView_birthday));
    }

    @Test
    public void logoutAsksThenClearsTheLoginWithoutACall() {
        UserInfoActivity info = openProfile("token-m1", "m1").get();
        click(info, R.id.button_logout);
        // The negative button must leave the login in place and keep the screen open. Only the
        // positive press below logs out.
        press(waitForDialog("确定要注销登录吗？"), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(SharedPreferencesUtil.getIsLogin());
        assertFalse(info.isFinishing());

        click(info, R.id.button_logout);
        press(waitForDialog("确定要注销登录吗？"), DialogInterface.BUTTON_POSITIVE);
        assertFalse(SharedPreferencesUtil.getIsLogin());
        assertTrue(info.isFinishing());
        // The token is still in the server's table, so logging out changed only local state and
        // sent no request.
        assertEquals("m1", server.state.tokens.get("token-m1"));

        // Resuming the Me screen makes it re-read the login state. It then shows the login image
        // and hides the user panel.
        main.pause().resume();
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.imageView_login).getVisibility());
        assertEquals(View.GONE, main.get().findViewById(R.id.linearLayout_userInfo).getVisibility());
    }

    @Test
    @Config(shadows = AppTestCase.FileImageDecoder.class)
    public void cameraPhotoIsUploadedAndSavedAsTheAvatar() throws Exception {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UserInfoActivity info = openProfile("token-m1", "m1").get();
        click(info, R.id.linearLayout_head);
        ShadowActivity.IntentForResult capture = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        byte[] photo = Files.readAllBytes(new File("stubs/mallserver/images/green.png").toPath());
        // Writes a known PNG to the path the capture intent asked the camera to use. The upload
        // can then be compared byte for byte with what the server stored.
        Files.write(new File(output.getPath()).toPath(), photo);

        shadowOf(info).receiveResult(capture.intent, Activity.RESULT_OK, null);
        assertEquals("上传中...", progress());
        // The member's seeded head photo id is "blue". A different id means the upload finished
        // and the member was updated.
        waitFor(() -> !"blue".equals(server.state.member("m1").headPhotoId));
        String id = server.state.member("m1").headPhotoId;
        assertArrayEquals(photo, server.state.uploads.get(id));
        assertEquals(id, ((BaseApplication) RuntimeEnvironment.getApplication()).getUserInfo().getHeadPhotoId());
        // The name is unchanged, so the avatar update did not overwrite the member's other fields.
        assertEquals("张小明", server.state.member("m1").name);
    }

    @Test
    public void deniedCameraShowsTheTipsAndClosesTheProfile() {
        UserInfoActivity info = openProfile("token-m1", "m1").get();
        click(info, R.id.linearLayout_head);
        ShadowActivity.PermissionsRequest request = shadowOf(info).getLastRequestedPermission();
        // The request is answered with the second permission denied. So no capture may start, and
        // the tips dialog appears instead.
        info.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        // Drains every started intent to prove none of them was the image capture.
        for (Intent i; (i = shadowOf(info).getNextStartedActivity()) != null; ) {
            assertNotEquals(MediaStore.ACTION_IMAGE_CAPTURE, i.getAction());
        }
        android.app.Dialog tips = ShadowDialog.getLatestDialog();
        assertTrue(tips.isShowing());
        assertTrue(messageOf(tips).contains("权限"));
        assertFalse(info.isFinishing());
        // Dismissing the tips closes the profile screen, but only after the looper has run the
        // dismiss callback.
        tips.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(info.isFinishing());
    }

    @Test
    public void nicknameIsCheckedSavedAndShownOnReturn() {
        ActivityController<UserInfoActivity> controller = openProfile("token-m1", "m1");
        UserInfoActivity info = controller.get();
        click(info, R.id.linearLayout_name);
        UserInfoEditActivity edit = open(UserInfoEditActivity.class, nextStarted(info, UserInfoEditActivity.class));
        assertEquals("昵称", text(edit, R.id.textView_title));
        assertEquals(View.VISIBLE, edit.findViewById(R.id.textView_action).getVisibility());
        assertEquals("确定", text(edit, R.id.textView_action));
        click(edit, R.id.textView_action);
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());

        type(edit, R.id.editText_name, "小明同学");
        click(edit, R.id.textView_action);
        waitForToast("修改成功");
        assertTrue(edit.isFinishing());
        assertEquals("小明同学", server.state.member("m1").name);
        // The gender of 1 survives the nickname save, so only the name was changed.
        assertEquals(Integer.valueOf(1), server.state.member("m1").gender);

        controller.pause().resume();
        assertEquals("小明同学", text(info, R.id.textView_name));
    }

    @Test
    public void withNoUserHeldThePickersAndTheNicknameChangeNothing() {
        // login() sets the login, but no member is cached here. The pickers and the nickname
        // confirm must then leave the texts empty and keep the edit screen open.
        login();
        UserInfoActivity info = open(UserInfoActivity.class, new Intent());
        click(info, R.id.linearLayout_gender);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        click(info, R.id.linearLayout_birthday);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", text(info, R.id.textView_gender) + text(info, R.id.textView_birthday));
        UserInfoEditActivity edit = open(UserInfoEditActivity.class, new Intent());
        type(edit, R.id.editText_name, "小明同学");
        click(edit, R.id.textView_action);
        assertFalse(edit.isFinishing());
    }

    @Test
    public void genderAndBirthdayPickersSaveTheChoice() {
        UserInfoActivity info = openProfile("token-m1", "m1").get();
        click(info, R.id.linearLayout_gender);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("性别", String.valueOf(shadowOf(picker).getTitle()));
        assertArrayEquals(new CharSequence[]{"男", "女"}, shadowOf(picker).getItems());
        // Member m1 has gender 1, which preselects item 0. Clicking item 1 shows the second label
        // and must make the server store gender 0. So list position 0 maps to gender 1, and
        // position 1 to gender 0.
        assertEquals(0, picker.getListView().getCheckedItemPosition());
        shadowOf(picker).clickOnItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("女", text(info, R.id.textView_gender));
        waitFor(() -> Integer.valueOf(0).equals(server.state.member("m1").gender));

        click(info, R.id.linearLayout_birthday);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertEquals("生日", String.valueOf(shadowOf(date).getTitle()));
        date.updateDate(2000, Calendar.MAY, 6);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Calendar.MAY is month 4 in Java, but the screen shows it one-based as 05.
        assertEquals("2000年05月06日", text(info, R.id.textView_birthday));
        // Waits until the stored birthday leaves its seeded value, then checks the year, month and
        // day in the default time zone.
        waitFor(() -> server.state.member("m1").birthday != 631152000000L);
        Calendar saved = Calendar.getInstance();
        saved.setTimeInMillis(server.state.member("m1").birthday);
        assertEquals(2000, saved.get(Calendar.YEAR));
        assertEquals(Calendar.MAY, saved.get(Calendar.MONTH));
        assertEquals(6, saved.get(Calendar.DAY_OF_MONTH));
        assertEquals("张小明", server.state.member("m1").name);
    }
}
