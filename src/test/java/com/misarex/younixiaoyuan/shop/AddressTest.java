/*
 * Exercises the receiving address list opened from the Mine tab. The test adds addresses through
 * the add form, where one bad entry is refused on the device and another by the server. It then
 * switches which address is the default and deletes one after confirming the dialog. Each change
 * is checked both on the screen and in the store's "addresses" list.
 */
package com.misarex.younixiaoyuan.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.misarex.younixiaoyuan.Phone;
import com.misarex.younixiaoyuan.account.MineTabTest;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.TestBackend;
import com.misarex.younixiaoyuan.activity.AddAddressActivity;
import com.misarex.younixiaoyuan.activity.MainActivity;
import com.misarex.younixiaoyuan.activity.ReceivingAddressActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AddressTest {
    private Phone phone;

    /**
     * Opens the add form from the list, fills it and submits. It returns the form, which stays
     * open when the input is refused, so the caller can correct it and submit again.
     */
    private Activity add(Activity list, String name, String mobile, String address, boolean isDefault) {
        list.findViewById(R.id.tv_add_address).performClick();
        Activity add = phone.next();
        assertTrue(add instanceof AddAddressActivity);
        ((EditText) add.findViewById(R.id.et_name)).setText(name);
        ((EditText) add.findViewById(R.id.ed_mobile)).setText(mobile);
        ((EditText) add.findViewById(R.id.et_detail_address)).setText(address);
        ((CompoundButton) add.findViewById(R.id.switchButton)).setChecked(isDefault);
        add.findViewById(R.id.btn_goLogin).performClick();
        phone.idle();
        return add;
    }

    /**
     * Stored addresses are looked up by entityID as a string. The result is null once the address
     * is deleted.
     */
    private static JsonObject stored(int id) throws Exception {
        return TestBackend.get().store.find("addresses", "entityID", "" + id);
    }

    @Test
    public void addTwoMakeOneTheDefaultAndDeleteOneFromTheMineTab() throws Exception {
        phone = new Phone();
        MainActivity main = MineTabTest.mineTab(phone, "u-1001");
        main.findViewById(R.id.li_address).performClick();
        Activity list = phone.next();
        assertTrue(list instanceof ReceivingAddressActivity);
        assertTrue(Phone.texts(list).containsAll(Arrays.asList("李同学", "13800000001", "湖北省 武汉市 洪山区 东湖大学3号宿舍楼301")));

        // The screen refuses an empty name, the server a bad mobile; neither is stored.
        Activity add = add(list, "", "13900000009", "5号楼201", false);
        assertEquals("请输入收货人姓名", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_name)).setText("赵同学");
        ((EditText) add.findViewById(R.id.ed_mobile)).setText("139000");
        add.findViewById(R.id.btn_goLogin).performClick();
        phone.idle();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        // Only the two seeded addresses are stored, so neither refused attempt saved anything.
        assertEquals(2, TestBackend.get().store.list("addresses").size());
        add.finish();
        phone.idle();

        // With two seeded addresses, this one is stored as id 3 and the next as id 4. The refused
        // attempts used no ids.
        add(list, "赵同学", "13900000009", "5号楼201", false);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        add(list, "钱同学", "13900000010", "6号楼102", true);
        for (String name : Arrays.asList("李同学", "赵同学", "钱同学")) {
            // Each of the three names must have a row in the list.
            ShopTest.row(phone, list, R.id.recycler_view, name);
        }
        // Adding 钱同学 as the default (id 4) clears the default flag on seeded address 1.
        assertEquals(0, stored(1).get("isDefault").getAsInt());
        assertEquals(1, stored(4).get("isDefault").getAsInt());

        // The default switch of 赵同学's row makes it the default, the others not.
        ViewGroup row = (ViewGroup) ShopTest.row(phone, list, R.id.recycler_view, "赵同学");
        // The row's switch makes id 3 the default and clears it on id 4, so only one address is
        // the default at a time.
        row.findViewById(R.id.switchButton).performClick();
        phone.idle();
        assertEquals(1, stored(3).get("isDefault").getAsInt());
        assertEquals(0, stored(4).get("isDefault").getAsInt());
        // The rows are looked up again after idle because the list may have rebound its views.
        assertTrue(((CompoundButton) ShopTest.row(phone, list, R.id.recycler_view, "赵同学").findViewById(R.id.switchButton)).isChecked());
        assertFalse(((CompoundButton) ShopTest.row(phone, list, R.id.recycler_view, "钱同学").findViewById(R.id.switchButton)).isChecked());

        ShopTest.row(phone, list, R.id.recycler_view, "钱同学").findViewById(R.id.li_dele).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        phone.idle();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Two rows remain, and id 4 is gone from the store.
        assertEquals(2, ((android.support.v7.widget.RecyclerView) list.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        assertEquals(null, stored(4));
    }
}
