package com.misarex.younixiaoyuan.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.chaychan.library.BottomBarLayout;
import com.misarex.younixiaoyuan.Phone;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.TestBackend;
import com.misarex.younixiaoyuan.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    @Test
    public void mineTabShowsTheUsersFiguresFromTheServer() throws Exception {
        Phone phone = new Phone();
        TestBackend.get().store.find("users", "uuid", "u-1001").addProperty("integral", "125");
        MainActivity main = phone.start("u-1001");
        ((BottomBarLayout) main.findViewById(R.id.mBottomBarLayout)).getChildAt(3).performClick();
        phone.idle();
        assertTrue(Phone.texts(main).containsAll(java.util.Arrays.asList("李同学", "35.50", "125", "4.20", "8")));
        assertEquals(View.GONE, main.findViewById(R.id.li_myshop).getVisibility());
    }
}
