/*
 * Exercises the map tab against the test server, mostly through MapProbe, which lists a map's
 * markers, reads their icons and taps them. openTab opens the tab and waits until red-packet
 * markers and cards agree, and settle waits until the marker list stops changing. byRedId and
 * shops then index markers by the bean in their extra info, and card and cardText find the
 * ViewPager page that shows a given index. The tests compare these views with server state such as
 * grabs, wallet balance and reservations.
 */
package io.cxc.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.baidu.mapapi.map.MapProbe;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;

import io.cxc.user.entity.responsebean.MapShopBean;
import io.cxc.user.entity.responsebean.RedPackBean;
import io.cxc.user.ui.main.activity.MainActivity;
import io.cxc.user.ui.main.fragment.HomeRedPacketMapFragment;
import io.cxc.user.ui.red.activity.RedPacketInfoActivity;
import io.cxc.user.ui.shop.activity.MyAppointmentActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Merchants;
import standin.RedPackets;

/** The map tab: red packets and shops near the user as markers and cards; opening a red packet. */
public class MapTabTest extends MainScreenBase {

    /**
     * KM is one kilometre in degrees of latitude, from about 111.32 km per degree. For example,
     * 1.5 * KM is about 0.01347 degrees, which the tests add to LAT and LNG to place a packet near
     * this point.
     */
    private static final double LAT = 31.2304;
    private static final double LNG = 121.4737;
    private static final double KM = 1 / 111.32;

    /**
     * These are set by openTab and shared by the helpers, so every helper needs openTab to have
     * run first.
     */
    private MainActivity main;
    private MapView map;
    private ViewPager cards;

    /** The signed-in main screen on the map tab, once the red packets' markers and cards are in. */
    private void openTab() throws Exception {
        main = signedInMain();
        selectTab(main, 2);
        waitFor("the map", () -> main.findViewById(R.id.mapView) != null);
        map = main.findViewById(R.id.mapView);
        cards = main.findViewById(R.id.vp_red_packet);
        // Cards are only counted against USER_DATA markers, so this waits until each avatar marker
        // has its card.
        waitFor("the red packets", () -> !byRedId("USER_DATA").isEmpty()
                && cards.getAdapter().getCount() == byRedId("USER_DATA").size());
        settle();
    }

    /** Waits until the markers have stayed the same for a moment (avatar images arrive one by one). */
    private void settle() {
        // The since array lets the lambda reset the timestamp. Whenever the marker list differs
        // from the last one seen, the copy and the timestamp are renewed. The wait ends only after
        // the list has stayed equal for more than 300 ms across polls.
        List<Marker> seen = new ArrayList<>();
        long[] since = {System.currentTimeMillis()};
        waitFor("the markers to settle", () -> {
            List<Marker> now = MapProbe.markers(map);
            if (!now.equals(seen)) {
                seen.clear();
                seen.addAll(now);
                since[0] = System.currentTimeMillis();
            }
            return System.currentTimeMillis() - since[0] > 300;
        });
    }

    /** The markers carrying red packets under that key (plain red or avatar), by red_id. */
    private Map<Integer, Marker> byRedId(String key) {
        // Markers without a bean under the key are skipped. If two markers carry the same red_id,
        // the later one replaces the earlier.
        Map<Integer, Marker> found = new HashMap<>();
        for (Marker marker : MapProbe.markers(map)) {
            RedPackBean bean = (RedPackBean) marker.getExtraInfo().get(key);
            if (bean != null) {
                found.put(bean.getRed_id(), marker);
            }
        }
        return found;
    }

    private static RedPackBean bean(Marker marker) {
        return (RedPackBean) marker.getExtraInfo().get("USER_DATA");
    }

    /** The card shown at that page (red-packet cards and shop cards carry their page in a tag). */
    private View card(int page) {
        // Only pages the ViewPager currently has as children are searched, so a page that is not
        // laid out gives null. cardText passes that null through.
        for (int i = 0; i < cards.getChildCount(); i++) {
            View card = cards.getChildAt(i);
            if (Integer.valueOf(page).equals(card.getTag(R.id.key_tag))
                    || Integer.valueOf(page).equals(card.getTag(R.id.adapterPosition))) {
                return card;
            }
        }
        return null;
    }

    private String cardText(int page, int id) {
        View card = card(page);
        return card == null ? null : ((TextView) card.findViewById(id)).getText().toString();
    }

    private HomeRedPacketMapFragment fragment() {
        return (HomeRedPacketMapFragment) main.getSupportFragmentManager().findFragmentByTag("MAP");
    }

    @Test
    public void redPacketModeShowsTheNearbyPacketsAndTheCardsFollowTheMarkers() throws Exception {
        openTab();
        // the seed: 1 and 2 can still be opened, 3 is all taken, 4 was opened by this user, 5 is far
        assertTrue(byRedId("RED_PACKET_DATA").keySet().containsAll(Arrays.asList(1, 2)));
        assertTrue(byRedId("USER_DATA").keySet().containsAll(Arrays.asList(3, 4)));
        assertFalse(byRedId("RED_PACKET_DATA").containsKey(5) || byRedId("USER_DATA").containsKey(5));
        // one marker for each packet
        assertEquals(MapProbe.markers(map).size(), byRedId("RED_PACKET_DATA").size() + byRedId("USER_DATA").size());

        // bringing a card to the front highlights the marker of its packet, and only that one
        Map<Integer, Marker> avatars = byRedId("USER_DATA");
        // The icons are recorded before the page changes, so the loop below can find exactly the
        // markers whose icon object was replaced.
        Map<Integer, Object> icons = new HashMap<>();
        for (Map.Entry<Integer, Marker> entry : avatars.entrySet()) {
            icons.put(entry.getKey(), MapProbe.icon(entry.getValue()));
        }
        cards.setCurrentItem(1);
        waitFor("the card", () -> cardText(1, R.id.nickname) != null);
        List<String> changed = new ArrayList<>();
        for (Map.Entry<Integer, Marker> entry : avatars.entrySet()) {
            if (MapProbe.icon(entry.getValue()) != icons.get(entry.getKey())) {
                changed.add(bean(entry.getValue()).getNickname());
            }
        }
        // Exactly one avatar must have changed, and it must be the one whose nickname is on card
        // 1.
        assertEquals(Collections.singletonList(cardText(1, R.id.nickname)), changed);

        // and tapping an avatar brings its card to the front
        MapProbe.tap(map, byRedId("USER_DATA").get(4));
        waitFor("the card of packet 4", () -> "阿芳".equals(cardText(cards.getCurrentItem(), R.id.nickname)));
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_dismiss_d).getVisibility());
    }

    @Test
    public void tappingARedPacketOpensItAndLeadsToItsDetail() throws Exception {
        // The assertions below expect 250 fen for user 10001 out of the 500 published here. That
        // is shown as 2.5 on the detail screen and added as 2.5 to the balance and to today's
        // earnings.
        RedPackets.Packet packet = server.redPackets.publish(20006, "鸿运火锅", LAT + 1.5 * KM, LNG + 1.5 * KM,
                500, 2, "开业大吉");
        openTab();
        // The home tab's record list and today's earnings are read before opening, as baselines
        // for the checks at the end.
        ViewFlipper records = main.findViewById(R.id.vf_record); // the home tab's, loaded at the start
        waitFor("the home tab's figures", () -> records.getChildCount() > 0);
        double today = todaysEarnings();
        double balance = server.wallet.purse(10001).balance;
        waitFor("its marker", () -> byRedId("RED_PACKET_DATA").containsKey(packet.id));
        MapProbe.tap(map, byRedId("RED_PACKET_DATA").get(packet.id));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(latestDialogText().contains("鸿运火锅|开业大吉|"));

        tap(dialog.findViewById(R.id.float_open));
        // This advances the main looper's clock by three seconds so that work posted with a delay
        // runs. peek leaves the started intent in place for startNext to consume.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        waitFor("the detail screen", () -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(250, packet.grabOf(10001).fen);
        RedPacketInfoActivity detail = startNext(RedPacketInfoActivity.class);
        waitFor("the amount", () -> "2.5".equals(((TextView) detail.findViewById(R.id.red_packet_username)).getText().toString()));
        // the map shows it as opened now
        waitFor("its avatar", () -> byRedId("USER_DATA").containsKey(packet.id)
                && !byRedId("RED_PACKET_DATA").containsKey(packet.id));

        // its money is in the balance, and the home tab counts it as today's earnings
        assertEquals(balance + 2.5, server.wallet.purse(10001).balance, 0.001);
        detail.finish();
        selectTab(main, 0);
        waitFor("the newest record", () -> ((TextView) records.getChildAt(0).findViewById(R.id.tv_record_left))
                .getText().toString().startsWith("抢到红包+2.50元"));
        assertEquals(today + 2.5, todaysEarnings(), 0.001);
    }

    /**
     * This drops the prefix and one trailing character before parsing. For example, the prefix,
     * then "12.50", then one character, gives 12.5.
     */
    private double todaysEarnings() {
        String text = ((TextView) main.findViewById(R.id.tv_total_earnings)).getText().toString();
        return Double.parseDouble(text.substring("今日收益".length(), text.length() - 1));
    }

    @Test
    public void aPacketPaysEachUserOnceAndNothingWhenAllIsTaken() throws Exception {
        RedPackets.Packet packet = server.redPackets.publish(20007, "小王", LAT - 1.5 * KM, LNG - 1.5 * KM,
                300, 3, "同事红包");
        openTab();
        int before = server.redPackets.receivedFen(10001);
        // This calls the fragment's fetch directly instead of tapping, so each call asks the
        // server for the packet once. The expected 100 fen is the first grab of the 300 published.
        fragment().fetchRedPacketInfo(packet.id, packet.osn, (int) packet.ownerId);
        waitFor("the detail screen", () -> shadowOf(app).peekNextStartedActivity() != null);
        startNext(RedPacketInfoActivity.class);
        assertEquals(100, packet.grabOf(10001).fen);

        // A second fetch of the same packet and a fetch of the seed's packet 3 must both be
        // refused by toast only. The null next activity proves neither refusal opened a detail
        // screen.
        fragment().fetchRedPacketInfo(packet.id, packet.osn, (int) packet.ownerId);
        waitFor("the refusal", () -> "你已经领过这个红包了".equals(ShadowToast.getTextOfLatestToast()));
        RedPackets.Packet finished = server.redPackets.byId(3);
        fragment().fetchRedPacketInfo(finished.id, finished.osn, (int) finished.ownerId);
        waitFor("the refusal", () -> "手慢了，红包已被抢完".equals(ShadowToast.getTextOfLatestToast()));

        assertNull(shadowOf(app).getNextStartedActivity());
        // The receipts grew by exactly the one grab. The seed packet still holds its two earlier
        // grabs.
        assertEquals(before + 100, server.redPackets.receivedFen(10001));
        assertEquals(1, packet.grabs.size());
        assertEquals(2, finished.grabs.size());
    }

    @Test
    public void shopModeShowsTheShopsNearTheUserAndBooksFromACard() throws Exception {
        openTab();
        // The shop tab is the second child of the first child of mapTab. The text check guards
        // against tapping the wrong view.
        TextView shopTab = (TextView) ((ViewGroup) ((ViewGroup) main.findViewById(R.id.mapTab)).getChildAt(0)).getChildAt(1);
        assertEquals("商户", shopTab.getText().toString());
        tap(shopTab);
        // After the switch, all 12 markers must be shops, with no red-packet or avatar markers
        // left, and a shop known to the server may be absent from the nearby ones.
        waitFor("the shops", () -> shops().size() == 12 && cards.getAdapter().getCount() == 12);
        settle();
        assertEquals(12, MapProbe.markers(map).size());
        assertTrue(byRedId("RED_PACKET_DATA").isEmpty() && byRedId("USER_DATA").isEmpty());
        assertFalse(shops().containsKey("北京烤鸭店"));

        MapProbe.tap(map, shops().get("星光KTV"));
        waitFor("its card", () -> "星光KTV".equals(cardText(cards.getCurrentItem(), R.id.name_text)));
        // The reservation count is taken before submitting, so the check below needs exactly one
        // new reservation. The newest one must point at the tapped shop.
        int before = server.merchants.reservationsOf(10001).size();
        tap(card(cards.getCurrentItem()).findViewById(R.id.enter_text));
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        View form = popup.getContentView();
        waitFor("the booking form", () -> "星光KTV".equals(((TextView) form.findViewById(R.id.reserve_name_text)).getText().toString()));
        tap(form.findViewById(R.id.button_submit));
        waitFor("the booking", () -> !popup.isShowing());
        List<Merchants.Reservation> mine = server.merchants.reservationsOf(10001);
        assertEquals(before + 1, mine.size());
        assertEquals(server.merchants.byName("星光KTV").id, mine.get(mine.size() - 1).merchantId);
        startNext(MyAppointmentActivity.class);
    }

    /**
     * Shops are keyed by merchant name. A later marker with the same name replaces an earlier one.
     */
    private Map<String, Marker> shops() {
        Map<String, Marker> found = new HashMap<>();
        for (Marker marker : MapProbe.markers(map)) {
            MapShopBean.DataBean bean = (MapShopBean.DataBean) marker.getExtraInfo().get("SHOP_DATA");
            if (bean != null) {
                found.put(bean.getMer_name(), marker);
            }
        }
        return found;
    }
}
