package io.cxc.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;

import io.cxc.user.ui.common.activity.CommonPayActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import standin.Payments;

/**
 * Paying an order on CommonPayActivity, as the red-packet and takeout screens open it: the
 * server's amounts, WeChat (not installed here), and Alipay, which pays only when a test says so.
 */
public class PayTest extends AppTest {

    @After
    public void stopPaying() {
        PayTask.setStandInResultStatus(null);
    }

    static String text(CommonPayActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Taps confirm and waits for the hint it ends with. */
    static void confirmAndAwait(CommonPayActivity screen, String hint) {
        tap(screen.findViewById(R.id.tv_confirm_payment));
        waitFor(hint, () -> latestDialogText().contains(hint));
    }

    @Test
    public void redPacketOrderIsPaidByAlipayOnlyWhenAlipaySaysSo() throws Exception {
        signIn();
        Payments.Order order = server.payments.order("HB20190812345", 12.5, 0);
        CommonPayActivity screen = Robolectric.buildActivity(CommonPayActivity.class, new Intent(app, CommonPayActivity.class)
                .putExtra("order_osn", order.osn).putExtra("type", 0)).setup().get();
        waitFor("the amount", () -> "12.5".equals(text(screen, R.id.tv_total)));
        assertEquals("12.5", text(screen, R.id.et_money));

        // WeChat is chosen first; it is not installed here
        confirmAndAwait(screen, "请先安装微信app");
        waitFor("the hint to go", () -> latestDialogText().isEmpty());

        // the user leaves Alipay without paying: the order stays unpaid
        tap(screen.findViewById(R.id.rl_alipay));
        confirmAndAwait(screen, "支付失败");
        assertFalse(order.paid);
        assertFalse(screen.isFinishing());

        PayTask.setStandInResultStatus("9000");
        tap(screen.findViewById(R.id.tv_confirm_payment));
        waitFor("the screen to close", screen::isFinishing);
        assertTrue(order.paid);
    }

    @Test
    public void takeoutOrderIsPaidAndTheScreenClosesAfterItsMessage() throws Exception {
        signIn();
        PayTask.setStandInResultStatus("9000");
        Payments.Order order = server.payments.order("WM20190800001", 36.8, 3);
        CommonPayActivity screen = Robolectric.buildActivity(CommonPayActivity.class, new Intent(app, CommonPayActivity.class)
                .putExtra("type", 3).putExtra("order_osn", order.osn).putExtra("order_money", 36.8)
                .putExtra("heedimg", server.url() + "img/merchant/1.png")).setup().get();
        assertEquals("36.8", text(screen, R.id.tv_total));
        tap(screen.findViewById(R.id.rl_alipay));
        confirmAndAwait(screen, "支付成功");
        assertTrue(order.paid);
        assertFalse(screen.isFinishing());
        waitFor("the message to go and the screen with it", screen::isFinishing);
    }
}
