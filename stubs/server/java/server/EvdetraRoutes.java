/*
 * Stand-in for the app's backend (test code, not part of the app): the endpoints of the other
 * version's screens (com.evdetra: /sharingbike/v1.0/..., /payment/v1.0/... and the Qiniu
 * upload), answered from the same members and trips as BackendServer's. Replies keep the shapes
 * and status codes those screens read: plain "SUCCESS"/"FAIL:..." texts or bare JSON, money in
 * fen. A member's Token is "accessToken&mobile&device&random". Payment orders stay unpaid; only
 * a test may pay one (payOrder). Pushes go to the MQTT broker (evdetra.mqtt.url) as msgpack
 * Notify, on a persistent session that the sign-in opens for the member's client id.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.msgpack.MessagePack;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EvdetraRoutes {
    private static final String S = "sharingbike/v1.0/";
    private static final Map<BackendServer, EvdetraRoutes> STATE = new WeakHashMap<BackendServer, EvdetraRoutes>();

    /** What the other version keeps of a member beside BackendServer's Member. */
    static class Profile {
        String userName;
        String realName;
        String idCard;
        int authState = 1;
        String portraitUrl = "";
        int depositFen;
        long depositTime;
        final List<JsonObject> records = new ArrayList<JsonObject>();
        final Map<String, JsonObject> addresses = new LinkedHashMap<String, JsonObject>();
    }

    /** A recharge, deposit or VIP order; unpaid until a test pays it. */
    static class PayOrder {
        String outTradeNo;
        String mobile;
        int orderType;
        int payType;
        int feeFen;
        boolean paid;
        boolean applied;
    }

    final BackendServer server;
    final Map<String, Profile> profiles = new HashMap<String, Profile>();
    final Map<String, PayOrder> payOrders = new LinkedHashMap<String, PayOrder>();
    final List<JsonObject> faultReports = new ArrayList<JsonObject>();
    final List<JsonObject> parkingReports = new ArrayList<JsonObject>();
    final Map<String, String> uploads = new LinkedHashMap<String, String>();
    final List<String> pushes = new ArrayList<String>();
    /** The Host header of the request being answered: links in replies point back at it. */
    String host;
    int nextOrder = 1;
    int nextAddress = 1;

    EvdetraRoutes(BackendServer server) {
        this.server = server;
    }

    static synchronized EvdetraRoutes of(BackendServer server) {
        EvdetraRoutes routes = STATE.get(server);
        if (routes == null) {
            routes = new EvdetraRoutes(server);
            STATE.put(server, routes);
        }
        return routes;
    }

    /** Answers the request when it is one of these endpoints; false for any other path. */
    static boolean serve(BackendServer server, Request r, HttpExchange exchange) throws IOException {
        if (r.path.equals(S + "core/order")) {
            return of(server).unlock(r, exchange);
        }
        if (r.path.startsWith("static/advert/")) {
            // The advert pictures of the seed's adverts, as a picture store would serve them.
            for (JsonElement e : of(server).evdetraSeed().getAsJsonArray("adverts")) {
                if (e.getAsJsonObject().get("url").getAsString().equals(r.path)) {
                    exchange.getResponseHeaders().set("Content-Type", "image/png");
                    BackendServer.send(exchange, 200, picture(e.getAsJsonObject().get("color").getAsString()));
                    return true;
                }
            }
            return false;
        }
        if (!r.path.startsWith(S) && !r.path.startsWith("payment/v1.0/")
                && !r.path.isEmpty()) {
            return false;
        }
        of(server).host = exchange.getRequestHeaders().getFirst("Host");
        String[] reply = of(server).answer(r);
        if (reply == null) {
            return false;
        }
        if (r.path.isEmpty()) {
            // Qiniu's client takes a reply as its service's only with a request id.
            exchange.getResponseHeaders().set("X-Reqid", "stub" + System.nanoTime());
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        BackendServer.send(exchange, Integer.parseInt(reply[0]), reply[1].getBytes(StandardCharsets.UTF_8));
        return true;
    }

    /**
     * The unlock (BackendServer.coreOrder), answered as there: a refusal as HTTP 403 with its
     * "FAIL:..." text, an unlock as the order; the unlock also goes to the member's session as a
     * Notify of type 3, the push the scan and code-unlock screens read.
     */
    private boolean unlock(Request r, HttpExchange exchange) throws IOException {
        JsonObject reply = server.coreOrder(r);
        if (reply.has("fail")) {
            BackendServer.send(exchange, 403, reply.get("fail").getAsString().getBytes(StandardCharsets.UTF_8));
            return true;
        }
        if (reply.has("bikeOrder")) {
            push(r, reply);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        BackendServer.send(exchange, 200, server.gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
        return true;
    }

    /** A network unlock also goes to the member's session (a Bluetooth one opens at the lock's ack). */
    private void push(Request r, JsonObject reply) throws IOException {
        JsonObject order = reply.getAsJsonObject("bikeOrder");
        com.evdetra.dto.BikeOrder bikeOrder = new com.evdetra.dto.BikeOrder();
        bikeOrder.setOrder_no(order.get("order_no").getAsString());
        bikeOrder.setBike_no(order.get("bike_no").getAsString());
        bikeOrder.setState(order.get("state").getAsInt());
        bikeOrder.setUnit_price(order.get("unit_price").getAsInt());
        bikeOrder.setTrip_start_time(new Date());
        com.evdetra.dto.CreateOrderVo created = new com.evdetra.dto.CreateOrderVo();
        created.setResult(reply.get("result").getAsString());
        created.setUnlockType(reply.get("unlockType").getAsString());
        created.setBikeOrder(bikeOrder);
        String token = BackendServer.parseQuery(r.body).get("Token");
        push(server.tokens.get(token.split("&")[0]).mobile, new com.evdetra.dto.Notify(3, null, null, created));
    }

    /** A small one-colour PNG (colour "#rrggbb"). */
    static byte[] picture(String color) throws IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB);
        int rgb = Integer.parseInt(color.substring(1), 16);
        for (int y = 0; y < 8; y++) {
            for (int x = 0; x < 8; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    // ---- for tests --------------------------------------------------------------------------

    public static synchronized List<String> pushes(BackendServer server) {
        return of(server).pushes;
    }

    /** Pays an order, as only the payment service could; test code only. */
    public static void payOrder(BackendServer server, String outTradeNo) {
        synchronized (server) {
            of(server).payOrders.get(outTradeNo).paid = true;
        }
    }

    public static String lastOrder(BackendServer server) {
        synchronized (server) {
            String last = null;
            for (String no : of(server).payOrders.keySet()) {
                last = no;
            }
            return last;
        }
    }

    public static List<JsonObject> faultReports(BackendServer server) {
        synchronized (server) {
            return new ArrayList<JsonObject>(of(server).faultReports);
        }
    }

    public static List<JsonObject> parkingReports(BackendServer server) {
        synchronized (server) {
            return new ArrayList<JsonObject>(of(server).parkingReports);
        }
    }

    public static Map<String, String> uploads(BackendServer server) {
        synchronized (server) {
            return new LinkedHashMap<String, String>(of(server).uploads);
        }
    }

    // ---- endpoints --------------------------------------------------------------------------

    private static String[] reply(int code, String body) {
        return new String[]{String.valueOf(code), body};
    }

    private static String[] json(JsonElement body) {
        return reply(200, body.toString());
    }

    String[] answer(Request r) throws IOException {
        String p = r.path.startsWith(S) ? r.path.substring(S.length()) : r.path;
        Map<String, String> form = r.body.contains("=") && !r.body.startsWith("{") && !r.body.startsWith("--")
                ? BackendServer.parseQuery(r.body) : new HashMap<String, String>();
        if (p.isEmpty()) {
            return qiniuUpload(r);
        } else if (p.equals("authenticator/verification_code")) {
            String phone = form.get("RecNum");
            if (phone == null || !phone.matches("\\d{11}")) {
                return reply(200, "FAIL");
            }
            server.memberFor(phone).smsCode = server.seed.get("smsCode").getAsString();
            return reply(200, "SUCCESS");
        } else if (p.equals("authenticator/login") && r.method.equals("POST")) {
            return login(form);
        } else if (p.equals("advertisement/record/location")) {
            return advert(r);
        } else if (p.equals("personal_center/mall")) {
            String url = evdetraSeed().get("mallUrl").getAsString();
            JsonObject o = new JsonObject();
            o.addProperty("url", "http://" + host + "/" + url);
            return url.isEmpty() ? reply(200, "FAIL") : json(o);
        } else if (p.equals("wallet/vip/setting/normal")) {
            JsonObject data = new JsonObject();
            data.addProperty("deposit", evdetraSeed().get("depositYuan").getAsString());
            data.addProperty("vipFee", evdetraSeed().get("vipFeeYuan").getAsString());
            JsonObject o = new JsonObject();
            o.add("data", data);
            return json(o);
        } else if (p.equals("bikemanage/bikeprice")) {
            JsonObject price = new JsonObject();
            BackendServer.Bike b = server.bikes.values().iterator().next();
            price.addProperty("vipPriceHalfHour", String.valueOf(Math.round(b.vipPrice * 100)));
            price.addProperty("priceHalfHour", String.valueOf(Math.round(b.price * 100)));
            JsonArray data = new JsonArray();
            data.add(price);
            JsonObject o = new JsonObject();
            o.add("data", data);
            return json(o);
        } else if (p.equals("bikemanage/bike")) {
            BackendServer.Bike b = server.bikes.get(r.param("bikeNo"));
            if (b == null) {
                return reply(200, "");
            }
            JsonObject o = new JsonObject();
            o.addProperty("bikeNo", b.sysCode);
            o.addProperty("latitude", b.lat);
            o.addProperty("longitude", b.lon);
            return json(o);
        } else if (p.equals("maintenance/faultreport/upload/token")) {
            JsonObject o = new JsonObject();
            o.addProperty("uptoken", qiniuToken("fault"));
            return json(o);
        } else if (p.equals("maintenance/faultreport/record")) {
            JsonObject report = JsonParser.parseString(r.body).getAsJsonObject();
            if (!report.has("bikeNo") || server.bikes.get(report.get("bikeNo").getAsString()) == null) {
                return reply(403, "FAIL:NOT_FOUND");
            }
            faultReports.add(report);
            return reply(200, "SUCCESS");
        } else if (p.equals("customer_service/report/illegal_park")) {
            if (server.bikes.get(form.get("bike_no")) == null) {
                return reply(403, "FAIL:NOT_FOUND");
            }
            JsonObject report = new JsonObject();
            report.addProperty("phone", form.get("phone"));
            report.addProperty("bike_no", form.get("bike_no"));
            report.addProperty("remark", form.get("remark"));
            parkingReports.add(report);
            JsonObject o = new JsonObject();
            o.addProperty("token", qiniuToken("parking:" + (parkingReports.size() - 1)));
            return json(o);
        } else if (p.startsWith("customer_service/static/")) {
            return reply(200, "<html><body>" + p.substring("customer_service/static/".length()) + "</body></html>");
        } else if (p.startsWith("payment/v1.0/") && p.endsWith("/orderquery")) {
            return orderQuery(r);
        }
        // Everything else needs the member: by Token, or by the phone in the path or body.
        String token = r.param("Token") != null ? r.param("Token") : form.get("Token");
        BackendServer.Member m = token == null ? null : server.tokens.get(token.split("&")[0]);
        if (m == null && p.startsWith("wallet/")) {
            m = memberByPhone(p, r);
        }
        if (m == null) {
            return reply(403, "FAIL:AUTH");
        }
        Profile pf = profile(m);
        Matcher addr = Pattern.compile("personal_center/user/\\d+/common_address(es)?(/(\\d+))?").matcher(p);
        if (p.equals("authenticator/login") && r.method.equals("DELETE")) {
            server.tokens.remove(m.token);
            m.token = null;
            return reply(200, "SUCCESS");
        } else if (p.equals("personal_center/user") || p.matches("personal_center/user/\\d+") && r.method.equals("PUT")) {
            if (r.method.equals("PUT")) {
                JsonObject body = JsonParser.parseString(r.body).getAsJsonObject();
                pf.userName = body.get("user_name").getAsString();
            }
            return json(personalInfo(m, pf));
        } else if (p.matches("personal_center/user/\\d+/portrait")) {
            JsonObject o = new JsonObject();
            o.addProperty("token", qiniuToken("avatar:" + m.mobile));
            return json(o);
        } else if (p.equals("personal_center/auth")) {
            String name = form.get("name");
            String id = form.get("id");
            if (name == null || name.trim().isEmpty() || id == null || !id.matches("\\d{17}[\\dXx]")) {
                return reply(200, "FAIL");
            }
            pf.realName = name;
            pf.idCard = id;
            pf.authState = 0;
            return reply(200, "SUCCESS");
        } else if (p.equals("personal_center/invite_code")) {
            JsonObject o = new JsonObject();
            o.addProperty("invite_code", server.profile(m).get("inviteCode").getAsString());
            return json(o);
        } else if (addr.matches()) {
            return address(m, pf, r, addr.group(3));
        } else if (p.equals("wallet/paypal")) {
            return reply(200, "<html><body>PayPal " + r.param("pType") + " " + r.param("fee") + "</body></html>");
        } else if (p.startsWith("wallet/account/record")) {
            return walletRecords(m, pf, r);
        } else if (p.startsWith("wallet/accountbalance/")) {
            JsonObject o = new JsonObject();
            o.addProperty("account_balance", String.valueOf(Math.round(m.balance * 100)));
            return json(o);
        } else if (p.startsWith("wallet/account/")) {
            JsonObject account = new JsonObject();
            account.addProperty("balance", String.valueOf(Math.round(m.balance * 100)));
            account.addProperty("user", m.mobile);
            account.addProperty("deposit", pf.depositFen);
            account.addProperty("userType", m.vip ? "1" : "0");
            JsonObject o = new JsonObject();
            o.addProperty("result", "SUCCESS");
            o.add("account", account);
            return json(o);
        } else if (p.startsWith("wallet/deposit/") && r.method.equals("GET")) {
            JsonObject o = new JsonObject();
            o.addProperty("depTotal", pf.depositFen);
            o.addProperty("depRemain", pf.depositFen);
            o.addProperty("usedDays", pf.depositFen > 0 ? (System.currentTimeMillis() - pf.depositTime) / 86400000L : 0);
            return json(o);
        } else if (p.equals("wallet/recharge") || p.equals("wallet/deposit/cash") || p.equals("wallet/vip/cash")) {
            return placeOrder(m, r, p.equals("wallet/recharge") ? 0 : p.equals("wallet/deposit/cash") ? 3 : 5);
        } else if (p.equals("core/deposit/refund")) {
            if (server.hasTrip(m, 30) || server.hasTrip(m, 40)) {
                return reply(403, "FAIL:HAVE_NO_PAY_ORDER");
            }
            if (pf.depositFen <= 0) {
                return reply(403, "FAIL:NO_DEPOSIT");
            }
            pf.records.add(record(m, 4, 4, pf.depositFen, "R" + nextOrder++));
            pf.depositFen = 0;
            JsonObject o = new JsonObject();
            o.addProperty("result_code", "SUCCESS");
            return json(o);
        } else if (p.equals("core/orders")) {
            return orders(m, r);
        } else if (p.matches("core/order/\\d+/trail")) {
            BackendServer.Trip t = server.trip(Long.parseLong(p.split("/")[2]));
            if (t == null || !t.mobile.equals(m.mobile)) {
                return reply(404, "FAIL:NOT_FOUND");
            }
            List<double[]> points = trail(t);
            JsonArray list = new JsonArray();
            for (double[] point : points) {
                JsonObject o = new JsonObject();
                o.addProperty("latitude", point[0]);
                o.addProperty("longitude", point[1]);
                list.add(o);
            }
            JsonObject o = new JsonObject();
            o.addProperty("userName", pf.userName != null ? pf.userName : m.mobile);
            o.addProperty("distance", distance(points));
            o.addProperty("duration", duration(t));
            o.add("points", list);
            return json(o);
        }
        return null;
    }

    private JsonObject evdetraSeed() {
        return server.seed.getAsJsonObject("evdetra");
    }

    private BackendServer.Member memberByPhone(String p, Request r) {
        String phone = r.param("user");
        Matcher matcher = Pattern.compile("wallet/[a-z/]+/(\\d{11})").matcher(p);
        if (matcher.matches()) {
            phone = matcher.group(1);
        }
        if (phone == null && r.body.startsWith("{")) {
            JsonObject body = JsonParser.parseString(r.body).getAsJsonObject();
            phone = body.has("user") ? body.get("user").getAsString() : null;
        }
        BackendServer.Member m = phone == null ? null : server.members.get(phone);
        return m == null || m.token == null ? null : m;
    }

    Profile profile(BackendServer.Member m) {
        Profile pf = profiles.get(m.mobile);
        if (pf == null) {
            pf = new Profile();
            profiles.put(m.mobile, pf);
        }
        return pf;
    }

    private String[] login(Map<String, String> form) {
        String phone = form.get("Phone");
        BackendServer.Member m = phone == null ? null : server.members.get(phone);
        if (m == null || m.smsCode == null || !m.smsCode.equals(form.get("Code"))) {
            return reply(200, "FAIL:CODE_NOT_MATCH");
        }
        m.smsCode = null;
        server.login(phone);
        openSession(phone);
        JsonObject o = new JsonObject();
        o.addProperty("encryption", m.token);
        return json(o);
    }

    private String[] advert(Request r) {
        double lat = BackendServer.dbl(r, "latitude", 0);
        double lon = BackendServer.dbl(r, "longitude", 0);
        for (JsonElement e : evdetraSeed().getAsJsonArray("adverts")) {
            JsonObject ad = e.getAsJsonObject();
            if (BackendServer.metres(lat, lon, ad.get("lat").getAsDouble(), ad.get("lon").getAsDouble())
                    <= ad.get("radius").getAsDouble()) {
                JsonObject record = new JsonObject();
                record.addProperty("url", "http://" + host + "/" + ad.get("url").getAsString());
                JsonObject o = new JsonObject();
                o.addProperty("result", "success");
                o.add("record", record);
                return json(o);
            }
        }
        return json(JsonParser.parseString("{\"result\":\"fail\"}"));
    }

    private JsonObject personalInfo(BackendServer.Member m, Profile pf) {
        long mileage = 0;
        long time = 0;
        for (BackendServer.Trip t : server.trips) {
            if (t.mobile.equals(m.mobile) && t.status != 30) {
                mileage += distance(trail(t));
                time += duration(t);
            }
        }
        JsonObject o = new JsonObject();
        o.addProperty("result", "SUCCESS");
        o.addProperty("user_name", pf.userName != null ? pf.userName : m.mobile);
        o.addProperty("phone", m.mobile);
        o.addProperty("name", pf.realName);
        o.addProperty("auth_state", pf.authState);
        o.addProperty("portrait_url", pf.portraitUrl);
        o.addProperty("total_mileage", String.valueOf(mileage));
        o.addProperty("total_cycling_time", String.valueOf(time));
        return o;
    }

    private String[] address(BackendServer.Member m, Profile pf, Request r, String id) {
        if (r.method.equals("GET")) {
            JsonArray list = new JsonArray();
            for (JsonObject a : pf.addresses.values()) {
                list.add(a);
            }
            JsonObject o = new JsonObject();
            o.add("commonAddresses", list);
            return json(o);
        }
        JsonObject body = JsonParser.parseString(r.body).getAsJsonObject();
        JsonObject a = id == null ? new JsonObject() : pf.addresses.get(id);
        if (a == null) {
            return reply(404, "FAIL:NOT_FOUND");
        }
        if (id == null) {
            id = String.valueOf(nextAddress++);
            a.addProperty("id", Integer.parseInt(id));
            a.addProperty("position", body.get("position").getAsString());
            pf.addresses.put(id, a);
        }
        for (String key : new String[]{"name", "address", "latitude", "longitude"}) {
            a.add(key, body.get(key));
        }
        return reply(200, "SUCCESS");
    }

    // ---- wallet and payment -----------------------------------------------------------------

    private JsonObject record(BackendServer.Member m, int orderType, int payType, int feeFen, String orderNo) {
        JsonObject o = new JsonObject();
        o.addProperty("id", nextOrder);
        o.addProperty("user", m.mobile);
        o.addProperty("userType", m.vip ? "1" : "0");
        o.addProperty("vipType", m.vip ? "1" : "0");
        o.addProperty("orderType", orderType);
        o.addProperty("payType", payType);
        o.addProperty("orderTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        o.addProperty("fee", feeFen);
        o.addProperty("orderNo", orderNo);
        return o;
    }

    private String[] placeOrder(BackendServer.Member m, Request r, int orderType) {
        JsonObject body = JsonParser.parseString(r.body).getAsJsonObject();
        int payType = Integer.parseInt(body.get("pay_type").getAsString());
        double fee = Double.parseDouble(body.get("fee").getAsString());
        PayOrder order = new PayOrder();
        order.outTradeNo = "E" + System.currentTimeMillis() + (nextOrder++);
        order.mobile = m.mobile;
        order.orderType = orderType;
        order.payType = payType;
        // Alipay orders name the fee in yuan, WeChat orders in fen.
        order.feeFen = (int) Math.round(payType == 1 ? fee * 100 : fee);
        payOrders.put(order.outTradeNo, order);
        JsonObject o = new JsonObject();
        o.addProperty("result_code", "SUCCESS");
        o.addProperty("out_trade_no", order.outTradeNo);
        o.addProperty("prepay_id", payType == 1 ? "out_trade_no=" + order.outTradeNo + "&total_fee=" + order.feeFen : "wx" + order.outTradeNo);
        o.addProperty("nonce_str", Long.toHexString(System.nanoTime()));
        return json(o);
    }

    private String[] orderQuery(Request r) {
        JsonObject body = JsonParser.parseString(r.body).getAsJsonObject();
        PayOrder order = payOrders.get(body.get("out_trade_no").getAsString());
        JsonObject o = new JsonObject();
        if (order == null || !order.paid) {
            o.addProperty("result_code", "FAIL");
            o.addProperty("trade_state", order == null ? "ORDERNOTEXIST" : "NOTPAY");
            return json(o);
        }
        if (!order.applied) {
            order.applied = true;
            BackendServer.Member m = server.members.get(order.mobile);
            Profile pf = profile(m);
            if (order.orderType == 0) {
                m.balance += order.feeFen / 100.0;
            } else if (order.orderType == 3) {
                pf.depositFen += order.feeFen;
                pf.depositTime = System.currentTimeMillis();
            } else {
                m.vip = true;
            }
            pf.records.add(record(m, order.orderType, order.payType, order.feeFen, order.outTradeNo));
        }
        o.addProperty("result_code", "SUCCESS");
        return json(o);
    }

    private String[] walletRecords(BackendServer.Member m, Profile pf, Request r) {
        List<JsonObject> all = new ArrayList<JsonObject>(pf.records);
        for (BackendServer.Trip t : server.trips) {
            if (t.mobile.equals(m.mobile) && t.status == 50) {
                JsonObject o = record(m, 1, 4, (int) Math.round(t.amount * 100), String.valueOf(t.id));
                o.addProperty("orderTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t.end)));
                all.add(o);
            }
        }
        return json(page(all, "orders", (int) BackendServer.lng(r, "pageNo"), (int) BackendServer.lng(r, "pageSize")));
    }

    private static JsonObject page(List<JsonObject> all, String name, int page, int size) {
        JsonArray items = new JsonArray();
        for (int i = Math.max(0, page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            items.add(all.get(i));
        }
        JsonObject o = new JsonObject();
        o.addProperty("result", "SUCCESS");
        o.addProperty("total", all.size());
        o.add(name, items);
        return o;
    }

    // ---- trips ------------------------------------------------------------------------------

    private String[] orders(BackendServer.Member m, Request r) {
        List<JsonObject> all = new ArrayList<JsonObject>();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        for (int i = server.trips.size() - 1; i >= 0; i--) {
            BackendServer.Trip t = server.trips.get(i);
            if (!t.mobile.equals(m.mobile)) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("order_no", String.valueOf(t.id));
            o.addProperty("bike_no", t.sysCode);
            o.addProperty("area", server.pileNear(t.lat, t.lon).get("regionName").getAsString());
            o.addProperty("trip_start_time", format.format(new Date(t.start)));
            o.addProperty("trip_duration", duration(t));
            o.addProperty("trip_distance", Math.round(distance(trail(t)) / 1000.0));
            o.addProperty("price", (int) Math.round(t.amount * 100));
            o.addProperty("state", t.status == 30 ? 1 : t.status == 40 ? 2 : 3);
            all.add(o);
        }
        return json(page(all, "bikeOrders", (int) BackendServer.lng(r, "Page"), (int) BackendServer.lng(r, "Size")));
    }

    private int duration(BackendServer.Trip t) {
        long end = t.status == 30 ? System.currentTimeMillis() : t.end;
        return (int) ((end - t.start) / 1000);
    }

    /** The trip's track: the points the program uploaded while the trip ran. */
    private List<double[]> trail(BackendServer.Trip t) {
        List<double[]> points = new ArrayList<double[]>();
        long end = t.status == 30 ? Long.MAX_VALUE : t.end;
        BackendServer.Member m = server.members.get(t.mobile);
        for (Request up : server.received) {
            if (!up.path.equals("api/trip/upload_location") || up.authorization == null
                    || m.token == null || !up.authorization.endsWith(m.token)) {
                continue;
            }
            for (JsonElement e : JsonParser.parseString(up.body).getAsJsonObject().getAsJsonArray("pointList")) {
                JsonObject point = e.getAsJsonObject();
                long time = point.get("time").getAsLong();
                if (time >= t.start && time <= end) {
                    points.add(new double[]{point.get("lat").getAsDouble(), point.get("lon").getAsDouble()});
                }
            }
        }
        return points;
    }

    private static int distance(List<double[]> points) {
        double metres = 0;
        for (int i = 1; i < points.size(); i++) {
            metres += BackendServer.metres(points.get(i - 1)[0], points.get(i - 1)[1], points.get(i)[0], points.get(i)[1]);
        }
        return (int) Math.round(metres);
    }

    // ---- Qiniu ------------------------------------------------------------------------------

    /** An upload token in Qiniu's form (key:sign:policy); the policy's scope names the upload. */
    private static String qiniuToken(String scope) {
        // Unlike a real Qiniu upload token, whose middle part is an HMAC-SHA1 signature of the
        // encoded policy made with the account's secret key, this token carries a fixed sign text;
        // only the policy part holds anything that is read back.
        String policy = "{\"scope\":\"" + scope + "\",\"deadline\":" + (System.currentTimeMillis() / 1000 + 3600) + "}";
        Base64.Encoder b64 = Base64.getUrlEncoder();
        return "stub:" + b64.encodeToString("sign".getBytes(StandardCharsets.UTF_8)) + ":"
                + b64.encodeToString(policy.getBytes(StandardCharsets.UTF_8));
    }

    private static String part(String body, String name) {
        Matcher matcher = Pattern.compile("name=\"" + name + "\"\\r\\n(?:[^\\r\\n]+\\r\\n)*\\r\\n([^\\r\\n]*)\\r\\n").matcher(body);
        return matcher.find() ? matcher.group(1) : null;
    }

    private String[] qiniuUpload(Request r) {
        String token = part(r.body, "token");
        String key = part(r.body, "key");
        // Only the token's shape is checked here: the sign is never verified and the policy's
        // deadline is ignored, whereas Qiniu's upload service refuses a token whose signature does
        // not match or whose deadline has passed.
        if (token == null || token.split(":").length != 3) {
            return reply(401, "{\"error\":\"bad token\"}");
        }
        String policy = new String(Base64.getUrlDecoder().decode(token.split(":")[2]), StandardCharsets.UTF_8);
        String scope = JsonParser.parseString(policy).getAsJsonObject().get("scope").getAsString();
        String path = "qiniu/" + scope.replace(':', '/') + "/" + key;
        String url = "http://" + host + "/" + path;
        server.pictures.put(path, BackendServer.part(r, "file"));
        uploads.put(scope, url);
        if (scope.startsWith("avatar:")) {
            BackendServer.Member m = server.members.get(scope.substring("avatar:".length()));
            profile(m).portraitUrl = url;
        } else if (scope.startsWith("parking:")) {
            parkingReports.get(Integer.parseInt(scope.substring("parking:".length()))).addProperty("url", url);
        }
        JsonObject o = new JsonObject();
        o.addProperty("key", key);
        o.addProperty("url", url);
        return json(o);
    }

    // ---- MQTT -------------------------------------------------------------------------------

    private static String broker() {
        return System.getProperty("evdetra.mqtt.url", "tcp://127.0.0.1:1883");
    }

    private static String topic(String phone) {
        return "evdetra/notify/" + phone;
    }

    /**
     * The member's session on the broker: client id = phone, kept (clean session off), with the
     * member's push topic, so the app's client, connecting under that id, receives the pushes.
     */
    private void openSession(String phone) {
        try {
            MqttClient client = new MqttClient(broker(), phone, new MemoryPersistence());
            MqttConnectOptions options = new MqttConnectOptions();
            options.setCleanSession(false);
            client.connect(options);
            client.subscribe(topic(phone), 1);
            client.disconnect();
            client.close();
        } catch (Exception e) {
            pushes.add("no broker: " + e);
        }
    }

    /** Publishes a msgpack Notify to the member's session. */
    void push(String phone, com.evdetra.dto.Notify notify) {
        try {
            MqttClient client = new MqttClient(broker(), "backend-stand-in-" + System.nanoTime(), new MemoryPersistence());
            client.connect();
            client.publish(topic(phone), new MessagePack().write(notify), 1, false);
            client.disconnect();
            client.close();
            pushes.add(phone + " " + notify.getType());
        } catch (Exception e) {
            pushes.add("no broker: " + e);
        }
    }
}
