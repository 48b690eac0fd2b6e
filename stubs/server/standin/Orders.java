package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.stream.Collectors;

/**
 * The stand-in server's takeout orders and what the user does with them: the list by state
 * (v3/UserMyOrder), the detail (v3/UserMyOrderDetail), cancelling (v3/UserCancelOrder), ordering
 * again (v3/anotherOrder, refilling the Takeout cart) and rating (v3/UserComment). Orders come in
 * through place() (the takeout checkout), which also gives Payments the order to pay, and move on
 * through their payment (an Alipay payment that Payments has taken, or pay()) and advance() (the
 * store and its rider).
 * Status: 0 to pay, 1 paid and waiting for the store, 4 being prepared, 8 on its way, 9 delivered,
 * 2 done, 12 done and rated; 3 cancelled by the user, 5 by the store, 6 for the time (unpaid, or
 * not taken by the store, within WINDOW_MS); 7 refund asked, 10 refunding, 11 refunded.
 */
public class Orders {

    public static final int PAGE_SIZE = 10;
    /** How long an order waits for its payment (from add_time), and then for the store (from updatetime). */
    public static final long WINDOW_MS = 15 * 60 * 1000;

    public static class Order {
        public String osn;
        public long userId;
        public int merId;
        public String merName;
        public String merLogo;
        public String merPhone;
        /** goods_name, num, attr_sel, price (of the line), goods_img. */
        public List<Map<String, Object>> goods;
        public double packing;
        public double postage;
        public double discount;
        public String remark;
        public long addedAt;
        public int status;
        /** When the order last changed (was paid, taken, ...). */
        public long updatedAt;
        /** 0 none, 1 WeChat, 2 Alipay, 3 balance. */
        public int payType;
        /** The user's rating, once given (the fields of v3/UserComment). */
        public Map<String, String> rating;

        public double money() {
            double money = packing + postage - discount;
            for (Map<String, Object> line : goods) {
                money += ((Number) line.get("price")).doubleValue();
            }
            return Math.round(money * 100) / 100.0;
        }
    }

    private final StandInServer server;
    private final List<Order> orders = new ArrayList<>();

    Orders(StandInServer server) {
        this.server = server;
    }

    void register() {
        server.signedIn("v3/UserMyOrder", this::list);
        server.signedIn("v3/UserMyOrderDetail", this::detail);
        server.signedIn("v3/UserCancelOrder", this::cancel);
        server.signedIn("v3/anotherOrder", this::another);
        server.signedIn("v3/UserComment", this::rate);
    }

    /** A line of an order's goods: num of a goods (with its chosen attributes), price of the line. */
    public static Map<String, Object> line(String name, int num, String attrSel, double price, String image) {
        return StandInServer.map("goods_name", name, "num", num, "attr_sel", attrSel, "price", price, "goods_img", image);
    }

    /** A new order, waiting for its payment: what the takeout checkout keeps. */
    public synchronized Order place(String osn, long userId, int merId, String merName, String merLogo, String merPhone,
                                    List<Map<String, Object>> goods, double packing, double postage, double discount,
                                    String remark) {
        Order order = new Order();
        order.osn = osn;
        order.userId = userId;
        order.merId = merId;
        order.merName = merName;
        order.merLogo = merLogo;
        order.merPhone = merPhone;
        order.goods = goods;
        order.packing = packing;
        order.postage = postage;
        order.discount = discount;
        order.remark = remark;
        order.addedAt = System.currentTimeMillis();
        order.updatedAt = order.addedAt;
        orders.add(order);
        server.payments.order(order.osn, order.money(), 3).merchantId = merId;
        return order;
    }

    /** The order is paid (payType 1 WeChat, 2 Alipay, 3 balance): it waits for the store. */
    public synchronized void pay(String osn, int payType) {
        Order order = find(osn, -1);
        order.payType = payType;
        order.status = 1;
        order.updatedAt = System.currentTimeMillis();
    }

    /** The store or its rider moves the order on (4, 8, 9, 2, 5, 7, 10, 11). */
    public synchronized void advance(String osn, int status) {
        Order order = find(osn, -1);
        order.status = status;
        order.updatedAt = System.currentTimeMillis();
    }

    /** A user's orders, oldest first. */
    public synchronized List<Order> ordersOf(long userId) {
        return orders.stream().filter(order -> order.userId == userId).collect(Collectors.toList());
    }

    public synchronized Order find(String osn, long userId) {
        for (Order order : orders) {
            if (order.osn.equals(osn) && (userId == -1 || order.userId == userId)) {
                return order;
            }
        }
        return null;
    }

    /**
     * The order's state now: paid once Payments has its Alipay payment; cancelled for the time when
     * left unpaid, or not taken by the store, for too long.
     */
    public synchronized int statusOf(Order order) {
        Payments.Order payment = server.payments.find(order.osn);
        if (order.status == 0 && payment != null && payment.paid) {
            pay(order.osn, 2);
        }
        boolean late = order.updatedAt + WINDOW_MS < System.currentTimeMillis();
        return late && (order.status == 0 || order.status == 1) ? 6 : order.status;
    }

    /** The list's group: 0 under way, 1 to pay, 2 done, 3 cancelled or refunded. */
    static int group(int status) {
        switch (status) {
            case 0:
                return 1;
            case 1:
            case 4:
            case 8:
            case 9:
                return 0;
            case 2:
            case 12:
                return 2;
            default:
                return 3;
        }
    }

    /** The server's times are China's (the app reads them so). */
    private static String time(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        return format.format(new Date(millis));
    }

    /** status 0 all, 1 under way, 2 to pay, 3 done, 4 cancelled or refunded; newest first, page "offset" from 1. */
    private synchronized StandInServer.Reply list(StandInServer.Request request) {
        int tab = request.getInt("status", 0);
        List<Object> found = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order order = orders.get(i);
            int status = statusOf(order);
            if (order.userId == request.user.id && (tab == 0 || group(status) == tab - 1)) {
                found.add(StandInServer.map("mer_logo", order.merLogo, "order_osn", order.osn, "mer_name", order.merName,
                        "add_time", time(order.addedAt), "actually_money", order.money(), "status", status,
                        "order_status", group(status), "evaluate", order.rating == null ? 0 : 1, "mer_id", order.merId));
            }
        }
        int page = Math.max(1, request.getInt("offset", 1));
        return StandInServer.ok(new ArrayList<>(found.subList(Math.min(found.size(), (page - 1) * PAGE_SIZE),
                Math.min(found.size(), page * PAGE_SIZE))));
    }

    private synchronized StandInServer.Reply detail(StandInServer.Request request) {
        Order order = find(request.get("osn"), request.user.id);
        if (order == null) {
            return StandInServer.fail("订单不存在");
        }
        return StandInServer.ok(StandInServer.map("mer_logo", order.merLogo, "evaluate", order.rating == null ? "0" : "1",
                "send_money", order.postage, "mer_phone", order.merPhone, "updatetime", time(order.updatedAt),
                "packing", order.packing, "order_money", order.money(), "add_time", time(order.addedAt),
                "mer_name", order.merName, "order_osn", order.osn, "status", statusOf(order),
                "trade_type", order.payType, "remark", order.remark, "goods", order.goods));
    }

    /** Before the store has started on it (to pay, waiting, being prepared). */
    private synchronized StandInServer.Reply cancel(StandInServer.Request request) {
        Order order = find(request.get("osn"), request.user.id);
        if (order == null) {
            return StandInServer.fail("订单不存在");
        }
        int status = statusOf(order);
        if (status != 0 && status != 1 && status != 4) {
            return StandInServer.fail("该订单不能取消");
        }
        order.status = 3;
        order.updatedAt = System.currentTimeMillis();
        return StandInServer.ok("取消成功", null);
    }

    /** Its goods go back into the cart (for an order placed through the takeout checkout); answers its store. */
    private synchronized StandInServer.Reply another(StandInServer.Request request) {
        Order order = find(request.get("order_osn"), request.user.id);
        if (order == null) {
            return StandInServer.fail("订单不存在");
        }
        server.takeout.reorder(order.osn, request.user.id);
        return StandInServer.ok(StandInServer.map("mer_id", order.merId));
    }

    /** Once, on a delivered or done order: taste and packing stars 1 to 5, a text, photos as a JSON array. */
    private synchronized StandInServer.Reply rate(StandInServer.Request request) {
        Order order = find(request.get("osn"), request.user.id);
        if (order == null) {
            return StandInServer.fail("订单不存在");
        }
        if (order.rating != null) {
            return StandInServer.fail("该订单已评价");
        }
        int status = statusOf(order);
        if (status != 2 && status != 9) {
            return StandInServer.fail("订单完成后才能评价");
        }
        double taste = request.getDouble("taste_starts", 0);
        double packing = request.getDouble("package_starts", 0);
        if (taste < 1 || taste > 5 || packing < 1 || packing > 5) {
            return StandInServer.fail("请为口味和包装打分");
        }
        if (request.get("comment").trim().isEmpty()) {
            return StandInServer.fail("请输入评论内容");
        }
        order.rating = new HashMap<>(request.form);
        order.status = 12;
        order.updatedAt = System.currentTimeMillis();
        return StandInServer.ok("评论成功", null);
    }
}
