/*
 * Checks the mine tab: the figures it shows for a user, which screen each entry starts, and how
 * shop, rider and logged-out states change that. mineTab is the shared way into the tab for the
 * other account tests. opened reports the class of the activity a single tap asked to start,
 * clearing earlier starts first so the answer belongs to that tap. ENTRIES and SCREENS are
 * parallel arrays read by index.
 */
package com.misarex.younixiaoyuan.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.chaychan.library.BottomBarLayout;
import com.misarex.younixiaoyuan.Phone;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.TestBackend;
import com.misarex.younixiaoyuan.activity.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MineTabTest {
    /**
     * Same order as SCREENS; when logged out, every one of these must lead to login instead.
     */
    private static final int[] ENTRIES = {R.id.li_balance, R.id.re_coupon, R.id.li_shop_order, R.id.iv_setting,
            R.id.li_my_friend_circle, R.id.li_message, R.id.re_authentication, R.id.re_abount,
            R.id.li_run_relesa, R.id.li_mywork};
    /**
     * Index i is the screen that ENTRIES[i] opens for a logged-in user; both arrays must keep the
     * same length and order.
     */
    private static final Class<?>[] SCREENS = {BalanceActivity.class, CouponActivity.class, ShopOrderActivity.class,
            AccountManagementActivity.class, MyReleaseActivity.class, MessageActivity.class,
            RiderAuthenticationActivity.class, AboutActivity.class, MyRunReleaseActivity.class, MyWorkActivity.class};

    /** Starts the app as the user (logged out for null) and opens the mine tab. */
    public static MainActivity mineTab(Phone phone, String uuid) {
        // With a uuid, phone.start is used so the app begins as that user; with null, main is
        // launched as it stands.
        MainActivity main = uuid == null ? phone.launch(MainActivity.class) : phone.start(uuid);
        ((BottomBarLayout) main.findViewById(R.id.mBottomBarLayout)).getChildAt(3).performClick();
        // Waits for the data loaded after tapping the fourth bottom-bar item, before callers read
        // its texts.
        phone.idle();
        return main;
    }

    /** The screen the tap asked to start. */
    private static String opened(Activity main, int entry) {
        ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        // Clearing first makes a null result mean this tap started nothing, rather than returning
        // an earlier start.
        app.clearNextStartedActivities();
        main.findViewById(entry).performClick();
        Intent intent = app.getNextStartedActivity();
        // A tap that starts nothing yields null, which the tests use to check refusals.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void mineTabShowsTheUsersFiguresAndEachEntryOpensItsScreen() throws Exception {
        Phone phone = new Phone();
        // Set in the store before the tab loads, so this integral must be the one shown; the other
        // figures come from the seeded record.
        TestBackend.get().store.find("users", "uuid", "u-1001").addProperty("integral", "125");
        Activity main = mineTab(phone, "u-1001");
        assertTrue(Phone.texts(main).containsAll(java.util.Arrays.asList("李同学", "35.50", "125", "4.20", "8")));
        // This user owns no shop, so the shop block stays hidden.
        assertEquals(View.GONE, main.findViewById(R.id.li_myshop).getVisibility());
        for (int i = 0; i < ENTRIES.length; i++) {
            assertEquals(SCREENS[i].getName(), opened(main, ENTRIES[i]));
        }
        // These entries are not in ENTRIES, so they are checked only for the logged-in user.
        assertEquals(ReceivingAddressActivity.class.getName(), opened(main, R.id.li_address));
        assertEquals(ConsultationActivity.class.getName(), opened(main, R.id.li_zixun));
        assertEquals(WebViewActivity.class.getName(), opened(main, R.id.re_invite_firend));
    }

    @Test
    public void theShopAndRiderEntriesFollowTheUsersStateAndLoggedOutEntriesOpenLogin() throws Exception {
        Phone phone = new Phone();
        Activity shopkeeper = mineTab(phone, "u-1003");
        // u-1003 has a shop, so the shop block is visible and leads to its screen.
        assertEquals(View.VISIBLE, shopkeeper.findViewById(R.id.li_myshop).getVisibility());
        assertEquals(MyShopActivity.class.getName(), opened(shopkeeper, R.id.re_my_shop));

        phone = new Phone();
        Activity rider = mineTab(phone, "u-1002");
        // The rider has one pending order, and being certified already, the authentication entry
        // starts nothing and only toasts.
        assertEquals("1", ((android.widget.TextView) rider.findViewById(R.id.tv_noDueOrder)).getText().toString());
        assertEquals(null, opened(rider, R.id.re_authentication));
        assertEquals("您已经认证过了", ShadowToast.getTextOfLatestToast());

        phone = new Phone();
        // An empty uuid marks the logged-out state and is written before the launch reads it.
        com.misarex.younixiaoyuan.utils.UserPrefs.saveUuid("");
        Activity loggedOut = mineTab(phone, null);
        assertEquals(View.GONE, loggedOut.findViewById(R.id.li_myshop).getVisibility());
        for (int entry : ENTRIES) {
            assertEquals(LoginActivity.class.getName(), opened(loggedOut, entry));
        }
        // Inviting friends needs the user's share link: logged out, the tap does nothing.
        assertEquals(null, opened(loggedOut, R.id.re_invite_firend));
        // Only the logged-out main screen is live, so the login starts above left no running
        // screen behind.
        assertEquals(List.of(loggedOut), phone.live());
    }
}
