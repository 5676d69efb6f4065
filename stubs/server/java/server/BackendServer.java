/*
 * Stand-in for the app's backend (test code, not part of the app): a small HTTP server on
 * 127.0.0.1 (the JDK's com.sun.net.httpserver) that answers the welravel REST endpoints the
 * start and the map home call (AppparamcontrollerApi, BicyclecontrollerApi, TripcontrollerApi,
 * MembercontrollerApi) from in-memory state that the requests build, seeded from one data file
 * (stubs/server/seed.json, or the path in -Dbackend.seed). A picture uploaded (api/fs/upload, the
 * Qiniu upload) is kept and served back at the URL that the upload answered.
 * Replies are the app's JSON envelope {success, error, error_description, item|items|content};
 * dates are epoch milliseconds. The bike's lock is a device, so a lock is a test hook
 * (lockBike) here, also reachable as POST stub/lock_bike?sysCode=&lat=&lon=.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BackendServer {
    public static final String DEFAULT_SEED = "stubs/server/seed.json";

    /** A member, created by the first sign-in of a mobile number. */
    public static class Member {
        public final String mobile;
        public String token;
        public double balance;
        public boolean vip;
        public double integral;
        public String smsCode;
        String cancelDay;
        int cancelCount;

        Member(String mobile) {
            this.mobile = mobile;
        }
    }

    static class Bike {
        String sysCode;
        String size;
        double price;
        double vipPrice;
        double lat;
        double lon;
        boolean rearLock;
        String stopType = "fixed_point";
        String reservedBy;
        boolean riding;
    }

    static class Reservation {
        String mobile;
        String sysCode;
        long expireTime;
    }

    static class Trip {
        long id;
        String mobile;
        String sysCode;
        int status;
        long start;
        long end;
        /** Where the trip ended (while riding, where it began). */
        double lat;
        double lon;
        double amount;
        boolean received;
    }

    static class Penalty {
        long id;
        long tripId;
        String mobile;
        String sysCode;
        int taktTime;
        boolean read;
    }

    final Gson gson = new Gson();
    final JsonObject seed;
    final HttpServer http;
    final List<Request> received = new ArrayList<Request>();
    final Map<String, Bike> bikes = new LinkedHashMap<String, Bike>();
    final Map<String, Member> members = new LinkedHashMap<String, Member>();
    final Map<String, Member> tokens = new HashMap<String, Member>();
    final Map<String, Reservation> reservations = new HashMap<String, Reservation>();
    final List<Trip> trips = new ArrayList<Trip>();
    final List<Penalty> penalties = new ArrayList<Penalty>();
    final List<String> bikeCommands = new ArrayList<String>();
    final List<JsonElement> locationUploads = new ArrayList<JsonElement>();
    final List<JsonElement> bluetoothUploads = new ArrayList<JsonElement>();
    /** Uploaded pictures by the path they are served at. */
    final Map<String, byte[]> pictures = new HashMap<String, byte[]>();
    long nextTripId = 1001;
    long nextPenaltyId = 1;

    BackendServer(int port, JsonObject seed) throws IOException {
        this.seed = seed;
        for (JsonElement e : seed.getAsJsonArray("bikes")) {
            Bike b = gson.fromJson(e, Bike.class);
            bikes.put(b.sysCode, b);
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        AccountRoutes.pages(this);
    }

    public static BackendServer start(int port) throws IOException {
        return start(port, System.getProperty("backend.seed", DEFAULT_SEED));
    }

    public static BackendServer start(int port, String seedPath) throws IOException {
        JsonObject seed;
        Reader reader = Files.newBufferedReader(Paths.get(seedPath), StandardCharsets.UTF_8);
        try {
            seed = JsonParser.parseReader(reader).getAsJsonObject();
        } finally {
            reader.close();
        }
        BackendServer server = new BackendServer(port, seed);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8090;
        BackendServer server = start(port);
        System.out.println("BackendServer listening on " + server.baseUrl());
        Thread.currentThread().join();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    // ---- test hooks -------------------------------------------------------------------------

    /** The last request received on this path ("api/trip/reserve"), or null. */
    public synchronized Request find(String path) {
        for (int i = received.size() - 1; i >= 0; i--) {
            if (received.get(i).path.equals(path)) {
                return received.get(i);
            }
        }
        return null;
    }

    public synchronized List<Request> findAll(String path) {
        List<Request> list = new ArrayList<Request>();
        for (Request r : received) {
            if (r.path.equals(path)) {
                list.add(r);
            }
        }
        return list;
    }

    /** Signs the mobile number in as the login endpoint does and returns the access token. */
    public synchronized String signIn(String mobile) {
        return login(mobile).token;
    }

    public synchronized Member member(String mobile) {
        return members.get(mobile);
    }

    public synchronized void setBalance(String mobile, double balance) {
        memberFor(mobile).balance = balance;
    }

    public synchronized void setVip(String mobile, boolean vip) {
        memberFor(mobile).vip = vip;
    }

    /** Credit points; below minCredit the place check answers "credit_low". */
    public synchronized void setIntegral(String mobile, double integral) {
        memberFor(mobile).integral = integral;
    }

    /** The SMS code sent to this number, or null. */
    public synchronized String smsCode(String mobile) {
        Member m = members.get(mobile);
        return m == null ? null : m.smsCode;
    }

    /** What the bikes were told: "beep 10000001", "sound 10000001 2", "unlock …", "continue …", "lock …". */
    public synchronized List<String> bikeCommands() {
        return new ArrayList<String>(bikeCommands);
    }

    public synchronized List<JsonElement> locationUploads() {
        return new ArrayList<JsonElement>(locationUploads);
    }

    public synchronized List<JsonElement> bluetoothUploads() {
        return new ArrayList<JsonElement>(bluetoothUploads);
    }

    /** Status of a trip (30 riding, 40 unpaid, 50 finished), or -1. */
    public synchronized int tripStatus(long tripId) {
        Trip t = trip(tripId);
        return t == null ? -1 : t.status;
    }

    /** The bike's lock closes where the bike stands; returns the trip it ended. */
    public synchronized long lockBike(String sysCode) {
        Bike b = bikes.get(sysCode);
        if (b == null) {
            throw new IllegalArgumentException("no bike " + sysCode);
        }
        return lockBike(sysCode, b.lat, b.lon);
    }

    /**
     * The bike's lock closes at lat/lon: the riding trip on it ends, at status 50 (paid from the
     * balance) or 40 (balance too low). Locked farther than parkRadius from every parking point,
     * the trip also gets a penalty (offscale entry).
     */
    public synchronized long lockBike(String sysCode, double lat, double lon) {
        Bike b = bikes.get(sysCode);
        Trip t = null;
        for (Trip each : trips) {
            if (each.sysCode.equals(sysCode) && each.status == 30) {
                t = each;
            }
        }
        if (b == null || t == null) {
            throw new IllegalStateException("no riding trip on bike " + sysCode);
        }
        Member m = members.get(t.mobile);
        b.lat = t.lat = lat;
        b.lon = t.lon = lon;
        b.riding = false;
        t.end = System.currentTimeMillis();
        t.amount = fee(t, b, m.vip);
        if (m.balance >= t.amount) {
            m.balance -= t.amount;
            t.status = 50;
        } else {
            t.status = 40;
        }
        if (nearestPile(lat, lon) > seed.get("parkRadius").getAsDouble()) {
            Penalty p = new Penalty();
            p.id = nextPenaltyId++;
            p.tripId = t.id;
            p.mobile = t.mobile;
            p.sysCode = sysCode;
            p.taktTime = minutes(t);
            penalties.add(p);
        }
        ServiceRoutes.of(this).profile(m); // the ride's and the penalty's credit records
        bikeCommands.add("lock " + sysCode);
        return t.id;
    }

    // ---- HTTP -------------------------------------------------------------------------------

    void serve(HttpExchange exchange) throws IOException {
        int code = 200;
        JsonObject reply;
        try {
            String path = exchange.getRequestURI().getPath();
            while (path.startsWith("/")) {
                path = path.substring(1);
            }
            byte[] bytes = readBytes(exchange.getRequestBody());
            Request r = new Request(exchange.getRequestMethod(), path,
                    parseQuery(exchange.getRequestURI().getRawQuery()),
                    new String(bytes, StandardCharsets.UTF_8),
                    exchange.getRequestHeaders().getFirst("Authorization"));
            r.rawQuery = exchange.getRequestURI().getRawQuery();
            r.bytes = bytes;
            synchronized (this) {
                received.add(r);
                if (r.method.equals("GET") && pictures.get(path) != null) {
                    exchange.getResponseHeaders().set("Content-Type", path.endsWith(".png") ? "image/png" : "image/jpeg");
                    send(exchange, 200, pictures.get(path));
                    return;
                }
                if (EvdetraRideRoutes.serve(this, r, exchange)) return;
                if (EvdetraRoutes.serve(this, r, exchange)) return;
                reply = route(r, exchange.getRequestHeaders().getFirst("Host"));
            }
            if (reply != null && reply.has("html")) {
                exchange.getResponseHeaders().set("Content-Type", "text/html;charset=UTF-8");
                send(exchange, 200, reply.get("html").getAsString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (reply == null) {
                code = 404;
                reply = error("404", "no such endpoint: " + path);
            }
        } catch (RuntimeException e) {
            code = 500;
            reply = error("500", String.valueOf(e));
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        send(exchange, code, gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, int code, byte[] bytes) throws IOException {
        // One exchange per connection: a client never reuses a connection that the server has
        // since dropped as idle.
        exchange.getResponseHeaders().set("Connection", "close");
        exchange.sendResponseHeaders(code, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    /**
     * The other-version unlock (form fields BikeNum and Token = "accessToken&mobile&device&random"):
     * the same unlock as api/trip/unlock, answered as a network unlock order, or a "FAIL:..." code.
     */
    JsonObject coreOrder(Request r) throws IOException {
        Map<String, String> form = parseQuery(r.body);
        String token = form.get("Token");
        Member m = token == null ? null : tokens.get(token.split("&")[0]);
        JsonObject reply = new JsonObject();
        if (m == null) {
            reply.addProperty("fail", "FAIL:AUTH");
            return reply;
        }
        expireReservations();
        String sysCode = form.get("BikeNum");
        if (UnlockRoutes.lockMac(this, sysCode) != null) {
            return UnlockRoutes.bluetoothOrder(this, m, sysCode);
        }
        JsonObject result = unlock(m, sysCode);
        if (!result.get("success").getAsBoolean()) {
            String error = result.get("error").getAsString();
            reply.addProperty("fail", error.equals("trip_unpaid") ? "FAIL:HAVE_NO_PAY_ORDER"
                    : error.equals("bike_in_use") || error.equals("trip_limit") ? "FAIL:BIKE_IN_USE"
                    : error.equals("bike_reserved") ? "FAIL:BIKE_IN_BOOKING"
                    : error.equals("reserved_other") ? "FAIL:BOOKED_ANOTHER" : "FAIL:NOT_FOUND");
            return reply;
        }
        Trip t = trips.get(trips.size() - 1);
        JsonObject order = new JsonObject();
        order.addProperty("order_no", String.valueOf(t.id));
        order.addProperty("bike_no", sysCode);
        order.addProperty("state", 1);
        order.addProperty("unit_price", (int) Math.round(bikes.get(sysCode).price * 100));
        reply.addProperty("result", "SUCCESS");
        reply.addProperty("unlockType", "network");
        reply.add("bikeOrder", order);
        return reply;
    }

    JsonObject route(Request r, String host) {
        String p = r.path;
        if (p.equals(UnlockRoutes.ACK)) {
            return UnlockRoutes.unlockAck(this, r);
        }
        JsonObject account = AccountRoutes.route(this, r, host);
        if (account != null) {
            return account;
        }
        JsonObject service = ServiceRoutes.answer(this, r);
        if (service != null) {
            return service;
        }
        // Endpoints open to the client-credentials client.
        if (p.equals("api/param/query_sys_set")) {
            return ok("item", seed.get("systemParams").deepCopy());
        } else if (p.equals("api/param/start_page_img")) {
            return ok("items", seed.get("startImages").deepCopy());
        } else if (p.equals("api/param/app_query_share")) {
            return ok("items", seed.get("shares").deepCopy());
        } else if (p.equals("api/bicycle/findBicycleInfoByLocation")) {
            return findBikes(r);
        } else if (p.equals("api/pile/bluetooth_piles") || p.equals("api/pile/bluetooth_pile_list")) {
            return findPiles(r);
        } else if (p.equals("api/member/send_auth_code")) {
            return sendAuthCode(r);
        } else if (p.equals("api/member/login")) {
            return loginByCode(r);
        } else if (p.equals("api/member/scard_info")) {
            JsonObject item = new JsonObject();
            item.addProperty("timeCardPromotionValid", seed.get("timeCardPromotionValid").getAsBoolean());
            return ok("item", item);
        } else if (p.equals("api/member/new_version")) {
            JsonObject item = new JsonObject();
            item.addProperty("versionNumber", seed.get("versionNumber").getAsString());
            return ok("item", item);
        } else if (p.equals("api/member/activity_list")) {
            return banners(r, host);
        } else if (p.equals("api/member/bluetooth_upload")) {
            bluetoothUploads.add(parseBody(r));
            return ok();
        } else if (p.equals("stub/lock_bike")) {
            Bike b = bikes.get(r.param("sysCode"));
            if (b == null) {
                return error("bike_not_found", "车辆不存在");
            }
            try {
                return ok("item", gson.toJsonTree(lockBike(b.sysCode, dbl(r, "lat", b.lat), dbl(r, "lon", b.lon))));
            } catch (IllegalStateException e) {
                return error("trip_not_riding", e.getMessage());
            }
        }
        if (!p.startsWith("api/trip/") && !p.startsWith("api/member/") && !p.startsWith("api/new/message/")
                && !p.startsWith("api/money/") && !p.startsWith("api/companyCard/") && !p.equals("api/param/query_sys_copy_write")) {
            return null;
        }
        // Everything else needs the member's bearer token.
        Member m = null;
        if (r.authorization != null && r.authorization.startsWith("Bearer ")) {
            m = tokens.get(r.authorization.substring("Bearer ".length()).trim());
        }
        if (m == null) {
            return error("401", "请先登录");
        }
        expireReservations();
        JsonObject money = MoneyRoutes.answer(this, r, m);
        if (money != null) {
            return money;
        }
        if (p.equals("api/member/save_location")) {
            return ok();
        } else if (p.equals("api/member/discount_card")) {
            if (m.integral < seed.get("minCredit").getAsDouble()) {
                return error("credit_low", String.valueOf((int) m.integral));
            }
            // Members without a membership are offered the seed's discount card.
            return m.vip ? ok() : ok("item", seed.get("discountCard").deepCopy());
        } else if (p.equals("api/money/pay_money_list")) {
            return ok("item", seed.get("rechargeAmounts").deepCopy());
        } else if (p.equals("api/trip/going_info")) {
            return goingInfo(m);
        } else if (p.equals("api/trip/reserve")) {
            return reserve(m, r.param("sysCode"));
        } else if (p.equals("api/trip/cancel_reserve")) {
            return cancelReserve(m);
        } else if (p.equals("api/trip/beep")) {
            Reservation res = reservations.get(m.mobile);
            if (res == null) {
                return error("no_reservation", "没有预约的车辆");
            }
            bikeCommands.add("beep " + res.sysCode);
            return ok();
        } else if (p.equals("api/trip/unlock")) {
            return unlock(m, r.param("sysCode"));
        } else if (p.equals("api/trip/continue_riding")) {
            Trip t = trip(lng(r, "tripId"));
            if (t == null || !t.mobile.equals(m.mobile) || t.status != 30) {
                return error("trip_not_riding", "行程不在骑行中");
            }
            bikeCommands.add("continue " + t.sysCode);
            return ok();
        } else if (p.equals("api/trip/sound_list")) {
            return ok("items", seed.get("sounds").deepCopy());
        } else if (p.equals("api/trip/play_sound")) {
            return playSound(m, r);
        } else if (p.equals("api/trip/upload_location")) {
            locationUploads.add(parseBody(r));
            return ok();
        } else if (p.equals("api/trip/riding_data")) {
            return ridingData(m, lng(r, "tripId"));
        } else if (p.equals("api/trip/result_readed")) {
            long id = lng(r, "offscaleId");
            for (Penalty pen : penalties) {
                if (pen.id == id && pen.mobile.equals(m.mobile)) {
                    pen.read = true;
                    return ok();
                }
            }
            return error("not_found", "记录不存在");
        } else if (p.equals("api/trip/find_trip_list")) {
            return tripList(m, (int) lng(r, "pageNo"));
        } else if (p.equals("api/trip/profile")) {
            Trip t = trip(lng(r, "tripId"));
            if (t == null || !t.mobile.equals(m.mobile)) {
                return error("not_found", "行程不存在");
            }
            return ok("item", tripBO(t));
        }
        return null;
    }

    // ---- members ----------------------------------------------------------------------------

    Member memberFor(String mobile) {
        Member m = members.get(mobile);
        if (m == null) {
            m = new Member(mobile);
            JsonObject defaults = seed.getAsJsonObject("memberDefaults");
            m.balance = defaults.get("balance").getAsDouble();
            m.vip = defaults.get("VIP").getAsBoolean();
            m.integral = defaults.get("integral").getAsDouble();
            members.put(mobile, m);
        }
        return m;
    }

    Member login(String mobile) {
        Member m = memberFor(mobile);
        if (m.token == null) {
            m.token = UUID.randomUUID().toString().replace("-", "");
            tokens.put(m.token, m);
        }
        return m;
    }

    JsonObject sendAuthCode(Request r) {
        String mobile = r.param("mobile");
        if (mobile == null || !mobile.matches("\\d{11}")) {
            return error("mobile_invalid", "手机号码格式不正确");
        }
        // Every number gets the same code, the seed's smsCode, and no message goes out: a test
        // reads the code back through smsCode(). A real SMS login instead sends the phone a code
        // generated for that request.
        memberFor(mobile).smsCode = seed.get("smsCode").getAsString();
        return ok();
    }

    JsonObject loginByCode(Request r) {
        String mobile = r.param("mobile");
        Member m = mobile == null ? null : members.get(mobile);
        if (m == null || m.smsCode == null || !m.smsCode.equals(r.param("code"))) {
            return error("code_invalid", "验证码错误");
        }
        m.smsCode = null;
        login(mobile);
        JsonObject item = new JsonObject();
        item.addProperty("accessToken", m.token);
        item.addProperty("mobile", m.mobile);
        return ok("item", item);
    }

    JsonObject profile(Member m) {
        JsonObject item = seed.getAsJsonObject("memberDefaults").deepCopy();
        item.addProperty("mobile", m.mobile);
        item.addProperty("nickname", m.mobile.substring(0, 3) + "****" + m.mobile.substring(7));
        item.addProperty("balance", m.balance);
        item.addProperty("VIP", m.vip);
        item.addProperty("integral", m.integral);
        item.addProperty("inviteCode", Long.toString(Long.parseLong(m.mobile), 36).toUpperCase());
        MoneyRoutes.of(this).addVipExpiry(m, item);
        return item;
    }

    JsonObject banners(Request r, String host) {
        int type = (int) lng(r, "type");
        JsonArray items = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("banners")) {
            JsonObject b = e.getAsJsonObject().deepCopy();
            if (type != 0 && b.get("type").getAsInt() != type) {
                continue;
            }
            String url = b.get("h5Url").getAsString();
            if (!url.isEmpty() && !url.startsWith("http")) {
                b.addProperty("h5Url", "http://" + host + "/" + url);
            }
            items.add(b);
        }
        return ok("items", items);
    }

    // ---- bikes and parking points -----------------------------------------------------------

    JsonObject findBikes(Request r) {
        double lon = dbl(r, "x", 0);
        double lat = dbl(r, "y", 0);
        double distance = dbl(r, "distance", 0);
        String size = r.param("size");
        expireReservations();
        JsonArray items = new JsonArray();
        for (Bike b : bikes.values()) {
            if (b.riding || b.reservedBy != null) {
                continue;
            }
            if (size != null && !size.isEmpty() && !size.equals(b.size)) {
                continue;
            }
            if (metres(lat, lon, b.lat, b.lon) <= distance) {
                JsonObject o = new JsonObject();
                o.addProperty("sysCode", b.sysCode);
                o.addProperty("size", b.size);
                o.addProperty("price", b.price);
                o.addProperty("vipPrice", b.vipPrice);
                o.addProperty("lat", b.lat);
                o.addProperty("lon", b.lon);
                items.add(o);
            }
        }
        return ok("items", items);
    }

    JsonObject findPiles(Request r) {
        double lon = dbl(r, "x", 0);
        double lat = dbl(r, "y", 0);
        double distance = dbl(r, "distance", 0);
        String pointType = r.param("pointType");
        JsonArray items = new JsonArray();
        for (JsonElement e : seed.getAsJsonArray("piles")) {
            JsonObject pile = e.getAsJsonObject();
            if (pointType != null && !pointType.isEmpty() && !pointType.equals(pile.get("pointType").getAsString())) {
                continue;
            }
            if (metres(lat, lon, pile.get("pileLat").getAsDouble(), pile.get("pileLon").getAsDouble()) <= distance) {
                JsonObject o = new JsonObject();
                o.addProperty("pileLat", pile.get("pileLat").getAsDouble());
                o.addProperty("pileLon", pile.get("pileLon").getAsDouble());
                o.addProperty("regionName", pile.get("regionName").getAsString());
                items.add(o);
            }
        }
        return ok("items", items);
    }

    double nearestPile(double lat, double lon) {
        JsonObject pile = pileNear(lat, lon);
        return metres(lat, lon, pile.get("pileLat").getAsDouble(), pile.get("pileLon").getAsDouble());
    }

    /** The parking point nearest to lat/lon. */
    JsonObject pileNear(double lat, double lon) {
        JsonObject near = null;
        for (JsonElement e : seed.getAsJsonArray("piles")) {
            JsonObject pile = e.getAsJsonObject();
            if (near == null || metres(lat, lon, pile.get("pileLat").getAsDouble(), pile.get("pileLon").getAsDouble())
                    < metres(lat, lon, near.get("pileLat").getAsDouble(), near.get("pileLon").getAsDouble())) {
                near = pile;
            }
        }
        return near;
    }

    /** Great-circle distance in metres. */
    static double metres(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 6371000.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    // ---- reservations -----------------------------------------------------------------------

    void expireReservations() {
        long now = System.currentTimeMillis();
        List<String> expired = new ArrayList<String>();
        for (Reservation res : reservations.values()) {
            if (res.expireTime <= now) {
                expired.add(res.mobile);
            }
        }
        for (String mobile : expired) {
            Reservation res = reservations.remove(mobile);
            bikes.get(res.sysCode).reservedBy = null;
        }
    }

    int cancelsToday(Member m) {
        return LocalDate.now().toString().equals(m.cancelDay) ? m.cancelCount : 0;
    }

    JsonObject reserve(Member m, String sysCode) {
        Bike b = sysCode == null ? null : bikes.get(sysCode);
        if (b == null) {
            return error("bike_not_found", "车辆不存在");
        }
        if (reservations.containsKey(m.mobile)) {
            return error("already_reserved", "您已预约了一辆车");
        }
        if (hasTrip(m, 40)) {
            return error("trip_unpaid", "您有未支付的行程");
        }
        if (b.riding || b.reservedBy != null) {
            return error("bike_unavailable", "该车辆已被使用");
        }
        int reserveNum = seed.getAsJsonObject("systemParams").get("reserveNum").getAsInt();
        if (cancelsToday(m) >= reserveNum) {
            return error("reserve_limit", "今日取消预约次数已用完");
        }
        Reservation res = new Reservation();
        res.mobile = m.mobile;
        res.sysCode = sysCode;
        res.expireTime = System.currentTimeMillis() + seed.get("reserveMinutes").getAsLong() * 60000L;
        reservations.put(m.mobile, res);
        b.reservedBy = m.mobile;
        return ok();
    }

    JsonObject cancelReserve(Member m) {
        Reservation res = reservations.remove(m.mobile);
        if (res == null) {
            return error("no_reservation", "没有预约的车辆");
        }
        bikes.get(res.sysCode).reservedBy = null;
        String today = LocalDate.now().toString();
        m.cancelCount = today.equals(m.cancelDay) ? m.cancelCount + 1 : 1;
        m.cancelDay = today;
        return ok();
    }

    // ---- trips ------------------------------------------------------------------------------

    Trip trip(long id) {
        for (Trip t : trips) {
            if (t.id == id) {
                return t;
            }
        }
        return null;
    }

    boolean hasTrip(Member m, int status) {
        for (Trip t : trips) {
            if (t.mobile.equals(m.mobile) && t.status == status) {
                return true;
            }
        }
        return false;
    }

    JsonObject unlock(Member m, String sysCode) {
        Bike b = sysCode == null ? null : bikes.get(sysCode);
        if (b == null) {
            return error("bike_not_found", "车辆不存在");
        }
        if (hasTrip(m, 40)) {
            return error("trip_unpaid", "您有未支付的行程");
        }
        if (b.riding) {
            return error("bike_in_use", "该车辆正在使用中");
        }
        if (b.reservedBy != null && !b.reservedBy.equals(m.mobile)) {
            return error("bike_reserved", "该车辆已被他人预约");
        }
        Reservation res = reservations.get(m.mobile);
        if (res != null && !res.sysCode.equals(sysCode)) {
            return error("reserved_other", "您已预约了其他车辆");
        }
        int riding = 0;
        for (Trip t : trips) {
            if (t.mobile.equals(m.mobile) && t.status == 30) {
                riding++;
            }
        }
        if (riding >= seed.getAsJsonObject("memberDefaults").get("unlockMaxNum").getAsInt()) {
            return error("trip_limit", "骑行中的车辆已达上限");
        }
        if (res != null) {
            reservations.remove(m.mobile);
            b.reservedBy = null;
        }
        b.riding = true;
        Trip t = new Trip();
        t.id = nextTripId++;
        t.lat = b.lat;
        t.lon = b.lon;
        t.mobile = m.mobile;
        t.sysCode = sysCode;
        t.status = 30;
        t.start = System.currentTimeMillis();
        trips.add(t);
        bikeCommands.add("unlock " + sysCode);
        return ok();
    }

    int minutes(Trip t) {
        long end = t.status == 30 ? System.currentTimeMillis() : t.end;
        return (int) Math.max(1, (end - t.start + 59999) / 60000);
    }

    double fee(Trip t, Bike b, boolean vip) {
        long units = (minutes(t) + seed.get("billingMinutes").getAsInt() - 1) / seed.get("billingMinutes").getAsInt();
        return units * (vip ? b.vipPrice : b.price);
    }

    JsonObject goingInfo(Member m) {
        JsonArray tripList = new JsonArray();
        for (Trip t : trips) {
            if (!t.mobile.equals(m.mobile) || t.received && t.status == 50) {
                continue;
            }
            Bike b = bikes.get(t.sysCode);
            JsonObject o = new JsonObject();
            o.addProperty("id", t.id);
            o.addProperty("status", t.status);
            o.addProperty("sysCode", t.sysCode);
            o.addProperty("price", t.status == 30 ? fee(t, b, false) : t.amount);
            o.addProperty("vipPrice", t.status == 30 ? fee(t, b, true) : t.amount);
            o.addProperty("rideTime", minutes(t));
            o.addProperty("rearLockOnoff", b.rearLock);
            o.addProperty("stopType", b.stopType);
            o.add("doingFeedbacks", new JsonArray());
            tripList.add(o);
        }
        JsonArray reserveList = new JsonArray();
        Reservation res = reservations.get(m.mobile);
        if (res != null) {
            Bike b = bikes.get(res.sysCode);
            JsonObject o = new JsonObject();
            o.addProperty("status", 1);
            o.addProperty("sysCode", res.sysCode);
            o.addProperty("expireTime", res.expireTime);
            JsonObject location = new JsonObject();
            location.addProperty("x", b.lon);
            location.addProperty("y", b.lat);
            o.add("location", location);
            reserveList.add(o);
        }
        JsonArray offscaleList = new JsonArray();
        for (Penalty pen : penalties) {
            if (pen.mobile.equals(m.mobile) && !pen.read) {
                offscaleList.add(penalty(pen));
            }
        }
        JsonObject item = new JsonObject();
        item.addProperty("unReceiveSn", false);
        // The app reads a missing list as "none".
        if (tripList.size() > 0) {
            item.add("tripBOList", tripList);
        }
        if (reserveList.size() > 0) {
            item.add("reserveBOList", reserveList);
        }
        item.add("offscaleList", offscaleList);
        return ok("item", item);
    }

    JsonObject penalty(Penalty pen) {
        JsonObject fines = seed.getAsJsonObject("penalty");
        JsonObject o = new JsonObject();
        o.addProperty("id", pen.id);
        o.addProperty("dispatchStatus", 1);
        o.addProperty("offscaleStatus", 1);
        o.addProperty("sysCode", pen.sysCode);
        o.addProperty("dispatchFinesAmount", fines.get("dispatchFinesAmount").getAsDouble());
        o.addProperty("offscaleFinesAmount", fines.get("offscaleFinesAmount").getAsDouble());
        o.addProperty("secondPointFinesNum", fines.get("secondPointFinesNum").getAsInt());
        o.addProperty("taktTime", pen.taktTime);
        o.addProperty("imageUrl", fines.get("imageUrl").getAsString());
        return o;
    }

    JsonObject playSound(Member m, Request r) {
        String sysCode = r.param("sysCode");
        boolean riding = false;
        for (Trip t : trips) {
            if (t.mobile.equals(m.mobile) && t.status == 30 && t.sysCode.equals(sysCode)) {
                riding = true;
            }
        }
        if (!riding) {
            return error("trip_not_riding", "行程不在骑行中");
        }
        for (JsonElement e : seed.getAsJsonArray("sounds")) {
            if (String.valueOf(e.getAsJsonObject().get("id").getAsLong()).equals(r.param("soundId"))) {
                bikeCommands.add("sound " + sysCode + " " + r.param("soundId"));
                return ok();
            }
        }
        return error("sound_not_found", "声音不存在");
    }

    JsonObject ridingData(Member m, long tripId) {
        Trip t = trip(tripId);
        if (t == null || !t.mobile.equals(m.mobile)) {
            return error("not_found", "行程不存在");
        }
        if (t.status == 30) {
            return error("trip_not_ended", "行程尚未结束");
        }
        double fines = 0;
        for (Penalty pen : penalties) {
            if (pen.tripId == t.id) {
                fines += seed.getAsJsonObject("penalty").get("dispatchFinesAmount").getAsDouble();
            }
        }
        JsonObject item = new JsonObject();
        item.addProperty("recharge", t.status == 40);
        item.addProperty("maxtitle", String.format("%.2f元", t.amount));
        item.addProperty("minitle", t.status == 40 ? "余额不足，请充值后支付" : "已从余额支付");
        item.addProperty("totalAmount", t.amount);
        item.addProperty("rideTime", minutes(t));
        item.addProperty("creditPoint", seed.get("creditPerRide").getAsInt());
        item.addProperty("finesAmount", fines);
        item.addProperty("imageUrl", seed.get("adImageUrl").getAsString());
        if (t.status == 50) {
            t.received = true;
        }
        return ok("item", item);
    }

    JsonObject tripBO(Trip t) {
        JsonObject o = new JsonObject();
        o.addProperty("id", t.id);
        o.addProperty("createTime", t.start);
        o.addProperty("sysCode", t.sysCode);
        o.addProperty("payAmout", t.status == 30 ? 0 : t.amount);
        o.addProperty("rideTime", minutes(t));
        o.addProperty("couponAmount", 0);
        return o;
    }

    JsonObject tripList(Member m, int pageNo) {
        List<Trip> mine = new ArrayList<Trip>();
        for (Trip t : trips) {
            if (t.mobile.equals(m.mobile)) {
                mine.add(t);
            }
        }
        Collections.reverse(mine);
        int pageSize = 10;
        JsonArray content = new JsonArray();
        for (int i = (Math.max(pageNo, 1) - 1) * pageSize; i < mine.size() && i < Math.max(pageNo, 1) * pageSize; i++) {
            content.add(tripBO(mine.get(i)));
        }
        JsonObject reply = ok("content", content);
        reply.addProperty("totalPages", (mine.size() + pageSize - 1) / pageSize);
        return reply;
    }

    // ---- helpers ----------------------------------------------------------------------------

    static JsonObject ok() {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        return o;
    }

    static JsonObject ok(String name, JsonElement value) {
        JsonObject o = ok();
        o.add(name, value);
        return o;
    }

    static JsonObject error(String error, String description) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("error", error);
        o.addProperty("error_description", description);
        return o;
    }

    static double dbl(Request r, String name, double def) {
        String v = r.param(name);
        return v == null || v.isEmpty() ? def : Double.parseDouble(v);
    }

    static long lng(Request r, String name) {
        String v = r.param(name);
        return v == null || v.isEmpty() ? 0 : Long.parseLong(v);
    }

    static JsonElement parseBody(Request r) {
        return r.body.isEmpty() ? new JsonObject() : JsonParser.parseString(r.body);
    }

    static Map<String, String> parseQuery(String raw) throws IOException {
        Map<String, String> map = new LinkedHashMap<String, String>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return map;
    }

    /** The bytes of the multipart part of this name ("file"), or null. */
    static byte[] part(Request r, String name) {
        String body = new String(r.bytes, StandardCharsets.ISO_8859_1);
        int at = body.indexOf("name=\"" + name + "\"");
        int start = at < 0 ? -1 : body.indexOf("\r\n\r\n", at);
        int end = start < 0 ? -1 : body.indexOf("\r\n" + body.substring(0, body.indexOf("\r\n")), start);
        return end < 0 ? null : body.substring(start + 4, end).getBytes(StandardCharsets.ISO_8859_1);
    }

    static String readBody(InputStream in) throws IOException {
        return new String(readBytes(in), StandardCharsets.UTF_8);
    }

    static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
