/*
 * Tests the address screens against the server's seeded addresses for member m1: the address book,
 * the picker list, setting the default, deleting behind a confirmation dialog, and adding or
 * editing through three chained region pickers. Helpers wait until the ListView both reports and
 * lays out the expected row count, then read row views by position. Outcomes are checked in the UI
 * or activity result and in server.state, which the tests also edit directly to change what the
 * next load returns.
 */
package com.dj.dingjunmall.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dj.dingjunmall.AppTestCase;
import com.dj.dingjunmall.BaseActivity;
import com.dj.dingjunmall.R;
import com.dj.dingjunmall.http.bean.address.MemberAddressBean;

import java.util.Arrays;

import mallserver.State;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The address book, picking an address for an order, default, delete, add, edit. */
public class AddressTest extends AppTestCase {

    /**
     * Waits until the adapter count and the laid-out child count both equal count, because rowText
     * reads children by index and they exist only after layout; for example rows(book, 1) after a
     * delete waits until one row is drawn.
     */
    static ListView rows(Activity activity, int count) {
        ListView list = activity.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == count && list.getChildCount() == count);
        return list;
    }

    static String rowText(ListView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    /**
     * A row counts as default exactly when its default image has a drawable set.
     */
    static boolean rowIsDefault(ListView list, int row) {
        return ((ImageView) list.getChildAt(row).findViewById(R.id.imageView_default)).getDrawable() != null;
    }

    static State.Address stored(String id) {
        // Looks the address up by id in the live server state; returns null once it is deleted,
        // which the delete tests assert.
        return server.state.addresses.stream().filter(a -> a.id.equals(id)).findFirst().orElse(null);
    }

    /** Opens a region picker by tapping its row and chooses an entry, after checking the picker's title and entries. */
    static void pick(Activity activity, int rowId, String title, String[] entries, String entry) {
        // Remembers the latest dialog so the wait accepts only a newly shown one, not an earlier
        // picker that is still recorded.
        Dialog before = ShadowDialog.getLatestDialog();
        click(activity, rowId);
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        ShadowAlertDialog picker = shadowOf((AlertDialog) ShadowDialog.getLatestDialog());
        assertEquals(title, picker.getTitle().toString());
        // Compares the whole entry list in order, which also checks that the city and district
        // lists follow the chosen parent.
        assertArrayEquals(entries, Arrays.stream(picker.getItems()).map(CharSequence::toString).toArray());
        picker.clickOnItem(Arrays.asList(entries).indexOf(entry));
    }

    static MemberAddressBean resultAddress(Activity activity) {
        // Asserts RESULT_OK first; the returned bean is the INTENT_OBJ extra, which can be null,
        // as the empty-list back test expects.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        return (MemberAddressBean) shadowOf(activity).getResultIntent().getSerializableExtra(BaseActivity.INTENT_OBJ);
    }

    /**
     * The province list that every province picker shows, in this order.
     */
    static final String[] PROVINCES = {"广东省", "浙江省"};

    @Test
    public void addressBookFromTheMeTabListsTheMembersAddresses() {
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Switches to the me tab first, so the address entry row can be clicked.
        click(main, R.id.radioButton_me);
        click(main, R.id.linearLayout_address);
        ActivityController<AddressMeListActivity> controller =
                Robolectric.buildActivity(AddressMeListActivity.class, nextStarted(main, AddressMeListActivity.class)).setup();
        AddressMeListActivity book = controller.get();
        assertEquals("收货地址", text(book, R.id.textView_title));
        ListView list = rows(book, 2);
        assertEquals("张小明，13800000001", rowText(list, 0, R.id.textView_name_tel));
        assertEquals("广东省广州市天河区天河路1号", rowText(list, 0, R.id.textView_address_detail));
        assertTrue(rowIsDefault(list, 0));
        assertEquals("浙江省杭州市西湖区文三路2号", rowText(list, 1, R.id.textView_address_detail));
        assertFalse(rowIsDefault(list, 1));

        // pull to refresh, and every return to the screen, reload from the server
        State.Address a2 = stored("a2");
        // With a2 removed from the server, the next load returns one row, which shows that refresh
        // reads from the server.
        server.state.addresses.remove(a2);
        SwipeRefreshLayout pull = book.findViewById(R.id.swipeRefreshLayout);
        // The spinner is set by hand so the test can check that the screen turns it off when the
        // load ends.
        pull.setRefreshing(true);
        book.onRefresh();
        rows(book, 1);
        assertFalse(pull.isRefreshing());
        server.state.addresses.add(a2);
        // With a2 restored, pause then resume must reload two rows, so the screen also loads on
        // resume.
        controller.pause().resume();
        rows(book, 2);

        click(book, R.id.textView_add);
        nextStarted(book, AddressAddActivity.class);
        // The edit control of the first row starts the edit screen with that row's bean, checked
        // to be a1.
        list.getChildAt(0).findViewById(R.id.textView_edit).performClick();
        MemberAddressBean edited = (MemberAddressBean) nextStarted(book, AddressEditActivity.class).getSerializableExtra(BaseActivity.INTENT_OBJ);
        assertEquals("a1", edited.getId());
    }

    @Test
    public void pickingAnAddressReturnsTheTappedOne() {
        login();
        AddressListActivity picker = open(AddressListActivity.class, new Intent());
        ListView list = rows(picker, 2);
        // Tapping the second row returns a2 as the result and finishes the picker.
        list.performItemClick(list.getChildAt(1), 1, 0);
        assertEquals("a2", resultAddress(picker).getId());
        assertTrue(picker.isFinishing());
    }

    @Test
    public void backReturnsTheHeldThenTheDefaultThenTheFirstAddress() {
        login();
        MemberAddressBean held = new MemberAddressBean();
        held.setId("a2");
        AddressListActivity picker = open(AddressListActivity.class, new Intent().putExtra(BaseActivity.INTENT_OBJ, held));
        rows(picker, 2);
        // Back with a held bean whose id is a2 returns a2.
        picker.onBackPressed();
        assertEquals("a2", resultAddress(picker).getId());

        picker = open(AddressListActivity.class, new Intent());
        rows(picker, 2);
        picker.onBackPressed();
        assertEquals("a1", resultAddress(picker).getId()); // the default

        // Clears the default flag in server state before the next load, so the picker has no
        // default to fall back to.
        stored("a1").defaultAddress = false;
        picker = open(AddressListActivity.class, new Intent());
        rows(picker, 2);
        picker.back(null); // the title bar's back control
        assertEquals("a1", resultAddress(picker).getId()); // no default: the first
        assertTrue(picker.isFinishing());

        // With every m1 address removed the list is empty, and back returns OK with no address
        // even though a2 was held.
        server.state.addresses.removeIf(a -> a.memberId.equals("m1"));
        picker = open(AddressListActivity.class, new Intent().putExtra(BaseActivity.INTENT_OBJ, held));
        rows(picker, 0);
        picker.onBackPressed();
        assertNull(resultAddress(picker));
    }

    @Test
    public void deletingTheHeldAddressFallsBackToTheDefault() {
        login();
        MemberAddressBean held = new MemberAddressBean();
        held.setId("a2");
        AddressListActivity picker = open(AddressListActivity.class, new Intent().putExtra(BaseActivity.INTENT_OBJ, held));
        ListView list = rows(picker, 2);
        // Deletes the held address a2 through its row's delete control.
        list.getChildAt(1).findViewById(R.id.textView_delete).performClick();
        Dialog confirm = waitForDialog("确定要删除该收货地址吗？");
        ((android.support.v7.app.AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After confirmation the list shrinks to one row and the server no longer holds a2.
        rows(picker, 1);
        assertNull(stored("a2"));
        picker.onBackPressed();
        // The held address is gone, so back falls back to the default a1.
        assertEquals("a1", resultAddress(picker).getId());
    }

    @Test
    public void setDefaultMovesTheCheckMark() {
        login();
        AddressMeListActivity book = open(AddressMeListActivity.class, new Intent());
        ListView list = rows(book, 2);
        // Tapping the default area of row 1 moves the mark; server state must then show a2 as
        // default and a1 not.
        list.getChildAt(1).findViewById(R.id.linearLayout_default).performClick();
        waitFor(() -> rowIsDefault(list, 1));
        assertFalse(rowIsDefault(list, 0));
        assertTrue(stored("a2").defaultAddress);
        assertFalse(stored("a1").defaultAddress);
    }

    @Test
    public void deleteAsksFirstAndCancelKeepsTheAddress() {
        login();
        AddressMeListActivity book = open(AddressMeListActivity.class, new Intent());
        ListView list = rows(book, 2);
        list.getChildAt(0).findViewById(R.id.textView_delete).performClick();
        Dialog confirm = waitForDialog("确定要删除该收货地址吗？");
        ((android.support.v7.app.AlertDialog) confirm).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Cancel leaves a1 stored; here only server state is checked.
        assertNotNull(stored("a1"));

        list.getChildAt(0).findViewById(R.id.textView_delete).performClick();
        confirm = waitForDialog("确定要删除该收货地址吗？");
        ((android.support.v7.app.AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // After confirming, a2 moves up to row 0.
        rows(book, 1);
        assertNull(stored("a1"));
        assertEquals("浙江省杭州市西湖区文三路2号", rowText(list, 0, R.id.textView_address_detail));
    }

    @Test
    public void addWithTheThreeRegionPickersSavesTheDefaultAddress() {
        login();
        AddressAddActivity add = open(AddressAddActivity.class, new Intent());
        assertEquals("新建收货地址", text(add, R.id.textView_title));
        type(add, R.id.editText_name, "王芳");
        type(add, R.id.editText_tel, "13900000009");
        type(add, R.id.editText_detailAddress, "滨江路8号");
        type(add, R.id.editText_postalCode, "315000");
        // Each pick sets the parent for the next picker, so the city and district entries checked
        // here are the ones under the province and city just chosen.
        pick(add, R.id.textView_address1, "省", PROVINCES, "浙江省");
        pick(add, R.id.textView_address2, "市", new String[]{"杭州市", "宁波市"}, "宁波市");
        pick(add, R.id.textView_address3, "区", new String[]{"海曙区", "江北区"}, "江北区");
        assertEquals("浙江省", text(add, R.id.textView_address1));
        assertEquals("宁波市", text(add, R.id.textView_address2));
        assertEquals("江北区", text(add, R.id.textView_address3));
        // Saving finishes the screen, so the wait ends once isFinishing is true.
        click(add, R.id.textView_save);
        waitFor(add::isFinishing);

        MemberAddressBean saved = resultAddress(add);
        // The returned bean carries the district with its parents; two getParent steps reach the
        // province.
        assertEquals("江北区", saved.getAddress().getName());
        assertEquals("浙江省", saved.getAddress().getParent().getParent().getName());
        State.Address stored = stored(saved.getId());
        assertEquals("m1", stored.memberId);
        // Only the district's region id is stored on the server.
        assertEquals("330205", stored.regionId);
        assertEquals("王芳", stored.name);
        assertEquals("13900000009", stored.tel);
        assertEquals("滨江路8号", stored.detailAddress);
        assertEquals("315000", stored.postalCode);
        // The new address is stored as the default, and a1 loses that mark.
        assertTrue(stored.defaultAddress);
        assertFalse(stored("a1").defaultAddress);
    }

    @Test
    public void eachRegionLevelNeedsItsParentsAndSaveNeedsAllThree() {
        login();
        AddressAddActivity add = open(AddressAddActivity.class, new Intent());
        // Counted before any save, so the end of the test can show that nothing was stored.
        int addresses = server.state.addresses.size();
        click(add, R.id.textView_save);
        // Saving with no region shows the toast and stores nothing.
        assertEquals("请选择地区", ShadowToast.getTextOfLatestToast());

        click(add, R.id.textView_address2); // no province yet: nothing opens
        click(add, R.id.textView_address3);
        // getLatestDialog is null only because no dialog of any kind has been shown in this test
        // so far.
        assertNull(ShadowDialog.getLatestDialog());

        pick(add, R.id.textView_address1, "省", PROVINCES, "广东省");
        pick(add, R.id.textView_address2, "市", new String[]{"广州市", "深圳市"}, "深圳市");
        // Reset so the check below sees the toast from this save and not the one from the first
        // save.
        ShadowToast.reset();
        click(add, R.id.textView_save); // no district
        assertEquals("请选择地区", ShadowToast.getTextOfLatestToast());
        pick(add, R.id.textView_address3, "区", new String[]{"南山区", "福田区"}, "福田区");

        // a new province clears city and district, whose lists follow the new province
        pick(add, R.id.textView_address1, "省", PROVINCES, "浙江省");
        // Choosing a new province empties both lower fields.
        assertEquals("", text(add, R.id.textView_address2));
        assertEquals("", text(add, R.id.textView_address3));
        ShadowToast.reset();
        click(add, R.id.textView_save);
        assertEquals("请选择地区", ShadowToast.getTextOfLatestToast());
        pick(add, R.id.textView_address2, "市", new String[]{"杭州市", "宁波市"}, "杭州市");
        // Picking a city leaves the district still empty.
        assertEquals("", text(add, R.id.textView_address3));
        // None of the refused saves stored an address, and the screen is still open.
        assertEquals(addresses, server.state.addresses.size());
        assertFalse(add.isFinishing());
    }

    @Test
    public void editStartsPrefilledAndSavesTheChanges() {
        login();
        AddressMeListActivity book = open(AddressMeListActivity.class, new Intent());
        ListView list = rows(book, 2);
        list.getChildAt(1).findViewById(R.id.textView_edit).performClick();
        // Opened with the started intent, so its fields come from the a2 bean in the extra.
        AddressEditActivity edit = open(AddressEditActivity.class, nextStarted(book, AddressEditActivity.class));
        assertEquals("编辑收货地址", text(edit, R.id.textView_title));
        assertEquals("张小明", text(edit, R.id.editText_name));
        assertEquals("13800000001", text(edit, R.id.editText_tel));
        assertEquals("浙江省", text(edit, R.id.textView_address1));
        assertEquals("杭州市", text(edit, R.id.textView_address2));
        assertEquals("西湖区", text(edit, R.id.textView_address3));
        assertEquals("文三路2号", text(edit, R.id.editText_detailAddress));
        assertEquals("310000", text(edit, R.id.editText_postalCode));

        // The district list is the one under the prefilled city, so the prefill also sets the
        // pickers' parents.
        pick(edit, R.id.textView_address3, "区", new String[]{"西湖区", "上城区"}, "上城区");
        type(edit, R.id.editText_detailAddress, "解放路9号");
        click(edit, R.id.textView_save);
        // Success shows as a toast, and the screen finishes after it.
        waitForToast("编辑成功");
        assertTrue(edit.isFinishing());
        State.Address a2 = stored("a2");
        // The stored region id becomes the new district's; the count stays at three, so editing
        // changes a2 in place.
        assertEquals("330102", a2.regionId);
        assertEquals("解放路9号", a2.detailAddress);
        assertFalse(a2.defaultAddress); // the default stays a1
        assertTrue(stored("a1").defaultAddress);
        assertEquals(3, server.state.addresses.size());
    }

    @Test
    public void editAfterANewProvinceNeedsCityAndDistrictAgain() {
        login();
        AddressMeListActivity book = open(AddressMeListActivity.class, new Intent());
        rows(book, 2).getChildAt(0).findViewById(R.id.textView_edit).performClick();
        AddressEditActivity edit = open(AddressEditActivity.class, nextStarted(book, AddressEditActivity.class));
        pick(edit, R.id.textView_address1, "省", PROVINCES, "浙江省");
        // After the province changes, saving is refused and a1 keeps its original region id.
        click(edit, R.id.textView_save);
        assertEquals("请选择地区", ShadowToast.getTextOfLatestToast());
        assertEquals("440106", stored("a1").regionId);
        pick(edit, R.id.textView_address2, "市", new String[]{"杭州市", "宁波市"}, "宁波市");
        pick(edit, R.id.textView_address3, "区", new String[]{"海曙区", "江北区"}, "海曙区");
        click(edit, R.id.textView_save);
        waitForToast("编辑成功");
        // Only after the city and district are chosen again does the save store the new district's
        // id.
        assertEquals("330203", stored("a1").regionId);
    }
}
