package standin;

import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The stand-in server's part for welfare (福利): a user hands in screenshots of payments, which are
 * uploaded (Uploads) and read (v3/ocrScreenshots: the amount, the pay time and the pay type that
 * the picture shows, read by tesseract through Ocr), then saved as records (v3/saveRecord) within
 * a daily quota. The application screen's figures and stage (v3/fuliapply), the history
 * (v3/historyRecord), and the friends' spending and the welfare it gives, by degree
 * (v3/myFriendGains, v3/myFriendGainsList), are computed from the records and the friends.
 */
public class Welfare {

    /** Welfare on a user's own spending, at most MOST_PER_RECORD a screenshot. */
    static final double OWN_RATE = 0.05;
    static final double MOST_PER_RECORD = 5;
    /** Welfare on a friend's spending, by degree (1 first, 2 second). */
    static final double[] FRIEND_RATE = {0, 0.02, 0.01};
    static final int PAGE = 10;
    private static final Pattern TIME = Pattern.compile(
            "(\\d{4})[-/.年](\\d{1,2})[-/.月](\\d{1,2})日?\\s*(\\d{1,2})[:：](\\d{2})");
    private static final Pattern AMOUNT = Pattern.compile("(\\d+)[.,](\\d{2})(?!\\d)");
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private final StandInServer server;
    /** What each screenshot was read to show, as answered. */
    private final Map<String, Map<String, Object>> readings = new HashMap<>();
    /** The screenshots handed in: what was paid (amount), and the screenshot's key (content). */
    private final List<Profiles.Record> records = new ArrayList<>();
    private final List<Friend> friends = new ArrayList<>();
    /** Screenshots a user may hand in a day; a test may change it. */
    public int dailyQuota = 3;

    Welfare(StandInServer server) {
        this.server = server;
        records.add(new Profiles.Record(10001, Profiles.EXPEND, 68, "img/welfare/1.png", LocalDateTime.now().minusDays(3)));
        records.add(new Profiles.Record(10001, Profiles.EXPEND, 120, "img/welfare/2.png", LocalDateTime.now().minusDays(1)));
        for (int i = 0; i < 14; i++) {
            friends.add(new Friend(10001, i));
        }
    }

    void register() {
        server.signedIn("v3/ocrScreenshots", this::recognize);
        server.signedIn("v3/saveRecord", this::save);
        server.signedIn("v3/fuliapply", this::figures);
        server.signedIn("v3/historyRecord", this::history);
        server.signedIn("v3/myFriendGains", this::friendGains);
        server.signedIn("v3/myFriendGainsList", this::friendList);
    }

    private static double cents(double amount) {
        return Math.round(amount * 100) / 100.0;
    }

    private static String yuan(double amount) {
        return String.format(Locale.ROOT, "%.2f", amount);
    }

    private static double ownWelfare(double money) {
        return Math.min(cents(money * OWN_RATE), MOST_PER_RECORD);
    }

    private StandInServer.Reply recognize(StandInServer.Request request) {
        byte[] picture;
        try {
            picture = server.uploads.bytes(request.get("image_str"));
        } catch (IOException e) {
            picture = null;
        }
        if (picture == null) {
            return StandInServer.fail("截图不存在，请重新上传");
        }
        String text = String.join("\n", server.ocr.lines(picture));
        Matcher time = TIME.matcher(text);
        String payTime = !time.find() ? "" : String.format(Locale.ROOT, "%s-%02d-%02d %02d:%s", time.group(1),
                Integer.parseInt(time.group(2)), Integer.parseInt(time.group(3)), Integer.parseInt(time.group(4)), time.group(5));
        Matcher amount = AMOUNT.matcher(TIME.matcher(text).replaceAll(" "));
        if (!amount.find()) {
            return StandInServer.fail("未识别到支付金额，请上传支付截图");
        }
        double money = Double.parseDouble(amount.group(1) + "." + amount.group(2));
        String lower = text.toLowerCase(Locale.ROOT);
        String type = lower.contains("meituan") || text.contains("美团") ? "2"
                : lower.contains("haobao") || text.contains("好宝") ? "1" : "";
        double welfare = ownWelfare(money);
        Map<String, Object> reading = StandInServer.map(
                "marked_words", welfare < cents(money * OWN_RATE) ? "单笔福利最多" + (int) MOST_PER_RECORD + "元" : "",
                "pay_gains", yuan(welfare),
                "pay_num", yuan(money),
                "pay_time", payTime,
                "pay_type", type,
                "pay_type_name", type.equals("2") ? "美团支付" : type.equals("1") ? "好宝支付" : "未知");
        readings.put(request.get("image_str"), reading);
        return StandInServer.ok(reading);
    }

    private int handedInToday(long userId) {
        int count = 0;
        for (Profiles.Record record : records) {
            count += record.userId == userId && record.time.toLocalDate().equals(LocalDate.now()) ? 1 : 0;
        }
        return count;
    }

    private StandInServer.Reply save(StandInServer.Request request) {
        String key = request.get("img_url");
        Map<String, Object> reading = readings.get(key);
        if (reading == null) {
            return StandInServer.fail("请先上传支付截图");
        }
        if (handedInToday(request.user.id) >= dailyQuota) {
            return StandInServer.fail("今日额度已满，请明天再来。");
        }
        // what is saved is what the screenshot shows
        if ("".equals(reading.get("pay_type")) || !reading.get("pay_type").equals(request.get("order_type"))
                || !reading.get("pay_time").equals(request.get("order_time"))
                || !reading.get("pay_num").equals(yuan(request.getDouble("order_money", -1)))) {
            return StandInServer.fail("申请信息与截图不符");
        }
        records.add(new Profiles.Record(request.user.id, Profiles.EXPEND, Double.parseDouble((String) reading.get("pay_num")),
                key, LocalDateTime.now()));
        return StandInServer.ok("保存成功", null);
    }

    private List<Friend> friendsOf(long userId, int degree) {
        List<Friend> of = new ArrayList<>();
        for (Friend friend : friends) {
            if (friend.userOf == userId && (degree == 0 || friend.degree == degree)) {
                of.add(friend);
            }
        }
        return of;
    }

    private StandInServer.Reply figures(StandInServer.Request request) {
        long id = request.user.id;
        double expense = 0;
        double expenseProfit = 0;
        for (Profiles.Record record : records) {
            if (record.userId == id) {
                expense += record.amount;
                expenseProfit += ownWelfare(record.amount);
            }
        }
        double[] friendSums = friendSums(id);
        return StandInServer.ok(StandInServer.map(
                "all_expense", cents(expense),
                "all_friend_nums", friendsOf(id, 0).size(),
                "all_profit", cents(expenseProfit + friendSums[2]),
                "efect_friend_nums", (int) friendSums[3],
                "efect_profit", friendSums[2],
                "expense_profit", cents(expenseProfit),
                "friend_profit", friendSums[2],
                "frined_expense", friendSums[0],
                "predict_profit", cents(expenseProfit + friendSums[1]),
                "state", handedInToday(id) < dailyQuota ? 1 : 2));
    }

    /** The items of a 1-based page. */
    private static <T> List<T> page(List<T> items, int page) {
        int from = Math.min(items.size(), (Math.max(page, 1) - 1) * PAGE);
        return items.subList(from, Math.min(items.size(), from + PAGE));
    }

    private StandInServer.Reply history(StandInServer.Request request) {
        List<Profiles.Record> own = new ArrayList<>();
        for (Profiles.Record record : records) {
            if (record.userId == request.user.id) {
                own.add(0, record); // the latest first
            }
        }
        List<Object> rows = new ArrayList<>();
        for (Profiles.Record record : page(own, request.getInt("offset", 1))) {
            rows.add(StandInServer.map("add_time", record.time.format(MINUTE), "get_welfare", yuan(ownWelfare(record.amount)),
                    "img_url", server.url() + record.content, "order_money", yuan(record.amount)));
        }
        return StandInServer.ok(rows);
    }

    /** What a user's friends spent this month, the welfare it gives, that of the effective ones, and their number. */
    private double[] friendSums(long userId) {
        double[] sums = new double[4];
        for (Friend friend : friendsOf(userId, 0)) {
            sums[0] += friend.spent;
            sums[1] += friend.gains();
            sums[2] += friend.effective ? friend.gains() : 0;
            sums[3] += friend.effective ? 1 : 0;
        }
        for (int i = 0; i < 3; i++) {
            sums[i] = cents(sums[i]);
        }
        return sums;
    }

    private StandInServer.Reply friendGains(StandInServer.Request request) {
        double[] sums = friendSums(request.user.id);
        return StandInServer.ok(StandInServer.map("effective_money_gains", sums[2], "money_gains", sums[1], "money_sum", sums[0]));
    }

    private StandInServer.Reply friendList(StandInServer.Request request) {
        List<Object> rows = new ArrayList<>();
        for (Friend friend : page(friendsOf(request.user.id, request.getInt("type", 0)), request.getInt("offset", 1))) {
            rows.add(StandInServer.map("friend_type", friend.degree, "gains_money", yuan(friend.gains()),
                    "money", yuan(friend.spent), "nickname", friend.nickname, "package_status", friend.effective ? 1 : 0,
                    "portrait", "img/avatar/" + friend.id + ".png", "user_id", friend.id));
        }
        return StandInServer.ok(rows);
    }

    /** A friend of a user, of the first or second degree, with what they spent this month. */
    static class Friend {
        final long userOf;
        final int id;
        final int degree;
        final String nickname;
        final double spent;
        /** A special user (特约用户): only their spending gives the user welfare. */
        final boolean effective;

        /** The i-th of the seed friends: ten of the first degree, then some of the second. */
        Friend(long userOf, int i) {
            this.userOf = userOf;
            id = 20001 + i;
            degree = i < 10 ? 1 : 2;
            nickname = "好友" + (i + 1);
            spent = 50 + 10 * i;
            effective = i % 3 == 0;
        }

        double gains() {
            return cents(spent * FRIEND_RATE[degree]);
        }
    }
}
