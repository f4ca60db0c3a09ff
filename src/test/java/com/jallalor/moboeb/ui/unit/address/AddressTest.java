/*
 * Robolectric tests that drive the address screens end to end: the address list
 * ManagerAddressActivity, the add and edit form ChangeAddressActivity with its three-level region
 * picker dialog, and their links to the order confirmation page. Each test logs in or not, reaches
 * a screen by a tap or a UrlJumper route, acts on its views, and then checks both the UI and the
 * server's store for user 10001. The helpers chain together: openList or openOrder launch
 * MainActivity and wait for loading, openForm taps add, openPicker opens the region dialog and
 * waits for provinces, and pick taps one row of a level. Tests edit the server state directly
 * through stored() between steps, so the app's next request reads the change.
 */
package com.jallalor.moboeb.ui.unit.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bratavex.server.StandInServer;
import com.bratavex.server.Store;
import com.google.gson.JsonArray;
import com.jallalor.bratavex.AppTest;
import com.jallalor.bratavex.MainActivity;
import com.jallalor.bratavex.unit.login.LoginActivity;
import com.jallalor.moboeb.datasets.MoboProvider;
import com.jallalor.moboeb.prefs.AppPreferences;
import com.jallalor.moboeb.ui.R;
import com.jallalor.moboeb.ui.common.jumper.UrlJumper;
import com.jallalor.moboeb.ui.unit.favor.FavorTest;
import com.jallalor.moboeb.ui.unit.order.OrderConfirmActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class AddressTest extends AppTest {

    /**
     * The server-side address list of user 10001. Tests edit it in place so the app's next request
     * sees the change, and read it after saves and deletes.
     */
    private List<Store.Address> stored() {
        return server.store().users.get(10001L).addresses;
    }

    /**
     * The ListView inside the pull-to-refresh view. Its adapter counts one entry more than there
     * are addresses: three addresses give getCount() 4 in addAddress, and one address gives 2
     * after the retry.
     */
    private static ListView rows(Activity list) {
        return (ListView) list.findViewById(R.id.mobo_pull_to_refreshable_view);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The app from its start, the address list through its route. */
    private ManagerAddressActivity openList() {
        return openList(launch());
    }

    /**
     * Routes from the given main screen so a caller can arm a server failure first. It then waits
     * until the loading view is hidden, after which the list may show rows, the empty state, the
     * login prompt or the error view.
     */
    private ManagerAddressActivity openList(MainActivity main) {
        UrlJumper.jump(main, "bratavex://m.shop.example/MyAddress", false);
        ManagerAddressActivity list = next();
        waitUntil("loaded", () -> !list.findViewById(R.id.ll_loading).isShown());
        return list;
    }

    /** Buy now on a product opens the order confirmation with the default address. */
    private OrderConfirmActivity openOrder() {
        // Buy now is tapped only once product 2's detail is drawn, which is when its stock count
        // has text.
        UrlJumper.jump(launch(), "bratavex://m.shop.example/ProductDetail?product_id=2", false);
        Activity detail = next();
        waitUntil("detail", () -> ((TextView) detail.findViewById(R.id.tv_stock_num)).length() > 0);
        detail.findViewById(R.id.btn_buy_now).performClick();
        OrderConfirmActivity order = next();
        // The confirmation page has asked the server to calculate the order. chooseAddressForOrder
        // later reads this same request for the new address_id.
        waitUntil("calculated", () -> StandInServer.lastRequest("/ark_trade/api/orders/caculate") != null);
        return order;
    }

    /** Taps the row that shows this text in one of the region picker's lists. */
    private static void pick(Dialog picker, int listId, String name) {
        ListView list = (ListView) picker.findViewById(listId);
        View row = findText(list, name);
        // Child indices count only the rows on screen, so adding getFirstVisiblePosition turns the
        // child index into the adapter position.
        list.performItemClick(row, list.indexOfChild(row) + list.getFirstVisiblePosition(), 0);
        // Lets the picker load and show the next level, or close after the last one, before the
        // caller checks it.
        idle();
    }

    /**
     * Sets only the three text fields. The region comes from the picker or, in
     * formRefusesEmptyOrInvalidFields, from writing the region view directly.
     */
    private static void fill(Activity form, String name, String phone, String street) {
        ((EditText) form.findViewById(R.id.et_firstName)).setText(name);
        ((EditText) form.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) form.findViewById(R.id.et_street)).setText(street);
    }

    private boolean regionsCached() {
        // Any row under the key PlaceCACHE counts as cached. try-with-resources closes the cursor.
        try (Cursor c = app.getContentResolver().query(MoboProvider.cacheUri, null, "key = ?", new String[] {"PlaceCACHE"}, null)) {
            return c.getCount() > 0;
        }
    }

    private ChangeAddressActivity openForm(ManagerAddressActivity list) {
        list.findViewById(R.id.button_add).performClick();
        return next();
    }

    private static Dialog openPicker(Activity form) {
        form.findViewById(R.id.textView_country).performClick();
        // The region view opens the picker as a dialog, and the latest dialog shown is taken to be
        // that picker.
        Dialog picker = ShadowDialog.getLatestDialog();
        // Provinces come from the cache or from the server, so the test waits until the first list
        // shows 北京市.
        waitUntil("provinces", () -> findText(picker.findViewById(R.id.lv_first), "北京市") != null);
        return picker;
    }

    @Test
    public void listFromMineAndPullToRefresh() {
        login();
        MainActivity main = launch();
        main.findViewById(R.id.mine).performClick();
        idle();
        main.findViewById(R.id.mine_address).performClick();
        ManagerAddressActivity list = next();
        // The row text joins province, city, district and street into one line.
        waitUntil("rows", () -> shows(list, "张三") && shows(list, "李四"));
        assertTrue(shows(list, "北京市北京市海淀区中关村大街1号"));
        // Loading the list stores the server's default address, 张三, in the preferences.
        assertEquals("张三", AppPreferences.getInstance(app).getDefaultAddress().user_name);

        stored().get(1).user_name = "李四四";
        // The pull reads the list again from the server, so the renamed address shows without
        // reopening the screen.
        pull(list.findViewById(R.id.prf));
        waitUntil("pulled", () -> shows(list, "李四四"));
    }

    @Test
    public void loggedOutAskForLoginEmptyOffersAddErrorRetries() {
        ManagerAddressActivity out = openList();
        // When logged out, the list shows the login prompt and also starts LoginActivity by
        // itself.
        assertTrue(shows(out, "您还没有登录"));
        assertEquals(LoginActivity.class.getName(), nextIntent().getComponent().getClassName());

        login();
        // With no addresses, the list shows its empty state and the stored default address is
        // cleared to null.
        stored().clear();
        ManagerAddressActivity empty = openList();
        assertTrue(shows(empty, "您还没有收货地址"));
        assertNull(AppPreferences.getInstance(app).getDefaultAddress());
        findText(empty.findViewById(R.id.msg_loading), "添加收货地址").performClick();
        assertEquals(ChangeAddressActivity.class.getName(), nextIntent().getComponent().getClassName());

        MainActivity main = launch();
        // The next request whose path matches /addresses/ fails, so the list ends on its error
        // view.
        StandInServer.failNext("/addresses/");
        ManagerAddressActivity failed = openList(main);
        View error = failed.findViewById(R.id.ll_error);
        assertEquals(View.VISIBLE, error.getVisibility());
        // One blank address is added before the retry. With the extra adapter entry, the retried
        // list counts 2.
        stored().add(new Store.Address());
        error.performClick();
        waitUntil("retried", () -> rows(failed).getAdapter().getCount() == 2);
    }

    @Test
    public void addAddress() {
        login();
        ManagerAddressActivity list = openList();
        ChangeAddressActivity form = openForm(list);
        Dialog picker = openPicker(form);
        // Each pick loads the next level. After the district is picked, the picker closes and
        // writes the joined region into the form.
        pick(picker, R.id.lv_first, "广东省");
        assertEquals(View.VISIBLE, picker.findViewById(R.id.textView_second).getVisibility()); // the page shown has its tab
        pick(picker, R.id.lv_second, "深圳市");
        assertEquals(View.VISIBLE, picker.findViewById(R.id.textView_third).getVisibility());
        pick(picker, R.id.lv_third, "福田区");
        assertEquals("广东省深圳市福田区", text(form, R.id.textView_country));
        fill(form, "王五", "13700000003", "深南大道3号");
        form.findViewById(R.id.button_save).performClick();
        // The form finishes only after the server has accepted the save.
        waitUntil("saved", form::isFinishing);

        // The server stores the district and the street as separate fields.
        Store.Address a = stored().stream().filter(x -> "王五".equals(x.user_name)).findFirst().get();
        assertEquals("福田区", a.district);
        assertEquals("深南大道3号", a.address);
        // The list reloads after the form closes: 2 + 1 = 3 addresses, so getCount() is 4. Adding
        // an address leaves the default unchanged.
        waitUntil("reloaded", () -> shows(list, "广东省深圳市福田区深南大道3号"));
        assertEquals(3, rows(list).getAdapter().getCount() - 1);
        assertEquals("张三", AppPreferences.getInstance(app).getDefaultAddress().user_name);
    }

    @Test
    public void formRefusesEmptyOrInvalidFields() {
        login();
        ChangeAddressActivity form = openForm(openList());
        // Each case gives name, phone, street and the expected toast. The form checks name, then
        // phone, then region. An empty phone and a seven-digit phone get the same toast, and the
        // region is unset in every case, so the last case stops at the region check.
        String[][] cases = {
            {"", "13700000003", "路1号", "请填写收货人姓名"},
            {"王五", "", "路1号", "请填写手机号码"},
            {"王五", "1370000", "路1号", "请填写手机号码"},
            {"王五", "13700000003", "路1号", "请选择所在地区"},
        };
        for (String[] c : cases) {
            fill(form, c[0], c[1], c[2]);
            form.findViewById(R.id.button_save).performClick();
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        ((TextView) form.findViewById(R.id.textView_country)).setText("北京市北京市东城区");
        fill(form, "王五", "13700000003", " ");
        form.findViewById(R.id.button_save).performClick();
        assertEquals("请填写详细地址", ShadowToast.getTextOfLatestToast());
        // Once pending work has run, the form is still open and the server still holds only the
        // user's two addresses.
        settle();
        assertFalse(form.isFinishing());
        assertEquals(2, stored().size());
    }

    @Test
    public void editFromOrderUpdatesServerListAndOrder() {
        login();
        OrderConfirmActivity order = openOrder();
        order.findViewById(R.id.layout_order_address).performClick();
        ManagerAddressActivity list = next();
        waitUntil("rows", () -> shows(list, "张三"));
        // Editing the first row fills the form from it: name, phone, joined region and street.
        rows(list).getChildAt(0).findViewById(R.id.button_edit).performClick();
        ChangeAddressActivity form = next();
        assertEquals("张三", text(form, R.id.et_firstName));
        assertEquals("13800000001", text(form, R.id.et_phone));
        assertEquals("北京市北京市海淀区", text(form, R.id.textView_country));
        assertEquals("中关村大街1号", text(form, R.id.et_street));
        // Here the list was opened from the order page, and the form hides its delete button.
        // deleteFromListAndFromForm uses that button when the list is opened directly.
        assertEquals(View.GONE, form.findViewById(R.id.button_delete).getVisibility());

        ((EditText) form.findViewById(R.id.et_street)).setText("中关村大街8号");
        form.findViewById(R.id.button_save).performClick();
        waitUntil("saved", form::isFinishing);
        assertEquals("中关村大街8号", stored().get(0).address);
        // After the save, the list reloads and the order page shows the edited street as well.
        waitUntil("list", () -> shows(list, "北京市北京市海淀区中关村大街8号"));
        assertTrue(shows(order, "北京市北京市海淀区中关村大街8号"));
    }

    @Test
    public void deleteFromListAndFromForm() {
        login();
        ManagerAddressActivity list = openList();
        // The row's delete button asks for confirmation first. Cancelling leaves both addresses on
        // the server.
        rows(list).getChildAt(1).findViewById(R.id.button_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(findText(confirm.getWindow().getDecorView(), "确定要删除这个地址吗？") != null);
        findText(confirm.getWindow().getDecorView(), "取消").performClick();
        settle();
        assertEquals(2, stored().size());

        rows(list).getChildAt(1).findViewById(R.id.button_delete).performClick();
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除").performClick();
        waitUntil("deleted", () -> stored().size() == 1 && !shows(list, "李四"));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());

        // The remaining address is deleted from its edit form. The form closes, the server list
        // becomes empty, the list shows its empty state and the stored default is cleared.
        rows(list).getChildAt(0).findViewById(R.id.button_edit).performClick();
        ChangeAddressActivity form = next();
        form.findViewById(R.id.button_delete).performClick();
        findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除").performClick();
        waitUntil("deleted", form::isFinishing);
        assertTrue(stored().isEmpty());
        waitUntil("empty", () -> shows(list, "您还没有收货地址"));
        assertNull(AppPreferences.getInstance(app).getDefaultAddress());
    }

    @Test
    public void chooseAddressForOrder() {
        login();
        OrderConfirmActivity order = openOrder();
        order.findViewById(R.id.layout_order_address).performClick();
        ManagerAddressActivity list = next();
        waitUntil("rows", () -> shows(list, "李四"));
        ListView rows = rows(list);
        // Opened from the order, the list marks only the order's current address, which is the
        // first row.
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.imgv_isSelected).getVisibility());
        assertEquals(View.GONE, rows.getChildAt(1).findViewById(R.id.imgv_isSelected).getVisibility());

        // Tapping a row picks it. The list finishes at once, with no wait, and the order page
        // shows 李四's address; the order is then calculated again with that address_id.
        rows.performItemClick(rows.getChildAt(1), 1, 1);
        assertTrue(list.isFinishing());
        assertTrue(shows(order, "广东省深圳市南山区科技园路2号"));
        long id = stored().get(1).address_id;
        waitUntil("recalculated", () -> String.valueOf(id).equals(StandInServer.lastRequest("/ark_trade/api/orders/caculate").p("address_id")));
    }

    @Test
    public void chosenAddressBecomesTheDefault() {
        login();
        OrderConfirmActivity order = openOrder();
        order.findViewById(R.id.layout_order_address).performClick();
        ManagerAddressActivity list = next();
        waitUntil("rows", () -> shows(list, "李四"));
        rows(list).performItemClick(rows(list).getChildAt(1), 1, 1);
        // Picking an address also makes it the default, both in the preferences and on the server,
        // where the two is_default flags swap.
        waitUntil("remembered", () -> "李四".equals(AppPreferences.getInstance(app).getDefaultAddress().user_name));
        assertEquals(1, stored().get(1).is_default);
        assertEquals(0, stored().get(0).is_default);

        ManagerAddressActivity again = openList();
        // findViewById returns the first match, so the first row of a fresh list now shows 李四, and
        // a new order starts from that address.
        assertEquals("李四", text(again, R.id.textView_userName));
        assertEquals("李四", AppPreferences.getInstance(app).getDefaultAddress().user_name);
        assertTrue(shows(openOrder(), "广东省深圳市南山区科技园路2号"));
    }

    @Test
    public void regionPickerFromCacheElseFromServer() {
        login();
        // Removing entry 3 from the server's regions before the list opens makes the server's
        // answer differ from the full list.
        JsonArray regions = server.store().regions;
        regions.remove(3);
        ManagerAddressActivity list = openList();
        // Opening the list fills the region cache by itself. Deleting that cache row then makes
        // the picker fetch regions from the server.
        waitUntil("cached at start", this::regionsCached);
        app.getContentResolver().delete(MoboProvider.cacheUri, "key = ?", new String[] {"PlaceCACHE"});
        ChangeAddressActivity form = openForm(list);
        Dialog picker = openPicker(form);
        // The picker shows the server's current regions, without 浙江省, and stores them in the cache
        // again.
        assertNull(findText(picker.findViewById(R.id.lv_first), "浙江省"));
        assertTrue(regionsCached());
        pick(picker, R.id.lv_first, "广东省");
        // Choosing a province fills the city list, and choosing a city fills the district list.
        // The third pick closes the picker.
        assertTrue(findText(picker.findViewById(R.id.lv_second), "深圳市") != null);
        pick(picker, R.id.lv_second, "广州市");
        assertTrue(findText(picker.findViewById(R.id.lv_third), "越秀区") != null);
        pick(picker, R.id.lv_third, "天河区");
        assertFalse(picker.isShowing());
        assertEquals("广东省广州市天河区", text(form, R.id.textView_country));

        // the server drops a province the cache still lists: the save is refused with the server's reason
        regions.remove(2);
        // This second picker reads the cache filled above, so it still lists the province the
        // server has just dropped.
        ChangeAddressActivity second = openForm(list);
        picker = openPicker(second);
        pick(picker, R.id.lv_first, "广东省");
        pick(picker, R.id.lv_second, "广州市");
        pick(picker, R.id.lv_third, "天河区");
        fill(second, "王五", "13700000003", "天河路1号");
        second.findViewById(R.id.button_save).performClick();
        // The server's reason for refusing shows as a toast. The form stays open and nothing is
        // added.
        waitUntil("refused", () -> "地区无效".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(second.isFinishing());
        assertEquals(2, stored().size());
    }
}
