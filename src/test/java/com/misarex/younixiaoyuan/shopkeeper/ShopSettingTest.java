/*
 * Checks the keeper's shop settings and business hours against both the screens and shop 101's
 * record in the test backend. drag and the wheel loop feed raw touch sequences (down, move, up) to
 * the scale and wheel views, whose values change only by dragging. The rename test runs in a fixed
 * order: the refused empty name, the accepted name, the fee, the logo, then reopening the shop
 * page. The hours test opens the picker twice on the same page.
 */
package com.misarex.younixiaoyuan.shopkeeper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.misarex.younixiaoyuan.Phone;
import com.misarex.younixiaoyuan.account.MineTabTest;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.TestBackend;
import com.misarex.younixiaoyuan.activity.MainActivity;
import com.misarex.younixiaoyuan.activity.ShopNameEditActivity;
import com.misarex.younixiaoyuan.activity.ShopSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ShopSettingTest {

    /** Drags the view along x by dx pixels, as a finger does. */
    private static void drag(View view, float dx) {
        // All three events share one down time, so the view treats them as one gesture; the move
        // and the up follow 50 and 100 ms later.
        long t = SystemClock.uptimeMillis();
        // The finger starts at the view's horizontal centre and a fixed y of 10 px, and ends dx
        // pixels away, so a negative dx drags left.
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x + dx, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x + dx, 10, 0));
    }

    @Test
    public void theKeeperRenamesHisShopSetsItsDeliveryFeeAndLogoAndAnEmptyNameIsRefused() throws Exception {
        Phone phone = new Phone();
        MainActivity main = MineTabTest.mineTab(phone, "u-1003");
        Activity myShop = MyShopTest.openMyShop(phone, main);
        myShop.findViewById(R.id.tv_shop_setting).performClick();
        Activity settings = phone.next();
        assertTrue(settings instanceof ShopSettingActivity);
        assertTrue(Phone.texts(settings).containsAll(Arrays.asList("店铺设置", "东湖便利店", "1")));

        settings.findViewById(R.id.re_name).performClick();
        Activity name = phone.next();
        assertTrue(name instanceof ShopNameEditActivity);
        ((EditText) name.findViewById(R.id.et_name)).setText("");
        // An empty name is refused with a toast and the edit screen stays open.
        name.findViewById(R.id.btn_goLogin).performClick();
        phone.idle();
        assertEquals("店铺名称不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(name.isFinishing());
        ((EditText) name.findViewById(R.id.et_name)).setText("东湖小卖部");
        name.findViewById(R.id.btn_goLogin).performClick();
        phone.idle();
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The settings screen shows the new name once the edit screen returns, and shop 101's
        // record holds it.
        assertTrue(Phone.texts(settings).contains("东湖小卖部"));
        assertEquals("东湖小卖部", MyShopTest.shop("101").get("shopName").getAsString());

        // The delivery fee is dragged on the scale: four ticks of 0.5 yuan.
        settings.findViewById(R.id.re_send_money).performClick();
        phone.idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Density turns 40dp into pixels, so the drag covers the same distance on any screen. The
        // fee ends as 2 in the store and 2.0元 on screen.
        drag(sheet.findViewById(R.id.horizontalScale), -40 * settings.getResources().getDisplayMetrics().density);
        phone.idle();
        sheet.findViewById(R.id.tv_confirm).performClick();
        phone.idle();
        assertEquals("2", MyShopTest.shop("101").get("distribFee").getAsString());
        assertTrue(Phone.texts(settings).contains("2.0元"));

        // A picked logo (what TakePhoto hands the screen) goes to the OSS stand-in and becomes the shop's.
        java.io.File photo = new java.io.File(settings.getCacheDir(), "logo.png");
        java.nio.file.Files.write(photo.toPath(), "a picked logo".getBytes("UTF-8"));
        ((ShopSettingActivity) settings).takeSuccess(new TResult(new TImage(photo.getAbsolutePath())));
        String logo = MyShopTest.shop("101").get("shopLogo").getAsString();
        // The upload finishes asynchronously, so the loop polls the record every 100 ms, up to 100
        // times (about ten seconds), until shopLogo changes. If it never changes, the key check
        // below fails.
        for (int i = 0; i < 100 && logo.equals(MyShopTest.shop("101").get("shopLogo").getAsString()); i++) {
            phone.wait(100);
        }
        // Stripping the oss.url prefix leaves the object key. It must lie under userFile/1003/ and
        // end in digits and .png, and its stored bytes must equal the file written.
        String key = MyShopTest.shop("101").get("shopLogo").getAsString().substring(System.getProperty("oss.url").length());
        assertTrue(key, key.matches("userFile/1003/vnightCatShopLogoImg/\\d+\\.png"));
        assertArrayEquals("a picked logo".getBytes("UTF-8"), TestBackend.get().oss.objects.get(key));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        // The shop page shows the new name when next opened.
        settings.finish();
        myShop.finish();
        phone.idle();
        assertTrue(Phone.texts(MyShopTest.openMyShop(phone, main)).contains("东湖小卖部"));
    }

    @Test
    public void businessHoursArePickedOnTheShopPage() throws Exception {
        Phone phone = new Phone();
        Activity myShop = MyShopTest.openMyShop(phone, MineTabTest.mineTab(phone, "u-1003"));
        // The wheels open at 06:00 to 07:00 (the hours run from shopEnum's 6 to 23); each is turned by rows, or left.
        String[][] ranges = {{"08:30", "20:15"}, {"06:45", "23:59"}};
        int[][] rows = {{2, 30, 13, 15}, {0, 45, 16, -1}};
        int[] wheels = {R.id.dpv_hour_start, R.id.dpv_minute_star, R.id.dpv_hour_end, R.id.dpv_minute_end};
        for (int r = 0; r < 2; r++) {
            myShop.findViewById(R.id.re_shop_time).performClick();
            phone.idle();
            Dialog picker = ShadowDialog.getLatestDialog();
            for (int w = 0; w < 4; w++) {
                if (rows[r][w] == 0) {
                    continue;
                }
                View wheel = picker.findViewById(wheels[w]);
                long t = SystemClock.uptimeMillis();
                // A row is a fifth of the wheel's height, or 36dp when the wheel has no height
                // yet.
                float row = wheel.getHeight() > 0 ? wheel.getHeight() / 5f : 36 * myShop.getResources().getDisplayMetrics().density;
                // The finger goes down that many rows below the top and moves to y=0, dragging the
                // wheel up by exactly that many rows. A negative count starts above the top and
                // drags it down.
                wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, rows[r][w] * row, 0));
                wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 10, 0, 0));
                wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 10, 0, 0));
                phone.idle();
            }
            picker.findViewById(R.id.tv_confirm).performClick();
            phone.idle();
            assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
            // The confirmed range shows on the shop page as start-end and is stored as openTime
            // and closeTime.
            assertEquals(ranges[r][0] + "-" + ranges[r][1], ((android.widget.TextView) myShop.findViewById(R.id.tv_shop_time)).getText().toString());
            assertEquals(ranges[r][0], MyShopTest.shop("101").get("openTime").getAsString());
            assertEquals(ranges[r][1], MyShopTest.shop("101").get("closeTime").getAsString());
        }
    }
}
