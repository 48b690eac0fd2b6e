/*
 * Drives the app's withdrawal flows under Robolectric against the fake server from WalletTestBase.
 * The tests seed that server's profiles and wallet, then read them back after the app has acted.
 * Before each test, user 10001 gets a verified status, a trade PIN and a purse of 100 balance and
 * 50 welfare. Each test reaches a screen from the home tile, the mine tab or a direct intent. It
 * types into views, taps through dialogs and the PIN keypad, and checks both the screen text and
 * what the server's purse now holds.
 */
package io.cxc.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import io.cxc.user.adapter2.CashRecordAdapter;
import io.cxc.user.entity.responsebean.UserCashRecordBean;
import io.cxc.user.ui.common.activity.RequestResultActivity;
import io.cxc.user.ui.main.activity.MainActivity;
import io.cxc.user.ui.payment.activity.AddAccountActivity;
import io.cxc.user.ui.payment.activity.WithdrawAccountActivity;
import io.cxc.user.ui.payment.activity.WithdrawActivity;
import io.cxc.user.ui.payment.activity.WithdrawRecordActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Accounts;
import standin.Wallet;

/** Withdrawals of the balance and the welfare funds, the withdrawal accounts, and the records. */
public class WithdrawTest extends WalletTestBase {

    /**
     * The trade password the setup stores on the user. Entering it passes the server's check; any
     * other code, such as 111111, is refused with a toast.
     */
    private static final String PIN = "135790";
    private Accounts.User user;
    private Wallet.Purse purse;

    @Before
    public void verifiedUserWithMoney() {
        // User and purse 10001 belong to the signed-in account in every test here. isRealname 2 is
        // the state the withdrawal tests run in, and the accounts test lowers it to 0.
        user = server.profiles.user(10001);
        user.isRealname = 2;
        user.tradePassword = PIN;
        purse = server.wallet.purse(10001);
        // Balance and welfare are separate pots. Balance withdrawals must leave welfare at 50, and
        // the welfare withdrawal must leave the balance at 100.
        purse.balance = 100;
        purse.welfare = 50;
    }

    @After
    public void restoreUser() {
        // Only the two user fields are put back here; the purse is fetched and refilled by the
        // next setup.
        user.isRealname = 0;
        user.tradePassword = null;
    }

    /** The withdraw screen opened from the home tab's tile, once its balance has arrived. */
    private WithdrawActivity fromHomeTile() throws Exception {
        MainActivity main = signedInMain();
        tap(main.findViewById(R.id.ll_withdraw));
        WithdrawActivity screen = startNext(WithdrawActivity.class);
        // The hint starts with the yen sign only once the amount has loaded, so callers read the
        // loaded figure rather than what the view held before.
        waitFor("the balance", () -> text(screen, R.id.tv_cash_hint).startsWith("¥"));
        return screen;
    }

    /** Taps the keys of a code on the PIN keypad that is showing. */
    private static void enterPin(String pin) {
        // showing gives the dialog whose layout holds the id, and the keypad's RecyclerView is
        // taken from inside it.
        RecyclerView keys = showing(R.id.rv_keyboard).findViewById(R.id.rv_keyboard);
        for (char digit : pin.toCharArray()) {
            // The 12-key count is awaited before every digit, not once, so each tap sees a
            // laid-out keypad. A digit with no matching key is skipped without a tap.
            waitFor("the keys", () -> keys.getChildCount() == 12);
            for (int i = 0; i < keys.getChildCount(); i++) {
                View key = keys.getChildAt(i);
                // Keys are matched by their label rather than their position, so the test does not
                // depend on the keypad's order.
                if (String.valueOf(digit).equals(((TextView) key.findViewById(R.id.tv_key)).getText().toString())) {
                    tap(key);
                    break;
                }
            }
        }
    }

    @Test
    public void withdrawsTheBalanceToTheChosenAccount() throws Exception {
        // The returned id is the one the pick below must turn into the server's default account.
        int second = server.wallet.addAccount(10001, "钱小二", "qian@example.cn");
        WithdrawActivity screen = fromHomeTile();
        // The 100 from the setup is shown after a yen sign and a space, with two decimals.
        assertEquals("¥ 100.00", text(screen, R.id.tv_cash_hint));

        // the account picker lists the user's accounts and an "add" row; the pick becomes the default
        tap(screen.findViewById(R.id.rl_account));
        waitFor("the picker", () -> showing(R.id.rv_accounts) != null);
        Dialog picker = showing(R.id.rv_accounts);
        RecyclerView accounts = picker.findViewById(R.id.rv_accounts);
        // rowTexts ends each text of a row with a bar, so an account row reads name(account)| and
        // the last row is the add entry.
        waitFor("the accounts", () -> rowTexts(accounts).contains("钱小二(qian@example.cn)|"));
        assertEquals("添加支付账户|", rowTexts(accounts).get(accounts.getChildCount() - 1));
        tap(rowWith(accounts, "钱小二(qian@example.cn)"));
        assertFalse(picker.isShowing());
        assertEquals("钱小二(qian@example.cn)", text(screen, R.id.tv_account));
        // The pick alone changes the default on the server, before any withdrawal.
        waitFor("the new default", () -> server.wallet.defaultAccount(10001) == second);

        ((TextView) screen.findViewById(R.id.edit_amount)).setText("20");
        // The fee is 0.6 percent of the typed amount: 20 × 0.006 = 0.12 yuan. It is shown as soon
        // as the amount is typed.
        assertEquals("本次扣除手续费0.6%  |  手续费0.12元", text(screen, R.id.tv_fee));
        tap(screen.findViewById(R.id.btn_withdraw));
        enterPin(PIN);
        // The result screen is started only after the request answers, so the test waits before
        // taking it.
        waitFor("the result", () -> shadowOf(app).peekNextStartedActivity() != null);
        RequestResultActivity result = startNext(RequestResultActivity.class);
        assertEquals("客服处理中", text(result, R.id.titleOne));
        assertEquals("￥20.0", text(result, R.id.textView5));
        assertEquals("钱小二(qian@example.cn)", text(result, R.id.textView6));
        // The balance drops by exactly the amount, 100 − 20 = 80, not by 20.12, and welfare stays
        // 50.
        assertEquals(80, purse.balance, 0.001);
        assertEquals(50, purse.welfare, 0.001);
    }

    @Test
    public void wrongPinAndAmountOverTheBalanceAreRefused() throws Exception {
        WithdrawActivity screen = fromHomeTile();
        TextView amount = screen.findViewById(R.id.edit_amount);
        // With an empty amount the app refuses before any PIN. Each hint dialog is dismissed so
        // the next hint awaited is the latest dialog.
        tap(screen.findViewById(R.id.btn_withdraw));
        awaitHint("请输入提现金额");
        ShadowDialog.getLatestDialog().dismiss();
        amount.setText("100.01"); // over the balance shown: the app asks for no PIN
        tap(screen.findViewById(R.id.btn_withdraw));
        awaitHint("请输入有效金额");

        amount.setText("20");
        tap(screen.findViewById(R.id.btn_withdraw));
        // A six-digit code that is not PIN reaches the server and comes back as a toast.
        enterPin("111111");
        waitFor("the refusal", () -> "交易密码错误".equals(ShadowToast.getTextOfLatestToast()));

        purse.balance = 10; // spent on another device meanwhile: the server refuses
        tap(screen.findViewById(R.id.btn_withdraw));
        enterPin(PIN);
        waitFor("the refusal", () -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        // The refused request leaves the lowered balance of 10 as it was and starts no result
        // screen.
        assertEquals(10, purse.balance, 0.001);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void withoutAnAccountTheAppOffersToAddOne() throws Exception {
        // With no accounts, the account row keeps its prompt text, and a withdraw tap brings up an
        // offer dialog instead of the keypad.
        server.wallet.removeAccounts(10001);
        WithdrawActivity screen = fromHomeTile();
        assertEquals("选择到账的账户", text(screen, R.id.tv_account));
        ((TextView) screen.findViewById(R.id.edit_amount)).setText("20");
        tap(screen.findViewById(R.id.btn_withdraw));
        Dialog offer = ShadowDialog.getLatestDialog();
        // The dialog's texts are joined with bars: its message, then its one button.
        assertEquals("您还未添加账户|去添加|", latestDialogText());
        tap(withText(offer.getWindow().getDecorView(), "去添加"));
        assertFalse(offer.isShowing());
        AddAccountActivity add = startNext(AddAccountActivity.class);
        ((TextView) add.findViewById(R.id.et_account)).setText("cheng@example.cn");
        ((TextView) add.findViewById(R.id.et_username)).setText("诚小诚");
        tap(add.findViewById(R.id.tv_submit));
        // Saving the first account makes it the default, so a nonzero id shows it was stored. No
        // money moved, so the balance is still 100.
        waitFor("the account", () -> server.wallet.defaultAccount(10001) != 0);
        assertEquals(100, purse.balance, 0.001);
    }

    /** Submits the form for a new account, and closes the hint it answers with. */
    private static void submit(AddAccountActivity add, String hint) {
        tap(add.findViewById(R.id.tv_submit));
        awaitHint(hint);
        ShadowDialog.getLatestDialog().dismiss();
    }

    @Test
    public void accountsAreListedAddedAndDeleted() throws Exception {
        // Tab 3 is the mine tab, where the view with id signOut is the one that opens the accounts
        // list.
        user.isRealname = 0; // the rows of the mine tab need no verified user
        MainActivity main = signedInMain();
        selectTab(main, 3);
        tap(main.findViewById(R.id.signOut));
        WithdrawAccountActivity accounts = startNext(WithdrawAccountActivity.class);
        RecyclerView list = accounts.findViewById(R.id.rv_accounts);
        // The count is taken only once rows have loaded, so before holds the accounts the server
        // already had.
        waitFor("the accounts", () -> !rows(list).isEmpty());
        int before = list.getAdapter().getItemCount();

        tap(accounts.findViewById(R.id.ll_right));
        AddAccountActivity add = startNext(AddAccountActivity.class);
        TextView number = add.findViewById(R.id.et_account);
        TextView name = add.findViewById(R.id.et_username);
        // The submits check the validations in order: empty number, empty name, a name not in
        // Chinese, then success.
        submit(add, "请输入支付宝账号");
        number.setText("zhao@example.cn");
        submit(add, "请输入账户名称");
        name.setText("Zhao");
        submit(add, "账户名称必须为中文");
        name.setText("赵小三");
        submit(add, "添加成功");
        // The add screen finishes after success, and the list that is still open underneath must
        // update by itself.
        waitFor("the add screen to close", add::isFinishing);

        // the list hears of the new account
        waitFor("the new account", () -> rowTexts(list).contains("赵小三(zhao@example.cn)|删除|"));
        assertEquals(before + 1, list.getAdapter().getItemCount());
        // Each account row has its own delete view, which asks for confirmation before anything is
        // removed.
        tap(rowWith(list, "赵小三(zhao@example.cn)").findViewById(R.id.ll_delete));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确认删除该提现账户？|取消|确认|", latestDialogText());
        tap(withText(confirm.getWindow().getDecorView(), "确认"));
        waitFor("the deletion", () -> !rowTexts(list).contains("赵小三(zhao@example.cn)|删除|"));
        assertEquals(before, list.getAdapter().getItemCount());
    }

    @Test
    public void recordsListTheBalanceWithdrawalsAndOpenTheirResult() throws Exception {
        // Seeds a balance-mode record (false) of 12.5 with status 2. The list must show it as 审核拒绝
        // and the result screen as 提现失败, with the phone and name formatted together.
        server.wallet.recordWithdrawal(10001, false, 12.5, 2, "诚小诚", "13800138000");
        WithdrawActivity screen = fromHomeTile();
        tap(screen.findViewById(R.id.tv_withdraw_record));
        WithdrawRecordActivity records = startNext(WithdrawRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.rv_cash_record);
        waitFor("the records", () -> !rows(list).isEmpty());
        // The leading bar lets every field, the first one included, be matched as |text|.
        String newest = "|" + rowTexts(list).get(0);
        assertTrue(newest, newest.contains("|审核拒绝|") && newest.contains("|¥ 12.5|")
                && newest.contains("|13800138000 (诚小诚)|"));
        tap(list.getChildAt(0));
        RequestResultActivity result = startNext(RequestResultActivity.class);
        assertEquals("提现失败", text(result, R.id.titleOne));
        assertEquals("￥12.5", text(result, R.id.textView5));
        assertEquals("13800138000 (诚小诚)", text(result, R.id.textView6));
    }

    @Test
    public void welfareModeWithdrawsTheWelfareFundsAndPagesItsOwnRecords() throws Exception {
        // Seeds PAGE_SIZE + 1 welfare records (true) of 1, 2, … yuan, so the list needs a second
        // page. The balance record of 99 below must never appear in welfare mode.
        for (int i = 1; i <= Wallet.PAGE_SIZE + 1; i++) {
            server.wallet.recordWithdrawal(10001, true, i, 1, "诚小诚", "13800138000");
        }
        server.wallet.recordWithdrawal(10001, false, 99, 1, "诚小诚", "13800138000");
        // Signs in without opening the home screen, because this test starts the withdraw screen
        // directly.
        signIn();
        // as the welfare screen's withdraw row starts it
        WithdrawActivity screen = Robolectric.buildActivity(WithdrawActivity.class,
                new Intent(app, WithdrawActivity.class).putExtra("WITHDRAW_TYPE", 1)).setup().get();
        waitFor("the funds", () -> text(screen, R.id.tv_cash_hint).startsWith("¥"));
        assertEquals("福利提现", text(screen, R.id.tv_title));
        // Welfare mode shows the welfare pot of 50 instead of the balance of 100.
        assertEquals("¥ 50.00", text(screen, R.id.tv_cash_hint));
        ((TextView) screen.findViewById(R.id.edit_amount)).setText("5");
        tap(screen.findViewById(R.id.btn_withdraw));
        enterPin(PIN);
        waitFor("the result", () -> shadowOf(app).peekNextStartedActivity() != null);
        startNext(RequestResultActivity.class);
        // Welfare falls 50 − 5 = 45, and the balance is untouched.
        assertEquals(45, purse.welfare, 0.001);
        assertEquals(100, purse.balance, 0.001);

        // the welfare records, page after page, hold no balance withdrawal
        tap(screen.findViewById(R.id.tv_withdraw_record));
        WithdrawRecordActivity records = startNext(WithdrawRecordActivity.class);
        RecyclerView list = records.findViewById(R.id.rv_cash_record);
        // The waits below poll this one list reference, so it has to be the adapter's own list
        // that later pages extend.
        List<UserCashRecordBean.DataBean> rows = ((CashRecordAdapter) list.getAdapter()).getData();
        waitFor("the first page", () -> rows.size() == Wallet.PAGE_SIZE);
        // The newest record comes first: the 5 just withdrawn.
        assertEquals(5, rows.get(0).getMoney(), 0.001);
        pullUp(list);
        waitFor("the next page", () -> rows.size() > Wallet.PAGE_SIZE);
        // PAGE_SIZE + 2 rows: the PAGE_SIZE + 1 seeded welfare records plus the 5 withdrawn here.
        // The 99 balance record is excluded.
        assertEquals(Wallet.PAGE_SIZE + 2, rows.size());
        for (UserCashRecordBean.DataBean row : rows) {
            assertNotEquals(99, row.getMoney(), 0.001);
        }
    }
}
