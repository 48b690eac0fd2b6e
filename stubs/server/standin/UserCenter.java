package standin;

import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's part for the user's own screens: system messages (v3/userSystemMessage),
 * real-name verification (v3/autonymAttestation with three uploaded photos, then a review), becoming an agent
 * (v2/RegisterAgent), the invite page (v2/usershareRegister) and an agent's entered merchants with
 * their profits (v2/myEnterShops). A user's events (a verification sent in, a new role) become
 * messages.
 */
public class UserCenter {

    /** One page of v2/myEnterShops. */
    public static final int PAGE_SIZE = 10;
    public static final int SHOP_IN_REVIEW = 0;
    public static final int SHOP_OPEN = 1;
    public static final int SHOP_REFUSED = 2;
    private static final String[] SHOP_STATES = {"审核中", "已入驻", "审核未通过"};
    private static final DateTimeFormatter MINUTE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    /** A merchant that an agent entered, with the profits it has brought the agent. */
    public static class EnteredShop {
        public final String id;
        public final long agentId;
        public final String name;
        public final String phone;
        public int status;
        final Map<LocalDate, Double> profits = new HashMap<>();

        EnteredShop(String id, long agentId, String name, String phone, int status) {
            this.id = id;
            this.agentId = agentId;
            this.name = name;
            this.phone = phone;
            this.status = status;
        }

        double profit(LocalDate from) {
            double sum = 0;
            for (Map.Entry<LocalDate, Double> day : profits.entrySet()) {
                sum += day.getKey().isBefore(from) ? 0 : day.getValue();
            }
            return sum;
        }
    }

    private final StandInServer server;
    /** Each user's messages, newest first. */
    private final Map<Long, List<Object>> messages = new HashMap<>();
    /** What each user sent in for the real-name verification: the form as it came. */
    public final Map<Long, Map<String, String>> realNames = new HashMap<>();
    /** Who invited whom: invitee id to inviter id. */
    final Map<Long, Long> inviters = new HashMap<>();
    public final List<EnteredShop> shops = new ArrayList<>();

    UserCenter(StandInServer server) {
        this.server = server;
        message(10001, "欢迎加入", "新用户注册即送红包，邀请好友一起赚收益", LocalDateTime.now().minusDays(3));
        message(10001, "系统升级通知", "今晚23:00至次日1:00系统升级，期间暂停提现", LocalDateTime.now().minusDays(1));
        Accounts.User friend = new Accounts.User(10001 + server.accounts.users.size(), "13800138001", null, "小林");
        friend.isRealname = 2;
        server.accounts.users.add(friend);
        inviters.put(friend.id, 10001L);
        Accounts.User other = new Accounts.User(10001 + server.accounts.users.size(), "13800138002", null, "小王");
        server.accounts.users.add(other);
        inviters.put(other.id, 10001L);
    }

    void register() {
        server.signedIn("v3/userSystemMessage", this::systemMessages);
        server.signedIn("v3/autonymAttestation", this::realName);
        server.signedIn("v2/RegisterAgent", this::registerAgent);
        server.signedIn("v2/usershareRegister", this::invite);
        server.signedIn("v2/myEnterShops", this::enteredShops);
    }

    private void message(long userId, String title, String content, LocalDateTime time) {
        messages.computeIfAbsent(userId, id -> new ArrayList<>())
                .add(0, StandInServer.map("title", title, "creat_time", time.format(MINUTE), "content", content));
        server.profiles.unreadMessages.add(userId);
    }

    /** The review of a user's real-name verification: passed or refused (a message tells the user). */
    public void review(long userId, boolean passed) {
        synchronized (server) {
            Accounts.User user = server.accounts.byId(userId);
            user.isRealname = passed ? 2 : 0;
            message(userId, "实名认证", passed ? "您的实名认证已通过" : "您的实名认证未通过，请重新提交", LocalDateTime.now());
        }
    }

    /** An agent enters a merchant; answers it. */
    public EnteredShop enterShop(long agentId, String name, String phone, int status) {
        synchronized (server) {
            EnteredShop shop = new EnteredShop("S" + (shops.size() + 1), agentId, name, phone, status);
            shops.add(shop);
            return shop;
        }
    }

    /** Books a merchant's profit for its agent on a day. */
    public void profit(EnteredShop shop, LocalDate day, double amount) {
        synchronized (server) {
            shop.profits.merge(day, amount, Double::sum);
        }
    }

    private StandInServer.Reply systemMessages(StandInServer.Request request) {
        server.profiles.unreadMessages.remove(request.user.id);
        return StandInServer.ok(messages.getOrDefault(request.user.id, new ArrayList<>()));
    }

    private StandInServer.Reply realName(StandInServer.Request request) {
        Accounts.User user = request.user;
        if (user.isRealname == 1) {
            return StandInServer.fail("实名认证审核中，请耐心等待");
        }
        if (user.isRealname == 2) {
            return StandInServer.fail("您已完成实名认证");
        }
        for (String name : new String[]{"front_img", "reverse_img", "hand_id_img"}) {
            if (request.get(name).isEmpty()) {
                return StandInServer.fail("请上传照片");
            }
            if (!uploaded(request.get(name))) {
                return StandInServer.fail("照片未上传成功，请重新上传");
            }
        }
        if (!request.get("card_name").matches("[\\u4e00-\\u9fa5·]{2,15}")) {
            return StandInServer.fail("请输入正确的姓名");
        }
        if (!request.get("card_num").matches("\\d{17}[\\dXx]")) {
            return StandInServer.fail("请输入正确的身份证号");
        }
        realNames.put(user.id, request.form);
        user.isRealname = 1;
        message(user.id, "实名认证", "您的实名认证已提交，请等待审核", LocalDateTime.now());
        return StandInServer.ok("提交成功，请等待审核", null);
    }

    private boolean uploaded(String key) {
        try {
            return server.pictures.get(key) != null;
        } catch (IOException e) {
            return false;
        }
    }

    private StandInServer.Reply registerAgent(StandInServer.Request request) {
        Accounts.User user = request.user;
        if (user.isRealname != 2) {
            return StandInServer.fail("请先完成实名认证");
        }
        if (user.roleId != 1) {
            return StandInServer.fail("您已经是代理了，无需继续申请");
        }
        user.roleId = 2;
        message(user.id, "代理申请", "恭喜您成为代理，快去邀请商户入驻吧", LocalDateTime.now());
        return StandInServer.ok("恭喜您成为代理", null);
    }

    private StandInServer.Reply invite(StandInServer.Request request) {
        long id = request.user.id;
        int all = 0;
        int valid = 0;
        for (Map.Entry<Long, Long> invite : inviters.entrySet()) {
            if (invite.getValue() == id) {
                all++;
                valid += server.accounts.byId(invite.getKey()).isRealname == 2 ? 1 : 0;
            }
        }
        String code = "CX" + id;
        return StandInServer.ok(StandInServer.map(
                "invite_picture", "",
                "valid_people", valid,
                "all_peoples", all,
                "invite_title", "邀请您一起抢红包",
                "invite_url", server.url() + "invite?code=" + code,
                "invite_introduce", "注册即送红包，消费还能赚收益",
                "invite_code", code));
    }

    private static String yuan(double amount) {
        return String.format("%.2f", amount);
    }

    private StandInServer.Reply enteredShops(StandInServer.Request request) {
        Accounts.User user = request.user;
        if (user.roleId == 1) {
            return StandInServer.fail("您还不是代理");
        }
        LocalDate today = LocalDate.now();
        List<EnteredShop> own = new ArrayList<>();
        double total = 0;
        double day = 0;
        for (EnteredShop shop : shops) {
            if (shop.agentId == user.id) {
                own.add(shop);
                total += shop.profit(LocalDate.MIN);
                day += shop.profit(today);
            }
        }
        int page = Math.max(1, request.getInt("offset", 1));
        List<Object> rows = new ArrayList<>();
        for (EnteredShop shop : own.subList(Math.min(own.size(), (page - 1) * PAGE_SIZE), Math.min(own.size(), page * PAGE_SIZE))) {
            rows.add(StandInServer.map("allprofit", yuan(shop.profit(LocalDate.MIN)), "dayprofit", yuan(shop.profit(today)),
                    "name", shop.name, "phone", shop.phone, "shop_id", shop.id,
                    "status", shop.status, "status_name", SHOP_STATES[shop.status]));
        }
        return StandInServer.ok(StandInServer.map(
                "myallprofit", yuan(total), "mydayprofit", yuan(day),
                "nickname", user.nickname, "portrait", user.portrait, "role_id", user.roleId,
                "shop_count", String.valueOf(own.size()), "res_list", rows));
    }
}
