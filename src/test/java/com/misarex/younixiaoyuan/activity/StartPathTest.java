/*
 * Follows the app's start path from WelcomeActivity. On first run the welcome screen asks for
 * permissions and, once they are answered, moves on to Main after a delay that phone.wait(3000)
 * lets pass. The first test also checks Main's four tabs, the pager behind the bottom bar, and
 * that the last tab brings up login when nobody is signed in. A stored isFirstLoad of false
 * switches the welcome screen to the server's startup page, whose skip view leads straight to
 * Main.
 */
package com.misarex.younixiaoyuan.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.chaychan.library.BottomBarLayout;
import com.misarex.younixiaoyuan.Phone;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.utils.SharedPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartPathTest {

    @Test
    public void firstRunGoesFromWelcomeToMainWithItsTabsAndLoginOnTop() throws Exception {
        Phone phone = new Phone();
        Activity welcome = phone.launch(WelcomeActivity.class);
        // Answers the permission request that launching the welcome screen made.
        phone.grantPermissions(welcome);
        phone.wait(3000);
        assertTrue(welcome.isFinishing());

        Activity main = phone.next();
        // Skips any screen opened between welcome and Main; if none is Main the loop ends on null
        // and the assert below fails.
        while (main != null && !(main instanceof MainActivity)) {
            main = phone.next();
        }
        assertTrue(main instanceof MainActivity);
        assertTrue(Phone.texts(main).containsAll(java.util.Arrays.asList("首页", "会员", "积分商城", "我的")));
        BottomBarLayout bar = main.findViewById(R.id.mBottomBarLayout);
        ViewPager pager = main.findViewById(R.id.view_pager);
        assertEquals(4, pager.getAdapter().getCount());
        // Child 3 is the fourth tab; the bar drives the pager, so its current item must follow.
        bar.getChildAt(3).performClick();
        assertEquals(3, pager.getCurrentItem());

        // With no user logged in, choosing this tab also opens login on top.
        Activity login = phone.next();
        assertTrue(login instanceof LoginActivity);
        assertTrue(Phone.texts(login).contains("账号登录"));
    }

    @Test
    public void firstRunGoesOnToMainWhenAPermissionIsDenied() throws Exception {
        Phone phone = new Phone();
        Activity welcome = phone.launch(WelcomeActivity.class);
        // The shadow records the last permission request, so the test can answer it by hand
        // instead of granting everything.
        ShadowActivity.PermissionsRequest request = Shadows.shadowOf(welcome).getLastRequestedPermission();
        // A new int array is all zeros, which equals PERMISSION_GRANTED, so every permission but
        // the one at index 2 counts as allowed.
        int[] results = new int[request.requestedPermissions.length];
        results[2] = PackageManager.PERMISSION_DENIED; // the user denies the camera, allows the rest
        welcome.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        phone.idle();
        assertEquals("无法获取所需的权限, 请到系统设置开启", ShadowToast.getTextOfLatestToast());
        // A denial still lets the delay run out and Main open, after the toast.
        phone.wait(3000);
        assertTrue(welcome.isFinishing());
        assertTrue(phone.next() instanceof MainActivity);
    }

    @Test
    public void laterRunsShowTheServersStartupPageWhoseSkipOpensMain() throws Exception {
        Phone phone = new Phone();
        // Written before launch so the welcome screen already sees a later run when it starts.
        SharedPrefs.putValue(RuntimeEnvironment.getApplication(), "isFirstLoad", false);
        Activity welcome = phone.launch(WelcomeActivity.class);
        assertEquals(View.VISIBLE, welcome.findViewById(R.id.iv_banner).getVisibility());
        View skip = welcome.findViewById(R.id.re_go);
        assertEquals(View.VISIBLE, skip.getVisibility());
        skip.performClick();
        assertTrue(welcome.isFinishing());
        assertTrue(phone.next() instanceof MainActivity);
    }
}
