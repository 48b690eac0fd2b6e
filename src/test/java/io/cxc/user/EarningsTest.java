/*
 * Exercises the wallet screens for user 10001 against `server`: the bill list and its one-time
 * guide, moving part of the withdrawable earnings into the balance, the transfer records with
 * their time filter, and the two earnings pages opened from the home tab's figures. Where a figure
 * can vary, it is read from `server` before the screen is opened and the screen is compared with
 * it. `fromHomeTile` and `earningsPage` start from a signed-in main screen, and `filter` drives
 * the time panel shared by the records and earnings pages.
 */
package io.cxc.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import io.cxc.user.date.SpUtils;
import io.cxc.user.entity.responsebean.NewBillBean;
import io.cxc.user.ui.main.activity.MainActivity;
import io.cxc.user.ui.payment.activity.HomeTopHarningsActivity;
import io.cxc.user.ui.payment.activity.NewBillActivity;
import io.cxc.user.ui.payment.activity.RollOffActivity;
import io.cxc.user.ui.payment.activity.ToMeAccountingRecordsActivity;
import io.cxc.user.ui.payment.activity.levelTwoFriendsActivity;

import java.time.Duration;
import java.time.LocalDate;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

import standin.Wallet;

/** The bills, the transfer of earnings into the balance and its records, and the earnings pages. */
public class EarningsTest extends WalletTestBase {

    /** A screen opened from a tile of the home tab. */
    private <T extends Activity> T fromHomeTile(int tile, Class<T> screen) throws Exception {
        MainActivity main = signedInMain();
        tap(main.findViewById(tile));
        return startNext(screen);
    }

    /** An earnings page opened from the tile of its figure on the home tab, once its list has arrived. */
    private HomeTopHarningsActivity earningsPage(int figure, String title) throws Exception {
        // The tap goes to the figure's parent view, the tile that holds the figure.
        tap((View) signedInMain().findViewById(figure).getParent());
        HomeTopHarningsActivity earnings = startNext(HomeTopHarningsActivity.class);
        assertEquals(title, text(earnings, R.id.tv_title));
        // Callers get the page only after its list has at least one row.
        waitFor("the list", () -> !rows(earnings.findViewById(R.id.list)).isEmpty());
        return earnings;
    }

    /** Chooses a preset of the time filter panel (its tab's id) and confirms. */
    private static void filter(Activity screen, int preset) {
        // The right header button opens the panel, the preset picks a tab and tv_ok confirms;
        // afterwards tv_ok is no longer found in the screen.
        tap(screen.findViewById(R.id.ll_right));
        tap(screen.findViewById(preset));
        tap(screen.findViewById(R.id.tv_ok));
        assertTrue(screen.findViewById(R.id.tv_ok) == null); // the panel closed
    }

    @Test
    public void billsShowTheEarningsWhichMoveIntoTheBalance() throws Exception {
        // Earnings, withdrawable residual and balance are read before any screen opens, as the
        // baseline the transfer is checked against.
        double earned = server.profiles.earned(10001);
        double residual = server.wallet.residual(10001);
        double balance = server.wallet.purse(10001).balance;
        NewBillActivity bill = fromHomeTile(R.id.ll_bill, NewBillActivity.class);
        View guide = bill.findViewById(R.id.vs_zhidao); // shown once, until tapped
        assertEquals(View.VISIBLE, guide.getVisibility());
        tap(guide);
        assertEquals(View.GONE, guide.getVisibility());
        // Tapping the guide stores false under NEED_BILL_ZHIDAO, read here with true as the
        // default.
        assertEquals(false, SpUtils.get(app, "NEED_BILL_ZHIDAO", true));
        RecyclerView list = bill.findViewById(R.id.list);
        waitFor("the bills", () -> !rows(list).isEmpty());
        // Amounts show as Double.toString, e.g. an earned 29.2 becomes "￥29.2".
        assertEquals("￥" + earned, text(bill, R.id.earnings));
        assertEquals("当前可提现收益余额:" + residual, text(bill, R.id.earnings_balance));
        // Matching only the start and end of a row leaves its time of day free, requiring a scan
        // payment of 64.0 dated today.
        assertTrue(rowTexts(list).stream().anyMatch(row -> row.startsWith("扫码消费|街角咖啡|" + LocalDate.now())
                && row.endsWith("|64.0|扫码消费|")));

        tap(bill.findViewById(R.id.rolloff));
        RollOffActivity rollOff = startNext(RollOffActivity.class);
        assertEquals("当前可提现收益金额:" + residual, text(rollOff, R.id.profit));
        tap(rollOff.findViewById(R.id.tvAllWithdraw));
        // "All" fills in the whole residual, which is then replaced by a part, 1.5.
        assertEquals(String.valueOf(residual), text(rollOff, R.id.etMoney));
        ((TextView) rollOff.findViewById(R.id.etMoney)).setText("1.5"); // a part of it
        waitFor("the button to take taps again", () -> true); // a tap is taken once a frame
        tap(rollOff.findViewById(R.id.btnWithdraw));
        awaitHint(" 转出成功！");
        // 1.5 moves from the residual into the balance; the 0.001 delta absorbs double rounding.
        assertEquals(balance + 1.5, server.wallet.purse(10001).balance, 0.001);
        assertEquals(residual - 1.5, server.wallet.residual(10001), 0.001);
        // Back on the bill page, the residual line must catch up with the server's new value.
        waitFor("the bills to reload", () -> text(bill, R.id.earnings_balance)
                .equals("当前可提现收益余额:" + server.wallet.residual(10001)));
        waitFor("the transfer screen to close", rollOff::isFinishing);
    }

    @Test
    public void billsPageAsTheListScrolls() throws Exception {
        // Seeding 2 × PAGE_SIZE + 1 bills gives at least three pages; with a page size of 10, 21
        // bills are 10, 10 and at least 1.
        for (int i = 1; i <= 2 * Wallet.PAGE_SIZE + 1; i++) {
            server.wallet.consume(10001, "外卖小店", 10, i);
        }
        NewBillActivity bill = fromHomeTile(R.id.ll_bill, NewBillActivity.class);
        RecyclerView list = bill.findViewById(R.id.list);
        // The list is polled through the waits below, so it has to reflect each page as it is
        // appended.
        List<NewBillBean.DataBean.ConsumeBillBean> bills = rows(list);
        waitFor("the first page", () -> bills.size() == Wallet.PAGE_SIZE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the list sees it is not all on screen
        // The first row must be one of the takeout bills just added.
        assertTrue(rowTexts(list).get(0).startsWith("外卖消费|外卖小店|"));
        // Scrolling to the last item makes the list ask for the next page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        waitFor("the second page", () -> bills.size() == 2 * Wallet.PAGE_SIZE);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Only growth is checked for the third page, as its size depends on the bills already on
        // the server.
        waitFor("the third page", () -> bills.size() > 2 * Wallet.PAGE_SIZE);
    }

    @Test
    public void transferRecordsShowTheirTotalForTheChosenTime() throws Exception {
        signIn();
        double before = server.wallet.purse(10001).balance;
        // The transfer screen is started directly, with residual and profit extras of 1.0 in place
        // of the bill page's figures.
        RollOffActivity rollOff = Robolectric.buildActivity(RollOffActivity.class,
                new Intent(app, RollOffActivity.class).putExtra("residual", 1.0).putExtra("profit", 1.0))
                .setup().get();
        ((TextView) rollOff.findViewById(R.id.etMoney)).setText("1");
        tap(rollOff.findViewById(R.id.btnWithdraw));
        // The transfer has gone through once the balance has risen by 1 over its earlier value.
        waitFor("the transfer", () -> Math.abs(server.wallet.purse(10001).balance - before - 1) < 0.001);

        tap(rollOff.findViewById(R.id.ll_right));
        ToMeAccountingRecordsActivity records = startNext(ToMeAccountingRecordsActivity.class);
        RecyclerView list = records.findViewById(R.id.rec);
        waitFor("the records", () -> !rows(list).isEmpty());
        // The all-time total with its leading currency sign, which substring(1) strips before
        // parsing below.
        String all = text(records, R.id.tvSumMoney);
        assertTrue(rowTexts(list).get(0).endsWith("|￥1.0|"));
        filter(records, R.id.tv_three); // today: without the seed's transfer of 6 days ago
        waitFor("the filtered total", () -> !text(records, R.id.tvSumMoney).equals(all));
        // Today's total must be exactly 5 below the all-time one, the amount of the seeded
        // transfer that the filter drops.
        assertEquals(Double.parseDouble(all.substring(1)) - 5, Double.parseDouble(text(records, R.id.tvSumMoney).substring(1)), 0.001);
        waitFor("the transfer screen to close", rollOff::isFinishing);
    }

    @Test
    public void ownConsumptionEarningsFollowTheTimeFilter() throws Exception {
        HomeTopHarningsActivity earnings = earningsPage(R.id.tv_consume_profit, "消费信息");
        RecyclerView list = earnings.findViewById(R.id.list);
        // The row texts are the failure message, so a missing row prints the whole list.
        assertTrue(rowTexts(list).toString(), rowTexts(list).stream().anyMatch(row -> row.contains("|城南小馆|￥12.5|￥125.0|")));
        String sum = text(earnings, R.id.tv_earnings);
        assertEquals(sum, text(earnings, R.id.tv_add_earnings)); // all time: what was earned, in all

        filter(earnings, R.id.tv_three); // today
        // Under today's filter the seeded row drops out and every row left is dated today.
        waitFor("today's consumption", () -> rowTexts(list).stream().noneMatch(row -> row.contains("|城南小馆|")));
        assertTrue(rowTexts(list).stream().allMatch(row -> row.startsWith(LocalDate.now() + " ")));
        // The headline sum is the same as before filtering: it does not follow the filter.
        assertEquals(sum, text(earnings, R.id.tv_earnings));
    }

    @Test
    public void friendsEarningsListTheFriendsAndTheirFriends() throws Exception {
        HomeTopHarningsActivity earnings = earningsPage(R.id.tv_friend_profit, "好友消费");
        RecyclerView list = earnings.findViewById(R.id.list);
        assertEquals("阿明", text(earnings, R.id.tv_friend_name)); // who brought the most
        // Friends' earnings of 3.3, the same figure the home tab shows as "3.30".
        assertEquals("3.3", text(earnings, R.id.tv_earnings));

        // The info button opens an explanation dialog whose reception view closes it.
        tap(earnings.findViewById(R.id.attention));
        Dialog explain = showing(R.id.reception);
        assertTrue(latestDialogText().startsWith("数据说明|累积消费："));
        tap(explain.findViewById(R.id.reception));
        assertFalse(explain.isShowing());

        // Tapping a friend's row opens that friend's own friends, under a title made of the
        // friend's name.
        tap(rowWith(list, "阿明").findViewById(R.id.rl_friend_item));
        levelTwoFriendsActivity theirs = startNext(levelTwoFriendsActivity.class);
        assertEquals("阿明的好友", text(theirs, R.id.tv_title));
        RecyclerView friendsList = theirs.findViewById(R.id.list);
        waitFor("their friends", () -> !rows(friendsList).isEmpty());
        // The seeded friend has exactly one friend of their own, whose row holds ￥2.0 and ￥40.0.
        assertEquals(1, rowTexts(friendsList).size());
        assertTrue(rowTexts(friendsList).get(0), rowTexts(friendsList).get(0).contains("|小李|￥2.0|￥40.0|"));
    }

    @Test
    public void friendsTabsListTheActiveAndTheOtherFriends() throws Exception {
        HomeTopHarningsActivity earnings = earningsPage(R.id.tv_friend_profit, "好友消费");
        RecyclerView list = earnings.findViewById(R.id.list);
        // Each tab of the seed holds exactly one friend.
        assertEquals(1, rows(list).size());
        assertTrue(rowWith(list, "阿明") != null);

        tap(earnings.findViewById(R.id.tv_limit)); // those who bought nothing
        waitFor("the other friends", () -> rowWith(list, "小红") != null);
        assertEquals(1, rows(list).size());
        tap(earnings.findViewById(R.id.tv_active));
        waitFor("the active friends", () -> rowWith(list, "阿明") != null);
        assertEquals(1, rows(list).size());

        filter(earnings, R.id.tv_three); // today: nobody bought anything
        waitFor("nobody today", () -> rows(list).isEmpty());
        // With nobody listed, the sum shows two decimals, "0.00", where the other figures use
        // Double.toString.
        assertEquals("0.00", text(earnings, R.id.tv_earnings));
        filter(earnings, R.id.tv_one); // the last 7 days
        waitFor("the week's active friends", () -> rowWith(list, "阿明") != null);
    }
}
