package io.cxc.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cc.shinichi.library.view.ImagePreviewActivity;

import com.lzy.imagepicker.ui.ImageGridActivity;

import io.cxc.user.ui.main.activity.MainActivity;
import io.cxc.user.ui.ocr.OcrImgActivity;
import io.cxc.user.ui.payment.activity.WithdrawActivity;
import io.cxc.user.ui.presents.activity.FriendWelfareActivity;
import io.cxc.user.ui.presents.activity.PresentImgUploadActivity;
import io.cxc.user.ui.presents.activity.PresentsListActivity;
import io.cxc.user.ui.presents.activity.WelfareApplyActivity;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Welfare and OCR from the home tab's tiles: a payment screenshot uploaded, read by the server and
 * handed in; the history; the friends' welfare; a photo read by the OCR service. The pictures are
 * drawn here, and what they show is read back by tesseract on the stand-in server.
 */
public class WelfareTest extends MainScreenBase {

    @After
    public void restoreQuota() {
        server.welfare.dailyQuota = 3;
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The row of a list at a position, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitFor("the row", () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A picture of dark lines of text on white, as a screenshot or a photo of a page shows them. */
    private File picture(String... lines) throws Exception {
        BufferedImage image = new BufferedImage(720, 1280, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 720, 1280);
        g.setColor(Color.BLACK);
        g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 40));
        for (int i = 0; i < lines.length; i++) {
            g.drawString(lines[i], 60, 100 + 85 * i);
        }
        g.dispose();
        File file = File.createTempFile("picture", ".png", app.getCacheDir());
        ImageIO.write(image, "png", file);
        return file;
    }

    /** Chooses a picture in the image picker that the screen has opened, through the system's album. */
    private void choose(File picture) {
        pickFromAlbum(startNext(ImageGridActivity.class), picture);
        shadowOf(app).getNextStartedActivity(); // the album's, answered above
    }

    /** The application screen from the home tab's tile, with its figures from the server. */
    private WelfareApplyActivity openWelfare() throws Exception {
        MainActivity main = signedInMain();
        tap(main.findViewById(R.id.iv_welfare));
        WelfareApplyActivity apply = startNext(WelfareApplyActivity.class);
        waitFor("the figures", () -> !figure(apply, R.id.all_friend_nums).equals("全部好友"));
        return apply;
    }

    /** A figure of the application screen's header. */
    private static String figure(WelfareApplyActivity apply, int id) {
        return text(row(apply.findViewById(R.id.rec), 0), id);
    }

    /** Taps "开始申请" below the kinds of screenshot, and hands the picture to the picker. */
    private void startApplying(WelfareApplyActivity apply, File screenshot) {
        RecyclerView rec = apply.findViewById(R.id.rec);
        TextView start = row(rec, rec.getAdapter().getItemCount() - 1).findViewById(R.id.apply_text);
        assertEquals("开始申请", start.getText().toString());
        tap(start);
        choose(screenshot);
    }

    private FriendWelfareActivity openFriends() throws Exception {
        WelfareApplyActivity apply = openWelfare();
        tap(apply.findViewById(R.id.apply_button));
        return startNext(FriendWelfareActivity.class);
    }

    /** The OCR screen from the home tab's tile, its picker opened at the album. */
    private OcrImgActivity openOcrPicker() throws Exception {
        MainActivity main = signedInMain();
        tap(main.findViewById(R.id.ll_ocr));
        OcrImgActivity ocr = startNext(OcrImgActivity.class);
        tap(ocr.findViewById(R.id.ocr_button_capture_img));
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择");
        return ocr;
    }

    /** Chooses a photo of 13 lines, and waits for the word that the rule picks: the fifth. */
    private void readThirteenLines(OcrImgActivity ocr) throws Exception {
        choose(picture("ALPHA", "BRAVO", "CHARLIE", "DELTA", "ECHO", "FOXTROT", "GOLF", "HOTEL", "INDIA",
                "JULIET", "KILO", "LIMA", "MIKE"));
        waitFor("the word", () -> text(ocr, R.id.ocr_result).equals("ECHO"));
    }

    private void waitForNextScreen() {
        waitFor("the next screen", () -> shadowOf(app).peekNextStartedActivity() != null);
    }

    @Test
    public void screenshotIsReadAndHandedIn() throws Exception {
        WelfareApplyActivity apply = openWelfare();
        double before = Double.parseDouble(figure(apply, R.id.expense_profit));
        assertEquals("14", figure(apply, R.id.all_friend_nums));
        startApplying(apply, picture("Meituan", "Paid 25.80", "2024-05-01 12:30"));
        waitForNextScreen();
        PresentImgUploadActivity read = startNext(PresentImgUploadActivity.class);
        assertTrue(apply.isFinishing());
        assertEquals("美团支付", text(read, R.id.typePay));
        assertEquals("25.80元", text(read, R.id.payValue));
        assertEquals("1.29元", text(read, R.id.expectedValue)); // 5 % of it

        tap(read.findViewById(R.id.uploadSubmit));
        waitForNextScreen();
        Dialog saved = ShadowDialog.getLatestDialog();
        assertTrue(latestDialogText().contains("保存成功"));
        WelfareApplyActivity again = startNext(WelfareApplyActivity.class);
        assertTrue(read.isFinishing());
        waitFor("the new figures", () -> figure(again, R.id.expense_profit).equals(String.format("%.2f", before + 1.29)));
        waitFor("the hint to go", () -> !saved.isShowing());
    }

    @Test
    public void historyShowsHandedInScreenshotsWithTheirPictures() throws Exception {
        WelfareApplyActivity apply = openWelfare();
        tap(apply.findViewById(R.id.ll_right));
        PresentsListActivity history = startNext(PresentsListActivity.class);
        RecyclerView list = history.findViewById(R.id.recyclerList);
        waitFor("the records", () -> list.getAdapter().getItemCount() >= 2);
        // the latest first: the seed user's two before today come last
        int rows = list.getAdapter().getItemCount();
        assertEquals("120.00元", text(row(list, rows - 2), R.id.search_item_tv_title));
        assertEquals("5.00元", text(row(list, rows - 2), R.id.time)); // 5 % of it, at most 5
        assertEquals("68.00元", text(row(list, rows - 1), R.id.search_item_tv_title));
        assertEquals("3.40元", text(row(list, rows - 1), R.id.time));

        tap(row(list, rows - 1).findViewById(R.id.search_item_image));
        ImagePreviewActivity preview = startNext(ImagePreviewActivity.class);
        assertEquals(server.url() + "img/welfare/1.png",
                preview.getIntent().getStringArrayListExtra(ImagePreviewActivity.EXTRA_ORIGIN_URLS).get(0));
    }

    @Test
    public void friendsWelfareByDegree() throws Exception {
        FriendWelfareActivity friends = openFriends();
        RecyclerView list = friends.findViewById(R.id.list);
        waitFor("the friends", () -> list.getAdapter().getItemCount() == 10);
        // the month's summary comes in its own answer: what the 14 friends spent
        waitFor("the summary", () -> "1610.00".equals(text(friends, R.id.amountDeclaredOfMonth)));
        assertEquals("25.60", text(friends, R.id.incomeOfMonth)); // 2 % of the first degree's, 1 % of the second's
        assertEquals("9.30", text(friends, R.id.validIncome)); // that of the special users

        tapText(friends.getWindow().getDecorView(), "二度");
        waitFor("the second degree", () -> list.getAdapter().getItemCount() == 4);
        assertEquals("好友11", text(row(list, 0), R.id.tv_mynews_title));
        assertEquals("二度", text(row(list, 0), R.id.foot_text));
        assertEquals("150.00", text(row(list, 0), R.id.send_order_tv_time)); // what they spent
        assertEquals("1.50", text(row(list, 0), R.id.contribute_money)); // 1 % of it
    }

    @Test
    public void welfareWithdrawalOpensAsSuch() throws Exception {
        WelfareApplyActivity apply = openWelfare();
        tap(apply.findViewById(R.id.withdraw_row));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(WithdrawActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("WITHDRAW_TYPE", 0));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // as the app's start: the screen reads the photo from its file
    public void photoIsReadAndItsWordPicked() throws Exception {
        OcrImgActivity ocr = openOcrPicker();
        readThirteenLines(ocr);
    }

    // ---------------------------------------------------------------- rules and errors

    @Test
    public void dailyQuotaDecidesWhetherAScreenshotIsTaken() throws Exception {
        WelfareApplyActivity apply = openWelfare();
        startApplying(apply, picture("Haobao", "Paid 12.00", "2024-05-02 09:15"));
        waitForNextScreen();
        PresentImgUploadActivity read = startNext(PresentImgUploadActivity.class);
        assertEquals("好宝支付", text(read, R.id.typePay));
        // meanwhile the day's quota is used up (on another phone)
        server.welfare.dailyQuota = 0;
        tap(read.findViewById(R.id.uploadSubmit));
        waitFor("the refusal", () -> "今日额度已满，请明天再来。".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(read.isFinishing());

        // coming back, the screen offers no upload, only the service's phone number
        WelfareApplyActivity full = Robolectric.buildActivity(WelfareApplyActivity.class).setup().get();
        RecyclerView rec = full.findViewById(R.id.rec);
        waitFor("the full quota", () -> rec.getAdapter().getItemCount() == 1);
        assertEquals("客服电话：13800138000", text(row(rec, 0), R.id.phone_text));
        assertNull(full.findViewById(R.id.apply_text));
    }

    @Test
    public void screenshotWithoutAnAmountIsRefused() throws Exception {
        WelfareApplyActivity apply = openWelfare();
        startApplying(apply, picture("Meituan", "Thank you"));
        waitFor("the refusal", () -> "未识别到支付金额，请上传支付截图".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(app).peekNextStartedActivity());
        assertFalse(apply.isFinishing());

        // uploaded again on the screen that shows what was read, it leaves nothing to hand in
        startApplying(apply, picture("Meituan", "Paid 8.00", "2024-05-03 18:40"));
        waitForNextScreen();
        PresentImgUploadActivity read = startNext(PresentImgUploadActivity.class);
        assertEquals("8.00元", text(read, R.id.payValue));
        tap(read.findViewById(R.id.reUpload));
        choose(picture("Meituan", "Thank you"));
        waitFor("the second reading", () -> text(read, R.id.typePay).equals("无法识别"));
        assertEquals("0元", text(read, R.id.payValue));
        tap(read.findViewById(R.id.uploadSubmit));
        assertTrue(latestDialogText().contains("图片识别失败,请重新上传"));
        assertFalse(read.isFinishing());
        Dialog hint = ShadowDialog.getLatestDialog();
        waitFor("the hint to go", () -> !hint.isShowing());
    }

    @Test
    public void friendsNextPageIsAppended() throws Exception {
        FriendWelfareActivity friends = openFriends();
        RecyclerView list = friends.findViewById(R.id.list);
        waitFor("the first page", () -> list.getAdapter().getItemCount() == 10);
        friends.onLoadmore(); // the list pulled up at its end
        waitFor("the second page", () -> list.getAdapter().getItemCount() == 14);
        assertEquals("好友1", text(row(list, 0), R.id.tv_mynews_title));
        assertEquals("好友14", text(row(list, 13), R.id.tv_mynews_title));
        friends.onLoadmore();
        waitFor("the end", () -> "没有更多".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(14, list.getAdapter().getItemCount());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // as the app's start: the screen reads the photo from its file
    public void photoSentWithATokenThatRanOutIsNotRead() throws Exception {
        OcrImgActivity ocr = openOcrPicker();
        readThirteenLines(ocr);
        // the screen keeps its token; Baidu answers an error without words once it has run out
        server.ocr.expireTokens();
        tap(ocr.findViewById(R.id.ocr_button_capture_img));
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择");
        choose(picture("NOVEMBER", "OSCAR", "PAPA", "QUEBEC", "ROMEO", "SIERRA", "TANGO", "UNIFORM", "VICTOR",
                "WHISKEY", "XRAY", "YANKEE", "ZULU"));
        long end = System.currentTimeMillis() + 3000;
        waitFor("the answer", () -> System.currentTimeMillis() > end);
        assertEquals("ECHO", text(ocr, R.id.ocr_result));
        assertFalse(ocr.isFinishing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // as the app's start: the screen reads the photo from its file
    public void photoWhoseLinesFitNoRuleIsNotRead() throws Exception {
        OcrImgActivity ocr = openOcrPicker();
        choose(picture("ALPHA", "BRAVO", "CHARLIE"));
        waitFor("the answer", () -> "图片无法识别".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("识别结果", text(ocr, R.id.ocr_result));
    }
}
