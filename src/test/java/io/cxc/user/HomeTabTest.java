/*
 * Checks the home tab of the main screen for user 10001 against `server`: the one-time guide, the
 * profit figures, the 7-day line chart, the two flippers of notices and earning records, and the
 * reload when the tab is shown again. `main` waits until the daily earnings line has been filled,
 * so each test starts from a loaded dashboard. `chartSums` adds up the chart's points for
 * comparison with the server's totals. The last two tests check that the ring icons animate and
 * that each tile starts its screen.
 */
package io.cxc.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import io.cxc.user.date.SpUtils;
import io.cxc.user.ui.main.activity.MainActivity;
import io.cxc.user.ui.ocr.OcrImgActivity;
import io.cxc.user.ui.payment.activity.HomeTopHarningsActivity;
import io.cxc.user.ui.payment.activity.NewBillActivity;
import io.cxc.user.ui.payment.activity.ScanActivity;
import io.cxc.user.ui.payment.activity.WithdrawActivity;
import io.cxc.user.ui.presents.activity.WelfareApplyActivity;
import io.cxc.user.ui.shop.activity.NewSearchActivity;
import io.cxc.user.ui.user.activity.MessageActivity;
import io.cxc.user.ui.user.activity.PopularizeActivity;

import java.time.Duration;
import java.time.LocalDate;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import standin.Profiles;

/** The home tab: the earnings dashboard from the server, and the shortcut tiles. */
public class HomeTabTest extends MainScreenBase {

    private MainActivity main() throws Exception {
        MainActivity main = signedInMain();
        // The daily earnings line is filled from the server's answer, so its prefix marks a loaded
        // dashboard.
        waitFor("the dashboard", () -> text(main, R.id.tv_total_earnings).startsWith("今日收益"));
        return main;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The sum of the line chart's points, and that of its last day. */
    private static float[] chartSums(LineChart chart) {
        // sums[0] adds every point of every data set, and sums[1] only those at x = 6, the last
        // day of an axis running 0 to 6.
        float[] sums = new float[2];
        for (ILineDataSet set : chart.getData().getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry entry = set.getEntryForIndex(i);
                sums[0] += entry.getY();
                sums[1] += entry.getX() == 6 ? entry.getY() : 0;
            }
        }
        return sums;
    }

    @Test
    public void dashboardShowsTheServersFiguresAndReloadsOnReturn() throws Exception {
        MainActivity main = main();
        View guide = main.findViewById(R.id.zhidao); // shown once, until tapped
        assertEquals(View.VISIBLE, guide.getVisibility());
        tap(guide);
        assertEquals(View.GONE, guide.getVisibility());
        // Tapping the guide stores false under NEED_HOME_ZHIDAO, read with true as the default.
        assertEquals(false, SpUtils.get(app, "NEED_HOME_ZHIDAO", true));

        double total = server.profiles.earned(10001); // the seed's 29.2, and packets opened by other tests
        // Each poll moves the main looper on by a second so the roll-up animation can reach the
        // server's total, shown as Double.toString.
        waitFor("the rings and numbers to roll up", () -> { // once the server's answer is in
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return String.valueOf(total).equals(text(main, R.id.tv_total_profit));
        });
        // The seeded figures are shown with two decimals.
        assertEquals("18.90", text(main, R.id.tv_consume_profit));
        assertEquals("3.30", text(main, R.id.tv_friend_profit));

        // the 7-day line chart ends today and adds up to the total; its last day is today's earnings
        LineChart chart = main.findViewById(R.id.line_chart);
        String[] weekdays = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
        // getValue() runs from 1 for Monday to 7 for Sunday, so minus one indexes the array; on a
        // Wednesday, 3 - 1 = 2 puts 周三 at x = 6.
        assertEquals(weekdays[LocalDate.now().getDayOfWeek().getValue() - 1],
                chart.getXAxis().getFormattedLabel(6));
        float[] sums = chartSums(chart);
        assertEquals(total, sums[0], 0.001f);
        // Rounds today's sum to cents, e.g. 1.234 × 100 = 123.4, rounded to 123, then 1.23; a zero
        // day is expected as "0.00", any other as Double.toString.
        double today = Math.round(sums[1] * 100) / 100.0;
        assertEquals("今日收益" + (today == 0 ? "0.00" : today) + "元", text(main, R.id.tv_total_earnings));

        ViewFlipper notice = main.findViewById(R.id.tv_msg_flipper);
        ViewFlipper records = main.findViewById(R.id.vf_record);
        assertEquals(1, notice.getChildCount());
        assertEquals("新用户注册即送红包，邀请好友一起赚收益", ((TextView) notice.getChildAt(0).findViewById(R.id.tv_record_left)).getText().toString());
        assertEquals(3, records.getChildCount()); // the 6 latest records, two a page

        // money earned meanwhile shows when the user comes back to the tab, in place of the old figures
        server.profiles.record(10001, Profiles.RED, 2.5, "抢到红包");
        // Switching to tab 3 and back to tab 0 makes the home tab reload.
        selectTab(main, 3);
        selectTab(main, 0);
        waitFor("the reload", () -> ((TextView) records.getChildAt(0).findViewById(R.id.tv_record_left))
                .getText().toString().startsWith("抢到红包+2.50元"));
        // Four seconds of idling let the total roll up to its new value.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // Rounding to cents strips binary noise from the double sum before comparing it with the
        // shown text.
        assertEquals(String.valueOf(Math.round((total + 2.5) * 100) / 100.0), text(main, R.id.tv_total_profit));
        assertEquals(total + 2.5, chartSums(chart)[0], 0.001f);
        // The child counts stay the same, so the reload replaces the flippers' pages rather than
        // adding to them.
        assertEquals(1, notice.getChildCount());
        assertEquals(3, records.getChildCount());
    }

    @Test
    public void theRingsIconsTurn() throws Exception {
        MainActivity main = main();
        // Each of the three ring icons must be animating and, after idling for the length of its
        // first frame, show a different frame.
        for (int id : new int[] {R.id.iv_pic_left, R.id.iv_pic_middle, R.id.iv_pic_right}) {
            AnimationDrawable icon = (AnimationDrawable) ((ImageView) main.findViewById(id)).getDrawable();
            assertTrue(icon.isRunning());
            Drawable frame = icon.getCurrent();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(icon.getDuration(0)));
            assertNotSame(frame, icon.getCurrent());
        }
        // Nothing may have been logged under the AnimatorImageView tag.
        assertEquals(Collections.emptyList(), ShadowLog.getLogsForTag("AnimatorImageView"));
    }

    @Test
    public void tilesOpenTheirScreens() throws Exception {
        MainActivity main = main();
        // Pairs of a view id and the screen it must open; both centre rings lead to the earnings
        // page.
        assertEachOpens(main,
                R.id.iv_message, MessageActivity.class,
                R.id.iv_welfare, WelfareApplyActivity.class,
                R.id.ll_bill, NewBillActivity.class,
                R.id.ll_ocr, OcrImgActivity.class,
                R.id.ll_scan, ScanActivity.class,
                R.id.ll_share, PopularizeActivity.class,
                R.id.ll_withdraw, WithdrawActivity.class,
                R.id.qll_search, NewSearchActivity.class,
                R.id.qrl_center_bottom, HomeTopHarningsActivity.class,
                R.id.qrl_center_top, HomeTopHarningsActivity.class);
    }
}
