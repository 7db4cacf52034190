/*
 * Checks the shopkeeper's own shop screen, reached from the mine tab. It covers the figures shown,
 * the open/rest switch, the delivery-time sheet and the self pick-up sheet. Each change is checked
 * both on screen and in the shop stored as entityID 101, and a second visit shows that the changes
 * persist. A user without a shop gets a toast and no new screen.
 */
package com.misarex.younixiaoyuan.shopkeeper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;

import com.google.gson.JsonObject;
import com.misarex.younixiaoyuan.Phone;
import com.misarex.younixiaoyuan.account.MineTabTest;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.TestBackend;
import com.misarex.younixiaoyuan.activity.MainActivity;
import com.misarex.younixiaoyuan.activity.MyShopActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyShopTest {

    /** Mine tab → 我的店铺, as the shopkeeper taps it. */
    static Activity openMyShop(Phone phone, MainActivity main) {
        main.findViewById(R.id.re_my_shop).performClick();
        Activity shop = phone.next();
        assertTrue(shop instanceof MyShopActivity);
        return shop;
    }

    /**
     * Reads the stored shop on each call, so later calls see updates made by the screen.
     */
    static JsonObject shop(String id) throws Exception {
        return TestBackend.get().store.find("shops", "entityID", id);
    }

    @Test
    public void theKeeperSeesHisShopAndOpensAndClosesIt() throws Exception {
        Phone phone = new Phone();
        // User u-1003 is the keeper of shop 101.
        MainActivity main = MineTabTest.mineTab(phone, "u-1003");
        Activity myShop = openMyShop(phone, main);
        List<String> shown = Phone.texts(myShop);
        // `shown` is passed as the message, so a failure prints every text the screen shows.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("东湖便利店", "营业", "08:00-23:30", "30分钟", "支持")));
        // Orders, sales, profit, waiting orders and goods low in stock, as the screen places them.
        for (int[] figure : new int[][]{{R.id.tv_order_count, 3}, {R.id.tv_untreatedorder_count, 2}, {R.id.tv_profit_count, 1}}) {
            assertEquals(String.valueOf(figure[1]), ((android.widget.TextView) myShop.findViewById(figure[0])).getText().toString());
        }
        // These two figures are shown with two decimal places, unlike the counts above.
        assertEquals("8.00", ((android.widget.TextView) myShop.findViewById(R.id.tv_warngoods_count)).getText().toString());
        assertEquals("3.00", ((android.widget.TextView) myShop.findViewById(R.id.tv_sales_money)).getText().toString());
        CompoundButton open = myShop.findViewById(R.id.switchButton);
        assertTrue(open.isChecked());

        // One click on the switch turns an open shop to rest: the label changes and the stored
        // `openType` becomes REST.
        open.performClick();
        phone.idle();
        assertEquals("休息", ((android.widget.TextView) myShop.findViewById(R.id.tv_shop_type)).getText().toString());
        assertEquals("REST", shop("101").get("openType").getAsString());

        // The delivery time is picked in its sheet and saved by its key.
        myShop.findViewById(R.id.re_send_time).performClick();
        phone.idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        RecyclerView times = sheet.findViewById(R.id.recycler_view);
        // The third entry in the time list is chosen, and confirming saves it as 45 in
        // `distributionTime`.
        times.getChildAt(2).findViewById(R.id.re_time).performClick();
        phone.idle();
        sheet.findViewById(R.id.tv_confirm).performClick();
        phone.idle();
        assertEquals("45", shop("101").get("distributionTime").getAsString());

        // Self pick-up is switched off in its sheet.
        myShop.findViewById(R.id.re_is_myself).performClick();
        phone.idle();
        // `tv_no` in the self pick-up sheet stores `invite` as "0" and the label reads 不支持.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_no).performClick();
        phone.idle();
        assertEquals("0", shop("101").get("invite").getAsString());
        assertEquals("不支持", ((android.widget.TextView) myShop.findViewById(R.id.tv_is_myself)).getText().toString());

        // A later visit shows the shop closed, with the new delivery time; opening it again works.
        myShop.finish();
        phone.idle();
        myShop = openMyShop(phone, main);
        assertTrue(Phone.texts(myShop).containsAll(Arrays.asList("休息", "45分钟")));
        open = myShop.findViewById(R.id.switchButton);
        // The switch starts unchecked for a resting shop, and clicking it stores OPEN again.
        assertFalse(open.isChecked());
        open.performClick();
        phone.idle();
        assertEquals("OPEN", shop("101").get("openType").getAsString());
        assertEquals("营业", ((android.widget.TextView) myShop.findViewById(R.id.tv_shop_type)).getText().toString());
    }

    @Test
    public void aUserWithoutAShopIsToldSo() throws Exception {
        Phone phone = new Phone();
        MainActivity main = MineTabTest.mineTab(phone, "u-1001");
        // The shop row is hidden for this user, but its view is still clicked directly to reach
        // the no-shop handling.
        assertEquals(View.GONE, main.findViewById(R.id.li_myshop).getVisibility());
        main.findViewById(R.id.re_my_shop).performClick();
        assertEquals("您还没有店铺", ShadowToast.getTextOfLatestToast());
        // Only a toast follows; no screen is opened.
        assertNull(phone.next());
    }
}
