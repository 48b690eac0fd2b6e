package standin;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The stand-in server's takeout: shops near the default location (banner v3/takeoutImg, list
 * v3/takeoutCate), each with a menu of categories and goods, goods with specs and attributes
 * (v2/mergetmershopInfo, v3/userchooseSpec), comments (v3/GetUserComment) and store details
 * (v3/MerTakeOutShop); each user's carts (v3/usershopCart, v3/useraddGoodshopcart,
 * v2/userclearshopCart, v3/ShopCart, v3/ShopCartModify, v3/ShopCartDelete), delivery addresses
 * (v2/getAddressList, v2/addAddress, v2/editAddress, v2/deleteAddress, v2/editAddressStatus) and
 * orders (v3/userTakeoutOrder, v3/placeOnOrder). The food merchants of Merchants that deliver are
 * the same merchants here. Shop kinds (mer_type) are 1 dessert, 2 food, 3 drinks, 4 afternoon
 * tea, 5 other.
 */
public class Takeout {

    /** One page of v3/takeoutCate, of v3/GetUserComment and of v3/ShopCart. */
    public static final int PAGE_SIZE = 10;

    public static class Spec {
        public final int id;
        public final String name;
        public final double price;

        Spec(int id, String name, double price) {
            this.id = id;
            this.name = name;
            this.price = price;
        }
    }

    public static class Goods {
        public final String merGid;
        public final int id;
        public final String category;
        public final String name;
        public final double price;
        /** Packing fee per piece. */
        public final double pack;
        public final int sales;
        public final List<Spec> specs = new ArrayList<>();
        /** Attribute name to its choices, e.g. 温度 → 常温, 冰. */
        public final Map<String, List<String>> attrs = new LinkedHashMap<>();

        Goods(int id, String category, String name, double price, double pack, int sales) {
            this.merGid = "g" + id;
            this.id = id;
            this.category = category;
            this.name = name;
            this.price = price;
            this.pack = pack;
            this.sales = sales;
        }

        Goods spec(int specId, String specName, double specPrice) {
            specs.add(new Spec(specId, specName, specPrice));
            return this;
        }

        Goods attr(String attrName, String... choices) {
            attrs.put(attrName, java.util.Arrays.asList(choices));
            return this;
        }
    }

    public static class Shop {
        public final int id;
        public final String name;
        public final int kind;
        public final double lat;
        public final double lng;
        public final double stars;
        public final int sales;
        /** The minimum order (goods only) and the delivery fee. */
        public final double sendPrice;
        public final double sendMoney;
        /** The discount: offerMinus off from offerFull of goods on. */
        public final double offerFull;
        public final double offerMinus;
        public final String phone;
        public final String address;
        public final String introduce;
        public final List<Goods> goods = new ArrayList<>();
        /** Each comment: nickname, stars, text, number of pictures. */
        final List<Object[]> comments = new ArrayList<>();

        Shop(int id, String name, int kind, double lat, double lng, double stars, int sales, double sendPrice,
             double sendMoney, double offerFull, double offerMinus, String phone, String address, String introduce) {
            this.id = id;
            this.name = name;
            this.kind = kind;
            this.lat = lat;
            this.lng = lng;
            this.stars = stars;
            this.sales = sales;
            this.sendPrice = sendPrice;
            this.sendMoney = sendMoney;
            this.offerFull = offerFull;
            this.offerMinus = offerMinus;
            this.phone = phone;
            this.address = address;
            this.introduce = introduce;
        }

        Goods add(Goods g) {
            goods.add(g);
            return g;
        }

        Goods goods(String merGid) {
            for (Goods g : goods) {
                if (g.merGid.equals(merGid)) {
                    return g;
                }
            }
            return null;
        }

        double offer(double goodsMoney) {
            return offerFull > 0 && goodsMoney >= offerFull ? offerMinus : 0;
        }
    }

    /** A line of a user's cart: goods in one spec and choice of attributes. */
    public static class CartLine {
        public final int cartId;
        public final long userId;
        public final Shop shop;
        public final Goods goods;
        public final Spec spec;
        public final List<String> attrs;
        public int num;
        public boolean checked = true;

        CartLine(int cartId, long userId, Shop shop, Goods goods, Spec spec, List<String> attrs) {
            this.cartId = cartId;
            this.userId = userId;
            this.shop = shop;
            this.goods = goods;
            this.spec = spec;
            this.attrs = attrs;
        }

        public double price() {
            return spec == null ? goods.price : spec.price;
        }

        String attrDesc() {
            return String.join("+", attrs);
        }
    }

    public static class Address {
        public final int id;
        public final long userId;
        public String name;
        public String phone;
        public int sex;
        public String address;
        public String floor;
        public double lat;
        public double lng;

        Address(int id, long userId) {
            this.id = id;
            this.userId = userId;
        }
    }

    /** An order placed through v3/placeOnOrder: what it holds and what it costs. */
    public static class Order {
        public final String osn;
        public final long userId;
        public final Shop shop;
        public final Address address;
        public final String message;
        public final List<CartLine> lines;
        public final double goodsMoney;
        public final double packing;
        public final double discount;
        public final double money;

        Order(String osn, long userId, Shop shop, Address address, String message, List<CartLine> lines) {
            this.osn = osn;
            this.userId = userId;
            this.shop = shop;
            this.address = address;
            this.message = message;
            this.lines = lines;
            this.goodsMoney = goodsMoney(lines);
            this.packing = packing(lines);
            this.discount = shop.offer(goodsMoney);
            this.money = round(goodsMoney + packing + shop.sendMoney - discount);
        }
    }

    private final StandInServer server;
    private final Gson gson = new Gson();
    final List<Shop> shops = new ArrayList<>();
    private final List<CartLine> cart = new ArrayList<>();
    private final List<Address> addresses = new ArrayList<>();
    /** The address each user picked last for an order (v2/editAddressStatus). */
    private final Map<Long, Integer> chosen = new LinkedHashMap<>();
    private final List<Order> orders = new ArrayList<>();
    private int nextId = 1;

    Takeout(StandInServer server) {
        this.server = server;
        // the food merchants 1 and 3 deliver too
        Shop s = shop(server.merchants.byId(1), 2, 4.8, 320, 20, 3, 40, 5);
        s.add(new Goods(101, "热销", "蟹粉小笼包", 18, 1, 260));
        s.add(new Goods(102, "热销", "葱油拌面", 12, 1, 180));
        s.add(new Goods(103, "主食", "三丁烧卖", 10, 1, 90));
        s.add(new Goods(104, "饮品", "酸梅汤", 6, 0.5, 120)).spec(1041, "中杯", 6).spec(1042, "大杯", 9)
                .attr("温度", "常温", "冰");
        comment(s, "阿强", 5, "小笼包汤汁很足", 2);
        comment(s, "小美", 4, "送得很快", 0);
        comment(s, "老王", 5, "烧卖不错，下次再来", 1);
        s = shop(server.merchants.byId(3), 2, 4.5, 210, 50, 5, 100, 10);
        s.add(new Goods(301, "牛排", "西冷牛排", 68, 2, 80)).spec(3011, "200g", 68).spec(3012, "300g", 98)
                .attr("熟度", "七分熟", "五分熟", "全熟");
        s.add(new Goods(302, "汤品", "罗宋汤", 18, 1, 60));
        s = shop(21, "甜心蛋糕坊", 1, 0.4, -0.3, 4.9, 150, 15, 2, 0, 0);
        s.add(new Goods(2101, "蛋糕", "草莓慕斯", 22, 1, 70));
        s.add(new Goods(2102, "蛋糕", "提拉米苏", 25, 1, 55));
        s = shop(22, "鲜榨果汁吧", 3, 1.5, 1.5, 4.2, 400, 12, 2, 0, 0);
        s.add(new Goods(2201, "果汁", "橙汁", 12, 0.5, 210)).spec(2211, "中杯", 12).spec(2212, "大杯", 16);
        s = shop(23, "午后茶点", 4, -0.9, -2.0, 4.6, 95, 25, 4, 0, 0);
        s.add(new Goods(2301, "茶点", "英式司康", 16, 1, 40));
        s = shop(24, "便利小站", 5, 0.2, 0.2, 4.0, 60, 10, 1, 0, 0);
        s.add(new Goods(2401, "日用", "矿泉水", 3, 0, 300));
        // far from the default location: never in its lists
        shops.add(new Shop(25, "北京炸酱面", 2, 39.9042, 116.4074, 4.7, 500, 20, 3, 0, 0, "010-65110025",
                "北京市东城区前门大街25号", "老北京味道"));
    }

    private Shop shop(Merchants.Merchant m, int kind, double stars, int sales, double sendPrice, double sendMoney,
                      double offerFull, double offerMinus) {
        Shop shop = new Shop(m.id, m.name, kind, m.lat, m.lng, stars, sales, sendPrice, sendMoney, offerFull,
                offerMinus, m.phone, m.address, m.introduce);
        shops.add(shop);
        return shop;
    }

    private Shop shop(int id, String name, int kind, double eastKm, double northKm, double stars, int sales,
                      double sendPrice, double sendMoney, double offerFull, double offerMinus) {
        double lat = Merchants.HOME_LAT + northKm / 111.32;
        double lng = Merchants.HOME_LNG + eastKm / (111.32 * Math.cos(Math.toRadians(Merchants.HOME_LAT)));
        Shop shop = new Shop(id, name, kind, lat, lng, stars, sales, sendPrice, sendMoney, offerFull, offerMinus,
                "021-6400" + String.format(Locale.ROOT, "%04d", id), "上海市黄浦区" + name + "店", name + "，欢迎下单");
        shops.add(shop);
        return shop;
    }

    private void comment(Shop shop, String nickname, int stars, String text, int images) {
        shop.comments.add(new Object[]{nickname, stars, text, images});
    }

    void register() {
        server.open("v3/takeoutImg", request -> StandInServer.ok(StandInServer.map(
                "banner_img", images("banner/takeout", 3), "yzsj_img", images("takeout/kind", 5))));
        server.open("v3/takeoutCate", this::list);
        server.open("v2/mergetmershopInfo", this::menu);
        server.open("v3/userchooseSpec", this::specs);
        server.open("v3/GetUserComment", this::comments);
        server.open("v3/MerTakeOutShop", this::details);
        server.signedIn("v3/usershopCart", request -> withShop(request, shop -> StandInServer.ok(shopCart(request, shop))));
        server.signedIn("v3/useraddGoodshopcart", this::addToCart);
        server.signedIn("v2/userclearshopCart", request -> withShop(request, shop -> {
            cart.removeIf(line -> line.userId == request.user.id && line.shop == shop);
            return StandInServer.ok("已清空", null);
        }));
        server.signedIn("v3/ShopCart", this::carts);
        server.signedIn("v3/ShopCartModify", request -> withLines(request, lines -> {
            for (CartLine line : lines) {
                line.checked = request.getInt("check", 0) == 1;
            }
            return StandInServer.ok(null);
        }));
        server.signedIn("v3/ShopCartDelete", request -> withLines(request, lines -> {
            cart.removeAll(lines);
            return StandInServer.ok("删除成功", null);
        }));
        server.signedIn("v2/getAddressList", request -> {
            List<Object> rows = new ArrayList<>();
            for (Address a : addressesOf(request.user.id)) {
                rows.add(address(a));
            }
            return StandInServer.ok(rows);
        });
        server.signedIn("v2/addAddress", request -> saveAddress(request, new Address(nextId++, request.user.id)));
        server.signedIn("v2/editAddress", request -> withAddress(request, "address_id", a -> saveAddress(request, a)));
        server.signedIn("v2/deleteAddress", request -> withAddress(request, "address_id", a -> {
            addresses.remove(a);
            return StandInServer.ok("删除成功", null);
        }));
        server.signedIn("v2/editAddressStatus", request -> withAddress(request, "id", a -> {
            chosen.put(request.user.id, a.id);
            return StandInServer.ok(null);
        }));
        server.signedIn("v3/userTakeoutOrder", this::preview);
        server.signedIn("v3/placeOnOrder", this::place);
    }

    /** What of a store belongs to a user, oldest first. */
    private synchronized <T> List<T> of(List<T> all, long userId, java.util.function.ToLongFunction<T> owner) {
        List<T> found = new ArrayList<>();
        for (T item : all) {
            if (owner.applyAsLong(item) == userId) {
                found.add(item);
            }
        }
        return found;
    }

    public List<CartLine> cartOf(long userId) {
        return of(cart, userId, line -> line.userId);
    }

    public List<Address> addressesOf(long userId) {
        return of(addresses, userId, a -> a.userId);
    }

    public List<Order> ordersOf(long userId) {
        return of(orders, userId, order -> order.userId);
    }

    /** Ordering again (Orders' v3/anotherOrder): the goods of an order placed here go back into the user's cart. */
    public synchronized void reorder(String osn, long userId) {
        for (Order order : ordersOf(userId)) {
            if (order.osn.equals(osn)) {
                for (CartLine line : order.lines) {
                    CartLine again = new CartLine(nextId++, userId, line.shop, line.goods, line.spec, line.attrs);
                    again.num = line.num;
                    cart.add(again);
                }
            }
        }
    }

    /** Test hook: a user starts over with no cart, no addresses and no pick. */
    public synchronized void forget(long userId) {
        cart.removeIf(line -> line.userId == userId);
        addresses.removeIf(a -> a.userId == userId);
        chosen.remove(userId);
    }

    public synchronized Shop byId(int id) {
        for (Shop shop : shops) {
            if (shop.id == id) {
                return shop;
            }
        }
        return null;
    }

    private List<String> images(String path, int count) {
        List<String> urls = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            urls.add(server.url() + "img/" + path + i + ".png");
        }
        return urls;
    }

    static double round(double money) {
        return BigDecimal.valueOf(money).setScale(2, java.math.RoundingMode.HALF_UP).doubleValue();
    }

    /** Money as the app shows it: 20, 12.5. */
    static String text(double money) {
        return BigDecimal.valueOf(round(money)).stripTrailingZeros().toPlainString();
    }

    static double goodsMoney(List<CartLine> lines) {
        double sum = 0;
        for (CartLine line : lines) {
            sum += line.price() * line.num;
        }
        return round(sum);
    }

    static double packing(List<CartLine> lines) {
        double sum = 0;
        for (CartLine line : lines) {
            sum += line.goods.pack * line.num;
        }
        return round(sum);
    }

    interface ShopRoute {
        StandInServer.Reply answer(Shop shop);
    }

    private synchronized StandInServer.Reply withShop(StandInServer.Request request, ShopRoute route) {
        Shop shop = byId(request.getInt("mer_id", 0));
        return shop == null ? StandInServer.fail("商户不存在") : route.answer(shop);
    }

    interface LinesRoute {
        StandInServer.Reply answer(List<CartLine> lines);
    }

    /** The user's own cart lines named by cart_id, a list as the app writes it: ["3","4"]. */
    private synchronized StandInServer.Reply withLines(StandInServer.Request request, LinesRoute route) {
        List<CartLine> lines = new ArrayList<>();
        for (String id : request.get("cart_id").replaceAll("[\\[\\]\"]", "").split(",")) {
            CartLine found = null;
            for (CartLine line : cart) {
                if (line.userId == request.user.id && String.valueOf(line.cartId).equals(id.trim())) {
                    found = line;
                }
            }
            if (found == null) {
                return StandInServer.fail("请选择商品");
            }
            lines.add(found);
        }
        return route.answer(lines);
    }

    interface AddressRoute {
        StandInServer.Reply answer(Address address);
    }

    private synchronized StandInServer.Reply withAddress(StandInServer.Request request, String field, AddressRoute route) {
        int id = request.getInt(field, 0);
        for (Address a : addresses) {
            if (a.id == id && a.userId == request.user.id) {
                return route.answer(a);
            }
        }
        return StandInServer.fail("地址不存在");
    }

    /**
     * mer_type "" lists every kind and query matches in the shop's name; sort_type 0 keeps the
     * store's order, 1 is by score (best first), 2 by distance (nearest first).
     */
    private synchronized StandInServer.Reply list(StandInServer.Request request) {
        double lat = request.getDouble("user_lat", Double.NaN);
        double lng = request.getDouble("user_lng", Double.NaN);
        if (Double.isNaN(lat) || Double.isNaN(lng)) {
            return StandInServer.fail("定位失败，请稍后再试");
        }
        String kind = request.get("mer_type").trim();
        String query = request.get("query").trim();
        List<Shop> found = new ArrayList<>();
        for (Shop shop : shops) {
            if (Merchants.distance(lat, lng, shop.lat, shop.lng) <= Merchants.LIST_RADIUS_M
                    && (kind.isEmpty() || kind.equals(String.valueOf(shop.kind))) && shop.name.contains(query)) {
                found.add(shop);
            }
        }
        if (request.getInt("sort_type", 0) == 1) {
            found.sort(Comparator.comparingDouble((Shop s) -> -s.stars));
        } else if (request.getInt("sort_type", 0) == 2) {
            found.sort(Comparator.comparingDouble((Shop s) -> Merchants.distance(lat, lng, s.lat, s.lng)));
        }
        int page = Math.max(1, request.getInt("current_page", 1));
        List<Object> rows = new ArrayList<>();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(found.size(), page * PAGE_SIZE); i++) {
            Shop s = found.get(i);
            rows.add(StandInServer.map("shop_id", s.id, "distance",
                    Merchants.distanceText(Merchants.distance(lat, lng, s.lat, s.lng)), "mer_id", s.id,
                    "mer_logo", logo(s), "mer_salenum", s.sales, "mer_starts", s.stars, "mer_type", s.kind,
                    "station_name", s.name, "business", s.kind, "send_money", s.sendMoney,
                    "send_price", s.sendPrice, "takeout_id", s.id));
        }
        return StandInServer.ok(rows);
    }

    private String logo(Shop shop) {
        return server.url() + "img/merchant/" + shop.id + ".png";
    }

    private synchronized StandInServer.Reply menu(StandInServer.Request request) {
        return withShop(request, shop -> {
            Map<String, List<Object>> byCategory = new LinkedHashMap<>();
            for (Goods g : shop.goods) {
                byCategory.computeIfAbsent(g.category, c -> new ArrayList<>()).add(StandInServer.map(
                        "classify_id", byCategory.size(), "good_id", g.id,
                        "goods_img", server.url() + "img/goods/" + g.id + ".png", "goods_name", g.name, "is_up", 1,
                        "mer_gid", g.merGid, "price", g.price, "sales", g.sales, "state", g.specs.isEmpty() ? 0 : 1,
                        "surplus_num", 99));
            }
            List<Object> all = new ArrayList<>();
            for (Map.Entry<String, List<Object>> c : byCategory.entrySet()) {
                all.add(StandInServer.map("classify_id", all.size() + 1, "classify_name", c.getKey(), "goods", c.getValue()));
            }
            return StandInServer.ok(StandInServer.map("allgoods", all, "cmt_num", shop.comments.size(),
                    "mer_environ_img", server.url() + "img/merchant/" + shop.id + "_env1.png",
                    "mer_introduce", shop.introduce, "mer_logo", logo(shop), "mer_name", shop.name));
        });
    }

    private Goods goods(String merGid) {
        for (Shop shop : shops) {
            if (shop.goods(merGid) != null) {
                return shop.goods(merGid);
            }
        }
        return null;
    }

    private synchronized StandInServer.Reply specs(StandInServer.Request request) {
        Goods g = goods(request.get("mer_gid"));
        if (g == null) {
            return StandInServer.fail("商品不存在");
        }
        List<Object> specs = new ArrayList<>();
        for (Spec spec : g.specs) {
            specs.add(StandInServer.map("price", spec.price, "spec_id", spec.id, "spec_name", spec.name));
        }
        List<Object> attrs = new ArrayList<>();
        for (Map.Entry<String, List<String>> attr : g.attrs.entrySet()) {
            attrs.add(StandInServer.map("attr_id", g.id * 10 + attrs.size() * 5, "attr_name", attr.getKey(),
                    "attr_sel", attr.getValue()));
        }
        return StandInServer.ok(StandInServer.map("attr_infos", attrs, "spec_infos", specs));
    }

    private synchronized StandInServer.Reply comments(StandInServer.Request request) {
        return withShop(request, shop -> {
            int page = Math.max(1, request.getInt("offset", 1));
            List<Object> rows = new ArrayList<>();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(shop.comments.size(), page * PAGE_SIZE); i++) {
                Object[] c = shop.comments.get(i);
                rows.add(StandInServer.map("add_time", "2024-05-0" + (i + 1) + " 12:00",
                        "cmt_img", images("comment/" + shop.id + "_" + i + "_", (Integer) c[3]), "comment", c[2],
                        "nickname", c[0], "portrait", server.url() + "img/user/" + (i + 1) + ".png",
                        "starts", c[1] + ""));
            }
            return StandInServer.ok(rows);
        });
    }

    private synchronized StandInServer.Reply details(StandInServer.Request request) {
        return withShop(request, shop -> StandInServer.ok(StandInServer.map("mer_address", shop.address,
                "mer_environ_img", images("merchant/" + shop.id + "_env", 2), "mer_introduce", shop.introduce,
                "mer_phone", shop.phone, "mer_takeout_time", "09:00-21:00",
                "shop_security_file", images("merchant/" + shop.id + "_licence", 2),
                "takeout_service", "商家自配送，满" + text(shop.sendPrice) + "元起送")));
    }

    private List<CartLine> linesOf(long userId, Shop shop, boolean checkedOnly) {
        List<CartLine> lines = new ArrayList<>();
        for (CartLine line : cart) {
            if (line.userId == userId && line.shop == shop && (line.checked || !checkedOnly)) {
                lines.add(line);
            }
        }
        return lines;
    }

    /** One shop's cart: the goods, their totals and how far they are from the minimum order. */
    private Map<String, Object> shopCart(StandInServer.Request request, Shop shop) {
        List<CartLine> lines = linesOf(request.user.id, shop, false);
        List<Object> goods = new ArrayList<>();
        for (CartLine line : lines) {
            goods.add(StandInServer.map("all_pack_price", round(line.goods.pack * line.num), "allnum", line.num,
                    "allprice", round(line.price() * line.num), "attr_desc", line.attrDesc(),
                    "goods_name", line.goods.name, "mer_gid", line.goods.merGid, "price", line.price(),
                    "send_price", shop.sendPrice, "spec_id", line.spec == null ? 0 : line.spec.id,
                    "attr_sel", line.attrs));
        }
        double money = goodsMoney(lines);
        return StandInServer.map("all_pack_price", packing(lines), "allprice", money,
                "difference_price", text(Math.max(0, shop.sendPrice - money)), "send_price", text(shop.sendPrice),
                "state", money >= shop.sendPrice ? 1 : 0, "goods", goods);
    }

    /**
     * Adds one piece (num 1) of goods in a spec and choice of attributes (attr_sel, a JSON list),
     * or takes one off (num 2); a line that reaches nothing leaves the cart.
     */
    private synchronized StandInServer.Reply addToCart(StandInServer.Request request) {
        return withShop(request, shop -> {
            Goods g = shop.goods(request.get("mer_gid"));
            if (g == null) {
                return StandInServer.fail("商品不存在");
            }
            Spec spec = null;
            for (Spec s : g.specs) {
                if (s.id == request.getInt("spec_id", 0)) {
                    spec = s;
                }
            }
            if (spec == null && !g.specs.isEmpty()) {
                return StandInServer.fail("请选择规格");
            }
            List<String> attrs = new ArrayList<>();
            try {
                List<String> sent = request.get("attr_sel").isEmpty() ? null
                        : gson.fromJson(request.get("attr_sel"), new TypeToken<List<String>>() { }.getType());
                if (sent != null) {
                    for (String a : sent) {
                        if (a != null && !a.trim().isEmpty()) {
                            attrs.add(a.trim());
                        }
                    }
                }
            } catch (JsonParseException e) {
                return StandInServer.fail("规格有误");
            }
            List<String> key = new ArrayList<>(attrs);
            Collections.sort(key);
            CartLine line = null;
            for (CartLine l : linesOf(request.user.id, shop, false)) {
                List<String> lineKey = new ArrayList<>(l.attrs);
                Collections.sort(lineKey);
                if (l.goods == g && l.spec == spec && lineKey.equals(key)) {
                    line = l;
                }
            }
            if (request.getInt("num", 1) == 2) {
                if (line == null) {
                    return StandInServer.fail("购物车里没有这件商品");
                }
                if (--line.num == 0) {
                    cart.remove(line);
                }
                return StandInServer.ok(null);
            }
            if (line == null) {
                line = new CartLine(nextId++, request.user.id, shop, g, spec, attrs);
                cart.add(line);
            }
            line.num++;
            return StandInServer.ok("已加入购物车", null);
        });
    }

    /**
     * Every shop of the user's cart, in the order they were first added to: the first offset
     * pages of them (the app asks again for all it shows). Totals count the checked lines.
     */
    private synchronized StandInServer.Reply carts(StandInServer.Request request) {
        List<Shop> inCart = new ArrayList<>();
        for (CartLine line : cartOf(request.user.id)) {
            if (!inCart.contains(line.shop)) {
                inCart.add(line.shop);
            }
        }
        List<Object> groups = new ArrayList<>();
        for (Shop shop : inCart.subList(0, Math.min(inCart.size(), Math.max(1, request.getInt("offset", 1)) * PAGE_SIZE))) {
            List<Object> rows = new ArrayList<>();
            for (CartLine line : linesOf(request.user.id, shop, false)) {
                rows.add(StandInServer.map("attr_sel", line.attrDesc(), "cart_id", line.cartId,
                        "check", line.checked ? 1 : 0, "mer_gid", line.goods.merGid, "num", line.num,
                        "order_name", line.goods.name, "price", line.price(),
                        "thumbnail", server.url() + "img/goods/" + line.goods.id + ".png"));
            }
            List<CartLine> checked = linesOf(request.user.id, shop, true);
            double money = goodsMoney(checked);
            double pack = packing(checked);
            groups.add(StandInServer.map("actually_money", checked.isEmpty() ? 0
                            : round(money + pack + shop.sendMoney - shop.offer(money)), "all_money", money,
                    "mer_id", shop.id, "mer_name", shop.name, "offer_money", shop.offer(money), "order_info", rows,
                    "pack_price", pack, "send_money", shop.sendMoney, "send_price", shop.sendPrice));
        }
        return StandInServer.ok(groups);
    }

    private Map<String, Object> address(Address a) {
        return StandInServer.map("address_id", a.id, "address", a.address, "flooraddress", a.floor, "lat", a.lat,
                "lng", a.lng, "name", a.name, "phone", a.phone, "sex", a.sex);
    }

    private synchronized StandInServer.Reply saveAddress(StandInServer.Request request, Address a) {
        if (request.get("name").trim().isEmpty()) {
            return StandInServer.fail("请填写收货人");
        }
        if (!request.get("phone").matches("1\\d{10}")) {
            return StandInServer.fail("请填写正确的手机号");
        }
        if (request.get("address").trim().isEmpty()) {
            return StandInServer.fail("请选择收货地址");
        }
        a.name = request.get("name").trim();
        a.phone = request.get("phone");
        a.sex = request.getInt("sex", 1);
        a.address = request.get("address").trim();
        a.floor = request.get("flooraddress").trim();
        a.lat = request.getDouble("lat", 0);
        a.lng = request.getDouble("lng", 0);
        if (!addresses.contains(a)) {
            addresses.add(a);
        }
        return StandInServer.ok("保存成功", null);
    }

    /** The address a user picked for orders, or null. */
    private Address chosenOf(long userId) {
        for (Address a : addressesOf(userId)) {
            if (chosen.containsKey(userId) && chosen.get(userId) == a.id) {
                return a;
            }
        }
        return null;
    }

    /** cart_type 1 (from the menu) orders all of the shop's cart, 2 (from the cart) its checked lines. */
    private List<CartLine> ordered(StandInServer.Request request, Shop shop) {
        return linesOf(request.user.id, shop, request.getInt("cart_type", 1) == 2);
    }

    /** What the order will cost, and where it goes: the picked address, else every address. */
    private synchronized StandInServer.Reply preview(StandInServer.Request request) {
        return withShop(request, shop -> {
            List<CartLine> lines = ordered(request, shop);
            if (lines.isEmpty()) {
                return StandInServer.fail("购物车是空的");
            }
            List<Object> where = new ArrayList<>();
            for (Address a : addressesOf(request.user.id)) {
                if (chosenOf(request.user.id) == null || chosenOf(request.user.id) == a) {
                    where.add(StandInServer.map("address", a.address + a.floor, "name", a.name, "phone", a.phone,
                            "id", a.id, "sex", a.sex));
                }
            }
            List<Object> goods = new ArrayList<>();
            for (CartLine line : lines) {
                goods.add(StandInServer.map("attr_sel", line.attrDesc(), "goods_name", line.goods.name,
                        "num", line.num, "goods_img", server.url() + "img/goods/" + line.goods.id + ".png",
                        "price", line.price()));
            }
            Order o = new Order("", request.user.id, shop, null, "", lines);
            return StandInServer.ok(StandInServer.map("actually_money", o.money, "discount_money", o.discount,
                    "mer_id", shop.id, "mer_name", shop.name, "mer_phone", shop.phone, "order_price", o.goodsMoney,
                    "packing", o.packing, "postage", shop.sendMoney, "send_money", shop.sendMoney,
                    "send_time", new SimpleDateFormat("HH:mm", Locale.ROOT)
                            .format(new Date(System.currentTimeMillis() + 40 * 60 * 1000)),
                    "address", where, "goods", goods));
        });
    }

    /**
     * Places the order of the cart (as for the preview) to an address of the user's; the lines
     * leave the cart, and the order joins the user's orders (Orders), waiting to be paid (Payments, type 3).
     */
    private synchronized StandInServer.Reply place(StandInServer.Request request) {
        return withShop(request, shop -> {
            Address to = null;
            for (Address a : addressesOf(request.user.id)) {
                if (a.id == request.getInt("id", 0)) {
                    to = a;
                }
            }
            if (to == null) {
                return StandInServer.fail("请选择收货地址");
            }
            List<CartLine> lines = ordered(request, shop);
            if (lines.isEmpty()) {
                return StandInServer.fail("购物车是空的");
            }
            double money = goodsMoney(lines);
            if (money < shop.sendPrice) {
                return StandInServer.fail("还差" + text(shop.sendPrice - money) + "元起送");
            }
            String osn = "WM" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date())
                    + String.format(Locale.ROOT, "%04d", orders.size() + 1);
            Order order = new Order(osn, request.user.id, shop, to, request.get("message").trim(), lines);
            orders.add(order);
            List<Map<String, Object>> goods = new ArrayList<>();
            for (CartLine line : lines) {
                goods.add(Orders.line(line.goods.name, line.num, line.attrDesc(), round(line.price() * line.num),
                        server.url() + "img/goods/" + line.goods.id + ".png"));
            }
            server.orders.place(osn, request.user.id, shop.id, shop.name, logo(shop), shop.phone, goods, order.packing,
                    shop.sendMoney, order.discount, order.message);
            cart.removeAll(lines);
            return StandInServer.ok("下单成功", StandInServer.map("mer_logo", logo(shop), "order_money", order.money,
                    "order_osn", osn));
        });
    }
}
