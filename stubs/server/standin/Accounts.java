package standin;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The stand-in server's users, SMS codes and sessions: v2/sendMessage, v2/userLogin (password,
 * SMS code, WeChat code) and v2/bindPhone. A user has one session at a time, so signing in again
 * (on another device) ends the earlier one. The passwords: setting (v2/newLoginPwd, v2/newPayPwd),
 * changing with the old one (v2/changeLoginPwd, v2/changePayPwd), and resetting with an SMS code
 * (v2/phoneSmsVerify sends it, v2/phoneSmsCheckout checks it, v2/forgetLoginPwd and
 * v2/forgetPayPwd use it up). A new login password ends the user's session.
 */
public class Accounts {

    /** An SMS code stays valid this long. */
    static final long CODE_LIFETIME_MS = 5 * 60 * 1000;

    public static class User {
        public final long id;
        public String phone;
        public String password;
        public String openid;
        public String nickname;
        public String portrait = "";
        public int isRealname;
        public int roleId = 1;
        public String signature = "";
        /** 1 = man, 0 = woman, 2 = not given. */
        public int sex = 2;
        /** yyyy-MM-dd, or empty. */
        public String birthday = "";
        public String tradePassword;

        User(long id, String phone, String password, String nickname) {
            this.id = id;
            this.phone = phone;
            this.password = password;
            this.nickname = nickname;
        }
    }

    private static class SentCode {
        final String code;
        final long sentAt;

        SentCode(String code, long sentAt) {
            this.code = code;
            this.sentAt = sentAt;
        }
    }

    private final StandInServer server;
    private final SecureRandom random = new SecureRandom();
    final List<User> users = new ArrayList<>();
    private final Map<String, SentCode> codes = new HashMap<>();
    private final Map<String, Long> sessions = new HashMap<>();
    /** Test hook: the clock the SMS codes are checked against. */
    public long clockOffsetMs;

    Accounts(StandInServer server) {
        this.server = server;
        users.add(new User(10001, "13800138000", "abc12345", "小诚"));
    }

    void register() {
        server.open("v2/sendMessage", this::sendMessage);
        server.open("v2/userLogin", this::login);
        server.open("v2/bindPhone", this::bindPhone);
        server.signedIn("v2/newLoginPwd", request -> setPassword(request, false));
        server.signedIn("v2/newPayPwd", request -> setPassword(request, true));
        server.signedIn("v2/changeLoginPwd", request -> changePassword(request, false));
        server.signedIn("v2/changePayPwd", request -> changePassword(request, true));
        server.open("v2/phoneSmsVerify", this::smsVerify);
        server.open("v2/phoneSmsCheckout", this::smsCheckout);
        server.open("v2/forgetLoginPwd", request -> forgetPassword(request, false));
        server.signedIn("v2/forgetPayPwd", request -> forgetPassword(request, true));
    }

    /** The code last sent to a phone, as the person holding it would read it in the SMS. */
    public synchronized String lastCode(String phone) {
        SentCode sent = codes.get(phone);
        return sent == null ? null : sent.code;
    }

    User userOf(String token) {
        Long id = token == null ? null : sessions.get(token);
        return id == null ? null : byId(id);
    }

    User byId(long id) {
        for (User user : users) {
            if (user.id == id) {
                return user;
            }
        }
        return null;
    }

    User byPhone(String phone) {
        for (User user : users) {
            if (phone.equals(user.phone)) {
                return user;
            }
        }
        return null;
    }

    private User byOpenid(String openid) {
        for (User user : users) {
            if (openid.equals(user.openid)) {
                return user;
            }
        }
        return null;
    }

    private User create(String phone) {
        User user = new User(10001 + users.size(), phone, null, "用户" + phone.substring(Math.max(0, phone.length() - 4)));
        users.add(user);
        return user;
    }

    private long now() {
        return System.currentTimeMillis() + clockOffsetMs;
    }

    private static boolean isPhone(String phone) {
        return phone.matches("1\\d{10}");
    }

    private StandInServer.Reply sendMessage(StandInServer.Request request) {
        String phone = request.get("phone");
        if (!isPhone(phone)) {
            return StandInServer.fail("请输入正确的手机号");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, new SentCode(code, now()));
        return StandInServer.ok("验证码已发送", null);
    }

    /** Null when the code is right and fresh (it is then used up); otherwise what is wrong with it. */
    private String checkCode(String phone, String code) {
        String problem = peekCode(phone, code);
        if (problem == null) {
            codes.remove(phone);
        }
        return problem;
    }

    /** As checkCode, but the code stays valid. */
    private String peekCode(String phone, String code) {
        SentCode sent = codes.get(phone);
        if (sent == null || !sent.code.equals(code)) {
            return "验证码错误";
        }
        if (now() - sent.sentAt > CODE_LIFETIME_MS) {
            return "验证码已过期，请重新获取";
        }
        return null;
    }

    private StandInServer.Reply login(StandInServer.Request request) {
        switch (request.getInt("login_type", 0)) {
            case 1: {
                User user = byPhone(request.get("phone"));
                if (user == null) {
                    return StandInServer.fail("该手机号未注册");
                }
                if (user.password == null || !user.password.equals(request.get("password"))) {
                    return StandInServer.fail("手机号或密码错误");
                }
                return signIn(user);
            }
            case 2: {
                String phone = request.get("phone");
                String problem = checkCode(phone, request.get("sms_code"));
                if (problem != null) {
                    return StandInServer.fail(problem);
                }
                User user = byPhone(phone);
                return signIn(user == null ? create(phone) : user);
            }
            case 3: {
                String code = request.get("code");
                if (code.isEmpty()) {
                    return StandInServer.fail("微信授权失败");
                }
                // WeChat's own server can't be had: the auth code names the WeChat account.
                String openid = "wx_" + code;
                User user = byOpenid(openid);
                if (user != null && user.phone != null) {
                    return signIn(user);
                }
                return StandInServer.ok("请绑定手机号", StandInServer.map(
                        "user_id", 0L, "is_realname", 0, "state", 1, "openid", openid,
                        "nickname", "微信用户", "portrait", ""));
            }
            default:
                return StandInServer.fail("登录方式错误");
        }
    }

    private StandInServer.Reply bindPhone(StandInServer.Request request) {
        String phone = request.get("phone");
        String openid = request.get("openid");
        if (openid.isEmpty()) {
            return StandInServer.fail("微信授权失败");
        }
        String problem = checkCode(phone, request.get("sms_code"));
        if (problem != null) {
            return StandInServer.fail(problem);
        }
        User user = byPhone(phone);
        if (user == null) {
            user = create(phone);
        }
        user.openid = openid;
        if (!request.get("nickname").isEmpty()) {
            user.nickname = request.get("nickname");
        }
        user.portrait = request.get("portrait");
        return signIn(user);
    }

    private StandInServer.Reply signIn(User user) {
        sessions.values().removeIf(id -> id == user.id);
        String token = UUID.randomUUID().toString();
        sessions.put(token, user.id);
        StandInServer.Reply reply = StandInServer.ok("登录成功", StandInServer.map(
                "user_id", user.id, "is_realname", user.isRealname, "state", 0,
                "openid", user.openid == null ? "" : user.openid,
                "nickname", user.nickname, "portrait", user.portrait));
        reply.token = token;
        return reply;
    }

    /** Null when the new password and its confirmation make a valid password; otherwise why not. */
    private static String checkNew(String password, String confirm, boolean pay) {
        if (!password.equals(confirm)) {
            return "两次密码不一致";
        }
        if (pay ? !password.matches("\\d{6}") : !password.matches("[0-9A-Za-z]{8,16}")) {
            return pay ? "支付密码为6位数字" : "密码为8-16位字母和数字";
        }
        return null;
    }

    /** Stores a new password; a new login password ends the user's session. */
    private StandInServer.Reply store(User user, String password, boolean pay, String done) {
        if (pay) {
            user.tradePassword = password;
        } else {
            user.password = password;
            sessions.values().removeIf(id -> id == user.id);
        }
        return StandInServer.ok(done, StandInServer.map("content", done));
    }

    private StandInServer.Reply setPassword(StandInServer.Request request, boolean pay) {
        User user = request.user;
        if ((pay ? user.tradePassword : user.password) != null) {
            return StandInServer.fail(pay ? "支付密码已设置" : "登录密码已设置");
        }
        String problem = checkNew(request.get("password"), request.get("confirm_password"), pay);
        return problem != null ? StandInServer.fail(problem)
                : store(user, request.get("password"), pay, pay ? "支付密码设置成功" : "登录密码设置成功，请重新登录");
    }

    private StandInServer.Reply changePassword(StandInServer.Request request, boolean pay) {
        User user = request.user;
        String old = pay ? user.tradePassword : user.password;
        if (old == null) {
            return StandInServer.fail(pay ? "请先设置支付密码" : "请先设置登录密码");
        }
        if (!old.equals(request.get("input_old_password"))) {
            return StandInServer.fail("原密码错误");
        }
        String problem = checkNew(request.get("new_password"), request.get("confirm_new_password"), pay);
        return problem != null ? StandInServer.fail(problem)
                : store(user, request.get("new_password"), pay, pay ? "支付密码修改成功" : "登录密码修改成功，请重新登录");
    }

    /** The first step of a forgotten password: a code to the phone of a registered user. */
    private StandInServer.Reply smsVerify(StandInServer.Request request) {
        if (isPhone(request.get("phone")) && byPhone(request.get("phone")) == null) {
            return StandInServer.fail("该手机号未注册");
        }
        return sendMessage(request);
    }

    private StandInServer.Reply smsCheckout(StandInServer.Request request) {
        String problem = peekCode(request.get("phone"), request.get("sms_code"));
        return problem == null ? StandInServer.ok("验证成功", null) : StandInServer.fail(problem);
    }

    /** A forgotten password, replaced with the code sent to the phone (the pay password: of the signed-in user's phone). */
    private StandInServer.Reply forgetPassword(StandInServer.Request request, boolean pay) {
        String phone = request.get("phone");
        User user = byPhone(phone);
        if (user == null || pay && user != request.user) {
            return StandInServer.fail(pay ? "手机号与当前账号不符" : "该手机号未注册");
        }
        String problem = checkNew(request.get("password"), request.get("confirm_password"), pay);
        if (problem == null) {
            problem = checkCode(phone, request.get("sms_code"));
        }
        return problem != null ? StandInServer.fail(problem)
                : store(user, request.get("password"), pay, pay ? "支付密码重置成功" : "登录密码重置成功");
    }
}
