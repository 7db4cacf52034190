/*
 * Robolectric tests of the shop list and shop detail screens, together with the row-finding and
 * text-collecting helpers that OrderTest also uses. row scrolls a RecyclerView position by
 * position until a laid-out row shows a given text. texts gathers the trimmed texts of visible
 * TextViews under a view, so a row matches only on an exact visible text. Each test gets a new
 * Phone from start, then logs in through shopList or Phone.start.
 */
package com.misarex.younixiaoyuan.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.misarex.younixiaoyuan.Phone;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.TestBackend;
import com.misarex.younixiaoyuan.activity.ChooseShopActivity;
import com.misarex.younixiaoyuan.activity.MainActivity;
import com.misarex.younixiaoyuan.activity.ShopDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShopTest {
    /**
     * Replaced before every test, so no screen carries over between tests.
     */
    private Phone phone;

    @Before
    public void start() throws Exception {
        phone = new Phone();
    }

    /** From the home tab's "take-out" entry to the shop list of the user's school. */
    private Activity shopList(String uuid) {
        MainActivity main = phone.start(uuid);
        main.findViewById(R.id.li_take_out_order).performClick();
        Activity list = phone.next();
        assertTrue(list instanceof ChooseShopActivity);
        return list;
    }

    /** The row of the list that shows the text, scrolled to as the user would. */
    static View row(Phone phone, Activity screen, int list, String text) {
        return row(phone, (RecyclerView) screen.findViewById(list), text);
    }

    static View row(Phone phone, RecyclerView recycler, String text) {
        // Scrolls to every adapter position in turn and idles so the row at that position is laid
        // out. A match is searched among all attached children, so a row may be found before its
        // own position is reached.
        for (int p = 0; p < recycler.getAdapter().getItemCount(); p++) {
            recycler.scrollToPosition(p);
            phone.idle();
            for (int i = 0; i < recycler.getChildCount(); i++) {
                if (contains(recycler.getChildAt(i), text)) {
                    return recycler.getChildAt(i);
                }
            }
        }
        // Running off the end fails the test, which lets callers use row() itself as the check
        // that a text is shown.
        throw new AssertionError("no row shows " + text);
    }

    static List<String> texts(View row) {
        List<String> texts = new java.util.ArrayList<>();
        collect(row, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // Views that are not VISIBLE are skipped along with their whole subtree, so hidden labels
        // never match.
        if (view.getVisibility() == View.VISIBLE && view instanceof android.widget.TextView) {
            texts.add(((android.widget.TextView) view).getText().toString().trim());
        }
        if (view.getVisibility() == View.VISIBLE && view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private static boolean contains(View view, String text) {
        return texts(view).contains(text);
    }

    @Test
    public void homeListsTheSchoolsShopsAndAShopShowsItsGoodsByCategory() throws Exception {
        Activity list = shopList("u-1001");
        List<String> texts = Phone.texts(list);
        assertTrue(texts.containsAll(java.util.Arrays.asList("东湖便利店", "7号楼夜猫店", "图书馆咖啡", "营业", "休息")));
        // The shop 南山小卖部 must not appear in u-1001's list.
        assertFalse(texts.contains("南山小卖部"));

        row(phone, list, R.id.recycler_view, "东湖便利店").performClick();
        Activity shop = phone.next();
        assertTrue(shop instanceof ShopDetailActivity);
        assertTrue(Phone.texts(shop).containsAll(java.util.Arrays.asList("东湖便利店", "5.0元起送", "营业时间08:00-23:30", "饮料", "零食")));
        assertTrue(texts(row(phone, shop, R.id.rec_right, "可乐")).containsAll(java.util.Arrays.asList("￥3.5", "库存20", "会员价 3.0")));
        assertTrue(texts(row(phone, shop, R.id.rec_right, "矿泉水")).contains("库存2"));
        assertTrue(texts(row(phone, shop, R.id.rec_right, "薯片")).containsAll(java.util.Arrays.asList("限时特价", "￥6.0", "￥4.5")));
    }

    @Test
    public void aGoodsShopsAreTheShopsOfTheSchoolThatCarryIt() throws Exception {
        // As the home tab's recommended goods of no shop open it, with the goods' warehouse id.
        phone.start("u-1001");
        android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), ChooseShopActivity.class);
        // The activity is built straight from an intent carrying uniWarehouseId 1, outside Phone.
        // The test then checks the list and that the backend recorded the by-goods request.
        Activity list = org.robolectric.Robolectric.buildActivity(ChooseShopActivity.class, intent.putExtra("uniWarehouseId", "1")).setup().get();
        phone.idle();
        assertTrue(Phone.texts(list).containsAll(java.util.Arrays.asList("东湖便利店", "7号楼夜猫店")));
        assertFalse(Phone.texts(list).contains("图书馆咖啡"));
        assertTrue(TestBackend.get().calls.contains("app/v2/schoolShop/appListSchoolShopByGoodsId.mvc"));
    }

    @Test
    public void aClosedShopSaysSoAndTheDialogClosesIt() throws Exception {
        Activity list = shopList("u-1001");
        row(phone, list, R.id.recycler_view, "图书馆咖啡").performClick();
        Activity shop = phone.next();
        assertEquals("店铺休息中", ShadowToast.getTextOfLatestToast());
        // Tapping yes in the dialog that the closed shop opened finishes the shop screen right
        // away, with no idle needed.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_yes).performClick();
        assertTrue(shop.isFinishing());
    }

    @Test
    public void aTabTappedWhileLaterTabsAreStillOffScreenIsHighlighted() throws Exception {
        JsonObject shop = TestBackend.get().store.find("shops", "entityID", "101");
        // Twenty extra categories make the left tab list longer than the screen, so later tabs are
        // not laid out when the second tab, at index 1, is tapped.
        for (int i = 0; i < 20; i++) {
            JsonObject category = new JsonObject();
            category.addProperty("entityID", "c" + i);
            category.addProperty("categoryName", "分类" + i);
            shop.getAsJsonArray("categories").add(category);
        }
        Activity list = shopList("u-1001");
        row(phone, list, R.id.recycler_view, "东湖便利店").performClick();
        Activity detail = phone.next();
        RecyclerView tabs = detail.findViewById(R.id.rec_left);
        tabs.getChildAt(1).findViewById(R.id.item).performClick();
        phone.idle();
        // The tapped tab's label background must be a ColorDrawable; any other drawable fails the
        // cast and the test.
        assertEquals(android.graphics.Color.WHITE, ((android.graphics.drawable.ColorDrawable) tabs.getChildAt(1).findViewById(R.id.left_text).getBackground()).getColor());
    }
}
