/*
 * Tests the flow from a received order into the evaluate-order list, and from there into writing
 * an evaluation. Writing covers choosing stars, entering text, setting anonymity, adding photos by
 * camera or album, and previewing or deleting photos before publishing. Photo tiles sit in a flow
 * layout, with the add tile always last. A tile holding a photo carries a model tag, and each
 * added photo is uploaded to the stub server at once. Tests read the uploads and the created
 * `State.Evaluation` back from `server.state`. The image-decoder shadow lets the real picture
 * files be decoded. Permissions are granted on the application after the write screen opens,
 * except in the test that answers the permission request itself.
 */
package com.dj.dingjunmall.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dj.dingjunmall.AppTestCase;
import com.dj.dingjunmall.BaseActivity;
import com.dj.dingjunmall.R;
import com.dj.dingjunmall.http.bean.order.GetOrderListBean;
import com.dj.dingjunmall.intent.OrderIntent;
import com.dj.dingjunmall.intent.PhotoDetailIntent;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import mallserver.State;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The evaluate-order list, writing an evaluation with photos. */
@Config(shadows = AppTestCase.FileImageDecoder.class)
public class EvaluationDoTest extends AppTestCase {
    /**
     * Storage and camera are the two permissions the add tile checks. They are granted together,
     * or answered with one denied.
     */
    static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA};

    static View row(Activity a, int i) {
        ListView lv = a.findViewById(R.id.listView);
        // Builds the row from the adapter with no recycled view. This works for rows not laid out
        // and reflects the adapter's data at the moment of the call.
        return lv.getAdapter().getView(i, null, lv);
    }

    /** The received order o4's "去评价" opens the evaluate-order list. */
    static EvaluationDoListActivity openDoList() {
        login();
        OrderIntent status = new OrderIntent();
        status.setStatus("RECEIVED");
        // Only received orders are listed, so o4 is the first row.
        OrderListActivity orders = open(OrderListActivity.class, new Intent().putExtra(BaseActivity.INTENT_OBJ, status));
        ListView lv = orders.findViewById(R.id.listView);
        waitFor(() -> lv.getAdapter() != null && lv.getCount() > 0);
        View order = row(orders, 0);
        assertEquals("去评价", ((TextView) order.findViewById(R.id.button_order_action1)).getText().toString());
        order.findViewById(R.id.button_order_action1).performClick();
        return open(EvaluationDoListActivity.class, nextStarted(orders, EvaluationDoListActivity.class));
    }

    static TextView doButton(EvaluationDoListActivity a, int i) {
        return row(a, i).findViewById(R.id.textView_evaluation_do);
    }

    /** The evaluate-order list's "去评价" on o4's second item (蓝牙耳机), as the list starts it. */
    static EvaluationDoActivity openDo() {
        EvaluationDoListActivity list = openDoList();
        doButton(list, 1).performClick();
        // The list starts the write screen for a result. Permissions are granted after it opens
        // but before any tile is tapped.
        EvaluationDoActivity a = open(EvaluationDoActivity.class, shadowOf(list).getNextStartedActivityForResult().intent);
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        return a;
    }

    static ViewGroup photos(EvaluationDoActivity a) {
        return a.findViewById(R.id.flowLayout);
    }

    /** Taps the add tile (last in the row) and chooses album or camera in the dialog. */
    static Intent choose(EvaluationDoActivity a, int choice) {
        ViewGroup flow = photos(a);
        // The add tile is always the last child.
        flow.getChildAt(flow.getChildCount() - 1).performClick();
        // Lets the chooser dialog appear before it is read.
        waitFor(() -> true);
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(choice).performClick();
        waitFor(() -> true);
        // Choosing an entry must close the dialog.
        assertFalse(d.isShowing());
        return shadowOf(a).getNextStartedActivityForResult().intent;
    }

    /** A real image: one of the server's seeded pictures. */
    static byte[] image(String name) throws Exception {
        return Files.readAllBytes(Paths.get("stubs/mallserver/images/" + name + ".png"));
    }

    /** Picks a photo from the album: the gallery hands back a file: Uri; waits for its upload. */
    static File pickFromAlbum(EvaluationDoActivity a, String name) throws Exception {
        int before = photoCount(a);
        Intent pick = choose(a, R.id.dialog_textView_album);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picked file lives in the activity's cache directory, and its `file:` Uri is returned
        // as the gallery's data.
        File f = File.createTempFile("album", ".png", a.getCacheDir());
        Files.write(f.toPath(), image(name));
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        // The new tile appears only after the upload finishes, so waiting for the count to grow by
        // one also waits for the upload.
        waitFor(() -> photoCount(a) == before + 1);
        return f;
    }

    static int photoCount(EvaluationDoActivity a) {
        int n = 0;
        // Counts only tiles with a model tag, so the add tile is excluded.
        for (int i = 0; i < photos(a).getChildCount(); i++) if (photos(a).getChildAt(i).getTag(R.id.model) != null) n++;
        return n;
    }

    static List<String> uploadIds() {
        List<String> ids = new ArrayList<>();
        // Collects the upload ids from 1000 up to the server's next id, in ascending order, which
        // is also upload order.
        for (int i = 1000; i < server.state.nextId; i++) if (server.state.uploads.containsKey("f" + i)) ids.add("f" + i);
        return ids;
    }

    /** Taps a photo and chooses preview or delete in its dialog. */
    static void dispose(EvaluationDoActivity a, int index, int choice) {
        photos(a).getChildAt(index).performClick();
        waitFor(() -> true);
        ShadowDialog.getLatestDialog().findViewById(choice).performClick();
        waitFor(() -> true);
    }

    static State.Evaluation created() {
        // New evaluations are appended, so the last one is the one just published.
        return server.state.evaluations.get(server.state.evaluations.size() - 1);
    }

    @Test
    public void doListShowsEachItemsStateAndAnEvaluatedItemOpensItsEvaluation() {
        EvaluationDoListActivity list = openDoList();
        assertEquals("评价", text(list, R.id.textView_title));
        assertEquals("红富士苹果", ((TextView) row(list, 0).findViewById(R.id.textView_productName)).getText().toString());
        assertEquals("已评价", doButton(list, 0).getText().toString());
        assertEquals("去评价", doButton(list, 1).getText().toString());
        // A pending item's button is red.
        assertEquals(list.getResources().getColor(R.color.red), doButton(list, 1).getCurrentTextColor());

        doButton(list, 1).performClick();
        Intent write = shadowOf(list).getNextStartedActivityForResult().intent;
        assertEquals(EvaluationDoActivity.class.getName(), write.getComponent().getClassName());
        assertEquals("oi4b", ((GetOrderListBean.ItemsBean) write.getSerializableExtra(BaseActivity.INTENT_OBJ)).getId());
        // A cancelled write leaves the item pending.
        shadowOf(list).receiveResult(write, Activity.RESULT_CANCELED, null);
        assertEquals("去评价", doButton(list, 1).getText().toString());

        doButton(list, 0).performClick();
        Intent detail = nextStarted(list, EvaluationDetailActivity.class);
        // An evaluated item opens its evaluation with no `INTENT_OBJ`, yet the detail still loads
        // the seeded evaluation.
        assertNull(detail.getSerializableExtra(BaseActivity.INTENT_OBJ));
        EvaluationDetailActivity d = open(EvaluationDetailActivity.class, detail);
        waitFor(() -> "苹果很甜，个头大。".equals(text(d, R.id.textView_content)));
        assertEquals("张小明", text(d, R.id.textView_name));
        assertEquals("2", text(d, R.id.textView_count));
    }

    @Test
    public void writeWithStarsTextAnonymityAndPhotosFromCameraAndAlbumThenPublish() throws Exception {
        EvaluationDoListActivity list = openDoList();
        doButton(list, 1).performClick();
        Intent write = shadowOf(list).getNextStartedActivityForResult().intent;
        EvaluationDoActivity a = open(EvaluationDoActivity.class, write);
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        assertEquals("评价", text(a, R.id.textView_title));
        assertEquals("发布", text(a, R.id.textView_action));
        // The screen starts at five stars.
        assertEquals("非常好", text(a, R.id.textView_points_content));

        int[] stars = {R.id.imageView_points_1, R.id.imageView_points_2, R.id.imageView_points_3,
                R.id.imageView_points_4, R.id.imageView_points_5};
        String[] labels = {"非常差", "差", "一般", "好", "非常好"};
        // The order 1, 2, 4, 5, 3 checks both raising and lowering the rating. Three stars is what
        // gets published.
        for (int n : new int[]{1, 2, 4, 5, 3}) {
            click(a, stars[n - 1]);
            assertEquals(labels[n - 1], text(a, R.id.textView_points_content));
            for (int i = 0; i < 5; i++) {
                Drawable star = ((ImageView) a.findViewById(stars[i])).getDrawable();
                // Stars below n show `ic_star` and the rest have no drawable, marked -1. For n=3,
                // stars 0–2 are filled and 3–4 are empty.
                assertEquals(i < n ? R.drawable.ic_star : -1, star == null ? -1 : shadowOf(star).getCreatedFromResId());
            }
        }
        ((CheckBox) a.findViewById(R.id.checkBox_anonymityFlag)).setChecked(true);
        ((EditText) a.findViewById(R.id.editText_content)).setText("音质不错");

        // camera: a cancelled capture adds nothing, a taken one is uploaded
        Intent capture = choose(a, R.id.dialog_textView_take);
        // A cancelled capture leaves only the add tile.
        shadowOf(a).receiveResult(capture, Activity.RESULT_CANCELED, null);
        assertEquals(1, photos(a).getChildCount());
        capture = choose(a, R.id.dialog_textView_take);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The capture intent names the output file. The test writes the picture there and returns
        // `RESULT_OK` with no data, as a camera would.
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.write(new File(out.getPath()).toPath(), image("green"));
        shadowOf(a).receiveResult(capture, Activity.RESULT_OK, null);
        Dialog progress = ShadowDialog.getLatestDialog();
        // A progress dialog covers the upload, and it must close when the tile appears.
        assertEquals("上传中...", shadowOf((ProgressDialog) progress).getMessage().toString());
        waitFor(() -> photos(a).getChildCount() == 2);
        assertFalse(progress.isShowing());
        // New photos go in front of the add tile, so the camera photo is child 0.
        assertNotNull(((ImageView) photos(a).getChildAt(0).findViewById(R.id.imageView)).getDrawable());
        pickFromAlbum(a, "red");
        assertEquals(3, photos(a).getChildCount());
        List<String> ids = uploadIds();
        assertEquals(2, ids.size());
        // Uploads are stored in the order taken, camera photo first.
        assertArrayEquals(image("green"), server.state.uploads.get(ids.get(0)));
        assertArrayEquals(image("red"), server.state.uploads.get(ids.get(1)));

        click(a, R.id.textView_action);
        waitForToast("评价成功");
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        State.Evaluation e = created();
        assertEquals("oi4b", e.orderItemId);
        assertEquals("p12", e.productId);
        assertEquals("m1", e.memberId);
        assertEquals(3, e.points);
        assertEquals("音质不错", e.content);
        assertTrue(e.anonymityFlag);
        // The evaluation carries the upload ids in tile order.
        assertEquals(ids, e.imageIds);
        // The order item is marked as evaluated on the server.
        assertTrue(server.state.order("o4").items.get(1).evaluateFlag);

        // Handing the write screen's result back to the list flips the item to evaluated.
        shadowOf(list).receiveResult(write, Activity.RESULT_OK, shadowOf(a).getResultIntent());
        assertEquals("已评价", doButton(list, 1).getText().toString());
    }

    @Test
    public void publishingUntouchedSendsFiveStarsNamedAndNoPhotos() {
        // Publishing without changes sends five stars, empty text, a named author and no photos.
        EvaluationDoActivity a = openDo();
        click(a, R.id.textView_action);
        waitForToast("评价成功");
        State.Evaluation e = created();
        assertEquals(5, e.points);
        assertEquals("", e.content);
        assertFalse(e.anonymityFlag);
        assertTrue(e.imageIds.isEmpty());
    }

    @Test
    public void previewOpensTheTappedPhotoAndADeletedPhotoIsNotPublished() throws Exception {
        EvaluationDoActivity a = openDo();
        File first = pickFromAlbum(a, "red");
        File second = pickFromAlbum(a, "blue");
        List<String> ids = uploadIds();

        // Previewing the second photo opens the viewer at index 1, with both photos passed along.
        dispose(a, 1, R.id.dialog_textView_preview);
        Intent intent = nextStarted(a, PhotoDetailActivity.class);
        PhotoDetailIntent preview = (PhotoDetailIntent) intent.getSerializableExtra(BaseActivity.INTENT_OBJ);
        assertEquals(1, preview.getIndex());
        assertEquals(second, preview.getPhotoDetailModels().get(1).getFile());
        // The viewer is built directly from the started intent. It is then torn down as if the
        // user pressed back.
        ActivityController<PhotoDetailActivity> viewer = Robolectric.buildActivity(PhotoDetailActivity.class, intent).setup();
        assertEquals("2/2", text(viewer.get(), R.id.textView_index));
        assertEquals(1, ((ViewPager) viewer.get().findViewById(R.id.viewPager)).getCurrentItem());
        viewer.pause().stop().destroy();  // back

        // Cancel in the photo dialog changes nothing, leaving 2 photos plus the add tile.
        dispose(a, 0, R.id.dialog_textView_cancel);
        assertEquals(3, photos(a).getChildCount());
        // Delete removes the first photo's tile.
        dispose(a, 0, R.id.dialog_textView_delete);
        assertEquals(2, photos(a).getChildCount());
        // Advances the clock before the next tap on a photo.
        passTime(1000);
        dispose(a, 0, R.id.dialog_textView_preview);
        preview = (PhotoDetailIntent) nextStarted(a, PhotoDetailActivity.class).getSerializableExtra(BaseActivity.INTENT_OBJ);
        assertEquals(1, preview.getPhotoDetailModels().size());
        assertEquals(second, preview.getPhotoDetailModels().get(0).getFile());
        assertNotNull(first);

        click(a, R.id.textView_action);
        waitForToast("评价成功");
        // Only the remaining second photo's upload id is published. The deleted photo's upload
        // stays on the server, but the evaluation does not reference it.
        assertEquals(ids.subList(1, 2), created().imageIds);
    }

    @Test
    public void theAddTileGoesAtNinePhotosAndComesBackAfterADelete() throws Exception {
        EvaluationDoActivity a = openDo();
        // At the start, the add tile is the only child.
        View add = photos(a).getChildAt(0);
        for (int i = 0; i < 9; i++) pickFromAlbum(a, i % 2 == 0 ? "red" : "blue");
        assertEquals(9, photos(a).getChildCount());
        // At nine photos, the add tile is taken out of the layout.
        assertNull(add.getParent());

        // Deleting one of nine brings the count to 8 photos plus the same add tile, placed last
        // again.
        dispose(a, 4, R.id.dialog_textView_delete);
        assertEquals(9, photos(a).getChildCount());
        assertSame(add, photos(a).getChildAt(8));

        click(a, R.id.textView_action);
        waitForToast("评价成功");
        List<String> ids = uploadIds();
        // Upload order matches tile order, so dropping index 4 gives exactly the published ids.
        ids.remove(4);
        assertEquals(ids, created().imageIds);
    }

    @Test
    public void theAddTileAsksForPermissionsGrantedOpensTheChoiceDeniedShowsTheTipsAndCloses() {
        EvaluationDoListActivity list = openDoList();
        doButton(list, 1).performClick();
        Intent write = shadowOf(list).getNextStartedActivityForResult().intent;
        int[] granted = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED};
        int[] denied = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED};

        EvaluationDoActivity a = open(EvaluationDoActivity.class, write);
        photos(a).getChildAt(0).performClick();
        // Tapping the add tile asks for permissions first, so no chooser exists until they are
        // answered.
        assertNull(a.getSupportFragmentManager().findFragmentByTag("imageChoose"));
        // The permission answer is passed straight to the activity.
        a.onRequestPermissionsResult(4369, PERMISSIONS, granted);
        waitFor(() -> true);
        assertNotNull(a.getSupportFragmentManager().findFragmentByTag("imageChoose"));
        assertFalse(a.isFinishing());

        EvaluationDoActivity b = open(EvaluationDoActivity.class, write);
        photos(b).getChildAt(0).performClick();
        b.onRequestPermissionsResult(4369, PERMISSIONS, denied);
        Dialog tips = ShadowDialog.getLatestDialog();
        // Denying either permission shows a tips dialog while the screen stays open.
        assertNotNull(messageOf(tips));
        assertFalse(b.isFinishing());
        tips.dismiss();
        waitFor(() -> true);
        // Dismissing the tips closes the screen without ever showing the chooser.
        assertTrue(b.isFinishing());
        assertNull(b.getSupportFragmentManager().findFragmentByTag("imageChoose"));
    }
}
