package io.cxc.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lzy.imagepicker.ui.ImageGridActivity;

import io.cxc.user.date.SpUtils;
import io.cxc.user.tool.click.NoDoubleClickAspect;
import io.cxc.user.ui.merchants.InutContentActivity;
import io.cxc.user.ui.merchants.MerchantLicenseInfoActivity;
import io.cxc.user.ui.merchants.MerchantSettleAccountActivity;
import io.cxc.user.ui.merchants.PurchaseActivity;
import io.cxc.user.ui.merchants.SelectBankActivity;
import io.cxc.user.ui.merchants.StoreAddAddressActivity;
import io.cxc.user.ui.merchants.StoreFactorageActivity;
import io.cxc.user.ui.merchants.StoreInfoActivity;
import io.cxc.user.ui.merchants.UpdatePictrueActivity;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.MerchantEntry;

/**
 * Merchant entry as an agent goes through it: the hub (PurchaseActivity) opened as "my merchants"
 * opens it, and each step filled in through its screens, pickers, dialogs and photo uploads.
 */
public abstract class MerchantEntryBase extends AppTest {

    static final String CREDIT_CODE = "91310104MA1FL4XX3E";

    /** The hub, as MyMerchantActivity opens it: launch(activity, 2), or launchWithId(activity, 1, id). */
    ActivityController<PurchaseActivity> hub(String shopId) throws Exception {
        signIn();
        Activity myMerchants = Robolectric.buildActivity(Activity.class).setup().get();
        if (shopId == null) {
            PurchaseActivity.launch(myMerchants, 2);
        } else {
            PurchaseActivity.launchWithId(myMerchants, 1, shopId);
        }
        Intent next = shadowOf(app).getNextStartedActivity();
        ActivityController<PurchaseActivity> hub = Robolectric.buildActivity(PurchaseActivity.class, next).setup();
        waitFor("the hub", () -> true);
        return hub;
    }

    /** Taps a row of the hub and starts the step it opens (the hub goes to the background). */
    <T extends Activity> T step(ActivityController<PurchaseActivity> hub, int row, Class<T> type) {
        tap(hub.get().findViewById(row));
        hub.pause().stop();
        return startNext(type);
    }

    /** The step closed: its result goes to the hub, which comes back to the front. */
    static void backTo(ActivityController<PurchaseActivity> hub, Activity step) {
        returnResult(hub.get(), step);
        hub.restart().resume();
        waitFor("the hub again", () -> true);
    }

    /** A screen opened for a result closed: its result goes back to the screen that opened it. */
    static void returnResult(Activity to, Activity from) {
        waitFor(from.getClass().getSimpleName() + " to close", from::isFinishing);
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        waitFor("the result", () -> true);
    }

    /** The merchant's entry on the server (the seed user's) whose base info has this name. */
    static MerchantEntry.Entry entryNamed(String name) {
        for (MerchantEntry.Entry entry : server.merchantEntry.entries) {
            if (name.equals(entry.steps.get("base").get("merchant_name"))) {
                return entry;
            }
        }
        return null;
    }

    /** A step of the hub's entry as the server stored it, once the hub ticks its row; its photos are uploaded files. */
    Map<String, String> stored(ActivityController<PurchaseActivity> hub, int row, String step, String... photos) throws Exception {
        assertTrue(hub.get().findViewById(row).isSelected());
        Map<String, String> stored = hubEntry().steps.get(step);
        for (String photo : photos) {
            assertTrue(photo, server.uploads.bytes(stored.get(photo)) != null);
        }
        return stored;
    }

    /** What a step stored under some keys, in their order. */
    static String values(Map<String, String> step, String... keys) {
        StringBuilder values = new StringBuilder();
        for (String key : keys) {
            values.append(values.length() == 0 ? "" : " ").append(step.get(key));
        }
        return values.toString();
    }

    /** The entry the hub works on: the shop id that the steps were answered with. */
    MerchantEntry.Entry hubEntry() {
        return server.merchantEntry.entry(10001, (String) SpUtils.get(app, "PURCHASE_SHOP_ID", ""));
    }

    /** Posts a form to the server as the signed-in user would; answers the envelope. */
    @SuppressWarnings("unchecked")
    Map<String, Object> post(String path, String form) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(server.url() + path).openConnection();
        http.setDoOutput(true);
        http.setRequestProperty("token", (String) SpUtils.get(app, "ASS_TOKEN", ""));
        try (OutputStream out = http.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = http.getInputStream()) {
            return new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class);
        }
    }

    /** An entry sent in earlier (from another device): its steps posted to the server; answers its shop id. */
    String sentInEntry(String name) throws Exception {
        signIn();
        String shopId = (String) ((Map<?, ?>) post("v2/merchantBassInfo", "merchant_name=" + name
                + "&merchant_shorthand=湘园&register_names=上海湘园餐饮有限公司&province_code=310000&city_code=310100"
                + "&county_code=310115&address=世纪大道100号&mcc_code=0101&contact_name=李雷&contact_phone=13700001111"
                + "&contact_email=lilei@example.com&contact_service=13700002222&shop_head_img=img/a.png"
                + "&shop_face_img=img/b.png&shop_id=").get("data")).get("shop_id");
        post("v2/merchantLicenseInfo", "merchant_type=2&license_type=1&license_expire=&social_credit_code="
                + "&picture_license=img/c.png&shop_id=" + shopId);
        post("v2/merchantSettlementInfo", "settlement_type=2&account_card_name=李雷&account_card_num=6222000011112222"
                + "&account_card_phone=13700001111&account_head_bank=105&account_bank_name=中国建设银行上海浦东分行"
                + "&account_idcard_num=310115199202023456&account_idcard_expire=2035-1-1&picture_idcard_a=img/d.png"
                + "&picture_idcard_b=img/e.png&account_bank_area=310100&shop_id=" + shopId);
        post("v2/merchantServiceEnter", "rate_code=0.6&starttime=2024-1-1&endtime=2026-1-1&protocal=img/f.png&shop_id=" + shopId);
        assertEquals(1.0, post("v2/enterDocuments", "shop_id=" + shopId).get("code"));
        return shopId;
    }

    /** The texts a screen shows, in order, each followed by "|". */
    static String shown(Activity screen) {
        StringBuilder texts = new StringBuilder();
        collectTexts(screen.getWindow().getDecorView(), texts);
        return texts.toString();
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    // --- dialogs ---

    /** What the picker that is showing offers (its first wheel). */
    static List<String> offered() {
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        return Arrays.asList(find(picker, NumberPicker.class).getDisplayedValues());
    }

    /** Chooses an item of the picker that is showing, and confirms it. */
    static void choose(String item) {
        Dialog picker = ShadowDialog.getLatestDialog();
        int index = offered().indexOf(item);
        assertTrue(item + " in " + offered(), index >= 0);
        find(picker.getWindow().getDecorView(), NumberPicker.class).setValue(index);
        tapOn(picker.getWindow().getDecorView(), "确定");
        waitFor("the choice", () -> true);
    }

    /** Types into the edit dialog that is showing, and confirms it. */
    static void typeIn(String text) {
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        find(dialog, EditText.class).setText(text);
        tapOn(dialog, "确定");
        waitFor("the text", () -> true);
    }

    /** Taps a text as a person would, after the double-click throttle's time. */
    static void tapOn(View root, String text) {
        NoDoubleClickAspect.setLastClickTime(0);
        tapText(root, text);
    }

    /** Chooses the three levels of an address or industry, from the first. */
    static void chooseLevels(StoreAddAddressActivity screen, String... levels) {
        int[] rows = {R.id.store_province, R.id.store_city, R.id.store_area};
        for (int i = 0; i < levels.length; i++) {
            tap(screen.findViewById(rows[i]));
            choose(levels[i]);
        }
    }

    /** Chooses an address (with its street) or an industry on the screen that a row of base info opens. */
    void chooseOn(StoreInfoActivity info, int row, String street, String... levels) {
        tap(info.findViewById(row));
        StoreAddAddressActivity screen = startNext(StoreAddAddressActivity.class);
        chooseLevels(screen, levels);
        if (street != null) {
            edit(screen, R.id.store_mail, street);
        }
        tap(screen.findViewById(R.id.tv_next));
        returnResult(info, screen);
    }

    /** Taps a row that opens an edit dialog, and types into it. */
    static void edit(Activity screen, int row, String text) {
        tap(screen.findViewById(row));
        typeIn(text);
    }

    /** Today some years from now, as the date dialogs write it (2025-3-5). */
    static String day(int yearsFromNow) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.YEAR, yearsFromNow);
        return day.get(Calendar.YEAR) + "-" + (day.get(Calendar.MONTH) + 1) + "-" + day.get(Calendar.DAY_OF_MONTH);
    }

    /** Picks a day in the date dialog that is showing, some years from today. */
    static void pickDate(int yearsFromNow) {
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.YEAR, yearsFromNow);
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the day", () -> true);
    }

    /** Picks a photo from the album for an upload row; the photo is then compressed and uploaded. */
    void pickPhoto(Activity screen, int row) throws Exception {
        tap(screen.findViewById(row));
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择");
        ImageGridActivity album = startNext(ImageGridActivity.class);
        File photo = new File(app.getCacheDir(), "shop-" + row + ".png");
        Files.write(photo.toPath(), server.pictures.get("img/merchant/" + row + ".png"));
        pickFromAlbum(album, photo);
    }

    /** Uploads the photos of a photo screen (one, or the ID card's two) and saves them. */
    void uploadPhotos(UpdatePictrueActivity photos) throws Exception {
        pickPhoto(photos, R.id.rl_upload_pictrue);
        waitFor("the upload", () -> photos.findViewById(R.id.iv_pic).getVisibility() == View.VISIBLE);
        if (photos.findViewById(R.id.rl_upload_pictrue2).getVisibility() == View.VISIBLE) {
            pickPhoto(photos, R.id.rl_upload_pictrue2);
            waitFor("the second upload", () -> photos.findViewById(R.id.iv_pic2).getVisibility() == View.VISIBLE);
        }
        tap(photos.findViewById(R.id.tv_save));
        waitFor("the photo screen to close", photos::isFinishing);
    }

    // --- the four steps ---

    void fillBaseInfo(ActivityController<PurchaseActivity> hub, String name) throws Exception {
        StoreInfoActivity info = step(hub, R.id.tv_store_info, StoreInfoActivity.class);

        tap(info.findViewById(R.id.name_row));
        InutContentActivity names = startNext(InutContentActivity.class);
        edit(names, R.id.rlStoreName, name);
        edit(names, R.id.rlStoreJC, "川味");
        edit(names, R.id.rlMailName, "上海川味餐饮有限公司");
        tap(names.findViewById(R.id.tv_save));
        returnResult(info, names);

        chooseOn(info, R.id.address_row, "漕溪北路88号", "上海市", "上海市", "徐汇区");
        chooseOn(info, R.id.industry_row, null, "餐饮美食", "中餐", "川湘菜");

        tap(info.findViewById(R.id.key_row));
        uploadPhotos(startNext(UpdatePictrueActivity.class));
        tap(info.findViewById(R.id.key_n_row));
        uploadPhotos(startNext(UpdatePictrueActivity.class));

        edit(info, R.id.contact_row, "王芳");
        edit(info, R.id.phone_row, "13912345678");
        edit(info, R.id.mail_row, "wangfang@example.com");
        edit(info, R.id.standby_phone_row, "021-64001234");
        tap(info.findViewById(R.id.bt_yes));
        backTo(hub, info);
    }

    /** The licence of a company (企业, the type shown first), with expiry and credit code. */
    void fillLicense(ActivityController<PurchaseActivity> hub) throws Exception {
        MerchantLicenseInfoActivity license = step(hub, R.id.tv_credentials_info, MerchantLicenseInfoActivity.class);
        tap(license.findViewById(R.id.rl_license_validity));
        pickDate(5);
        edit(license, R.id.rl_unified_social_credit_code, CREDIT_CODE);
        tap(license.findViewById(R.id.rl_business_license));
        uploadPhotos(startNext(UpdatePictrueActivity.class));
        tap(license.findViewById(R.id.tv_save));
        backTo(hub, license);
    }

    /** A company's account (对公) at a branch of ICBC in Shanghai. */
    void fillAccount(ActivityController<PurchaseActivity> hub) throws Exception {
        MerchantSettleAccountActivity account = step(hub, R.id.tv_account, MerchantSettleAccountActivity.class);
        tap(account.findViewById(R.id.rl_settle_account_type));
        choose("对公");
        tap(account.findViewById(R.id.rl_account));
        choose("中国工商银行");
        tap(account.findViewById(R.id.rl_ZHSF));
        choose("上海市");
        tap(account.findViewById(R.id.rl_ZHS));
        choose("上海市");
        tap(account.findViewById(R.id.rl_zh_name));
        SelectBankActivity banks = startNext(SelectBankActivity.class);
        waitFor("the branches", () -> ((android.support.v7.widget.RecyclerView) banks.findViewById(R.id.rec))
                .getAdapter().getItemCount() > 1);
        tapOn(banks.findViewById(R.id.rec), "中国工商银行上海徐汇支行");
        returnResult(account, banks);
        edit(account, R.id.rl_bank_account_peo, "王芳");
        edit(account, R.id.rl_bank_account_no, "6222020200112233445");
        edit(account, R.id.rl_bank_phone_no, "13912345678");
        edit(account, R.id.rl_sfzhm, "310104199001011234");
        tap(account.findViewById(R.id.rl_sfzyxq));
        pickDate(10);
        tap(account.findViewById(R.id.rl_fj));
        UpdatePictrueActivity idCard = startNext(UpdatePictrueActivity.class);
        uploadPhotos(idCard);
        returnResult(account, idCard);
        tap(account.findViewById(R.id.tv_save));
        backTo(hub, account);
    }

    /** The fee: a rate, a contract from today for two years, the signed agreement. */
    void fillFee(ActivityController<PurchaseActivity> hub) throws Exception {
        StoreFactorageActivity fee = step(hub, R.id.tv_sxf, StoreFactorageActivity.class);
        waitFor("the rates", () -> !latestDialogText().contains("加载"));
        tap(fee.findViewById(R.id.factor_select_rela));
        choose("0.38%");
        tap(fee.findViewById(R.id.select_time_start));
        pickDate(0);
        tap(fee.findViewById(R.id.select_time_end));
        pickDate(2);
        pickPhoto(fee, R.id.upload_image_hint_1);
        waitFor("the upload", () -> fee.findViewById(R.id.upload_photo_1).getVisibility() == View.VISIBLE);
        tap(fee.findViewById(R.id.store_bank_submit));
        backTo(hub, fee);
    }
}
