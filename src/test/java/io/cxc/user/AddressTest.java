/*
 * Drives the delivery-address screens through their views against the test server: adding an
 * address with a place chosen on the map screen, editing it, deleting it, the form's checks in
 * order, and the city picker. Each test opens the list from a signed-in main screen after calling
 * forget for user 10001, and checks both what the server stores and what the screens show.
 */
package io.cxc.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import io.cxc.user.ui.common.activity.AddAddressActivity;
import io.cxc.user.ui.common.activity.AdressManageActivity;
import io.cxc.user.ui.common.activity.SelectAddressActivity;
import io.cxc.user.ui.main.activity.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import standin.Takeout;

/** Delivery addresses: the list from the mine tab, adding with a place from the map, editing, deleting. */
public class AddressTest extends MainScreenBase {

    private AdressManageActivity openAddresses() throws Exception {
        MainActivity main = signedInMain();
        server.takeout.forget(10001);
        selectTab(main, 3);
        tap(main.findViewById(R.id.phone_number));
        AdressManageActivity list = startNext(AdressManageActivity.class);
        // The empty-list view showing proves both that the list has loaded and that user 10001
        // starts with no address.
        waitFor("the list", () -> list.findViewById(R.id.tv_id_null_list).isShown());
        return list;
    }

    private static RecyclerView rows(AdressManageActivity list) {
        return list.findViewById(R.id.id_list);
    }

    /** Picks a place on the map screen: the first place around the map's centre. */
    private void pickPlace(AddAddressActivity form) {
        tap(form.findViewById(R.id.position_layout));
        SelectAddressActivity map = startNext(SelectAddressActivity.class);
        RecyclerView places = map.findViewById(R.id.recycler_view);
        // Waiting for at least one place row makes sure there is a place to confirm.
        waitFor("the places around", () -> places.getChildCount() > 0);
        tap(map.findViewById(R.id.ll_right));
        // The map screen finishing shows that the confirm handed a place back to the form.
        assertTrue(map.isFinishing());
    }

    private static void type(AddAddressActivity form, int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    @Test
    public void addressesAreAddedWithAPlaceEditedAndDeleted() throws Exception {
        AdressManageActivity list = openAddresses();
        tap(list.findViewById(R.id.ll_right));
        AddAddressActivity form = startNext(AddAddressActivity.class);
        type(form, R.id.et_add_address_name, "张三");
        type(form, R.id.add_address_phone, "13900001111");
        type(form, R.id.door_num, "3号楼101");
        // checkbox_man is stored as sex 1 and checkbox_woman as 0, as the assertions below check.
        tap(form.findViewById(R.id.checkbox_man));
        pickPlace(form);
        String place = ((TextView) form.findViewById(R.id.address)).getText().toString();
        assertTrue(place, place.contains("人民广场"));
        tap(form.findViewById(R.id.ll_right));
        waitFor("the saved address", () -> form.isFinishing());
        Takeout.Address saved = server.takeout.addressesOf(10001).get(0);
        // All the stored fields are compared as one joined string, so a mismatch shows every field
        // at once.
        assertEquals("张三|13900001111|1|3号楼101|" + place, saved.name + "|" + saved.phone + "|" + saved.sex + "|"
                + saved.floor + "|" + saved.address);
        waitFor("the new row", () -> rows(list).getChildCount() == 1);
        StringBuilder shown = new StringBuilder();
        collectTexts(rows(list).getChildAt(0), shown);
        // Row texts in view order: the name with (先生) for sex 1, the phone, then place and door
        // joined with no space; each text ends with the | added by collectTexts.
        assertEquals("张三(先生)|13900001111|" + place + "3号楼101|", shown.toString());

        // a row opens it for editing
        tap(rows(list).getChildAt(0));
        AddAddressActivity edit = startNext(AddAddressActivity.class);
        assertEquals("张三", ((EditText) edit.findViewById(R.id.et_add_address_name)).getText().toString());
        type(edit, R.id.et_add_address_name, "李四");
        tap(edit.findViewById(R.id.checkbox_woman));
        tap(edit.findViewById(R.id.ll_right));
        // The save answers from the server arrive on the main looper, so the wait polls the server
        // record until the new name shows.
        waitFor("the edit", () -> "李四".equals(server.takeout.addressesOf(10001).get(0).name));
        assertEquals(0, server.takeout.addressesOf(10001).get(0).sex);

        // and deletes it after asking
        waitFor("the edited row", () -> rows(list).getChildCount() == 1);
        tap(rows(list).getChildAt(0));
        AddAddressActivity delete = startNext(AddAddressActivity.class);
        tap(delete.findViewById(R.id.button_delete_address));
        assertTrue(latestDialogText().contains("确认删除该地址？"));
        clickDialogAction("确认");
        waitFor("no address", () -> server.takeout.addressesOf(10001).isEmpty());
        waitFor("the empty list", () -> list.findViewById(R.id.tv_id_null_list).isShown());
    }

    @Test
    public void anAddressNeedsAPlaceADoorAConsigneeAndAPhone() throws Exception {
        AdressManageActivity list = openAddresses();
        tap(list.findViewById(R.id.ll_right));
        AddAddressActivity form = startNext(AddAddressActivity.class);
        // Each step fills one more field, taps save and expects the hint for the first field still
        // missing: place, then door, then consignee, then phone; a 7-digit phone still gets the
        // phone hint.
        String[][] steps = {{"", "请选择地址"}, {"place", "请输入详细地址"}, {"door", "请输入联系人姓名"},
                {"name", "请输入手机号码"}, {"short phone", "请输入手机号码"}};
        for (String[] step : steps) {
            switch (step[0]) {
                case "place":
                    pickPlace(form);
                    break;
                case "door":
                    type(form, R.id.door_num, "3号楼101");
                    break;
                case "name":
                    type(form, R.id.et_add_address_name, "张三");
                    break;
                case "short phone":
                    type(form, R.id.add_address_phone, "1390000");
                    break;
                default:
                    break;
            }
            tap(form.findViewById(R.id.ll_right));
            assertTrue(step[0] + ": " + latestDialogText(), latestDialogText().contains(step[1]));
            // Waiting for the hint to close keeps the next step's latestDialogText from reading
            // the old hint.
            waitFor("the hint to go", () -> !ShadowDialog.getLatestDialog().isShowing());
        }
        assertTrue(server.takeout.addressesOf(10001).isEmpty());
        assertTrue(!form.isFinishing());
    }

    @Test
    public void theCityPickerMovesTheMapToThePlacesThere() throws Exception {
        AdressManageActivity list = openAddresses();
        tap(list.findViewById(R.id.ll_right));
        AddAddressActivity form = startNext(AddAddressActivity.class);
        tap(form.findViewById(R.id.position_layout));
        SelectAddressActivity map = startNext(SelectAddressActivity.class);
        RecyclerView places = map.findViewById(R.id.recycler_view);
        waitFor("the places around", () -> places.getChildCount() > 0);
        tap(map.findViewById(R.id.city));
        waitFor("the city picker", () -> latestDialogText().contains("城市选择"));
        StringBuilder wheels = new StringBuilder();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Starts at the first NumberPicker in the dialog and walks to its right-hand siblings, so
        // the wheels must be neighbouring children of one row.
        for (NumberPicker wheel = find(picker, NumberPicker.class); wheel != null; wheel = nextWheel(picker, wheel)) {
            wheels.append(wheel.getDisplayedValues()[wheel.getValue()]).append('|');
        }
        // The wheels open on province, city and district.
        assertEquals("北京市|北京市|东城区|", wheels.toString());
        clickDialogAction("确定");
        assertEquals("北京市 东城区", ((TextView) map.findViewById(R.id.city)).getText().toString());
        // The place list reloads from the server after the city changes; the wait ends once a
        // place containing 天安门 is shown.
        waitFor("the places in Beijing", () -> {
            StringBuilder shown = new StringBuilder();
            collectTexts(places, shown);
            return shown.toString().contains("天安门");
        });
        tap(map.findViewById(R.id.ll_right));
        String place = ((TextView) form.findViewById(R.id.address)).getText().toString();
        assertTrue(place, place.contains("东城区"));
    }

    private static NumberPicker nextWheel(View root, NumberPicker after) {
        ViewGroup row = (ViewGroup) after.getParent();
        int next = row.indexOfChild(after) + 1;
        // Null after the row's last child ends the loop in the city test; a next sibling that is
        // not a NumberPicker throws ClassCastException.
        return next < row.getChildCount() ? (NumberPicker) row.getChildAt(next) : null;
    }

    /** Taps the dialog's action of that text. */
    static void clickDialogAction(String text) {
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        // findViewsWithText matches any text containing the search, ignoring case, so the equality
        // check below picks only the action whose whole text is this.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (((TextView) view).getText().toString().equals(text)) {
                tap(view);
                return;
            }
        }
        // Fails the test when no view in the dialog has exactly that text.
        throw new AssertionError("no action " + text);
    }
}
