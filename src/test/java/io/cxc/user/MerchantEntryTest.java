/*
 * Takes a new merchant through all four steps from the hub, checking for each step the fields the
 * test server stores. Submitting closes the hub, marks the server's entry submitted, posts an
 * EntryMerchantsSucceedEvent on EventBus, and lists the merchant among the agent's merchants. An
 * entry already sent in, opened with hub(shopId), shows every step done and fills its screens from
 * the server; edits change that same record. One test drives the ID-card upload screen on its own
 * by posting image events.
 */
package io.cxc.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import io.cxc.user.entity.event.EntryMerchantsSucceedEvent;
import io.cxc.user.entity.event.ImageCompressEvent;
import io.cxc.user.ui.merchants.MerchantSettleAccountActivity;
import io.cxc.user.ui.merchants.PurchaseActivity;
import io.cxc.user.ui.merchants.StoreFactorageActivity;
import io.cxc.user.ui.merchants.StoreInfoActivity;
import io.cxc.user.ui.merchants.UpdatePictrueActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import standin.MerchantEntry;

/**
 * An agent enters a new merchant, step by step from the hub, and sends it in; an entry sent in
 * opens again with its data.
 */
public class MerchantEntryTest extends MerchantEntryBase {

    /** Hears what the hub tells "my merchants" when an entry is sent in. */
    public static class MyMerchants {
        /**
         * Codes in arrival order; the test compares with a one-element list, so a repeated post
         * would fail it.
         */
        final List<String> heard = new ArrayList<>();

        @Subscribe
        public void onEntered(EntryMerchantsSucceedEvent event) {
            heard.add(event.getCode());
        }
    }

    @Test
    public void newMerchantIsSentInFromTheHubAndListedAmongMyMerchants() throws Exception {
        MyMerchants myMerchants = new MyMerchants();
        EventBus.getDefault().register(myMerchants);
        ActivityController<PurchaseActivity> hub = hub(null);
        fillBaseInfo(hub, "蜀香园");
        fillLicense(hub);
        fillAccount(hub);
        fillFee(hub);
        // Looks the server record up by merchant name; matching it with hubEntry shows the hub
        // filled this very record.
        MerchantEntry.Entry entry = entryNamed("蜀香园");
        assertEquals(entry, hubEntry());
        assertFalse(entry.submitted);

        tap(hub.get().findViewById(R.id.tv_submit));
        waitFor("the hub to close", hub.get()::isFinishing);
        assertTrue(entry.submitted);
        assertEquals(Collections.singletonList("MYMERCHANT"), myMerchants.heard);
        // The role is switched only around the request so that myEnterShops answers with an
        // agent's list, then set back so later tests see the default role.
        server.profiles.user(10001).roleId = 2; // an agent's merchants
        List<?> rows = (List<?>) ((Map<?, ?>) post("v2/myEnterShops", "offset=1").get("data")).get("res_list");
        server.profiles.user(10001).roleId = 1;
        Map<?, ?> first = (Map<?, ?>) rows.get(0);
        // The new merchant comes first, with its shop id, name, contact phone and a pending-review
        // status.
        assertEquals(entry.shopId + " 蜀香园 13912345678 审核中",
                first.get("shop_id") + " " + first.get("name") + " " + first.get("phone") + " " + first.get("status_name"));
    }

    @Test
    public void entrySentInOpensWithItsDataAndIsMendedInPlace() throws Exception {
        // Returns the shop id of an entry that is already submitted.
        String shopId = sentInEntry("湘园小厨");
        ActivityController<PurchaseActivity> hub = hub(shopId);
        // All four rows selected means every step counts as done for the opened entry.
        for (int row : new int[]{R.id.tv_store_info, R.id.tv_credentials_info, R.id.tv_account, R.id.tv_sxf}) {
            assertTrue(hub.get().findViewById(row).isSelected());
        }
        assertEquals("资料已提交，等待审核", text(hub.get(), R.id.tv_hint));

        StoreInfoActivity info = step(hub, R.id.tv_store_info, StoreInfoActivity.class);
        assertTrue(shown(info), shown(info).contains("|湘园小厨|所在地址|世纪大道100号|所属行业|川湘菜|联系人|李雷|联系人电话|13700001111|"));
        edit(info, R.id.phone_row, "13700003333");
        tap(info.findViewById(R.id.bt_yes));
        backTo(hub, info);
        // Saving the edit updates the existing record; the count for this shop id stays at one
        // instead of becoming two.
        assertEquals(1, server.merchantEntry.entries.stream().filter(e -> e.shopId.equals(shopId)).count());
        assertEquals("13700003333", server.merchantEntry.entry(10001, shopId).steps.get("base").get("contact_phone"));

        MerchantSettleAccountActivity account = step(hub, R.id.tv_account, MerchantSettleAccountActivity.class);
        assertEquals("对私|中国建设银行|上海市|上海市|中国建设银行上海浦东分行", text(account, R.id.tv_settle_account_type) + "|"
                + text(account, R.id.tv_account) + "|" + text(account, R.id.tv_ZHSF) + "|" + text(account, R.id.tv_ZHS)
                + "|" + text(account, R.id.tv_zh_name));
    }

    @Test
    public void baseInfoIsStoredOnTheServerWithItsPhotos() throws Exception {
        ActivityController<PurchaseActivity> hub = hub(null);
        fillBaseInfo(hub, "川味小馆");
        // values joins the named fields with spaces in the order given, so the expected string
        // must list them in that order.
        Map<String, String> base = stored(hub, R.id.tv_store_info, "base", "shop_head_img", "shop_face_img");
        assertEquals("川味小馆 川味 上海川味餐饮有限公司 310000 310100 310104 漕溪北路88号 0101 王芳 13912345678 wangfang@example.com "
                + "021-64001234", values(base, "merchant_name", "merchant_shorthand", "register_names", "province_code", "city_code",
                "county_code", "address", "mcc_code", "contact_name", "contact_phone", "contact_email", "contact_service"));
    }

    @Test
    public void licenceOfACompanyIsStoredAndOpensTheSettlementAccountWithTheCompanysBanks() throws Exception {
        ActivityController<PurchaseActivity> hub = hub(null);
        fillLicense(hub);
        Map<String, String> license = stored(hub, R.id.tv_credentials_info, "license", "picture_license");
        // "1" is the merchant type stored for a company licence.
        assertEquals("1 " + CREDIT_CODE + " " + day(5), values(license, "merchant_type", "social_credit_code", "license_expire"));
        // the settlement account, offered now, lists the banks for a company
        MerchantSettleAccountActivity account = step(hub, R.id.tv_account, MerchantSettleAccountActivity.class);
        tap(account.findViewById(R.id.rl_account));
        // The bank list depends on the licence type: one offered to private persons is missing for
        // a company.
        assertTrue(offered().contains("上海浦东发展银行"));
        assertFalse(offered().contains("中国邮政储蓄银行"));
    }

    @Test
    public void settlementAccountIsStoredWithTheChosenBranchAndIdCard() throws Exception {
        ActivityController<PurchaseActivity> hub = hub(null);
        fillLicense(hub);
        fillAccount(hub);
        Map<String, String> account = stored(hub, R.id.tv_account, "account", "picture_idcard_a", "picture_idcard_b");
        // The area code 310100 equals the city code stored with the base info.
        assertEquals("1 102 310100 中国工商银行上海徐汇支行 王芳 6222020200112233445 13912345678 310104199001011234",
                values(account, "settlement_type", "account_head_bank", "account_bank_area", "account_bank_name",
                        "account_card_name", "account_card_num", "account_card_phone", "account_idcard_num"));
    }

    @Test
    public void idCardSidesKeepTheirPlacesWhicheverIsPickedFirst() throws Exception {
        // the ID card screen as the settlement account opens it; each upload posts its key and side
        UpdatePictrueActivity idCard = Robolectric.buildActivity(UpdatePictrueActivity.class,
                new Intent(app, UpdatePictrueActivity.class).putExtra("STORE_TAG", 3)).setup().get();
        // The back side is posted first, yet it still ends up in f_pic: the second argument of
        // each event, not the posting order, decides which extra a path lands in.
        EventBus.getDefault().post(new ImageCompressEvent("img/back.png", 9));
        EventBus.getDefault().post(new ImageCompressEvent("img/front.png", 8));
        tap(idCard.findViewById(R.id.tv_save));
        // The result intent is what the screen set before closing on save.
        Intent result = shadowOf(idCard).getResultIntent();
        assertEquals("img/front.png", result.getStringExtra("z_pic"));
        assertEquals("img/back.png", result.getStringExtra("f_pic"));
    }

    @Test
    public void feeIsStoredWithTheRateAndTheAgreement() throws Exception {
        ActivityController<PurchaseActivity> hub = hub(null);
        fillFee(hub);
        Map<String, String> protocol = stored(hub, R.id.tv_sxf, "protocol", "protocal");
        // The rate is stored without its percent sign, together with the start and end dates
        // chosen by fillFee.
        assertEquals("0.38 " + day(0) + " " + day(2), values(protocol, "rate_code", "starttime", "endtime"));
        // the hub hands the step its data when it opens again
        StoreFactorageActivity again = step(hub, R.id.tv_sxf, StoreFactorageActivity.class);
        // The reopened screen shows the stored rate with its percent sign again.
        assertEquals("0.38%", text(again, R.id.store_service_factor));
    }
}
