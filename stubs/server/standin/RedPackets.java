package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The stand-in server's red packets near the default location: the map's packets (v2/nearlyRed) and opening one (v2/getmapRed).
 * A packet's money is split evenly (in fen) over its shares, the last share taking what is left.
 * Opening records who got how much, and books the share as the user's earning, moved into the
 * balance (Profiles, Wallet); a user gets one share of a packet at most, and a packet whose
 * shares are all taken is finished (state 1). Also the detail the red-packet screen reads on
 * opening (v3/robToRed), its comments (v2/cmsPaging, v2/saveRedComment) and complaints
 * (v2/getComplainInfo, v2/redComplain); a user's release of a packet (v2/userPubRedAdd), which
 * is an order to pay (Payments, type 0) and stays off the map, closed to opening, until it is
 * paid; and the user's logs: totals (v2/getallRed) and pages of packets got or sent (v2/getredList).
 */
public class RedPackets {

    /** Packets this near the user are listed. */
    static final double NEARBY_M = 4000;
    /** One page of comments or of a log. */
    static final int PAGE_SIZE = 10;
    /** The reasons of a complaint, by complain_type. */
    static final String[] COMPLAINTS = {"色情低俗", "违法犯罪", "虚假诈骗", "其他"};

    /** Who got how much of a packet. */
    public static class Grab {
        public final long userId;
        public final String nickname;
        public final String portrait;
        public final int fen;
        public final String time;

        public Grab(long userId, String nickname, String portrait, int fen, String time) {
            this.userId = userId;
            this.nickname = nickname;
            this.portrait = portrait;
            this.fen = fen;
            this.time = time;
        }
    }

    /** A comment on a packet, or a complaint (message: its reason). */
    public static class Comment {
        public final long userId;
        public final String nickname;
        public final String portrait;
        public final String message;
        public final String time;

        public Comment(Accounts.User user, String message) {
            this.userId = user.id;
            this.nickname = user.nickname;
            this.portrait = user.portrait;
            this.message = message;
            this.time = now();
        }
    }

    public static class Packet {
        public final int id;
        public final String osn;
        public final long ownerId;
        public final String nickname;
        public final String portrait;
        public final double lat;
        public final double lng;
        public final int fen;
        public final int num;
        public final String introduce;
        public final List<String> images = new ArrayList<>();
        public final String addTime;
        public final List<Grab> grabs = new ArrayList<>();
        /** Newest first. */
        public final List<Comment> comments = new ArrayList<>();
        public final List<Comment> complaints = new ArrayList<>();
        /** The order that pays for a released packet; null for one put there paid. */
        public Payments.Order order;

        Packet(int id, long ownerId, String nickname, String portrait, double lat, double lng, int fen, int num,
               String introduce, String addTime) {
            this.id = id;
            this.osn = "HB" + (20190800000L + id);
            this.ownerId = ownerId;
            this.nickname = nickname;
            this.portrait = portrait;
            this.lat = lat;
            this.lng = lng;
            this.fen = fen;
            this.num = num;
            this.introduce = introduce;
            this.addTime = addTime;
        }

        /** 1 once every share is taken. */
        public int state() {
            return grabs.size() >= num ? 1 : 0;
        }

        public boolean paid() {
            return order == null || order.paid;
        }

        public Grab grabOf(long userId) {
            for (Grab grab : grabs) {
                if (grab.userId == userId) {
                    return grab;
                }
            }
            return null;
        }
    }

    private final StandInServer server;
    private final List<Packet> packets = new ArrayList<>();

    RedPackets(StandInServer server) {
        this.server = server;
        double lat = Merchants.HOME_LAT;
        double lng = Merchants.HOME_LNG;
        double km = 1 / 111.32;
        double kmLng = km / Math.cos(Math.toRadians(lat));
        publish(20001, "王记面馆", lat + km, lng, 1000, 5, "新店开业，进店有礼");
        publish(20002, "小李", lat, lng + kmLng, 600, 3, "周末快乐，大家一起抢");
        Packet finished = publish(20003, "星光KTV", lat - km, lng, 300, 2, "欢唱一夏，红包助兴");
        finished.grabs.add(new Grab(20011, "阿强", "", 150, "2019-08-01 10:00:00"));
        finished.grabs.add(new Grab(20012, "小美", "", 150, "2019-08-01 10:05:00"));
        Packet opened = publish(20004, "阿芳", lat, lng - kmLng, 800, 4, "感谢大家的支持");
        opened.grabs.add(new Grab(10001, "小诚", "", 200, "2019-08-01 11:00:00"));
        // far from the default location: never listed there
        publish(20005, "北京的朋友", 39.9042, 116.4074, 500, 5, "北京欢迎你");
    }

    void register() {
        server.signedIn("v2/nearlyRed", this::nearby);
        server.signedIn("v2/getmapRed", this::open);
        server.signedIn("v3/robToRed", this::detail);
        server.signedIn("v2/cmsPaging", this::comments);
        server.signedIn("v2/saveRedComment", this::comment);
        server.signedIn("v2/getComplainInfo", request -> StandInServer.ok(StandInServer.map(
                "1", COMPLAINTS[0], "2", COMPLAINTS[1], "3", COMPLAINTS[2], "4", COMPLAINTS[3])));
        server.signedIn("v2/redComplain", this::complain);
        server.signedIn("v2/userPubRedAdd", this::release);
        server.signedIn("v2/getallRed", this::totals);
        server.signedIn("v2/getredList", this::log);
    }

    /** Puts a packet of that money (in fen) and number of shares at a place; it is paid for. */
    public synchronized Packet publish(long ownerId, String nickname, double lat, double lng, int fen, int num,
                                       String introduce) {
        Packet packet = new Packet(packets.size() + 1, ownerId, nickname, "", lat, lng, fen, num, introduce,
                now());
        packet.images.add("img/red/" + packet.id + ".png");
        packets.add(packet);
        return packet;
    }

    public synchronized Packet byId(int id) {
        for (Packet packet : packets) {
            if (packet.id == id) {
                return packet;
            }
        }
        return null;
    }

    /** The paid packet that the request names by red_id (and red_osn, when it gives one), or null. */
    private Packet named(StandInServer.Request request) {
        Packet p = byId(request.getInt("red_id", 0));
        boolean osnFits = !request.form.containsKey("red_osn") || p != null && p.osn.equals(request.get("red_osn"));
        return p != null && p.paid() && osnFits ? p : null;
    }

    /** All that a user got from red packets, in fen. */
    public synchronized int receivedFen(long userId) {
        int fen = 0;
        for (Packet packet : packets) {
            Grab grab = packet.grabOf(userId);
            fen += grab == null ? 0 : grab.fen;
        }
        return fen;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    private static double yuan(int fen) {
        return fen / 100.0;
    }

    private List<String> urls(List<String> paths) {
        List<String> urls = new ArrayList<>();
        for (String path : paths) {
            urls.add(server.url() + path);
        }
        return urls;
    }

    /**
     * getting: packets the user can still open; getover: those the user has opened or that are
     * finished. ishave says whether the user has a share of it.
     */
    private synchronized StandInServer.Reply nearby(StandInServer.Request request) {
        double lat = request.getDouble("user_lat", Double.NaN);
        double lng = request.getDouble("user_lng", Double.NaN);
        if (Double.isNaN(lat) || Double.isNaN(lng)) {
            return StandInServer.fail("定位失败，请稍后再试");
        }
        List<Object> getting = new ArrayList<>();
        List<Object> getover = new ArrayList<>();
        for (Packet p : packets) {
            double distance = Merchants.distance(lat, lng, p.lat, p.lng);
            if (distance > NEARBY_M || !p.paid()) {
                continue;
            }
            int ishave = p.grabOf(request.user.id) == null ? 0 : 1;
            Object bean = StandInServer.map("add_time", p.addTime, "distance", (int) Math.round(distance),
                    "info_id", p.id, "ishave", ishave, "nickname", p.nickname, "portrait", p.portrait,
                    "red_id", p.id, "red_img", urls(p.images), "red_introduce", p.introduce, "red_lat", p.lat,
                    "red_lng", p.lng, "red_osn", p.osn, "state", p.state(), "user_id", p.ownerId);
            (ishave == 0 && p.state() == 0 ? getting : getover).add(bean);
        }
        return StandInServer.ok(StandInServer.map("getover", getover, "getting", getting));
    }

    /** Opens a packet for the session's user: one share each, while shares are left. */
    private synchronized StandInServer.Reply open(StandInServer.Request request) {
        Packet p = named(request);
        if (p == null) {
            return StandInServer.fail("红包不存在");
        }
        Accounts.User user = request.user;
        if (p.grabOf(user.id) != null) {
            return StandInServer.fail("你已经领过这个红包了");
        }
        if (p.state() == 1) {
            return StandInServer.fail("手慢了，红包已被抢完");
        }
        int taken = 0;
        for (Grab grab : p.grabs) {
            taken += grab.fen;
        }
        int left = p.num - p.grabs.size();
        int fen = left == 1 ? p.fen - taken : (p.fen - taken) / left;
        Grab grab = new Grab(user.id, user.nickname, user.portrait, fen, now());
        p.grabs.add(grab);
        // an earning, put straight into the balance (已存入余额)
        server.profiles.record(user.id, Profiles.RED, yuan(fen), "抢到红包");
        server.wallet.deposit(user.id, yuan(fen));
        return StandInServer.ok("领取成功", StandInServer.map("get_money", yuan(fen), "get_time", grab.time,
                "red_id", String.valueOf(p.id), "user_id", user.id));
    }

    /** The packet as its detail screen shows it to the session's user. */
    private synchronized StandInServer.Reply detail(StandInServer.Request request) {
        Packet p = named(request);
        if (p == null) {
            return StandInServer.fail("红包不存在");
        }
        Grab mine = p.grabOf(request.user.id);
        int taken = 0;
        List<Object> got = new ArrayList<>();
        for (Grab grab : p.grabs) {
            taken += grab.fen;
            got.add(StandInServer.map("portrait", grab.portrait, "user_id", grab.userId));
        }
        return StandInServer.ok(StandInServer.map("get_money", mine == null ? 0.0 : yuan(mine.fen),
                "is_myself", p.ownerId == request.user.id ? 1 : 0, "nickname", p.nickname, "portrait", p.portrait,
                "red_get", yuan(taken), "red_get_num", p.grabs.size(), "red_introduce", p.introduce,
                "red_money", yuan(p.fen), "red_num", p.num, "red_type", 1, "cmt_red", page(p.comments, 1),
                "get_red", got, "red_img", urls(p.images)));
    }

    /** One page of comments, as the detail screen lists them. */
    private static List<Object> page(List<Comment> comments, int page) {
        List<Object> found = new ArrayList<>();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(comments.size(), page * PAGE_SIZE); i++) {
            Comment c = comments.get(i);
            found.add(StandInServer.map("cmt_addtime", c.time, "cmt_message", c.message, "nickname", c.nickname,
                    "portrait", c.portrait));
        }
        return found;
    }

    private synchronized StandInServer.Reply comments(StandInServer.Request request) {
        Packet p = named(request);
        return p == null ? StandInServer.fail("红包不存在")
                : StandInServer.ok(page(p.comments, Math.max(1, request.getInt("current_page", 1))));
    }

    private synchronized StandInServer.Reply comment(StandInServer.Request request) {
        Packet p = named(request);
        String message = request.get("cmt_message").trim();
        if (p == null) {
            return StandInServer.fail("红包不存在");
        }
        if (message.isEmpty()) {
            return StandInServer.fail("请输入评论内容");
        }
        p.comments.add(0, new Comment(request.user, message));
        return StandInServer.ok("评论成功", null);
    }

    private synchronized StandInServer.Reply complain(StandInServer.Request request) {
        Packet p = named(request);
        int type = request.getInt("complain_type", 0);
        if (p == null) {
            return StandInServer.fail("红包不存在");
        }
        if (type < 1 || type > COMPLAINTS.length) {
            return StandInServer.fail("请选择投诉原因");
        }
        p.complaints.add(new Comment(request.user, COMPLAINTS[type - 1]));
        return StandInServer.ok("投诉成功", null);
    }

    /**
     * A packet of red_money yuan in red_num shares (one fen each at least) with its text, images
     * (a JSON array of upload keys) and place; it waits for its order to be paid.
     */
    private synchronized StandInServer.Reply release(StandInServer.Request request) {
        int fen = (int) Math.round(request.getDouble("red_money", 0) * 100);
        int num = request.getInt("red_num", 0);
        String introduce = request.get("red_introduce").trim();
        double lat = request.getDouble("red_lat", Double.NaN);
        double lng = request.getDouble("red_lng", Double.NaN);
        if (introduce.isEmpty()) {
            return StandInServer.fail("请输入红包内容");
        }
        if (num < 1 || fen < 1) {
            return StandInServer.fail("红包数量和金额不能为空");
        }
        if (fen < num) {
            return StandInServer.fail("单个红包金额不能低于0.01元");
        }
        if (Double.isNaN(lat) || Double.isNaN(lng)) {
            return StandInServer.fail("定位失败，请稍后再试");
        }
        String[] keys;
        try {
            keys = server.gson.fromJson(request.get("red_img"), String[].class);
        } catch (RuntimeException e) {
            keys = null;
        }
        if (keys == null) {
            return StandInServer.fail("图片有误，请重新上传");
        }
        Accounts.User user = request.user;
        Packet p = new Packet(packets.size() + 1, user.id, user.nickname, user.portrait, lat, lng, fen, num,
                introduce, now());
        p.images.addAll(java.util.Arrays.asList(keys));
        p.order = server.payments.order(p.osn, yuan(fen), 0);
        packets.add(p);
        return StandInServer.ok(StandInServer.map("order_osn", p.osn));
    }

    /** sum_type 1: the best and the whole of what the user got; 2: how many got the user's packets, and their money. */
    private synchronized StandInServer.Reply totals(StandInServer.Request request) {
        long me = request.user.id;
        int best = 0;
        int got = 0;
        int reached = 0;
        int sent = 0;
        for (Packet p : packets) {
            Grab grab = p.grabOf(me);
            if (grab != null) {
                best = Math.max(best, grab.fen);
                got += grab.fen;
            }
            if (p.ownerId == me && p.paid()) {
                reached += p.grabs.size();
                sent += p.fen;
            }
        }
        if (request.getInt("sum_type", 0) == 1) {
            return StandInServer.ok(StandInServer.map("max_get_money", money(best), "sum_get_money", money(got)));
        }
        return StandInServer.ok(StandInServer.map("red_flow_num", String.valueOf(reached), "red_menoy", money(sent)));
    }

    /** red_type 1: the packets the user got a share of; 2: the user's paid packets; newest first. */
    private synchronized StandInServer.Reply log(StandInServer.Request request) {
        long me = request.user.id;
        boolean got = request.getInt("red_type", 0) == 1;
        List<Object> rows = new ArrayList<>();
        for (int i = packets.size() - 1; i >= 0; i--) {
            Packet p = packets.get(i);
            Grab grab = p.grabOf(me);
            if (got ? grab == null : p.ownerId != me || !p.paid()) {
                continue;
            }
            int taken = 0;
            for (Grab g : p.grabs) {
                taken += g.fen;
            }
            rows.add(StandInServer.map("red_id", p.id, "red_osn", p.osn, "nickname", p.nickname,
                    "portrait", p.portrait, "red_img", String.join(",", urls(p.images)), "red_introduce", p.introduce,
                    "add_time", p.addTime, "get_time", got ? grab.time : "", "get_money", got ? money(grab.fen) : "",
                    "red_refund", "0.00", "ishave", p.state(), "remind_money", "剩余" + money(p.fen - taken) + "元"));
        }
        int page = Math.max(1, request.getInt("current_page", 1));
        return StandInServer.ok(rows.subList(Math.min(rows.size(), (page - 1) * PAGE_SIZE),
                Math.min(rows.size(), page * PAGE_SIZE)));
    }

    private static String money(int fen) {
        return String.format(Locale.ROOT, "%.2f", fen / 100.0);
    }
}
