package standin;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The stand-in server's part for the user's own pages: the home dashboard (v3/userHomePage),
 * personal data (v2/personalData, changed by v2/changeUserData) and the about page (v2/lockAboutSkip). The dashboard is computed
 * from a per-user store of dated money records: earnings (red packets, consumption, friends),
 * spending and withdrawals.
 */
public class Profiles {

    public static final String RED = "red";
    public static final String SHOP = "shop";
    public static final String FRIEND = "friend";
    public static final String EXPEND = "expend";
    public static final String WITHDRAW = "withdraw";

    private static final String[] WEEKDAYS = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("MM-dd");
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("MM-dd HH:mm");

    /** One movement of a user's money. */
    static class Record {
        final long userId;
        final String kind;
        final double amount;
        final String content;
        final LocalDateTime time;

        Record(long userId, String kind, double amount, String content, LocalDateTime time) {
            this.userId = userId;
            this.kind = kind;
            this.amount = amount;
            this.content = content;
            this.time = time;
        }
    }

    private final StandInServer server;
    private final List<Record> records = new ArrayList<>();
    /** Users with messages they have not read yet. */
    final Set<Long> unreadMessages = new HashSet<>();
    String notice = "新用户注册即送红包，邀请好友一起赚收益";

    Profiles(StandInServer server) {
        this.server = server;
        LocalDateTime now = LocalDateTime.now();
        record(10001, RED, 5.2, "抢到红包", now.minusDays(5));
        record(10001, SHOP, 12.5, "消费返利", now.minusDays(4));
        record(10001, FRIEND, 3.3, "好友收益", now.minusDays(3));
        record(10001, EXPEND, 30, "到店消费", now.minusDays(2));
        record(10001, RED, 1.8, "抢到红包", now.minusDays(1));
        record(10001, WITHDRAW, 10, "提现到支付宝", now.minusDays(1));
        record(10001, SHOP, 6.4, "消费返利", now);
        record(10001, EXPEND, 18, "到店消费", now);
        unreadMessages.add(10001L);
    }

    void register() {
        server.signedIn("v3/userHomePage", this::homePage);
        server.signedIn("v2/personalData", this::personalData);
        server.signedIn("v2/changeUserData", this::changeUserData);
        server.signedIn("v2/lockAboutSkip", request -> StandInServer.ok(StandInServer.map("url", server.url() + "about")));
    }

    /** A user whose profile the pages show. */
    public Accounts.User user(long id) {
        return server.accounts.byId(id);
    }

    /** Books a movement of money for a user, now. */
    public void record(long userId, String kind, double amount, String content) {
        synchronized (server) { // the lock under which the server answers
            record(userId, kind, amount, content, LocalDateTime.now());
        }
    }

    private void record(long userId, String kind, double amount, String content, LocalDateTime time) {
        records.add(new Record(userId, kind, amount, content, time));
    }

    private static boolean isEarning(String kind) {
        return RED.equals(kind) || SHOP.equals(kind) || FRIEND.equals(kind);
    }

    /** The sum of a user's records of a kind (null = all earnings) from one day up to another, inclusive. */
    private double sum(long userId, String kind, LocalDate from, LocalDate to) {
        double sum = 0;
        for (Record record : records) {
            LocalDate day = record.time.toLocalDate();
            if (record.userId == userId && (kind == null ? isEarning(record.kind) : kind.equals(record.kind))
                    && !day.isBefore(from) && !day.isAfter(to)) {
                sum += record.amount;
            }
        }
        return cents(sum);
    }

    /** All that a user has earned (the wallet's earnings). */
    public double earned(long userId) {
        return sum(userId, null, LocalDate.MIN, LocalDate.MAX);
    }

    private static double cents(double amount) {
        return Math.round(amount * 100) / 100.0;
    }

    /** Growth of the last 7 days over the 7 before, in percent. */
    private double rate(long userId, String kind, LocalDate today) {
        double last = sum(userId, kind, today.minusDays(6), today);
        double before = sum(userId, kind, today.minusDays(13), today.minusDays(7));
        return before == 0 ? (last == 0 ? 0 : 100) : cents((last - before) / before * 100);
    }

    private StandInServer.Reply homePage(StandInServer.Request request) {
        long id = request.user.id;
        LocalDate today = LocalDate.now();
        LocalDate ever = LocalDate.MIN;
        List<Object> line = new ArrayList<>();
        double max = 0;
        for (LocalDate day = today.minusDays(6); !day.isAfter(today); day = day.plusDays(1)) {
            double friend = sum(id, FRIEND, day, day);
            double shop = sum(id, SHOP, day, day);
            double red = sum(id, RED, day, day);
            max = Math.max(max, Math.max(friend, Math.max(shop, red)));
            line.add(StandInServer.map("friend_profit", friend, "shop_profit", shop, "cdt_add_time", day.format(DAY),
                    "red_profit", red, "weekday", WEEKDAYS[day.getDayOfWeek().getValue() - 1]));
        }
        List<Record> latest = new ArrayList<>();
        for (Record record : records) {
            if (record.userId == id) {
                latest.add(record);
            }
        }
        latest.sort((a, b) -> b.time.compareTo(a.time));
        List<Object> money = new ArrayList<>();
        for (Record record : latest.subList(0, Math.min(6, latest.size()))) {
            String sign = isEarning(record.kind) ? "+" : "-";
            money.add(StandInServer.map("cdt_add_time", record.time.format(MINUTE),
                    "cdt_content", record.content + sign + String.format("%.2f", record.amount) + "元"));
        }
        return StandInServer.ok(StandInServer.map(
                "Max_number", Math.ceil(max * 1.2),
                "Min_number", 0,
                "Notice", notice,
                "Earnings", StandInServer.map(
                        "sum_rate", rate(id, null, today),
                        "profit", sum(id, null, ever, today),
                        "consume_profit", sum(id, SHOP, ever, today),
                        "consume_rate", rate(id, SHOP, today),
                        "friend_profit", sum(id, FRIEND, ever, today),
                        "friend_rate", rate(id, FRIEND, today)),
                "ProfitPieChart", StandInServer.map(
                        "earnings", sum(id, null, today, today),
                        "expend", sum(id, EXPEND, today, today),
                        "withdraw", sum(id, WITHDRAW, today, today)),
                "is_message", unreadMessages.contains(id) ? 1 : 0,
                "ProfitLineChart", line,
                "MoneyRecord", money));
    }

    private StandInServer.Reply personalData(StandInServer.Request request) {
        Accounts.User user = request.user;
        return StandInServer.ok(StandInServer.map(
                "portrait", user.portrait,
                "nickname", user.nickname,
                "signature", user.signature,
                "sex", user.sex,
                "birthday", user.birthday,
                "is_realname", user.isRealname,
                "role_id", user.roleId,
                // only whether each password is set, never the password itself
                "password", user.password == null ? "0" : "1",
                "trade_password", user.tradePassword == null ? "0" : "1"));
    }

    /** Every field comes on each save; an empty portrait keeps the current one. */
    private StandInServer.Reply changeUserData(StandInServer.Request request) {
        String nickname = request.get("nickname").trim();
        String birthday = request.get("birthday");
        int sex = request.getInt("sex", -1);
        if (nickname.isEmpty() || nickname.length() > 15) {
            return StandInServer.fail("昵称为1-15个字");
        }
        if (request.get("signature").length() > 30) {
            return StandInServer.fail("个性签名不能超过30字");
        }
        if (sex < 0 || sex > 2) {
            return StandInServer.fail("性别错误");
        }
        if (!birthday.isEmpty()) {
            try {
                if (LocalDate.parse(birthday).isAfter(LocalDate.now())) {
                    return StandInServer.fail("生日不能晚于今天");
                }
            } catch (java.time.format.DateTimeParseException e) {
                return StandInServer.fail("生日格式错误");
            }
        }
        Accounts.User user = request.user;
        if (!request.get("portrait").isEmpty()) {
            user.portrait = request.get("portrait");
        }
        user.nickname = nickname;
        user.signature = request.get("signature");
        user.sex = sex;
        user.birthday = birthday;
        return StandInServer.ok("修改成功", null);
    }
}
