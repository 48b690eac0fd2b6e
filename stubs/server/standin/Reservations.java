package standin;

import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The stand-in server's reservable stores (Merchants of type 2 "到店" and 3 "预约"): their pages
 * (v2/reserveDetails, v3/bookShopShow), their comments (v2/bookShopComment,
 * v3/LookReservationComment, written by v2/addBookShopComment and v3/ReservationComment), the
 * booking notice (v2/warmPrompt), and the user's bookings made by Merchants (v3/userMyReserve,
 * v3/cancelMyReserve, v3/myBookOrders).
 * A booking waits for the store (status 1), which accepts it (4) and later sees it used (2); the
 * user may cancel it while it waits or is accepted (3). Once its time has passed, a waiting booking
 * is cancelled for the time (6) and an accepted one has expired (0).
 */
public class Reservations {

    /** One page of comments or bookings. */
    public static final int PAGE_SIZE = 10;
    static final String BUSINESS_DATE = "周一至周日";
    static final String BUSINESS_TIME = "09:00-22:00";
    public static final String WARM_PROMPT = "请在预约时间前到店，到店后出示预约码；商家接单后如需取消，请提前联系商家。";

    private final StandInServer server;
    /** A store's comments, newest first, as v3 answers them (add_time, content, nickname, portrait, content_image). */
    private final Map<Integer, List<Map<String, Object>>> comments = new HashMap<>();

    Reservations(StandInServer server) {
        this.server = server;
        String[] names = {"小王", "阿丽", "老张", "Momo"};
        for (Merchants.Merchant m : server.merchants.merchants) {
            List<Map<String, Object>> list = new ArrayList<>();
            // up to twelve of a store's comments are on file, one a day back from 2019-08-28
            for (int i = 0; i < Math.min(m.comments, 12); i++) {
                list.add(comment(names[i % names.length], "", m.name + "的第" + (12 - i) + "条评价：环境不错，服务周到",
                        new ArrayList<>(), String.format(Locale.ROOT, "2019-08-%02d 12:00:00", 28 - i)));
            }
            comments.put(m.id, list);
        }
    }

    void register() {
        server.open("v2/warmPrompt", request -> StandInServer.ok(StandInServer.map("content", WARM_PROMPT)));
        server.open("v2/reserveDetails", this::reserveDetails);
        server.open("v3/bookShopShow", this::bookShopShow);
        server.open("v2/bookShopComment", request -> commentPage(request, false));
        server.open("v3/LookReservationComment", request -> commentPage(request, true));
        server.signedIn("v2/addBookShopComment", request -> addComment(request, null));
        server.signedIn("v3/ReservationComment", this::addCommentWithImages);
        server.signedIn("v3/userMyReserve", this::myReserve);
        server.signedIn("v3/cancelMyReserve", this::cancel);
        server.signedIn("v3/myBookOrders", this::bookOrders);
    }

    private static Map<String, Object> comment(String nickname, String portrait, String content, List<String> images,
                                               String time) {
        return StandInServer.map("add_time", time, "content", content, "nickname", nickname, "portrait", portrait,
                "content_image", images);
    }

    /** A store's comments, newest first. */
    public synchronized List<Map<String, Object>> commentsOf(int merchantId) {
        List<Map<String, Object>> list = comments.get(merchantId);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    /** The store accepts a booking (what the merchant's app does). */
    public synchronized void accept(String orderOsn) {
        setStatus(orderOsn, 4);
    }

    /** The store sees a booking used. */
    public synchronized void use(String orderOsn) {
        setStatus(orderOsn, 2);
    }

    /** A booking's state now: its stored status, or what the passing of its time made of it. */
    public synchronized int statusOf(Merchants.Reservation reservation) {
        boolean past;
        try {
            past = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).parse(reservation.time).getTime()
                    < System.currentTimeMillis();
        } catch (ParseException e) {
            past = false;
        }
        if (past && reservation.status == 1) {
            return 6;
        }
        return past && reservation.status == 4 ? 0 : reservation.status;
    }

    private void setStatus(String orderOsn, int status) {
        Merchants.Reservation reservation = find(orderOsn, -1);
        if (reservation != null) {
            reservation.status = status;
        }
    }

    /** The booking with that number (of that user, or of anyone for -1). */
    private Merchants.Reservation find(String orderOsn, long userId) {
        for (Merchants.Reservation reservation : server.merchants.reservations) {
            if (reservation.orderOsn.equals(orderOsn) && (userId == -1 || reservation.userId == userId)) {
                return reservation;
            }
        }
        return null;
    }

    private String logo(Merchants.Merchant m) {
        return server.url() + "img/merchant/" + m.id + ".png";
    }

    private synchronized StandInServer.Reply reserveDetails(StandInServer.Request request) {
        Merchants.Merchant m = server.merchants.byId(request.getInt("mer_id", 0));
        if (m == null) {
            return StandInServer.fail("商户不存在");
        }
        return StandInServer.ok(StandInServer.map("content", m.introduce, "mer_address", m.address,
                "mer_business_date", BUSINESS_DATE, "mer_business_time", BUSINESS_TIME, "mer_logo", logo(m),
                "mer_name", m.name, "mer_phone", m.phone, "environment_img", server.merchants.environment(m)));
    }

    /** The store's page: its header, then its introduction and its pictures (640 x 360). */
    private synchronized StandInServer.Reply bookShopShow(StandInServer.Request request) {
        Merchants.Merchant m = server.merchants.byId(request.getInt("mer_id", 0));
        if (m == null) {
            return StandInServer.fail("商户不存在");
        }
        List<Object> shows = new ArrayList<>();
        shows.add(StandInServer.map("type", "1", "content", m.introduce));
        for (String image : server.merchants.environment(m)) {
            shows.add(StandInServer.map("type", "2", "image", image, "width", "640", "height", "360"));
        }
        return StandInServer.ok(StandInServer.map("mer_address", m.address, "mer_business_date", BUSINESS_DATE,
                "mer_business_time", BUSINESS_TIME, "mer_lat", String.valueOf(m.lat), "mer_lng", String.valueOf(m.lng),
                "mer_logo", logo(m), "mer_name", m.name, "mer_phone", m.phone, "show_infos", shows));
    }

    /** Page "offset" (from 1) of a store's comments; with their pictures for v3. */
    private synchronized StandInServer.Reply commentPage(StandInServer.Request request, boolean images) {
        List<Map<String, Object>> list = comments.get(request.getInt("mer_id", 0));
        if (list == null) {
            return StandInServer.fail("商户不存在");
        }
        int page = Math.max(1, request.getInt("offset", 1));
        List<Object> rows = new ArrayList<>();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(list.size(), page * PAGE_SIZE); i++) {
            Map<String, Object> row = new HashMap<>(list.get(i));
            if (!images) {
                row.remove("content_image");
            }
            rows.add(row);
        }
        return StandInServer.ok(rows);
    }

    private synchronized StandInServer.Reply addComment(StandInServer.Request request, List<String> images) {
        List<Map<String, Object>> list = comments.get(request.getInt("mer_id", 0));
        if (list == null) {
            return StandInServer.fail("商户不存在");
        }
        String content = request.get("content").trim();
        if (content.isEmpty()) {
            return StandInServer.fail("请输入评论内容");
        }
        list.add(0, comment(request.user.nickname, request.user.portrait, content,
                images == null ? new ArrayList<>() : images,
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date())));
        return StandInServer.ok("评论成功", null);
    }

    /** content_image: the pictures' addresses as a JSON array, at most six. */
    private StandInServer.Reply addCommentWithImages(StandInServer.Request request) {
        List<String> images;
        try {
            images = server.gson.fromJson(request.get("content_image"), new TypeToken<List<String>>() { }.getType());
        } catch (JsonParseException e) {
            return StandInServer.fail("图片格式有误");
        }
        if (images != null && images.size() > 6) {
            return StandInServer.fail("最多上传6张图片");
        }
        return addComment(request, images);
    }

    private Map<String, Object> booking(Merchants.Reservation r) {
        Merchants.Merchant m = server.merchants.byId(r.merchantId);
        return StandInServer.map("mer_id", String.valueOf(m.id), "mer_logo", logo(m), "mer_name", m.name,
                "mer_address", m.address, "mer_phone", m.phone, "mer_business_date", BUSINESS_DATE,
                "mer_business_time", BUSINESS_TIME, "order_num", r.count, "order_osn", r.orderOsn,
                "qr_osn", r.qrOsn, "order_time", r.time, "content", r.content, "status", statusOf(r), "type", m.type);
    }

    private synchronized StandInServer.Reply myReserve(StandInServer.Request request) {
        Merchants.Reservation r = find(request.get("order_osn"), request.user.id);
        return r == null ? StandInServer.fail("预约不存在") : StandInServer.ok(booking(r));
    }

    private synchronized StandInServer.Reply cancel(StandInServer.Request request) {
        Merchants.Reservation r = find(request.get("order_osn"), request.user.id);
        if (r == null) {
            return StandInServer.fail("预约不存在");
        }
        int status = statusOf(r);
        if (status != 1 && status != 4) {
            return StandInServer.fail("该预约不能取消");
        }
        r.status = 3;
        return StandInServer.ok("取消成功", null);
    }

    /**
     * order_type 1 all, 2 to be used (waiting or accepted), 3 done, 4 cancelled or expired; newest
     * first, page "offset" from 1.
     */
    private synchronized StandInServer.Reply bookOrders(StandInServer.Request request) {
        int type = request.getInt("order_type", 1);
        List<Merchants.Reservation> mine = server.merchants.reservationsOf(request.user.id);
        List<Map<String, Object>> found = new ArrayList<>();
        for (int i = mine.size() - 1; i >= 0; i--) {
            int status = statusOf(mine.get(i));
            boolean toUse = status == 1 || status == 4;
            if (type == 1 || type == 2 && toUse || type == 3 && status == 2 || type == 4 && !toUse && status != 2) {
                found.add(booking(mine.get(i)));
            }
        }
        int page = Math.max(1, request.getInt("offset", 1));
        return StandInServer.ok(new ArrayList<>(found.subList(Math.min(found.size(), (page - 1) * PAGE_SIZE),
                Math.min(found.size(), page * PAGE_SIZE))));
    }
}
