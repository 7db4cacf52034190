/*
 * Tests the wallet of user u-1001: the balance screen and its bill log, an Alipay withdrawal with
 * its checks, and adding a bank card with an SMS code. A new Phone is made before each test.
 * openBalance starts the app on its first call and keeps the main activity in a field, so later
 * calls open the balance again from the same main screen. tap clicks, idles and returns whatever
 * screen opened, and rows reads one bill tab's list; results are checked on screen and in the
 * store.
 */
package com.misarex.younixiaoyuan.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.misarex.younixiaoyuan.Phone;
import com.misarex.younixiaoyuan.account.MineTabTest;
import com.misarex.younixiaoyuan.R;
import com.misarex.younixiaoyuan.TestBackend;
import com.misarex.younixiaoyuan.activity.AddBankCardActivity;
import com.misarex.younixiaoyuan.activity.AddZFBActivity;
import com.misarex.younixiaoyuan.activity.BalanceActivity;
import com.misarex.younixiaoyuan.activity.BalanceDetailsActivity;
import com.misarex.younixiaoyuan.activity.MainActivity;
import com.misarex.younixiaoyuan.activity.WithDrawalDetail;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    private Phone phone;
    private MainActivity main;

    @Before
    public void start() throws Exception {
        phone = new Phone();
    }

    /** Mine tab → 余额, as the user taps it (the app started at its first call). */
    private Activity openBalance(String uuid) {
        // The uuid matters only on the first call; later calls reuse main and ignore it.
        if (main == null) {
            main = MineTabTest.mineTab(phone, uuid);
        }
        main.findViewById(R.id.li_balance).performClick();
        Activity balance = phone.next();
        assertTrue(balance instanceof BalanceActivity);
        return balance;
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private Activity tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        phone.idle();
        // The result is the newly opened screen; callers that expect none simply ignore it.
        return phone.next();
    }

    /** The texts of the rows that a tab of the bill screen lists. */
    private static List<String> rows(Activity bill, int page) {
        // Only the rows attached to the list now are read, in on-screen order and without
        // scrolling, and each row's texts are flattened in.
        RecyclerView list = ((FragmentActivity) bill).getSupportFragmentManager().getFragments().get(page).getView().findViewById(R.id.recycler_view);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.addAll(Phone.texts(list.getChildAt(i)));
        }
        return texts;
    }

    @Test
    public void balanceShowsTheFiguresAndItsLogNewestFirst() throws Exception {
        Activity balance = openBalance("u-1001");
        List<String> shown = Phone.texts(balance);
        // 207.00 matches the two 跑腿收入 entries, 180.00 + 27.00, and 171.50 matches the one 提现.
        // 35.50 is the balance the withdrawal test starts from.
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("35.50", "即将到账12.00元", "207.00", "171.50", "添加银行卡")));

        Activity bill = tap(balance, R.id.toolbar_text_right);
        assertTrue(bill instanceof BalanceDetailsActivity);
        List<String> log = rows(bill, 0);
        // Each entry gives three texts, its title, time and signed amount, and the entries come
        // newest first.
        assertEquals(Arrays.asList("提现", "2026-12-05 18:00:00", "-171.50", "跑腿收入", "2026-12-03 12:05:00", "+27.00",
                "跑腿收入", "2026-12-01 10:20:00", "+180.00"), log);
    }

    @Test
    public void alipayWithdrawalLowersTheBalanceAndShowsInTheBillAndItsDetail() throws Exception {
        Activity balance = openBalance("u-1001");
        Activity alipay = tap(balance, R.id.re_add_zfb);
        assertTrue(alipay instanceof AddZFBActivity);
        assertTrue(Phone.texts(alipay).containsAll(Arrays.asList("35.50", "最低提现：10", "请文明使用校园服务")));
        type(alipay, R.id.et_zfb_number, "li@example.com");
        type(alipay, R.id.et_name, "李同学");
        // The amount checks run in order: empty, under the minimum of 10, then over the 35.50
        // balance. Each is refused with its own toast while the screen stays open.
        type(alipay, R.id.et_money, "");
        tap(alipay, R.id.btn_goLogin);
        assertEquals("请输提现金额", ShadowToast.getTextOfLatestToast());
        type(alipay, R.id.et_money, "5");
        tap(alipay, R.id.btn_goLogin);
        assertEquals("最低提现10元", ShadowToast.getTextOfLatestToast());
        type(alipay, R.id.et_money, "200");
        tap(alipay, R.id.btn_goLogin);
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        assertFalse(alipay.isFinishing());

        // 20 passes every check, so the screen finishes and the stored balance falls from 35.50 to
        // 15.50.
        type(alipay, R.id.et_money, "20");
        tap(alipay, R.id.btn_goLogin);
        assertEquals("提现进度请到我的账单中查看", ShadowToast.getTextOfLatestToast());
        assertTrue(alipay.isFinishing());
        assertEquals("15.50", TestBackend.get().store.find("users", "uuid", "u-1001").get("balance").getAsString());

        Activity bill = tap(balance, R.id.toolbar_text_right);
        // The new withdrawal heads the log; index 2 is its amount, after its title and time.
        assertEquals(Arrays.asList("提现", "-20.00"), Arrays.asList(rows(bill, 0).get(0), rows(bill, 0).get(2)));
        ((ViewPager) bill.findViewById(R.id.view_pager)).setCurrentItem(1);
        phone.idle();
        List<String> withdrawals = rows(bill, 1);
        // Indexes 0, 2 and 3 of the first row are the account, the amount and the review status.
        assertEquals(Arrays.asList("支付宝账号：li@example.com", "20.00", "未审核"), Arrays.asList(withdrawals.get(0), withdrawals.get(2), withdrawals.get(3)));
        RecyclerView list = ((FragmentActivity) bill).getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.recycler_view);
        list.getChildAt(0).performClick();
        Activity detail = phone.next();
        assertTrue(detail instanceof WithDrawalDetail);
        assertTrue(Phone.texts(detail).containsAll(Arrays.asList("20.00", "支付宝提现金额", "li@example.com")));

        // A later visit to the balance shows it lowered.
        assertTrue(Phone.texts(openBalance("u-1001")).containsAll(Arrays.asList("15.50", "191.50")));
    }

    @Test
    public void bankCardIsAddedWithTheSmsCodeAndAWrongCodeIsRefused() throws Exception {
        Activity balance = openBalance("u-1001");
        Activity add = tap(balance, R.id.re_add_bank_card);
        assertTrue(add instanceof AddBankCardActivity);
        type(add, R.id.et_name, "李同学");
        type(add, R.id.et_card, "6222020200009876543");
        type(add, R.id.et_phone_number, "13800000001");
        tap(add, R.id.tv_send_code);
        assertEquals("验证码发送成功", ShadowToast.getTextOfLatestToast());
        // The code sent is read from the store's smsCodes by phone number.
        String code = TestBackend.get().store.data.getAsJsonObject("smsCodes").get("13800000001").getAsString();

        // The wrong code is whichever of two fixed codes differs from the one sent, so it never
        // equals the real code.
        type(add, R.id.et_code, code.equals("000000") ? "111111" : "000000");
        tap(add, R.id.btn_goLogin);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_code, code);
        tap(add, R.id.btn_goLogin);
        assertEquals("6222020200009876543", TestBackend.get().store.find("users", "uuid", "u-1001").get("bankCard").getAsString());
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());

        // The wallet that opened the screen shows the card on return.
        assertTrue(Phone.texts(balance).contains("6222020200009876543"));
        assertEquals(View.GONE, balance.findViewById(R.id.li_nocard).getVisibility());
    }
}
