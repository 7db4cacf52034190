/*
 * Hosts HomeFragment, MyFragment and ToolFragment, each in a bare FragmentActivity, and clicks
 * their entries to see which screen each one starts. host saves the uuid, launches the activity,
 * starts Fresco, commits the tab at once and idles, so the tab's view is ready when it returns.
 * Text reading and banner taps come from PointsMallTest.
 */
package com.misarex.younixiaoyuan.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.misarex.younixiaoyuan.Phone;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.activity.GoodsDetailsActivity;
import com.misarex.younixiaoyuan.activity.IntegralMallActivity;
import com.misarex.younixiaoyuan.activity.VipActivity;
import com.misarex.younixiaoyuan.activity.WebViewActivity;
import com.misarex.younixiaoyuan.fragment.HomeFragment;
import com.misarex.younixiaoyuan.fragment.MyFragment;
import com.misarex.younixiaoyuan.fragment.ToolFragment;
import com.misarex.younixiaoyuan.mall.PointsMallTest;
import com.misarex.younixiaoyuan.utils.UserPrefs;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The tabs MainActivity no longer shows, each hosted in a plain activity as the tab holder did. */
@RunWith(RobolectricTestRunner.class)
public class EarlierTabsTest {

    static View host(Phone phone, String uuid, Fragment tab) {
        // The uuid is saved before the launch so the tab loads that user's data.
        UserPrefs.saveUuid(uuid);
        FragmentActivity host = phone.launch(FragmentActivity.class);
        // The app's screens start Fresco (BaseActivity) before they show a tab.
        com.facebook.drawee.backends.pipeline.Fresco.initialize(host);
        // commitNow adds the fragment immediately instead of posting the transaction, so getView
        // is set once idle has run the tab's loading.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        phone.idle();
        return tab.getView();
    }

    @Test
    public void homeTabShowsTheSchoolAndItsBannersOpenTheirScreensAndTheScanOpensTheScanner() throws Exception {
        Phone phone = new Phone();
        View tab = host(phone, "u-1001", new HomeFragment());
        assertTrue(PointsMallTest.texts(tab).contains("东湖大学"));
        // Banner 0 opens a web page titled with the home activity text, and banner 2 opens the
        // points mall.
        PointsMallTest.tapBanner(phone, tab.findViewById(R.id.banner), 0);
        Activity web = phone.next();
        assertTrue(web instanceof WebViewActivity);
        assertEquals("首页活动", web.getIntent().getStringExtra("title"));
        PointsMallTest.tapBanner(phone, tab.findViewById(R.id.banner), 2);
        assertTrue(phone.next() instanceof IntegralMallActivity);

        tab.findViewById(R.id.li_take_out_order).performClick();
        // On this tab li_take_out_order starts the sign-in page, identified by its title extra.
        Activity sign = phone.next();
        assertEquals("签到", sign.getIntent().getStringExtra("title"));

        tab.findViewById(R.id.iv_scan).performClick();
        phone.idle();
        // The scan asks for permissions first; granting them on the screen that asks lets the
        // scanner start.
        phone.grantPermissions(phone.next());
        // The wait gives the scanner's start more time than a plain idle does.
        phone.wait(1000);
        Activity scanner = phone.next();
        assertTrue(scanner instanceof CaptureActivity);
        phone.idle();
        // In this environment the scanner finishes right after it starts.
        assertTrue(scanner.isFinishing());
    }

    @Test
    public void myTabShowsTheUsersFiguresAndItsVipEntryTellsTheStatus() throws Exception {
        Phone phone = new Phone();
        View tab = host(phone, "u-1002", new MyFragment());
        List<String> shown = PointsMallTest.texts(tab);
        // For u-1002 the tab shows name, phone, 40 points and the yearly membership; the message
        // prints every text if one is missing.
        assertTrue(shown.toString(), shown.containsAll(List.of("王同学", "13800000002", "40", "年会员")));
        tab.findViewById(R.id.re_vip).performClick();
        Activity vip = phone.next();
        assertTrue(vip instanceof VipActivity);
        assertTrue(Phone.texts(vip).containsAll(List.of("您已是年会员", "续费会员")));
        tab.findViewById(R.id.li_integral).performClick();
        assertTrue(phone.next() instanceof IntegralMallActivity);
    }

    @Test
    public void toolboxShowsItsGoodsWhichOpenTheirDetailAndItsMallEntry() throws Exception {
        Phone phone = new Phone();
        // MyFragment is hosted for the same user in its own activity before the toolbox is hosted
        // in a second one.
        host(phone, "u-1001", new MyFragment());
        View tab = host(phone, "u-1001", new ToolFragment());
        assertTrue(PointsMallTest.texts(tab).containsAll(List.of("校园定制水杯", "便携充电宝", "食堂代金券")));
        android.support.v7.widget.RecyclerView goods = tab.findViewById(R.id.recycler_view);
        // Child 0 is the first goods row, the cup that costs 100 points.
        goods.getChildAt(0).performClick();
        Activity detail = phone.next();
        assertTrue(detail instanceof GoodsDetailsActivity);
        assertTrue(Phone.texts(detail).containsAll(List.of("校园定制水杯", "100积分兑换")));
        tab.findViewById(R.id.li_integral_mall).performClick();
        assertTrue(phone.next() instanceof IntegralMallActivity);
    }
}
