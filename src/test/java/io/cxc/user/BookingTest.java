/*
 * Drives booking from a store page through Robolectric, then checks what reached the server and
 * what the voucher screen shows. The first test fills the form: party size with the plus and minus
 * buttons, date and time through the platform picker dialogs, and a remark. It submits the form,
 * takes the newest reservation of user 10001 from `server` and compares it with the voucher, down
 * to the QR bitmap decoded with ZXing. The second test creates reservations on `server`, moves
 * them between states and reopens each through `voucher`, checking the void-code overlay, the
 * status label and the close-or-cancel button.
 */
package io.cxc.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import io.cxc.user.ui.shop.activity.AppointmentActivity;
import io.cxc.user.ui.shop.activity.BookingStoreDetailsActivity;
import io.cxc.user.ui.shop.activity.MyAppointmentActivity;

import java.time.LocalDate;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import standin.Merchants;
import standin.Reservations;

/** Booking a visit from a store page, and the voucher that the booking gives. */
public class BookingTest extends MainScreenBase {

    /**
     * Reads a view's current text by id; the cast fails with ClassCastException if the view is not
     * a TextView.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** What the voucher's QR code reads. */
    private static String qrText(MyAppointmentActivity voucher) throws Exception {
        // Expects the image view to hold a BitmapDrawable; its pixels are copied row by row
        // (stride equal to the width) into the ARGB array that RGBLuminanceSource turns into
        // luminance.
        Bitmap code = ((BitmapDrawable) ((ImageView) voucher.findViewById(R.id.iv_qrCode)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        // HybridBinarizer reduces the luminance to black and white; if no code is found, decode
        // throws and the test fails instead of comparing text.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels))),
                // the code alone, its middle under the store's logo once that has loaded
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }

    @Test
    public void aBookingFromTheStorePageGivesItsVoucher() throws Exception {
        BookingStoreDetailsActivity store = storePage(0, BookingStoreDetailsActivity.class);
        // The store page's right header button leads to the booking form.
        tap(store.findViewById(R.id.ll_right));
        AppointmentActivity form = startNext(AppointmentActivity.class);
        // The taps below only start once the form's notice equals the server's prompt, so they act
        // on a loaded form.
        waitFor("the notice", () -> Reservations.WARM_PROMPT.equals(text(form, R.id.tv_store_sms)));

        // Plus, plus, minus must end at 2, which holds when the count starts at 1 and each tap
        // moves it by one: 1+1+1-1 = 2.
        tap(form.findViewById(R.id.iv_add));
        tap(form.findViewById(R.id.iv_add));
        tap(form.findViewById(R.id.iv_jian));
        assertEquals("2", text(form, R.id.tv_people_num));
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        tap(form.findViewById(R.id.tv_date));
        DatePickerDialog datePicker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, hence getMonthValue() - 1; tomorrow keeps the chosen
        // time in the future.
        datePicker.updateDate(tomorrow.getYear(), tomorrow.getMonthValue() - 1, tomorrow.getDayOfMonth());
        press(datePicker, DialogInterface.BUTTON_POSITIVE);
        tap(form.findViewById(R.id.tv_time));
        TimePickerDialog timePicker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        timePicker.updateTime(19, 5);
        press(timePicker, DialogInterface.BUTTON_POSITIVE);
        // A minute of 5 checks that the time is zero-padded to "19:05".
        assertEquals("19:05", text(form, R.id.tv_time));
        ((EditText) form.findViewById(R.id.et)).setText("靠窗的位子");
        tap(form.findViewById(R.id.tv_sure));

        // peekNextStartedActivity leaves the started intent queued, so startNext can still take it
        // on the next line.
        waitFor("the voucher", () -> shadowOf(app).peekNextStartedActivity() != null);
        MyAppointmentActivity voucher = startNext(MyAppointmentActivity.class);
        List<Merchants.Reservation> mine = server.merchants.reservationsOf(10001);
        // The newest booking is taken as the last entry of the list, which relies on the list
        // being kept in creation order.
        Merchants.Reservation booked = mine.get(mine.size() - 1);
        assertEquals(2, booked.count);
        // LocalDate prints as yyyy-MM-dd, so the stored time is that date, a space and HH:mm.
        assertEquals(tomorrow + " 19:05", booked.time);
        assertEquals("靠窗的位子", booked.content);

        // The voucher counts as loaded once it shows the booking's order number.
        waitFor("the voucher's content", () -> booked.orderOsn.equals(text(voucher, R.id.iv_code)));
        assertEquals("老城隍庙小吃", text(voucher, R.id.tv_storeName));
        assertEquals("请在" + tomorrow + " 19:05前使用", text(voucher, R.id.tv_date));
        assertEquals("靠窗的位子", text(voucher, R.id.tv_remark_content));
        // A booking that has just been made is still waiting for the store.
        assertEquals("待接单", text(voucher, R.id.tv_use));
        // The QR code carries the booking's qrOsn, not its order number.
        assertEquals(booked.qrOsn, qrText(voucher));
    }

    /** The voucher of a booking in a state, opened as the order list opens it. */
    private MyAppointmentActivity voucher(Merchants.Reservation booking) throws Exception {
        signIn();
        // A bare Activity, built and set up by Robolectric, is the context that launches the
        // voucher; startNext then takes the intent it started.
        MyAppointmentActivity.start(Robolectric.buildActivity(Activity.class).setup().get(), booking.orderOsn);
        MyAppointmentActivity voucher = startNext(MyAppointmentActivity.class);
        waitFor("the voucher", () -> booking.orderOsn.equals(text(voucher, R.id.iv_code)));
        return voucher;
    }

    private static String tomorrowAt(String time) {
        return LocalDate.now().plusDays(1) + " " + time;
    }

    @Test
    public void theVouchersStateDecidesItsCodeOverlayAndCancelling() throws Exception {
        // A new reservation starts out waiting for the store to accept it.
        Merchants.Reservation waiting = server.merchants.reserve(10001, 2, 3, tomorrowAt("12:00"), "");
        MyAppointmentActivity voucher = voucher(waiting);
        // The void overlay stays invisible on a live booking, and an empty remark hides the
        // remark's title.
        assertEquals(View.INVISIBLE, voucher.findViewById(R.id.qrInvalidFrame).getVisibility());
        assertEquals(View.GONE, voucher.findViewById(R.id.tv_remark_title).getVisibility());
        // a waiting booking can't be cancelled here: its button closes the voucher
        assertEquals("确定", text(voucher, R.id.tv_ok));
        tap(voucher.findViewById(R.id.tv_ok));
        assertEquals(true, voucher.isFinishing());

        // an accepted one can, after a confirmation
        server.reservations.accept(waiting.orderOsn);
        // The first voucher has finished, so the accepted booking is shown on a newly opened one.
        MyAppointmentActivity accepted = voucher(waiting);
        assertEquals("商家已接单", text(accepted, R.id.tv_use));
        assertEquals(View.INVISIBLE, accepted.findViewById(R.id.qrInvalidFrame).getVisibility());
        tap(accepted.findViewById(R.id.tv_ok));
        // Declining the confirmation dialog leaves the server's status at 4.
        press(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(4, server.reservations.statusOf(waiting));
        tap(accepted.findViewById(R.id.tv_ok));
        // Confirming cancels: the server's status becomes 3, the label changes and the code is
        // overlaid as void.
        press(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
        waitFor("the cancelled voucher", () -> "订单取消(用户取消)".equals(text(accepted, R.id.tv_use)));
        assertEquals(3, server.reservations.statusOf(waiting));
        assertEquals(View.VISIBLE, accepted.findViewById(R.id.qrInvalidFrame).getVisibility());
        // After cancelling, the button only closes the voucher again.
        assertEquals("确定", text(accepted, R.id.tv_ok));

        // a used booking and one whose time has passed show the code as void
        Merchants.Reservation used = server.merchants.reserve(10001, 2, 1, tomorrowAt("13:00"), "");
        // Marking the booking used on the server turns its voucher to completed.
        server.reservations.use(used.orderOsn);
        MyAppointmentActivity done = voucher(used);
        assertEquals("已完成", text(done, R.id.tv_use));
        assertEquals(View.VISIBLE, done.findViewById(R.id.qrInvalidFrame).getVisibility());
        // Accepted but dated yesterday, this booking's time has passed, so its voucher reads as
        // expired.
        Merchants.Reservation missed = server.merchants.reserve(10001, 2, 1, LocalDate.now().minusDays(1) + " 12:00", "");
        server.reservations.accept(missed.orderOsn);
        MyAppointmentActivity expired = voucher(missed);
        assertEquals("已过期", text(expired, R.id.tv_use));
        assertEquals(View.VISIBLE, expired.findViewById(R.id.qrInvalidFrame).getVisibility());
    }
}
