package io.cxc.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import io.cxc.user.entity.responsebean.MyEnterShopsBean;
import io.cxc.user.entity.responsebean.UserSystemMessageBean;
import io.cxc.user.ui.common.activity.ThreePicUploadActivity;
import io.cxc.user.ui.main.activity.MainActivity;
import io.cxc.user.ui.merchants.PurchaseActivity;
import io.cxc.user.ui.user.activity.MessageActivity;
import io.cxc.user.ui.user.activity.MyMerchantActivity;
import io.cxc.user.ui.user.activity.PopularizeActivity;
import io.cxc.user.ui.user.activity.ToBeAgentActivity;

import java.awt.Color;
import java.time.LocalDate;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import standin.UserCenter;

/** Messages, becoming an agent, real-name verification, the invite page and an agent's merchants. */
public class UserPagesTest extends OwnScreensBase {

    @After
    public void dropShops() {
        synchronized (server) {
            server.userCenter.shops.clear();
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> List<T> rows(RecyclerView list) {
        return ((BaseQuickAdapter<T, ?>) list.getAdapter()).getData();
    }

    private static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void messagesAreListedNewestFirstAndMarkedRead() throws Exception {
        server.userCenter.review(10001, false); // the refused verification is news to the user
        user.isRealname = 0;
        MainActivity main = onTab(0);
        View icon = main.findViewById(R.id.iv_message);
        waitFor("the dashboard", () -> icon.getBackground() != null);
        assertEquals(R.mipmap.inf_icon_redpoint, background(icon));

        tap(icon);
        MessageActivity page = startNext(MessageActivity.class);
        RecyclerView list = page.findViewById(R.id.rv_messages);
        waitFor("the messages", () -> !rows(list).isEmpty());
        List<UserSystemMessageBean.DataBean> messages = rows(list);
        assertEquals("实名认证", messages.get(0).getTitle());
        assertEquals("欢迎加入", messages.get(messages.size() - 1).getTitle());
        waitFor("the rows", () -> list.getChildCount() > 0);
        View first = list.getChildAt(0);
        assertEquals("您的实名认证未通过，请重新提交", ((TextView) first.findViewById(R.id.content)).getText().toString());

        // read: the home tab (here of the next start) shows the plain icon
        page.finish();
        View next = onTab(0).findViewById(R.id.iv_message);
        waitFor("the plain icon", () -> next.getBackground() != null && background(next) == R.mipmap.inf_icon);
    }

    @Test
    public void verifiedUserBecomesAnAgentAndTheMineTabShowsTheRole() throws Exception {
        user.isRealname = 2;
        MainActivity main = onTab(3);
        TextView agent = main.findViewById(R.id.agent);
        int userColour = agent.getCurrentTextColor();
        tap(agent);
        ToBeAgentActivity page = startNext(ToBeAgentActivity.class);
        tap(page.findViewById(R.id.iv_agent));
        waitFor("the new role", () -> user.roleId == 2);
        waitFor("the mine tab", () -> agent.getCurrentTextColor() == app.getResources().getColor(R.color.appEdit));
        assertTrue(userColour != agent.getCurrentTextColor());

        tap(page.findViewById(R.id.iv_agent)); // once more: the server refuses
        waitFor("the refusal", () -> "您已经是代理了，无需继续申请".equals(ShadowToast.getTextOfLatestToast()));

        page.finish();
        tap(main.findViewById(R.id.user_account)); // an agent's row opens the agent's merchants
        startNext(MyMerchantActivity.class);
    }

    /** The real-name form as the mine tab's agent button opens it for an unverified user. */
    private ThreePicUploadActivity realNameForm(MainActivity main) {
        tap(main.findViewById(R.id.agent));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnYes));
        return startNext(ThreePicUploadActivity.class);
    }

    @Test
    public void realNameIsSentWithThreeUploadedPhotosAndWaitsForReview() throws Exception {
        MainActivity main = onTab(3);
        ThreePicUploadActivity form = realNameForm(main);
        ((EditText) form.findViewById(R.id.et_name)).setText("张三");
        ((EditText) form.findViewById(R.id.et_IDNumber)).setText("11010119900307123X");
        int[] slots = {R.id.rl_upload_business_license_pictrue, R.id.rl_upload_tax_registration_pictrue,
                R.id.rl_upload_rganization_code_certificate_pictrue};
        for (int i = 0; i < slots.length; i++) {
            tap(form.findViewById(slots[i]));
            pickPhoto("id-" + i + ".png", Color.CYAN);
            waitFor("the upload", () -> ShadowDialog.getLatestDialog() instanceof QMUITipDialog
                    && !ShadowDialog.getLatestDialog().isShowing());
        }
        tap(form.findViewById(R.id.tv_save_business));
        waitFor("the verification", form::isFinishing);
        assertEquals("认证信息录入成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, user.isRealname);
        Map<String, String> sent = server.userCenter.realNames.get(10001L);
        assertEquals("张三 11010119900307123X", sent.get("card_name") + " " + sent.get("card_num"));
        for (String photo : new String[]{"front_img", "reverse_img", "hand_id_img"}) {
            assertNotNull(photo, server.uploads.bytes(sent.get(photo)));
        }

        // the mine tab knows: the agent application waits for the review
        waitFor("the hints to close", () -> latestDialogText().isEmpty());
        tap(main.findViewById(R.id.agent));
        assertTrue(latestDialogText().contains("您已进行实名认证审核中"));
    }

    @Test
    public void realNameFormRefusesMissingFieldsAndPhotos() throws Exception {
        ThreePicUploadActivity form = realNameForm(onTab(3));
        View submit = form.findViewById(R.id.tv_save_business);

        tap(submit);
        assertTrue(latestDialogText().contains("请输入您的姓名"));
        ((EditText) form.findViewById(R.id.et_name)).setText("张三");
        waitFor("the hint to close", () -> latestDialogText().isEmpty());
        tap(submit);
        assertTrue(latestDialogText().contains("请输入您的身份证号"));
        ((EditText) form.findViewById(R.id.et_IDNumber)).setText("110101199003071234");
        waitFor("the hint to close", () -> latestDialogText().isEmpty());
        tap(submit);
        assertTrue(latestDialogText().contains("请上传照片"));
        assertEquals(0, user.isRealname);
    }

    /** The text a QR code image holds. */
    private static String decode(Bitmap bitmap) throws Exception {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, true)).getText();
    }

    @Test
    public void popularizeShowsTheInvitesAndSharesTheInviteAddress() throws Exception {
        MainActivity main = onTab(0);
        tap(main.findViewById(R.id.ll_share));
        PopularizeActivity page = startNext(PopularizeActivity.class);
        waitFor("the invite", () -> "CX10001".equals(text(page, R.id.tv_invite_code)));
        assertEquals("2位", text(page, R.id.tv_invite)); // two invited, one of them verified
        assertEquals("1位", text(page, R.id.tv_valid));
        Bitmap qr = ((BitmapDrawable) ((ImageView) page.findViewById(R.id.iv_qr_code)).getDrawable()).getBitmap();
        assertEquals(server.url() + "invite?code=CX10001", decode(qr));

        tap(page.findViewById(R.id.tv_invite_frend));
        Dialog sheet = ShadowDialog.getLatestDialog();
        tapText(sheet.getWindow().getDecorView(), "微信好友");
        assertFalse(sheet.isShowing());
        boolean refused = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            refused |= item.msg.contains("sendReq failed for wechat app signature check failed");
        }
        assertTrue("WeChat's SDK reports that WeChat is not there", refused);
    }

    @Test
    public void agentSeesProfitsAndPagedMerchantsCallsOneAndAppliesAgain() throws Exception {
        user.isRealname = 2;
        user.roleId = 2;
        LocalDate today = LocalDate.now();
        for (int i = 1; i <= 12; i++) {
            UserCenter.EnteredShop shop = server.userCenter.enterShop(10001, "商户" + i, "0215550" + (1000 + i),
                    i == 1 ? UserCenter.SHOP_REFUSED : UserCenter.SHOP_OPEN);
            server.userCenter.profit(shop, today, 1.5);
            server.userCenter.profit(shop, today.minusDays(3), 2);
        }
        server.userCenter.enterShop(10002, "别人的商户", "02155509999", UserCenter.SHOP_OPEN);
        MainActivity main = onTab(3);
        tap(main.findViewById(R.id.user_account));
        MyMerchantActivity page = startNext(MyMerchantActivity.class);
        RecyclerView list = page.findViewById(R.id.rv_merchant);
        waitFor("the merchants", () -> rows(list).size() >= 10);
        assertEquals("小诚(普通代理)|18.00|42.00|当前商户（户）：12", text(page, R.id.tv_name) + "|"
                + text(page, R.id.tv_today_profit) + "|" + text(page, R.id.tv_total_profit) + "|" + text(page, R.id.tv_merchant_num));

        list.scrollToPosition(rows(list).size());
        waitFor("the second page", () -> rows(list).size() == 12);
        List<MyEnterShopsBean.DataBean.ResListBean> shops = rows(list);
        assertEquals("商户12", shops.get(11).getName());

        list.scrollToPosition(0);
        waitFor("the first row", () -> list.findViewHolderForAdapterPosition(0) != null);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(View.VISIBLE, first.findViewById(R.id.relative_layout).getVisibility()); // refused: apply again
        shadowOf(app).grantPermissions(Manifest.permission.CALL_PHONE);
        tap(first.findViewById(R.id.item_my_merchant_phone));
        Intent call = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL + " tel:02155501001", call.getAction() + " " + call.getData());
        tap(first.findViewById(R.id.item_apply_purchase));
        startNext(PurchaseActivity.class);
        waitFor("the screen to take taps again", () -> true);
        tap(page.findViewById(R.id.iv_add));
        startNext(PurchaseActivity.class);
        waitFor("the screen to take taps again", () -> true);
        tap(page.findViewById(R.id.img_back));
        assertTrue(page.isFinishing());
    }
}
