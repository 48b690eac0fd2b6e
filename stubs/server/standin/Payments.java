package standin;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * The stand-in server's orders to pay and their payment: the amounts of an order (v2/userPayInfo),
 * the pay parameters of WeChat or Alipay for it (v2/userPayTypes, v3/userOnlineOrder), the shop
 * of a scanned code (v2/checkScanShop) and the order of a payment to it with the shop's discount
 * (v2/userOfflineOrder), and whether an order is paid (v2/userPayStatus). Orders start unpaid;
 * one is paid only when Alipay's notification (alipay/notify, posted by the Alipay stand-in when
 * a test has set it to pay) arrives for its amount. Other areas add their orders with order().
 */
public class Payments {

    static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    /** An order to pay. Its type is CommonPayActivity's: 0 red packet, 2 payment at a shop, 3 takeout. */
    public static class Order {
        public final String osn;
        public final double amount;
        public final int type;
        public int merchantId;
        public boolean paid;

        Order(String osn, double amount, int type) {
            this.osn = osn;
            this.amount = Math.round(amount * 100) / 100.0; // whole fen
            this.type = type;
        }
    }

    private final StandInServer server;
    private final Map<String, Order> orders = new HashMap<>();
    private int offlineOrders;

    Payments(StandInServer server) {
        this.server = server;
    }

    void register() {
        server.signedIn("v2/userPayInfo", this::payInfo);
        server.signedIn("v2/userPayTypes", this::payParameters);
        server.signedIn("v3/userOnlineOrder", this::payParameters);
        server.signedIn("v2/checkScanShop", this::scanShop);
        server.signedIn("v2/userOfflineOrder", this::offlineOrder);
        server.signedIn("v2/userPayStatus", this::payStatus);
        server.open("alipay/notify", this::alipayNotify);
    }

    /** Adds an unpaid order (amount in yuan) that CommonPayActivity can pay; answers it. */
    public synchronized Order order(String osn, double amount, int type) {
        Order order = new Order(osn, amount, type);
        orders.put(osn, order);
        return order;
    }

    /** The order with this number, or null. */
    public synchronized Order find(String osn) {
        return orders.get(osn);
    }

    private static String yuan(double amount) {
        return String.format(Locale.ROOT, "%.2f", amount);
    }

    private StandInServer.Reply payInfo(StandInServer.Request request) {
        Order order = find(request.get("order_osn"));
        if (order == null) {
            return StandInServer.fail("订单不存在");
        }
        return StandInServer.ok(StandInServer.map("sum_money", order.amount, "dis_money", 0,
                "sure_money", order.amount, "portrait", request.user.portrait));
    }

    private StandInServer.Reply payParameters(StandInServer.Request request) {
        Order order = find(request.get("order_osn"));
        if (order == null) {
            return StandInServer.fail("订单不存在");
        }
        return order.paid ? StandInServer.fail("订单已支付") : payParameters(order, request.getInt("pay_type", 0));
    }

    /** pay_type 1: WeChat's PayReq fields, signed as WeChat signs them; 2: Alipay's order string. */
    private StandInServer.Reply payParameters(Order order, int payType) {
        Map<String, Object> data = StandInServer.map("order_osn", order.osn);
        if (payType == 1) {
            data.put("appid", WECHAT_APP_ID);
            data.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
            data.put("package", "Sign=WXPay");
            data.put("partnerid", "1900000109");
            data.put("prepayid", "wx" + order.osn);
            data.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            data.put("sign", md5("appid=" + data.get("appid") + "&noncestr=" + data.get("noncestr")
                    + "&package=Sign=WXPay&partnerid=1900000109&prepayid=" + data.get("prepayid")
                    + "&timestamp=" + data.get("timestamp") + "&key=standin"));
        } else if (payType == 2) {
            String biz = server.gson.toJson(StandInServer.map("out_trade_no", order.osn,
                    "total_amount", yuan(order.amount), "subject", "订单" + order.osn, "product_code", "QUICK_MSECURITY_PAY"));
            data.put("orderstring", "app_id=standin&biz_content=" + encode(biz) + "&charset=utf-8"
                    + "&method=alipay.trade.app.pay&notify_url=" + encode(server.url() + "alipay/notify") + "&version=1.0");
        } else {
            return StandInServer.fail("不支持的支付方式");
        }
        return StandInServer.ok(data);
    }

    private StandInServer.Reply scanShop(StandInServer.Request request) {
        Merchants.Merchant merchant = server.merchants.byId(request.getInt("merchant_id", 0));
        if (merchant == null) {
            return StandInServer.fail("商家不存在");
        }
        return StandInServer.ok(StandInServer.map("mer_id", merchant.id, "merchant_name", merchant.name,
                "discount", merchant.discount, "picture_outside", server.url() + "img/merchant/" + merchant.id + ".png"));
    }

    /** A payment of order_money to a shop: the shop's discount gives what is paid, which must be actually_money. */
    private synchronized StandInServer.Reply offlineOrder(StandInServer.Request request) {
        Merchants.Merchant merchant = server.merchants.byId(request.getInt("mer_id", 0));
        double money = request.getDouble("order_money", 0);
        if (merchant == null) {
            return StandInServer.fail("商家不存在");
        }
        if (money <= 0) {
            return StandInServer.fail("请输入有效金额！");
        }
        double paid = Math.round(money * Double.parseDouble(merchant.discount) * 10) / 100.0;
        if (Math.abs(paid - request.getDouble("actually_money", -1)) > 0.005) {
            return StandInServer.fail("支付金额有误，请重新输入");
        }
        Order order = order("XX" + (20190900000L + ++offlineOrders), paid, 2);
        order.merchantId = merchant.id;
        return payParameters(order, request.getInt("pay_type", 0));
    }

    private StandInServer.Reply payStatus(StandInServer.Request request) {
        Order order = find(request.get("order_osn"));
        if (order == null) {
            return StandInServer.fail("订单不存在");
        }
        return order.paid ? StandInServer.ok("支付成功", null) : StandInServer.fail("订单未支付");
    }

    /** Alipay's notification of a payment: the order is paid when the amount is the order's. */
    private synchronized StandInServer.Reply alipayNotify(StandInServer.Request request) {
        Order order = find(request.get("out_trade_no"));
        if (order == null || !"TRADE_SUCCESS".equals(request.get("trade_status"))
                || !yuan(order.amount).equals(request.get("total_amount"))) {
            return StandInServer.fail("fail");
        }
        order.paid = true;
        return StandInServer.ok("success", null);
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
