package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The stand-in server's merchants near the default location: the bookable list (v3/userReserveCate), the banner (v2/pictureList), the map's shops (v3/mapShop) and reservations (v3/userReserveOrderPre, v3/userReserveOrder).
 * Merchants have a kind (mer_type 1 food, 2 hotel, 3 recreation, 4 other) and a booking mode
 * (type 2 in-store, 3 appointment). Lists hold only the merchants within reach of the user's
 * position, with the distance computed from it.
 */
public class Merchants {

    /** One page of v3/userReserveCate. */
    public static final int PAGE_SIZE = 10;
    /** The bookable list reaches this far from the user. */
    static final double LIST_RADIUS_M = 20000;
    /** The map shows shops this near. */
    static final double MAP_RADIUS_M = 4000;
    /** Default location of the device (the location stand-in's stub.location). */
    static final double HOME_LAT = 31.2304;
    static final double HOME_LNG = 121.4737;

    public static class Merchant {
        public final int id;
        public final String name;
        public final int merType;
        public final int type;
        public final double lat;
        public final double lng;
        public final int stars;
        public final int comments;
        public final int sales;
        /** Price per person in yuan: what sort_type 3 orders by. */
        public final int price;
        public final String address;
        public final String phone;
        public final String introduce;
        /** What a payment to the shop costs, in tenths of the amount ("8.5": 85%). */
        public String discount = "8.5";

        Merchant(int id, String name, int merType, int type, double lat, double lng, int stars, int comments,
                 int sales, int price, String address, String phone, String introduce) {
            this.id = id;
            this.name = name;
            this.merType = merType;
            this.type = type;
            this.lat = lat;
            this.lng = lng;
            this.stars = stars;
            this.comments = comments;
            this.sales = sales;
            this.price = price;
            this.address = address;
            this.phone = phone;
            this.introduce = introduce;
        }
    }

    /** A booking made through v3/userReserveOrder. */
    public static class Reservation {
        public final String orderOsn;
        public final long userId;
        public final int merchantId;
        public final int count;
        public final String time;
        public final String content;
        /** What the voucher's QR code holds, for the store to scan. */
        public final String qrOsn;
        /** As stored; Reservations.statusOf gives the state the time has made of it. */
        public int status = 1;

        Reservation(String orderOsn, long userId, int merchantId, int count, String time, String content) {
            this.orderOsn = orderOsn;
            this.qrOsn = "CXC-RSV-" + orderOsn;
            this.userId = userId;
            this.merchantId = merchantId;
            this.count = count;
            this.time = time;
            this.content = content;
        }
    }

    private final StandInServer server;
    final List<Merchant> merchants = new ArrayList<>();
    final List<Reservation> reservations = new ArrayList<>();
    private final List<String> banners = new ArrayList<>();

    Merchants(StandInServer server) {
        this.server = server;
        // name, kind, mode, km east and north of the default location, stars, comments, sales, price
        seed(1, "老城隍庙小吃", 1, 2, 0.6, 0.8, 5, 86, 320, 45);
        seed(2, "外滩江景餐厅", 1, 3, 2.0, 1.0, 4, 42, 150, 260);
        seed(3, "南京路牛排馆", 1, 2, -1.2, 0.9, 4, 57, 210, 180);
        seed(4, "人民广场假日酒店", 2, 3, 0.3, -0.5, 4, 31, 90, 520);
        seed(5, "静安精品酒店", 2, 3, -2.5, 1.8, 5, 18, 150, 680);
        seed(6, "黄浦商务酒店", 2, 2, 1.5, -1.6, 3, 25, 130, 380);
        seed(7, "星光KTV", 3, 3, -0.8, -1.4, 4, 64, 260, 120);
        seed(8, "大世界剧场", 3, 2, 2.6, -0.4, 5, 22, 75, 200);
        seed(9, "城市桌游馆", 3, 3, -2.2, -0.6, 3, 9, 40, 80);
        seed(10, "丽人美发沙龙", 4, 3, 0.0, 2.4, 4, 48, 180, 150);
        seed(11, "足道养生馆", 4, 2, 1.1, 2.9, 3, 15, 95, 160);
        seed(12, "宠物洗护中心", 4, 3, -0.5, -2.8, 4, 12, 30, 90);
        // far from the default location: never in its lists
        merchants.add(new Merchant(13, "北京烤鸭店", 1, 2, 39.9042, 116.4074, 5, 120, 500, 150,
                "北京市东城区前门大街1号", "010-65110001", "百年烤鸭"));
        banners.add("img/banner/1.png");
        banners.add("img/banner/2.png");
        banners.add("img/banner/3.png");
    }

    private void seed(int id, String name, int merType, int type, double eastKm, double northKm, int stars,
                      int comments, int sales, int price) {
        double lat = HOME_LAT + northKm / 111.32;
        double lng = HOME_LNG + eastKm / (111.32 * Math.cos(Math.toRadians(HOME_LAT)));
        merchants.add(new Merchant(id, name, merType, type, lat, lng, stars, comments, sales, price,
                "上海市黄浦区" + name + "店", "021-6300" + String.format(Locale.ROOT, "%04d", id),
                name + "，欢迎预约"));
    }

    void register() {
        server.open("v2/pictureList", request -> StandInServer.ok(new ArrayList<>(urls(banners))));
        server.open("v3/userReserveCate", this::reserveList);
        server.open("v3/mapShop", this::mapShops);
        server.signedIn("v3/userReserveOrderPre", this::orderPreview);
        server.signedIn("v3/userReserveOrder", this::order);
    }

    public synchronized Merchant byId(int id) {
        for (Merchant merchant : merchants) {
            if (merchant.id == id) {
                return merchant;
            }
        }
        return null;
    }

    public synchronized Merchant byName(String name) {
        for (Merchant merchant : merchants) {
            if (merchant.name.equals(name)) {
                return merchant;
            }
        }
        return null;
    }

    /** A user's bookings, oldest first. */
    public synchronized List<Reservation> reservationsOf(long userId) {
        List<Reservation> found = new ArrayList<>();
        for (Reservation reservation : reservations) {
            if (reservation.userId == userId) {
                found.add(reservation);
            }
        }
        return found;
    }

    private List<String> urls(List<String> paths) {
        List<String> urls = new ArrayList<>();
        for (String path : paths) {
            urls.add(server.url() + path);
        }
        return urls;
    }

    /** The pictures of a merchant's premises. */
    List<String> environment(Merchant m) {
        List<String> images = new ArrayList<>();
        for (int i = 1; i <= 1 + m.id % 3; i++) {
            images.add(server.url() + "img/merchant/" + m.id + "_env" + i + ".png");
        }
        return images;
    }

    /** Great-circle distance in metres. */
    static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static String distanceText(double metres) {
        return metres < 1000 ? Math.round(metres) + "m" : String.format(Locale.ROOT, "%.1fkm", metres / 1000);
    }

    /** The merchants within the radius of the position, nearest first. */
    private List<Merchant> near(double lat, double lng, double radius) {
        List<Merchant> near = new ArrayList<>();
        for (Merchant merchant : merchants) {
            if (distance(lat, lng, merchant.lat, merchant.lng) <= radius) {
                near.add(merchant);
            }
        }
        return near;
    }

    /**
     * mer_type "" lists every kind and query matches in the name; sort_type 0 keeps the store's order, 1 is by sales (most
     * first), 2 by distance (nearest first), 3 by price per person (cheapest first).
     */
    private synchronized StandInServer.Reply reserveList(StandInServer.Request request) {
        double lat = request.getDouble("user_lat", Double.NaN);
        double lng = request.getDouble("user_lng", Double.NaN);
        if (Double.isNaN(lat) || Double.isNaN(lng)) {
            return StandInServer.fail("定位失败，请稍后再试");
        }
        String merType = request.get("mer_type").trim();
        List<Merchant> found = new ArrayList<>();
        for (Merchant merchant : near(lat, lng, LIST_RADIUS_M)) {
            if ((merType.isEmpty() || merType.equals(String.valueOf(merchant.merType)))
                    && merchant.name.contains(request.get("query").trim())) {
                found.add(merchant);
            }
        }
        switch (request.getInt("sort_type", 0)) {
            case 1:
                found.sort(Comparator.comparingInt((Merchant m) -> -m.sales));
                break;
            case 2:
                found.sort(Comparator.comparingDouble((Merchant m) -> distance(lat, lng, m.lat, m.lng)));
                break;
            case 3:
                found.sort(Comparator.comparingInt((Merchant m) -> m.price));
                break;
            default:
                break;
        }
        int page = Math.max(1, request.getInt("current_page", 1));
        List<Object> rows = new ArrayList<>();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(found.size(), page * PAGE_SIZE); i++) {
            Merchant m = found.get(i);
            rows.add(StandInServer.map("cmt_number", m.comments, "type", m.type,
                    "distance", distanceText(distance(lat, lng, m.lat, m.lng)), "mer_id", m.id,
                    "mer_logo", server.url() + "img/merchant/" + m.id + ".png", "mer_name", m.name,
                    "mer_salenum", m.sales, "mer_starts", m.stars, "mer_type", m.merType));
        }
        return StandInServer.ok(rows);
    }

    private synchronized StandInServer.Reply mapShops(StandInServer.Request request) {
        double lat = request.getDouble("user_lat", Double.NaN);
        double lng = request.getDouble("user_lng", Double.NaN);
        if (Double.isNaN(lat) || Double.isNaN(lng)) {
            return StandInServer.fail("定位失败，请稍后再试");
        }
        List<Object> shops = new ArrayList<>();
        for (Merchant m : near(lat, lng, MAP_RADIUS_M)) {
            List<String> images = environment(m);
            shops.add(StandInServer.map("distance", Math.round(distance(lat, lng, m.lat, m.lng)),
                    "mer_address", m.address, "mer_id", m.id, "mer_introduce", m.introduce,
                    "mer_lat", m.lat, "mer_lng", m.lng, "mer_logo", server.url() + "img/merchant/" + m.id + ".png",
                    "mer_name", m.name, "type", m.type, "mer_environ_img", images));
        }
        return StandInServer.ok(shops);
    }

    /** The booking form's defaults: one person, twenty minutes from now, the user's phone. */
    private synchronized StandInServer.Reply orderPreview(StandInServer.Request request) {
        Merchant m = byId(request.getInt("mer_id", 0));
        if (m == null) {
            return StandInServer.fail("商户不存在");
        }
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT)
                .format(new Date(System.currentTimeMillis() + 20 * 60 * 1000));
        return StandInServer.ok(StandInServer.map("mer_address", m.address, "mer_id", m.id,
                "mer_logo", server.url() + "img/merchant/" + m.id + ".png", "mer_name", m.name,
                "mer_phone", m.phone, "order_num", 1, "order_time", time, "user_phone", request.user.phone));
    }

    private synchronized StandInServer.Reply order(StandInServer.Request request) {
        Merchant m = byId(request.getInt("mer_id", 0));
        if (m == null) {
            return StandInServer.fail("商户不存在");
        }
        int count = request.getInt("order_num", 0);
        if (count < 1) {
            return StandInServer.fail("预约人数至少为1");
        }
        String time = request.get("order_time").trim();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT);
        format.setLenient(false);
        try {
            time = format.format(format.parse(time));
        } catch (java.text.ParseException e) {
            return StandInServer.fail("预约时间有误");
        }
        String osn = reserve(request.user.id, m.id, count, time, request.get("content")).orderOsn;
        return StandInServer.ok("预约成功", StandInServer.map("order_osn", osn));
    }

    /** Keeps a booking (time "yyyy-MM-dd HH:mm"), as v3/userReserveOrder does once its form is checked. */
    public synchronized Reservation reserve(long userId, int merchantId, int count, String time, String content) {
        String osn = "YY" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date())
                + String.format(Locale.ROOT, "%04d", reservations.size() + 1);
        Reservation reservation = new Reservation(osn, userId, merchantId, count, time, content);
        reservations.add(reservation);
        return reservation;
    }
}
