/*
 * Covers red packets end to end against the test server: the detail screen opened from the map or
 * from the logs, its comments and complaints, releasing and paying for a packet, and the two log
 * tabs. Helpers find views by id or by their text. They tap either directly or with touch events
 * at a view's on-screen centre, and read the map's markers through MapProbe. Each test publishes
 * its packets on the server first. The PayTask status decides whether an Alipay payment goes
 * through, and stopPaying clears it after each test so no payment carries into the next.
 */
package io.cxc.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.app.Activity;

import cc.shinichi.library.view.ImagePreviewActivity;

import com.alipay.sdk.app.PayTask;
import com.baidu.mapapi.map.MapProbe;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.lzy.imagepicker.ui.ImageGridActivity;

import io.cxc.user.entity.responsebean.RedPackBean;
import io.cxc.user.tool.click.NoDoubleClickAspect;
import io.cxc.user.ui.common.activity.CommonPayActivity;
import io.cxc.user.ui.common.activity.RequestResultActivity;
import io.cxc.user.ui.main.activity.MainActivity;
import io.cxc.user.ui.main.fragment.HomeRedPacketMapFragment;
import io.cxc.user.ui.red.activity.RedPacketInfoActivity;
import io.cxc.user.ui.red.activity.RedPacketLogsActivity;
import io.cxc.user.ui.red.activity.ReleaseRpActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Payments;
import standin.RedPackets;

/** Red packets: the detail screen with its comments and complaints, releasing and paying one, the logs. */
public class RedPacketTest extends MainScreenBase {

    /**
     * A point to place packets around. KM is one kilometre of latitude in degrees (1/111.32 ≈
     * 0.00898), so LAT + 2 * KM lies about 2 km north.
     */
    private static final double LAT = 31.2304;
    private static final double LNG = 121.4737;
    private static final double KM = 1 / 111.32;

    /**
     * Set by mapTab and logs. openFromMap, mapView, packetsOnTheMap and the release helpers read
     * it, so one of the setters must run first in each test.
     */
    private MainActivity main;

    @After
    public void stopPaying() {
        // Clears the status a test set, so the next test starts with Alipay failing, as
        // anUnpaidReleaseStaysOffTheMap expects.
        PayTask.setStandInResultStatus(null);
    }

    /** The signed-in map tab, once its red packets are in. */
    private HomeRedPacketMapFragment mapTab() throws Exception {
        // Stores the main screen in the field for the later map helpers.
        main = signedInMain();
        selectTab(main, 2);
        HomeRedPacketMapFragment map = (HomeRedPacketMapFragment) main.getSupportFragmentManager().findFragmentByTag("MAP");
        // Markers appear only once the packets have loaded, so this wait stands for the map's
        // request.
        waitFor("the red packets", () -> !MapProbe.markers(mapView()).isEmpty());
        return map;
    }

    private MapView mapView() {
        return main.findViewById(R.id.mapView);
    }

    /** Opens a packet as the map's red-packet dialog does, and its detail screen after. */
    private RedPacketInfoActivity openFromMap(RedPackets.Packet packet) throws Exception {
        // Calls the fragment's own fetch as the map's dialog does, with the owner id narrowed to
        // int. The detail screen is started only when the fetch returns, hence the wait on the
        // next started activity.
        mapTab().fetchRedPacketInfo(packet.id, packet.osn, (int) packet.ownerId);
        waitFor("the detail screen", () -> shadowOf(app).peekNextStartedActivity() != null);
        return startNext(RedPacketInfoActivity.class);
    }

    /** The detail screen with the intent that the logs' rows build (RedPacketInfoActivity.start2). */
    private RedPacketInfoActivity openFromLogs(RedPackets.Packet packet) throws Exception {
        signIn();
        // The extras the logs' rows put in, with count_down_intent false, unlike the map's path
        // whose back is held by a countdown.
        Intent intent = new Intent(app, RedPacketInfoActivity.class).putExtra("red_packet_id_intent", packet.id)
                .putExtra("red_packet_osn_intent", packet.osn).putExtra("count_down_intent", false);
        return Robolectric.buildActivity(RedPacketInfoActivity.class, intent).setup().get();
    }

    /** The text of a view, or null while it is not laid out (a list's header is a row). */
    private static String text(View view, int id) {
        // A row's views may not be bound yet, so findViewById can give null; returning null
        // instead of failing lets waits keep polling.
        TextView text = view.findViewById(id);
        return text == null ? null : text.getText().toString();
    }

    /**
     * Counts adapter items rather than laid-out children, so rows off screen count too.
     */
    private static int rows(View host, int id) {
        return ((RecyclerView) host.findViewById(id)).getAdapter().getItemCount();
    }

    /** The view that shows this text, inside a view. */
    private static View withText(View root, String text) {
        // Depth-first in child order: the first TextView whose whole text matches wins, and null
        // means none in that subtree.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = withText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static View inLatestDialog(String text) {
        // Reads the window of the last shown dialog. When no dialog may have been shown yet,
        // callers check for null first.
        return withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
    }

    /** A finger's tap at the middle of the view as the screen shows it: it reaches the view only if the view is there. */
    private static void touch(View view) {
        // Unlike tap, the events go through the root view. A covered or scrolled-away view doesn't
        // get them, and the assertion fails first when nothing of the view is visible.
        Rect shown = new Rect();
        assertTrue("shown with a size", view.getGlobalVisibleRect(shown) && shown.width() > 0 && shown.height() > 0);
        long now = SystemClock.uptimeMillis();
        // Resets the double-click guard, so this tap isn't dropped as a repeat of an earlier one.
        NoDoubleClickAspect.setLastClickTime(0);
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, shown.exactCenterX(), shown.exactCenterY(), 0));
        // Up comes 50 ms after down at the same point, so the pair is a click.
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, shown.exactCenterX(), shown.exactCenterY(), 0));
        // The condition is always true; the wait only lets the main looper run what the tap
        // posted.
        waitFor("the tap", () -> true);
    }

    /** The figure stands right under its label. */
    private static void assertUnder(View host, int labelId, int figureId) {
        // The figure's top must equal the label's bottom, and their horizontal centres must agree
        // within one pixel. For example, a label at x=100 and 80 wide centres at 140, so a figure
        // 40 wide must start at 120 ± 1.
        View label = host.findViewById(labelId);
        View figure = host.findViewById(figureId);
        int[] above = new int[2];
        int[] below = new int[2];
        label.getLocationOnScreen(above);
        figure.getLocationOnScreen(below);
        assertEquals(above[1] + label.getHeight(), below[1]);
        assertEquals(above[0] + label.getWidth() / 2, below[0] + figure.getWidth() / 2, 1);
    }

    @Test
    public void detailFromTheMapShowsThePacketAndHoldsBackForFiveSeconds() throws Exception {
        // Published about 2 km north of the centre, then given one more image and one grab by
        // another user.
        RedPackets.Packet packet = server.redPackets.publish(20021, "老张烧烤", LAT + 2 * KM, LNG, 900, 3, "夜宵八折");
        packet.images.add("img/red/menu.png");
        packet.grabs.add(new RedPackets.Grab(20033, "阿明", "", 300, "2019-08-03 10:00:00"));
        RedPacketInfoActivity detail = openFromMap(packet);
        waitFor("the amount", () -> "3.0".equals(text(detail.getWindow().getDecorView(), R.id.red_packet_username)));
        View screen = detail.getWindow().getDecorView();
        assertEquals("已存入余额", text(screen, R.id.get_counter));
        assertEquals("老张烧烤的红包", text(screen, R.id.red_packet_price));
        assertEquals("夜宵八折", text(screen, R.id.red_packet_status));
        assertEquals("已领取2/3个", text(screen, R.id.red_packet_comment_count));
        RecyclerView receivers = detail.findViewById(R.id.gift_horizontal_list);
        // Counts laid-out children, so both receivers must fit side by side in the horizontal
        // list.
        waitFor("the receivers side by side", () -> receivers.getChildCount() == 2);

        // the images, each opening the full-screen preview at its place
        assertEquals(2, rows(screen, R.id.grid));
        // The grid holds two images after the one added above; tapping the second starts the
        // preview at index 1 with the full list of URLs.
        RecyclerView grid = detail.findViewById(R.id.grid);
        tap(grid.getChildAt(1));
        Intent preview = shadowOf(app).getNextStartedActivity();
        assertEquals(ImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(1, preview.getIntExtra(ImagePreviewActivity.EXTRA_INDEX, -1));
        assertEquals(server.url() + "img/red/menu.png",
                preview.getStringArrayListExtra(ImagePreviewActivity.EXTRA_ORIGIN_URLS).get(1));

        // opened from the map, back waits for the countdown
        detail.onBackPressed();
        assertFalse(detail.isFinishing());
        // Moving the clock on 5 seconds runs out the countdown; only then does back finish the
        // screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        detail.onBackPressed();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void commentsArePagedAndAPostedOneComesFirstButAnEmptyOneIsRefused() throws Exception {
        RedPackets.Packet packet = server.redPackets.publish(20022, "小周", LAT, LNG + 2 * KM, 200, 2, "生日快乐");
        // Each comment goes to the front, so the server holds comment 11 down to 1; the first page
        // shows 10, and the pull-up brings the eleventh.
        for (int i = 1; i <= 11; i++) {
            packet.comments.add(0, new RedPackets.Comment(server.profiles.user(10001), "祝福" + i));
        }
        RedPacketInfoActivity detail = openFromLogs(packet);
        RecyclerView comments = detail.findViewById(R.id.comment_list);
        waitFor("the first page", () -> rows(detail.getWindow().getDecorView(), R.id.comment_list) == 10);
        // Scrolls to the bottom first, so the pull-up acts at the container's end.
        detail.findViewById(R.id.reboundScrollView).scrollTo(0, 100_000);
        pullUpContainer(detail.findViewById(R.id.spring_view));
        waitFor("the second page", () -> comments.getAdapter().getItemCount() == 11);

        // spaces only: refused without asking
        TextView input = detail.findViewById(R.id.red_packet_comment);
        input.setText("   ");
        // A real touch, so the post button must be on screen and uncovered.
        touch(detail.findViewById(R.id.red_packet_post));
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        // No confirmation question appeared; the null check covers a test in which no dialog has
        // been shown at all.
        assertNull(ShadowDialog.getLatestDialog() == null ? null : inLatestDialog("确定发布吗？"));

        input.setText("生日 快乐！");
        touch(detail.findViewById(R.id.red_packet_post));
        Dialog confirm = ShadowDialog.getLatestDialog();
        tap(inLatestDialog("确定"));
        assertFalse(confirm.isShowing());
        // The server stores the comment without its space, and the input is cleared.
        waitFor("the comment", () -> packet.comments.size() == 12 && "".equals(input.getText().toString()));
        assertEquals("生日快乐！", packet.comments.get(0).message);
        // After a post the list reloads its first page: 10 rows, with the new comment at the top.
        waitFor("the list again", () -> comments.getAdapter().getItemCount() == 10
                && comments.getChildCount() > 0 && "生日快乐！".equals(text(comments.getChildAt(0), R.id.tv_content)));
    }

    @Test
    public void theTitleIconOpensTheReportListAndAComplaintGoesThroughTheServersReasons() throws Exception {
        RedPackets.Packet packet = server.redPackets.publish(20023, "某商家", LAT, LNG - 2 * KM, 500, 5, "加群领更多");
        RedPacketInfoActivity detail = openFromLogs(packet);
        waitFor("the packet", () -> "某商家的红包".equals(text(detail.getWindow().getDecorView(), R.id.red_packet_price)));

        // The title icon opens a dialog that lists report choices.
        tap(detail.findViewById(R.id.iv_right));
        Dialog report = ShadowDialog.getLatestDialog();
        assertTrue(report.isShowing());
        waitFor("the report list", () -> latestDialogText().contains("淫秽色情|违法暴力|欺诈欺骗|其他|"));

        // The report row gets its reasons from the server and shows them in a new dialog; the wait
        // skips the earlier one while it is still the latest.
        tap(detail.findViewById(R.id.red_packet_report));
        waitFor("the reasons", () -> ShadowDialog.getLatestDialog() != report && latestDialogText().contains("投诉|"));
        // Collapses doubled separators before comparing the reasons in their order.
        assertTrue(latestDialogText().replace("||", "|").contains("投诉|色情低俗|违法犯罪|虚假诈骗|其他|"));
        tap(inLatestDialog("虚假诈骗"));
        // The complaint is stored with the tapped reason and user id 10001, and then the result
        // page starts.
        waitFor("the result page", () -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(1, packet.complaints.size());
        assertEquals("虚假诈骗", packet.complaints.get(0).message);
        assertEquals(10001, packet.complaints.get(0).userId);
        startNext(RequestResultActivity.class);
    }

    @Test
    public void aPacketWithoutImagesOpensAndShowsItsCardOnTheMap() throws Exception {
        RedPackets.Packet packet = server.redPackets.publish(20024, "无图红包", LAT - 2 * KM, LNG, 100, 1, "只有文字");
        // Clears the images, so the grid below has no rows.
        packet.images.clear();
        RedPacketInfoActivity detail = openFromMap(packet);
        waitFor("the amount", () -> "1.0".equals(text(detail.getWindow().getDecorView(), R.id.red_packet_username)));
        assertEquals(0, rows(detail.getWindow().getDecorView(), R.id.grid));

        // the map shows it among the opened packets, with a card of its own
        ViewPager cards = main.findViewById(R.id.vp_red_packet);
        // Opened packets carry the USER_DATA key. The wait also needs as many of them as the pager
        // has cards, so the cards include this packet.
        waitFor("its avatar among the opened", () -> packetsOnTheMap("USER_DATA").stream().anyMatch(
                bean -> bean.getRed_id() == packet.id) && packetsOnTheMap("USER_DATA").size() == cards.getAdapter().getCount());
        // Pages through the cards, idling the looper after each switch so the page gets built,
        // until one shows the packet's text.
        waitFor("its card", () -> {
            for (int page = 0; page < cards.getAdapter().getCount(); page++) {
                cards.setCurrentItem(page, false);
                shadowOf(Looper.getMainLooper()).idle();
                if (withText(cards, "只有文字") != null) {
                    return true;
                }
            }
            return false;
        });
    }

    /** The release screen from the map tab's mode button, once the location has given it an address. */
    private ReleaseRpActivity releaseScreen() throws Exception {
        // mapTab sets the main screen; the mode button on the map tab opens the release screen.
        mapTab();
        tap(main.findViewById(R.id.iv_mode));
        ReleaseRpActivity release = startNext(ReleaseRpActivity.class);
        waitFor("the address", () -> !text(release.getWindow().getDecorView(), R.id.ReleaseRpAddressText).isEmpty());
        return release;
    }

    private static void fill(Activity screen, String content, String count, String amount) {
        ((TextView) screen.findViewById(R.id.ReleaseRpEditText)).setText(content);
        ((TextView) screen.findViewById(R.id.ReleaseRpCountEditText)).setText(count);
        ((TextView) screen.findViewById(R.id.ReleaseRpAmountEditText)).setText(amount);
    }

    /** Adds a photo from the album as the user would, and waits for its upload. */
    private void addPhoto(ReleaseRpActivity release) throws Exception {
        // Item 0 is tapped to add a photo; the count rising by one means the photo was uploaded
        // and added.
        RecyclerView photos = release.findViewById(R.id.ReleaseRpImageRecyclerView);
        int before = photos.getAdapter().getItemCount();
        tap(photos.getChildAt(0));
        View album = inLatestDialog("从相册选择");
        // The text's parent row is what takes the tap.
        tap((View) album.getParent());
        ImageGridActivity grid = startNext(ImageGridActivity.class);
        File photo = new File(app.getCacheDir(), "packet.png");
        // Writes the server's picture to a file, so the album picker can return it.
        Files.write(photo.toPath(), server.pictures.get("img/red/photo.png"));
        pickFromAlbum(grid, photo);
        // Drops what the picker started, so the peek in publish sees only the pay screen.
        shadowOf(app).clearNextStartedActivities();
        waitFor("the upload", () -> photos.getAdapter().getItemCount() == before + 1);
    }

    /** Publishes a packet from the release screen; answers the pay screen it leads to. */
    private CommonPayActivity publish(ReleaseRpActivity release, String content, String count, String amount) throws Exception {
        fill(release, content, count, amount);
        addPhoto(release);
        // Publishing opens the pay screen with an order number and type 0, the type PayTest uses
        // for red-packet orders.
        tap(release.findViewById(R.id.ll_right));
        waitFor("the pay screen", () -> shadowOf(app).peekNextStartedActivity() != null);
        CommonPayActivity pay = startNext(CommonPayActivity.class);
        assertEquals(0, pay.getIntent().getIntExtra("type", -1));
        return pay;
    }

    /** The packets of the map's markers under that key: RED_PACKET_DATA (to open), USER_DATA (opened or all taken). */
    private List<RedPackBean> packetsOnTheMap(String key) {
        // Markers without that key are skipped; the list is empty when none carries it.
        List<RedPackBean> found = new ArrayList<>();
        for (Marker marker : MapProbe.markers(mapView())) {
            Object bean = marker.getExtraInfo().get(key);
            if (bean != null) {
                found.add((RedPackBean) bean);
            }
        }
        return found;
    }

    private RedPackBean onTheMap(String osn) {
        // Matches on the packet's osn, which the tests take from the pay order's number.
        for (RedPackBean bean : packetsOnTheMap("RED_PACKET_DATA")) {
            if (osn.equals(bean.getRed_osn())) {
                return bean;
            }
        }
        return null;
    }

    @Test
    public void aReleasedPacketIsPaidAndThenShownOnTheMap() throws Exception {
        ReleaseRpActivity release = releaseScreen();
        CommonPayActivity pay = publish(release, "周年庆 红包雨", "4", "8.8");
        Payments.Order order = server.payments.find(pay.getIntent().getStringExtra("order_osn"));
        waitFor("the amount", () -> "8.8".equals(text(pay.getWindow().getDecorView(), R.id.tv_total)));
        assertFalse(order.paid);

        // With this status set, choosing Alipay and confirming pays the order and closes the pay
        // screen.
        PayTask.setStandInResultStatus("9000");
        tap(pay.findViewById(R.id.rl_alipay));
        tap(pay.findViewById(R.id.tv_confirm_payment));
        waitFor("the pay screen to close", pay::isFinishing);
        // Runs 1.5 s of main-looper time before waiting for the release screen to finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        waitFor("the release screen to close", release::isFinishing);
        assertTrue(order.paid);

        waitFor("the packet on the map", () -> onTheMap(order.osn) != null);
        RedPackBean bean = onTheMap(order.osn);
        // The content loses its space, and the packet's one image is the upload, whose URL starts
        // with icon_10001.
        assertEquals("周年庆红包雨", bean.getRed_introduce());
        assertEquals(1, bean.getRed_img().size());
        assertTrue(bean.getRed_img().get(0), bean.getRed_img().get(0).startsWith(server.url() + "icon_10001"));
    }

    @Test
    public void anUnpaidReleaseStaysOffTheMap() throws Exception {
        ReleaseRpActivity release = releaseScreen();
        CommonPayActivity pay = publish(release, "没付钱的红包", "2", "1");
        String osn = pay.getIntent().getStringExtra("order_osn");
        waitFor("the amount", () -> "1.0".equals(text(pay.getWindow().getDecorView(), R.id.tv_total)));
        tap(pay.findViewById(R.id.rl_alipay));
        tap(pay.findViewById(R.id.tv_confirm_payment));
        // No status is set, so Alipay fails: the order stays unpaid and the release screen stays
        // open.
        waitFor("the refusal", () -> latestDialogText().contains("支付失败"));
        assertFalse(server.payments.find(osn).paid);
        assertFalse(release.isFinishing());

        // Refresh must change the marker list before the check, so the absence isn't read from the
        // old map.
        List<RedPackBean> before = packetsOnTheMap("RED_PACKET_DATA");
        tap(main.findViewById(R.id.iv_refresh));
        waitFor("the map again", () -> !packetsOnTheMap("RED_PACKET_DATA").equals(before));
        assertNull(onTheMap(osn));
    }

    @Test
    public void releaseAsksForTheCountTheAmountAndAPhoto() throws Exception {
        signIn();
        ReleaseRpActivity release = Robolectric.buildActivity(ReleaseRpActivity.class,
                new Intent(app, ReleaseRpActivity.class)).setup().get();
        waitFor("the address", () -> !text(release.getWindow().getDecorView(), R.id.ReleaseRpAddressText).isEmpty());
        // Each case gives the content, the count, the amount and the hint it expects. Each case
        // fills every field before its own, so the fields are checked in this order. A single
        // space counts as no amount, and the photo is checked last.
        String[][] cases = {
                {"", "3", "5", "请输入红包内容"},
                {"恭喜发财", "", "5", "红包数量至少一个"},
                {"恭喜发财", "3", " ", "请输入总金额"},
                {"恭喜发财", "3", "5", "请添加图片"}};
        for (String[] c : cases) {
            fill(release, c[0], c[1], c[2]);
            tap(release.findViewById(R.id.ll_right));
            waitFor(c[3], () -> latestDialogText().contains(c[3]));
            // Waits for each hint to go before the next tap, so the next check doesn't read the
            // old hint.
            waitFor("the hint to go", () -> latestDialogText().isEmpty());
        }
        // No case got as far as starting the pay screen.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** The logs as the mine tab's row opens them. */
    private RedPacketLogsActivity logs() throws Exception {
        // Stores the main screen in the field, then opens the logs from the mine tab's row.
        main = signedInMain();
        selectTab(main, 3);
        tap(main.findViewById(R.id.red_packet_ln));
        return startNext(RedPacketLogsActivity.class);
    }

    /** A tab's page of the logs: 0 got, 1 sent. */
    private static View logPage(RedPacketLogsActivity logs, int tab) {
        // the pager's own pages (the fragment manager may also hold Glide's fragment)
        ViewPager pager = logs.findViewById(R.id.view_pager);
        // Reads the view of the fragment the adapter returns for that tab.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab).getView();
    }

    /** The user's packets on the server: those got (1), or those sent and paid (2); oldest first. */
    private static List<RedPackets.Packet> logOf(int type) {
        // Walks server ids from 1 up to the first missing one, so only ids that follow on without
        // a gap are seen.
        List<RedPackets.Packet> found = new ArrayList<>();
        for (int id = 1; server.redPackets.byId(id) != null; id++) {
            RedPackets.Packet p = server.redPackets.byId(id);
            // Type 1 takes the packets user 10001 grabbed; any other type takes those 10001 owns
            // and has paid.
            if (type == 1 ? p.grabOf(10001) != null : p.ownerId == 10001 && p.paid()) {
                found.add(p);
            }
        }
        return found;
    }

    private static String yuan(int fen) {
        // Two decimals with a dot whatever the locale: 88800 fen gives 888.00.
        return String.format(java.util.Locale.ROOT, "%.2f", fen / 100.0);
    }

    @Test
    public void logsShowWhatTheUserGotAndSentAndARowOpensItsPacket() throws Exception {
        // The user grabs all 88800 fen, so the best luck reads 888.00.
        RedPackets.Packet got = server.redPackets.publish(20031, "大老板", LAT, LNG, 88800, 1, "年终奖");
        got.grabs.add(new RedPackets.Grab(10001, "小诚", "", 88800, "2019-08-03 09:00:00"));
        RedPackets.Packet sent = server.redPackets.publish(10001, "小诚", LAT, LNG, 1000, 2, "请大家喝奶茶");
        sent.grabs.add(new RedPackets.Grab(20032, "阿明", "", 500, "2019-08-03 10:00:00"));
        RedPacketLogsActivity logs = logs();

        View received = logPage(logs, 0);
        waitFor("the totals got", () -> "888.00".equals(text(received, R.id.text_max)));
        assertEquals("最佳手气（元）", text(received, R.id.label_lucky_or_yes));
        assertEquals(yuan(server.redPackets.receivedFen(10001)), text(received, R.id.text_got_or_out));
        assertUnder(received, R.id.label_lucky_or_yes, R.id.text_max);
        assertUnder(received, R.id.label_got_or_out, R.id.text_got_or_out);
        // Child 0 of the list is the header with the totals, so the first packet is child 1.
        RecyclerView gotList = received.findViewById(R.id.record_list);
        waitFor("the packets got", () -> gotList.getChildCount() > 1);
        View first = gotList.getChildAt(1);
        assertEquals("大老板", text(first, R.id.tv_name));
        assertEquals("抢到：888.00元", text(first, R.id.tv_say));
        tap(first);
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(RedPacketInfoActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(got.id, detail.getIntExtra("red_packet_id_intent", 0));
        assertEquals(got.osn, detail.getStringExtra("red_packet_osn_intent"));

        TabLayout tabs = logs.findViewById(R.id.tabs);
        // The tab strip's first child holds the tab views, and its child 1 is the sent tab.
        tap(((ViewGroup) tabs.getChildAt(0)).getChildAt(1));
        View mine = logPage(logs, 1);
        int reached = 0;
        int money = 0;
        // The expected sent totals come from the server. Over the user's paid packets, people
        // reached is the number of grabs and money is the sum of fen.
        for (RedPackets.Packet p : logOf(2)) {
            reached += p.grabs.size();
            money += p.fen;
        }
        assertEquals(1, ((ViewPager) logs.findViewById(R.id.view_pager)).getCurrentItem());
        waitFor("the header sent", () -> "影响人数（个）".equals(text(mine, R.id.label_lucky_or_yes)));
        assertEquals(String.valueOf(reached), text(mine, R.id.text_max));
        assertEquals(yuan(money), text(mine, R.id.text_got_or_out));
        RecyclerView sentList = mine.findViewById(R.id.record_list);
        waitFor("the packets sent", () -> sentList.getChildCount() > 1);
        assertEquals("请大家喝奶茶", text(sentList.getChildAt(1), R.id.tv_content));
        // 1000 fen with 500 grabbed leaves 5.00.
        assertEquals("剩余5.00元", text(sentList.getChildAt(1), R.id.tv_say));
    }

    @Test
    public void theLogOfPacketsGotIsPagedToItsEnd() throws Exception {
        // Ten packets the user grabbed, enough for a first page of 10 rows plus the header.
        for (int i = 0; i < 10; i++) {
            RedPackets.Packet p = server.redPackets.publish(20040 + i, "商家" + i, LAT, LNG, 100, 1, "第" + i + "个");
            p.grabs.add(new RedPackets.Grab(10001, "小诚", "", 100, "2019-08-04 10:00:00"));
        }
        View page = logPage(logs(), 0);
        RecyclerView list = page.findViewById(R.id.record_list);
        waitFor("the first page", () -> list.getAdapter().getItemCount() == 1 + 10);
        int all = logOf(1).size();
        // Scrolls to the end and pulls up until the end-of-list toast appears; each round waits
        // for more rows or for that toast.
        while (!"没有更多".equals(ShadowToast.getTextOfLatestToast())) {
            int before = list.getAdapter().getItemCount();
            list.scrollToPosition(before - 1);
            waitFor("the list's end", () -> !list.canScrollVertically(1));
            pullUpContainer(page.findViewById(R.id.refresh));
            waitFor("the next page", () -> list.getAdapter().getItemCount() > before
                    || "没有更多".equals(ShadowToast.getTextOfLatestToast()));
        }
        // The header plus every packet the server has the user grabbing.
        assertEquals(1 + all, list.getAdapter().getItemCount());
    }
}
