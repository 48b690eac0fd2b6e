package standin;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * The stand-in server's wallet. Per user: a balance, welfare funds and a withdrawal fee rate;
 * Alipay accounts (one of them the default); withdrawals of the balance and of the welfare funds;
 * consumption at shops (the bills), which earns the user a rebate and the friend who invited them
 * a share; transfers of earnings into the balance. The earnings are those Profiles books (red
 * packets, consumption, friends); what is not transferred yet is the "residual". Lists come in
 * pages of 10 (offset = page, from 1); the time filters: 0 all, 1 last 7 days, 2 last 30 days,
 * 3 today, 4 from start to stop (y-M-d).
 */
public class Wallet {

    public static final int PAGE_SIZE = 10;
    /** What a consumption earns the consumer, and the friend who invited them. */
    static final double OWN_RATE = 0.1;
    static final double FRIEND_RATE = 0.05;
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("y-M-d");

    public static class Purse {
        public double balance;
        public double welfare;
        public double rate = 0.006;
        /** 1: a special user, who may withdraw welfare funds. */
        public int special = 1;
        long defaultCard;
    }

    /**
     * An account (id, name, number), a friend (id = the friend's user id, name; userId = who invited
     * them), a withdrawal (money, the account's name and number), a consumption (money, name = the
     * shop) or a transfer-in (money), of a user at a time.
     */
    static class Entry {
        final long userId;
        final double money;
        final LocalDateTime time;
        long id;
        String name;
        String number;
        boolean welfare;
        /** Of a withdrawal: 0 waiting, 1 paid, 2 refused. */
        int status;
        /** Of a consumption: 3 reservation, 7 scan, 10 takeout, 12 takeout refund. */
        int type;

        Entry(long userId, double money, LocalDateTime time) {
            this.userId = userId;
            this.money = money;
            this.time = time;
        }
    }

    private final StandInServer server;
    private final Map<Long, Purse> purses = new HashMap<>();
    private final List<Entry> cards = new ArrayList<>();
    private final List<Entry> withdrawals = new ArrayList<>();
    private final List<Entry> consumptions = new ArrayList<>();
    private final List<Entry> transfers = new ArrayList<>();
    private final List<Entry> friends = new ArrayList<>();
    private long nextCard = 1;

    Wallet(StandInServer server) {
        this.server = server;
        LocalDateTime now = LocalDateTime.now();
        Purse purse = purse(10001);
        purse.balance = 100;
        purse.welfare = 50;
        bind(10001, "诚小诚", "13800138000");
        withdraw(10001, false, 10, cards.get(0), 1, now.minusDays(1));
        transfers.add(new Entry(10001, 5, now.minusDays(6)));
        // the consumption behind the rebates that Profiles' seed books
        consumption(10001, "城南小馆", 3, 125, now.minusDays(4));
        consumption(10001, "街角咖啡", 7, 64, now);
        invite(10001, 20001, "阿明", now.minusDays(30));
        invite(10001, 20002, "小红", now.minusDays(20));
        invite(20001, 20011, "小李", now.minusDays(10));
        consumption(20001, "城南小馆", 3, 66, now.minusDays(3));
        consumption(20011, "街角咖啡", 7, 40, now.minusDays(2));
    }

    void register() {
        server.signedIn("v2/userWithdrawalInfo", request -> info(request, false));
        server.signedIn("v3/withdrawalInfo", request -> info(request, true));
        server.signedIn("v2/userCashAccount", this::cashAccounts);
        server.signedIn("v2/editAccountStatus", this::chooseCard);
        server.signedIn("v2/userTradePassword", request -> {
            String wrong = checkPassword(request);
            return wrong == null ? StandInServer.ok(null) : StandInServer.fail(wrong);
        });
        server.signedIn("v2/userWithdrawal", request -> withdraw(request, false));
        server.signedIn("v3/withdrawal", request -> withdraw(request, true));
        server.signedIn("v2/userCashRecord", request -> records(request, false));
        server.signedIn("v3/cashRecord", request -> records(request, true));
        server.signedIn("v2/queryAlipay", this::queryCards);
        server.signedIn("v2/bindAlipay", this::bindCard);
        server.signedIn("v2/deleteAlipay", this::deleteCard);
        server.signedIn("v3/userConsumeBill", this::bills);
        server.signedIn("v2/userEarningsBalance", this::transferIn);
        server.signedIn("v3/userGainRecording", this::transfers);
        server.signedIn("v3/userConsumeEarnings", this::consumeEarnings);
        server.signedIn("v3/userFriendEarnings", this::friendEarnings);
        server.signedIn("v3/friendEarnings", this::friendsOfFriend);
    }

    /** A user's wallet (made empty on first use). */
    public Purse purse(long userId) {
        return purses.computeIfAbsent(userId, id -> new Purse());
    }

    /** Books a consumption now (a bill; the rebates stay Profiles' records). */
    public void consume(long userId, String shop, int type, double money) {
        synchronized (server) {
            consumption(userId, shop, type, money, LocalDateTime.now());
        }
    }

    /** Books a withdrawal now, to an account of the given name and number. */
    public void recordWithdrawal(long userId, boolean welfare, double money, int status, String name, String number) {
        synchronized (server) {
            Entry card = new Entry(userId, 0, LocalDateTime.now());
            card.name = name;
            card.number = number;
            withdraw(userId, welfare, money, card, status, card.time);
        }
    }

    /** Adds an Alipay account of a user; answers its id. */
    public int addAccount(long userId, String name, String number) {
        synchronized (server) {
            return (int) bind(userId, name, number).id;
        }
    }

    /** Removes all of a user's accounts. */
    public void removeAccounts(long userId) {
        synchronized (server) {
            cards.removeIf(card -> card.userId == userId);
            purse(userId).defaultCard = 0;
        }
    }

    /** The id of a user's default account (0 = none). */
    public long defaultAccount(long userId) {
        synchronized (server) {
            return purse(userId).defaultCard;
        }
    }

    /** The earnings not yet moved into the balance. */
    public double residual(long userId) {
        synchronized (server) {
            return cents(server.profiles.earned(userId) - sum(mine(transfers, userId, null), e -> e.money));
        }
    }

    private void consumption(long userId, String shop, int type, double money, LocalDateTime time) {
        Entry entry = new Entry(userId, money, time);
        entry.name = shop;
        entry.type = type;
        consumptions.add(entry);
    }

    private Entry withdraw(long userId, boolean welfare, double money, Entry card, int status, LocalDateTime time) {
        Entry entry = new Entry(userId, money, time);
        entry.welfare = welfare;
        entry.name = card.name;
        entry.number = card.number;
        entry.status = status;
        withdrawals.add(entry);
        return entry;
    }

    private Entry bind(long userId, String name, String number) {
        Entry card = new Entry(userId, 0, LocalDateTime.now());
        card.id = nextCard++;
        card.name = name;
        card.number = number;
        cards.add(card);
        if (purse(userId).defaultCard == 0) {
            purse(userId).defaultCard = card.id;
        }
        return card;
    }

    private void invite(long inviter, long id, String nickname, LocalDateTime since) {
        Entry friend = new Entry(inviter, 0, since);
        friend.id = id;
        friend.name = nickname;
        friends.add(friend);
    }

    private Entry card(long userId, int id) {
        for (Entry card : cards) {
            if (card.id == id && card.userId == userId) {
                return card;
            }
        }
        return null;
    }

    /** A user's accounts, the default first. */
    private List<Entry> cards(long userId) {
        List<Entry> mine = mine(cards, userId, null);
        mine.sort(Comparator.comparing((Entry card) -> card.id != purse(userId).defaultCard));
        return mine;
    }

    private List<Object> accountList(long userId) {
        List<Object> list = new ArrayList<>();
        for (Entry card : cards(userId)) {
            list.add(StandInServer.map("card_id", (int) card.id, "card_name", card.name, "card_no", card.number));
        }
        return list;
    }

    private Entry friend(long id) {
        for (Entry friend : friends) {
            if (friend.id == id) {
                return friend;
            }
        }
        return null;
    }

    private static double cents(double amount) {
        return Math.round(amount * 100) / 100.0;
    }

    private static <T> double sum(List<T> items, Function<T, Double> value) {
        double sum = 0;
        for (T item : items) {
            sum += value.apply(item);
        }
        return cents(sum);
    }

    /** One page (from 1) of a list, as rows. */
    private static <T> List<Object> page(List<T> items, StandInServer.Request request, Function<T, Object> row) {
        int page = Math.max(1, request.getInt("offset", 1));
        List<Object> rows = new ArrayList<>();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(items.size(), page * PAGE_SIZE); i++) {
            rows.add(row.apply(items.get(i)));
        }
        return rows;
    }

    /** A user's entries that pass the filter (null = all), newest first. */
    private static List<Entry> mine(List<Entry> entries, long userId, Predicate<Entry> filter) {
        List<Entry> mine = new ArrayList<>();
        for (Entry entry : entries) {
            if (entry.userId == userId && (filter == null || filter.test(entry))) {
                mine.add(entry);
            }
        }
        mine.sort(Comparator.comparing((Entry e) -> e.time).reversed());
        return mine;
    }

    /** The days a request's time filter covers (from, to), or null when its dates don't parse. */
    private static LocalDate[] range(StandInServer.Request request) {
        LocalDate today = LocalDate.now();
        switch (request.getInt("type", 0)) {
            case 1:
                return new LocalDate[] {today.minusDays(6), today};
            case 2:
                return new LocalDate[] {today.minusDays(29), today};
            case 3:
                return new LocalDate[] {today, today};
            case 4:
                try {
                    return new LocalDate[] {LocalDate.parse(request.get("start"), DAY), LocalDate.parse(request.get("stop"), DAY)};
                } catch (DateTimeParseException e) {
                    return null;
                }
            default:
                return new LocalDate[] {LocalDate.MIN, LocalDate.MAX};
        }
    }

    private static Predicate<Entry> within(LocalDate[] range) {
        return entry -> !entry.time.toLocalDate().isBefore(range[0]) && !entry.time.toLocalDate().isAfter(range[1]);
    }

    private StandInServer.Reply info(StandInServer.Request request, boolean welfare) {
        Accounts.User user = request.user;
        Purse purse = purse(user.id);
        return StandInServer.ok(StandInServer.map(
                "balance", cents(welfare ? purse.welfare : purse.balance),
                "accounts", accountList(user.id),
                "rate_withdraw", Math.round(purse.rate * 10000) / 100.0 + "%",
                "status", purse.special,
                "user_rate", purse.rate,
                "is_realname", user.isRealname,
                "trade_password", user.tradePassword == null ? 0 : 1));
    }

    private StandInServer.Reply cashAccounts(StandInServer.Request request) {
        return StandInServer.ok(accountList(request.user.id));
    }

    private StandInServer.Reply chooseCard(StandInServer.Request request) {
        Entry card = card(request.user.id, request.getInt("card_id", 0));
        if (card == null) {
            return StandInServer.fail("账户不存在");
        }
        purse(request.user.id).defaultCard = card.id;
        return StandInServer.ok(null);
    }

    /** Null when the request's password is the user's trade password; otherwise what is wrong. */
    private static String checkPassword(StandInServer.Request request) {
        if (request.user.tradePassword == null) {
            return "请先设置交易密码";
        }
        return request.user.tradePassword.equals(request.get("password")) ? null : "交易密码错误";
    }

    private StandInServer.Reply withdraw(StandInServer.Request request, boolean welfare) {
        Accounts.User user = request.user;
        Purse purse = purse(user.id);
        String wrong = checkPassword(request);
        if (wrong != null) {
            return StandInServer.fail(wrong);
        }
        if (user.isRealname != 2) {
            return StandInServer.fail("请先完成实名认证");
        }
        if (welfare && purse.special != 1) {
            return StandInServer.fail("您还不是特约用户");
        }
        Entry card = card(user.id, request.getInt("card_id", 0));
        if (card == null) {
            return StandInServer.fail("请选择提现账户");
        }
        double money = request.getDouble("money", 0);
        if (money < 1) {
            return StandInServer.fail("提现金额至少不小于1元");
        }
        if (money > (welfare ? purse.welfare : purse.balance)) {
            return StandInServer.fail(welfare ? "福利金余额不足" : "余额不足");
        }
        if (welfare) {
            purse.welfare = cents(purse.welfare - money);
        } else {
            purse.balance = cents(purse.balance - money);
            server.profiles.record(user.id, Profiles.WITHDRAW, money, "提现到支付宝");
        }
        Entry entry = withdraw(user.id, welfare, money, card, 0, LocalDateTime.now());
        return StandInServer.ok(StandInServer.map(
                "add_time", entry.time.format(MINUTE),
                "cash_id", withdrawals.size(),
                "card_name", card.name,
                "accounting", String.valueOf(cents(money - money * purse.rate)),
                "card_no", card.number,
                "money", money));
    }

    private StandInServer.Reply records(StandInServer.Request request, boolean welfare) {
        return StandInServer.ok(page(mine(withdrawals, request.user.id, e -> e.welfare == welfare), request,
                e -> StandInServer.map("add_time", e.time.format(MINUTE), "card_name", e.name,
                        "card_no", e.number, "money", e.money, "status", e.status)));
    }

    private StandInServer.Reply queryCards(StandInServer.Request request) {
        List<Object> list = new ArrayList<>();
        for (Entry card : cards(request.user.id)) {
            list.add(StandInServer.map("card_name", card.name, "card_no", card.number, "id", (int) card.id));
        }
        return StandInServer.ok(list);
    }

    private StandInServer.Reply bindCard(StandInServer.Request request) {
        String number = request.get("alipay_account").trim();
        String name = request.get("alipay_name").trim();
        if (number.isEmpty() || name.isEmpty()) {
            return StandInServer.fail("请填写支付宝账号和姓名");
        }
        for (Entry card : cards(request.user.id)) {
            if (card.number.equals(number)) {
                return StandInServer.fail("该账户已添加");
            }
        }
        bind(request.user.id, name, number);
        return StandInServer.ok(StandInServer.map("content", "添加成功"));
    }

    private StandInServer.Reply deleteCard(StandInServer.Request request) {
        long userId = request.user.id;
        Entry card = card(userId, request.getInt("id", 0));
        if (card == null) {
            return StandInServer.fail("账户不存在");
        }
        cards.remove(card);
        if (purse(userId).defaultCard == card.id) {
            List<Entry> left = cards(userId);
            purse(userId).defaultCard = left.isEmpty() ? 0 : left.get(0).id;
        }
        return StandInServer.ok(StandInServer.map("content", "删除成功"));
    }

    private StandInServer.Reply bills(StandInServer.Request request) {
        long userId = request.user.id;
        return StandInServer.ok(StandInServer.map(
                "Earnings", StandInServer.map(
                        "is_realname", request.user.isRealname,
                        "profit", server.profiles.earned(userId),
                        "residual", residual(userId)),
                "ConsumeBill", page(mine(consumptions, userId, null), request,
                        e -> StandInServer.map("cdt_add_time", e.time.format(MINUTE), "cdt_type", e.type,
                                "money", e.money, "shop_logo", "", "shop_name", e.name))));
    }

    private StandInServer.Reply transferIn(StandInServer.Request request) {
        long userId = request.user.id;
        double money = request.getDouble("money", 0);
        if (money <= 0) {
            return StandInServer.fail("请输入正确的金额");
        }
        if (money > residual(userId)) {
            return StandInServer.fail("可转入的收益不足");
        }
        deposit(userId, money);
        return StandInServer.ok(null);
    }

    /** Moves earnings into the balance, now. */
    public void deposit(long userId, double money) {
        synchronized (server) {
            transfers.add(new Entry(userId, money, LocalDateTime.now()));
            purse(userId).balance = cents(purse(userId).balance + money);
        }
    }

    private StandInServer.Reply transfers(StandInServer.Request request) {
        LocalDate[] range = range(request);
        if (range == null) {
            return StandInServer.fail("请选择完整的起始时间！");
        }
        List<Entry> mine = mine(transfers, request.user.id, within(range));
        return StandInServer.ok(StandInServer.map(
                "sum_money", sum(mine, e -> e.money),
                "recording", page(mine, request, e -> StandInServer.map("add_time", e.time.format(MINUTE), "money", e.money))));
    }

    private StandInServer.Reply consumeEarnings(StandInServer.Request request) {
        LocalDate[] range = range(request);
        if (range == null) {
            return StandInServer.fail("请选择完整的起始时间！");
        }
        long userId = request.user.id;
        List<Entry> mine = mine(consumptions, userId, within(range));
        return StandInServer.ok(StandInServer.map(
                "consume_money", sum(mine, e -> e.money),
                "consume_profit", sum(mine, e -> cents(e.money * OWN_RATE)),
                "sum_profit", sum(mine(consumptions, userId, null), e -> cents(e.money * OWN_RATE)),
                "consume_list", page(mine, request, e -> StandInServer.map("cdt_type", e.type, "mer_name", e.name,
                        "money", e.money, "profit", cents(e.money * OWN_RATE), "cdt_add_time", e.time.format(MINUTE)))));
    }

    /** A friend's row: their consumption in the range, and what it brought the one who invited them. */
    private Map<String, Object> friendRow(Entry friend, LocalDate[] range) {
        double money = sum(mine(consumptions, friend.id, within(range)), e -> e.money);
        return StandInServer.map("add_time", friend.time.format(MINUTE), "money", money, "nickname", friend.name,
                "portrait", "", "profit", cents(money * FRIEND_RATE), "user_id", (int) friend.id);
    }

    /** The friends' consumption in the range; tab 1 lists the friends who consumed in it, tab 2 the others. */
    private StandInServer.Reply friendEarnings(StandInServer.Request request) {
        LocalDate[] range = range(request);
        if (range == null) {
            return StandInServer.fail("请选择完整的起始时间！");
        }
        boolean active = request.getInt("tab_type", 1) == 1;
        double money = 0;
        Map<String, Object> best = null;
        List<Map<String, Object>> listed = new ArrayList<>();
        for (Entry friend : mine(friends, request.user.id, null)) {
            Map<String, Object> row = friendRow(friend, range);
            money += (Double) row.get("money");
            if (best == null || (Double) row.get("profit") > (Double) best.get("profit")) {
                best = row;
            }
            if (active == ((Double) row.get("money") > 0)) {
                listed.add(row);
            }
        }
        boolean none = best == null;
        return StandInServer.ok(StandInServer.map(
                "consume_money", cents(money),
                "consume_profit", cents(money * FRIEND_RATE),
                "money", none ? 0 : best.get("money"),
                "nickname", none ? "" : best.get("nickname"),
                "portrait", "",
                "profit", none ? 0 : best.get("profit"),
                "friend_list", page(listed, request, row -> row)));
    }

    private StandInServer.Reply friendsOfFriend(StandInServer.Request request) {
        Entry friend = friend(request.getInt("user_id", 0));
        if (friend == null || friend.userId != request.user.id) {
            return StandInServer.fail("该用户不是您的好友");
        }
        LocalDate[] all = {LocalDate.MIN, LocalDate.MAX};
        return StandInServer.ok(page(mine(friends, friend.id, null), request, f -> friendRow(f, all)));
    }
}
