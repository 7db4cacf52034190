package com.misarex.younixiaoyuan.errand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;

import com.misarex.younixiaoyuan.Phone;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.activity.OrderConfirmActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PostAndPayTest {

    @Test
    public void cancellingAnUnpaidErrandEndsIt() throws Exception {
        Phone phone = new Phone();
        FragmentActivity posted = DetailActionsTest.openMine(phone, "u-1001", R.id.li_run_relesa);
        DetailActionsTest.list(posted, 1).getChildAt(0).performClick();
        OrderConfirmActivity confirm = (OrderConfirmActivity) phone.next();
        assertTrue(Phone.texts(confirm).contains("打印二十页资料"));
        assertTrue(Phone.texts(confirm).contains("3.00"));
        confirm.findViewById(R.id.toolbar_text_right).performClick();
        BrowseAndTakeTest.tapYesInDialog(phone);
        assertEquals("5", DetailActionsTest.state("5"));
        assertTrue(confirm.isFinishing());
        posted = DetailActionsTest.openMine(phone, "u-1001", R.id.li_run_relesa);
        assertEquals(0, MyErrandsTest.count(posted, 1));
    }
}
