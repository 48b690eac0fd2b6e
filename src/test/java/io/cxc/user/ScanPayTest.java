/*
 * Drives scan-to-pay from the signed-in home tab. Each test renders a QR code into a PNG and
 * points the camera at that file through a system property. It then opens the scanner and launches
 * whichever activity the app starts next. The happy path checks the shop's discount arithmetic
 * and, with Alipay reporting success, the result page. The refusal path checks that a code that is
 * not a merchant's is rejected in place, and that an unknown merchant's code still reaches the pay
 * screen, where the server's answer shows. The After hook clears the camera property and the pay
 * status.
 */
package io.cxc.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import io.cxc.user.ui.common.activity.CommonPayActivity;
import io.cxc.user.ui.common.activity.RequestResultActivity;
import io.cxc.user.ui.main.activity.MainActivity;
import io.cxc.user.ui.payment.activity.ScanActivity;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * Scan-to-pay: the home tab's scan tile, a merchant's code in front of the camera, the amount
 * with the shop's discount, Alipay, and the result page.
 * With native graphics, as the app's start: the camera's stand-in reads its picture from a file.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanPayTest extends MainScreenBase {

    @After
    public void putCameraAway() {
        // Cleared after every test, passed or failed, so a later test's camera does not read this
        // test's picture.
        System.clearProperty("stub.camera");
        // Reset to null so a later payment does not inherit the success status set in a test.
        PayTask.setStandInResultStatus(null);
    }

    /** Holds a QR code of the text in front of the camera. */
    private void showCamera(String code) throws Exception {
        // The loops below walk the same 300 by 300 grid, so each matrix cell maps to exactly one
        // pixel.
        BitMatrix matrix = new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                // Set cells become black pixels and clear cells white, giving a dark-on-light
                // code.
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        // Each call writes a new, uniquely named file and repoints the property, so a second call
        // within one test changes what the camera sees.
        File file = File.createTempFile("code", ".png", app.getCacheDir());
        ImageIO.write(image, "png", file);
        System.setProperty("stub.camera", file.getAbsolutePath());
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Needs a signed-in main screen; tapping the scan tile must start ScanActivity, which
     * startNext launches and returns.
     */
    private ScanActivity openScanner() throws Exception {
        MainActivity main = signedInMain();
        tap(main.findViewById(R.id.ll_scan));
        return startNext(ScanActivity.class);
    }

    @Test
    public void scannedShopIsPaidWithItsDiscount() throws Exception {
        showCamera("xcf1");
        ScanActivity scanner = openScanner();
        // The scanner decodes on its own schedule, so the test waits until it has started a next
        // activity before launching it.
        waitFor("the pay screen", () -> shadowOf(app).peekNextStartedActivity() != null);
        CommonPayActivity pay = startNext(CommonPayActivity.class);
        // The scanner finishes itself once it hands over to the pay screen.
        assertTrue(scanner.isFinishing());
        // The discount line appears once the shop's data has loaded; 8.5 here means the payer pays
        // 85 percent.
        waitFor("the shop", () -> text(pay, R.id.tv_discount).equals("现在支付享受8.5折"));
        InputMethodManager keyboard = (InputMethodManager) pay.getSystemService(Context.INPUT_METHOD_SERVICE);
        waitFor("the keyboard", () -> shadowOf(keyboard).isSoftInputVisible());

        ((EditText) pay.findViewById(R.id.et_money)).setText("100");
        // Worked example: 100 at 8.5 gives 100 × 0.85 = 85.00 to pay and 100 − 85 = 15.00 saved,
        // both shown to two decimals.
        assertEquals("85.00", text(pay, R.id.tv_total));
        assertEquals("已优惠15.00元", text(pay, R.id.tv_discount_money));

        // Set before the tap so the Alipay call reports status 9000, the success case.
        PayTask.setStandInResultStatus("9000");
        // The Alipay row is chosen before confirming.
        tap(pay.findViewById(R.id.rl_alipay));
        tap(pay.findViewById(R.id.tv_confirm_payment));
        waitFor("the result", () -> shadowOf(app).peekNextStartedActivity() != null);
        RequestResultActivity result = startNext(RequestResultActivity.class);
        assertTrue(pay.isFinishing());
        assertEquals("支付成功", text(result, R.id.titleOne));
        assertEquals("老城隍庙小吃已收到您的转账", text(result, R.id.titleTwo));
        // The result page shows the discounted 85.00, not the entered 100.
        assertEquals("85.00", text(result, R.id.tvMoney));
    }

    @Test
    public void codeThatIsNotAMerchantsIsRefused() throws Exception {
        showCamera("https://shop.example/1");
        ScanActivity scanner = openScanner();
        // The refusal is a dialog, and the scanner starts nothing.
        waitFor("the refusal", () -> latestDialogText().contains("此为无效付款码！"));
        assertNull(shadowOf(app).peekNextStartedActivity());

        // scanning on, the user finds a pay code of a shop the server does not know
        showCamera("xcf999");
        // The scanner keeps reading after the refusal, so the new picture is picked up without
        // reopening it. An unknown merchant's code passes the scanner and reaches the pay screen.
        waitFor("the pay screen", () -> shadowOf(app).peekNextStartedActivity() != null);
        startNext(CommonPayActivity.class);
        // Only the server knows the merchant is missing, and it answers through a toast.
        waitFor("the server's answer", () -> "商家不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(scanner.isFinishing());
    }
}
