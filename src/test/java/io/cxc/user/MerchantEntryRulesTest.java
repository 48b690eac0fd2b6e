/*
 * Drives the merchant-entry hub (PurchaseActivity) and its step screens to check the rules that
 * guard an entry, rather than the normal path through it. The settlement-account row stays shut
 * until the licence is filled. Submit names the first step still missing. Changing the merchant
 * type clears the account only after the agent confirms. Wrong or empty input is refused with a
 * hint and leaves nothing stored on the test server. Each test starts a new entry with hub(null)
 * and moves between screens with helpers inherited from MerchantEntryBase.
 */
package io.cxc.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.app.AlertDialog;
import android.content.DialogInterface;

import io.cxc.user.date.SpUtils;
import io.cxc.user.ui.merchants.InutContentActivity;
import io.cxc.user.ui.merchants.MerchantLicenseInfoActivity;
import io.cxc.user.ui.merchants.MerchantSettleAccountActivity;
import io.cxc.user.ui.merchants.PurchaseActivity;
import io.cxc.user.ui.merchants.StoreAddAddressActivity;
import io.cxc.user.ui.merchants.StoreFactorageActivity;
import io.cxc.user.ui.merchants.StoreInfoActivity;
import io.cxc.user.ui.merchants.UpdatePictrueActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The rules the entry steps rest on: the settlement account waits for the licence, another
 * merchant type drops the account once the agent confirms it, wrong or missing input is refused,
 * and the entry is sent in only with all four steps.
 */
public class MerchantEntryRulesTest extends MerchantEntryBase {

    /** The hint shows, and goes (a screen shows one hint at a time). */
    static void assertHint(String hint) {
        // Waits for the hint to appear in the latest dialog and then to go again. The second wait
        // matters when the same hint is expected twice in a row, as with the phone hint in
        // wrongPhoneMailCodeOrShortNameIsRefused: without it, the second check would pass on the
        // dialog still showing from the first.
        waitFor(hint, () -> latestDialogText().contains(hint));
        waitFor("the hint to go", () -> !latestDialogText().contains(hint));
    }

    @Test
    public void settlementAccountWaitsForTheLicenceAndTheEntryForAllFourSteps() throws Exception {
        // A null shop id opens the hub for a new entry; MerchantEntryTest passes the id of an
        // entry already sent in.
        ActivityController<PurchaseActivity> hub = hub(null);
        tap(hub.get().findViewById(R.id.tv_account));
        assertHint("请先填写商户证照信息！");
        // No activity was started, so the account screen never opened.
        assertNull(shadowOf(app).getNextStartedActivity());

        // Submit checks the steps in a fixed order and reports the first one not done. Each fill
        // moves the hint on by one: base info, then licence, then account, then fee.
        tap(hub.get().findViewById(R.id.tv_submit));
        assertHint("请完成基本信息的提交");
        fillBaseInfo(hub, "面面俱到");
        tap(hub.get().findViewById(R.id.tv_submit));
        assertHint("请完成商户证件照信息的提交");
        fillLicense(hub);
        tap(hub.get().findViewById(R.id.tv_submit));
        assertHint("请完成结算账户信息的提交");
        fillAccount(hub);
        tap(hub.get().findViewById(R.id.tv_submit));
        assertHint("请选择费率");
        // With only three of four steps done, the entry the hub works on is still not marked
        // submitted.
        assertFalse(hubEntry().submitted);
    }

    @Test
    public void anotherMerchantTypeDropsTheSettlementAccountOnlyOnceConfirmed() throws Exception {
        ActivityController<PurchaseActivity> hub = hub(null);
        fillLicense(hub);
        fillAccount(hub);
        MerchantLicenseInfoActivity license = step(hub, R.id.tv_credentials_info, MerchantLicenseInfoActivity.class);

        // the agent thinks better of it: the company's licence stays as it was
        tap(license.findViewById(R.id.rl_merchant_type));
        choose("个体商户/小微商户");
        // The confirmation must lead the dialog's text, so the warning is shown before anything is
        // cleared.
        assertTrue(latestDialogText(), latestDialogText().startsWith("结算账户模块资料将会清空！\n确认修改吗？|"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The negative button restores the company type, credit code and licence photo that
        // fillLicense entered.
        waitFor("the licence back", () -> "企业".equals(text(license, R.id.tv_merchant_type)));
        assertEquals(CREDIT_CODE, text(license, R.id.tv_unified_social_credit_code));
        assertEquals("已上传", text(license, R.id.tv_business_license));

        tap(license.findViewById(R.id.rl_merchant_type));
        choose("个体商户/小微商户");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A deselected account row on the hub means that step now counts as undone.
        waitFor("the account to go", () -> !hub.get().findViewById(R.id.tv_account).isSelected());
        // The new type needs its own licence photo before the save is accepted.
        tap(license.findViewById(R.id.rl_business_license));
        uploadPhotos(startNext(UpdatePictrueActivity.class));
        tap(license.findViewById(R.id.tv_save));
        backTo(hub, license);
        // Merchant type "2" is stored for this type; the company licence in MerchantEntryTest
        // stores "1".
        assertEquals("2", hubEntry().steps.get("license").get("merchant_type"));
        assertTrue(hubEntry().steps.get("account").isEmpty());

        // the account is asked for again, now among the banks for a private person
        MerchantSettleAccountActivity account = step(hub, R.id.tv_account, MerchantSettleAccountActivity.class);
        tap(account.findViewById(R.id.rl_account));
        choose("中国邮政储蓄银行");
        assertEquals("中国邮政储蓄银行", text(account, R.id.tv_account));
    }

    @Test
    public void stepsMadeAgainByTheSystemShowWhatWasFilledIn() throws Exception {
        ActivityController<PurchaseActivity> hub = hub(null);
        StoreFactorageActivity fee = step(hub, R.id.tv_sxf, StoreFactorageActivity.class);
        // Rates load behind a loading dialog; tapping the selector before it goes would find no
        // list to choose from.
        waitFor("the rates", () -> !latestDialogText().contains("加载"));
        tap(fee.findViewById(R.id.factor_select_rela));
        choose("0.38%");
        // The rebuilt screen must show the chosen rate again, not its empty state.
        assertEquals("0.38%", text(recreate(fee), R.id.store_service_factor));
        // Brings the hub back to the front so the next step is opened from it.
        hub.restart().resume();

        MerchantLicenseInfoActivity license = step(hub, R.id.tv_credentials_info, MerchantLicenseInfoActivity.class);
        edit(license, R.id.rl_unified_social_credit_code, CREDIT_CODE);
        assertEquals(CREDIT_CODE, text(recreate(license), R.id.tv_unified_social_credit_code));
        hub.restart().resume();

        // The account screen only opens once the licence is filled (see the first test).
        fillLicense(hub);
        MerchantSettleAccountActivity account = step(hub, R.id.tv_account, MerchantSettleAccountActivity.class);
        tap(account.findViewById(R.id.rl_account));
        choose("中国工商银行");
        assertEquals("中国工商银行", text(recreate(account), R.id.tv_account));
    }

    @Test
    public void wrongPhoneMailCodeOrShortNameIsRefused() throws Exception {
        ActivityController<PurchaseActivity> hub = hub(null);
        StoreInfoActivity info = step(hub, R.id.tv_store_info, StoreInfoActivity.class);
        edit(info, R.id.phone_row, "12345");
        assertHint("请输入正确的电话号码");
        edit(info, R.id.mail_row, "wangfang@");
        assertHint("请输入正确的邮箱");
        edit(info, R.id.standby_phone_row, "02164");
        assertHint("请输入正确的电话号码");
        edit(info, R.id.contact_row, "王芳");
        // Each refused value leaves its row showing its prompt, while the accepted contact name
        // shows in place.
        assertTrue(shown(info), shown(info).contains("|王芳|联系人电话|请输入联系人电话|联系人邮箱|请输入联系人邮箱|备用电话|请输入备用电话|"));

        tap(info.findViewById(R.id.name_row));
        InutContentActivity names = startNext(InutContentActivity.class);
        tap(names.findViewById(R.id.rlStoreJC));
        // Six characters against a five-character limit: a toast appears and the field keeps its
        // hint string.
        typeIn("川味小馆分店");
        assertEquals("超过5字输入限制", ShadowToast.getTextOfLatestToast());
        assertEquals(app.getString(R.string.enter_aoc_hint), text(names, R.id.tvStoreJC));

        MerchantLicenseInfoActivity license = step(hub, R.id.tv_credentials_info, MerchantLicenseInfoActivity.class);
        edit(license, R.id.rl_unified_social_credit_code, "91310104MA1FL4XX3A");
        assertHint("社会信用统一代码格式错误");
    }

    @Test
    public void stepsWithEmptyFieldsAreRefusedAndNothingIsStored() throws Exception {
        ActivityController<PurchaseActivity> hub = hub(null);
        // Counted before any input so the end of the test can show that no entry was added.
        int entries = server.merchantEntry.entries.size();
        StoreInfoActivity info = step(hub, R.id.tv_store_info, StoreInfoActivity.class);
        tap(info.findViewById(R.id.contact_row));
        // A lone space counts as empty.
        typeIn(" ");
        assertEquals("数据为空", ShadowToast.getTextOfLatestToast());
        tap(info.findViewById(R.id.bt_yes));
        assertHint("信息填写不完整");

        tap(info.findViewById(R.id.name_row));
        InutContentActivity names = startNext(InutContentActivity.class);
        edit(names, R.id.rlStoreName, "川味小馆");
        tap(names.findViewById(R.id.tv_save));
        assertHint("信息填写不完整");
        // After a refused save the screen stays open, so the agent can finish it.
        assertFalse(names.isFinishing());

        tap(info.findViewById(R.id.address_row));
        StoreAddAddressActivity address = startNext(StoreAddAddressActivity.class);
        tap(address.findViewById(R.id.store_city));
        assertHint("请先选择省份");
        // Only the first level is picked, so moving on reports a missed choice.
        chooseLevels(address, "上海市");
        tap(address.findViewById(R.id.tv_next));
        assertHint("请检查是否漏选择");
        assertFalse(address.isFinishing());

        MerchantLicenseInfoActivity license = step(hub, R.id.tv_credentials_info, MerchantLicenseInfoActivity.class);
        tap(license.findViewById(R.id.tv_save));
        assertHint("执照有效期为空");

        StoreFactorageActivity fee = step(hub, R.id.tv_sxf, StoreFactorageActivity.class);
        waitFor("the rates", () -> !latestDialogText().contains("加载"));
        // The end time cannot be chosen before a start time.
        tap(fee.findViewById(R.id.select_time_end));
        assertHint("请先选择开始时间");
        tap(fee.findViewById(R.id.store_bank_submit));
        assertHint("请选择费率");
        // No refusal above created an entry on the server.
        assertEquals(entries, server.merchantEntry.entries.size());
        assertEquals("", SpUtils.get(app, "PURCHASE_SHOP_ID", ""));
    }
}
