/*
 * Stand-in for the app's backend (test code, not part of the app): the other version's payment
 * of a finished ride with WeChat. "core/order/pay" opens a WeChat pay order for the member's
 * unpaid trip; "payment/v1.0/weixin/orderquery" answers for those orders from that state. WeChat
 * pay is billing: nothing pays a ride order here, so the query answers unpaid.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

class EvdetraRideRoutes {
    static final String PAY = "sharingbike/v1.0/core/order/pay";
    static final String ORDER_QUERY = "payment/v1.0/weixin/orderquery";

    /** Each server's ride pay orders by out_trade_no: the trip each one pays. */
    private static final Map<BackendServer, Map<String, Long>> PAY_ORDERS = new WeakHashMap<BackendServer, Map<String, Long>>();

    /** Answers the request when it is a ride payment or a query for one; false otherwise. */
    static synchronized boolean serve(BackendServer server, Request r, HttpExchange exchange) throws IOException {
        Map<String, Long> payOrders = PAY_ORDERS.get(server);
        if (payOrders == null) {
            payOrders = new HashMap<String, Long>();
            PAY_ORDERS.put(server, payOrders);
        }
        JsonObject reply;
        if (r.path.equals(PAY)) {
            String token = r.param("Token");
            BackendServer.Member m = token == null ? null : server.tokens.get(token.split("&")[0]);
            if (m == null) {
                BackendServer.send(exchange, 403, "FAIL:AUTH".getBytes(StandardCharsets.UTF_8));
                return true;
            }
            reply = pay(server, m, BackendServer.parseBody(r).getAsJsonObject().get("orderNo"), payOrders);
        } else if (r.path.equals(ORDER_QUERY)) {
            JsonElement no = BackendServer.parseBody(r).getAsJsonObject().get("out_trade_no");
            if (no == null || no.isJsonNull() || !payOrders.containsKey(no.getAsString())) {
                return false;
            }
            reply = new JsonObject();
            reply.addProperty("result_code", "FAIL");
            reply.addProperty("trade_state", "NOTPAY");
        } else {
            return false;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        BackendServer.send(exchange, 200, reply.toString().getBytes(StandardCharsets.UTF_8));
        return true;
    }

    /** orderNo names one of the member's trips, which must be ended and unpaid (status 40). */
    private static JsonObject pay(BackendServer server, BackendServer.Member m, JsonElement orderNo, Map<String, Long> payOrders) {
        BackendServer.Trip t = null;
        if (orderNo != null && !orderNo.isJsonNull() && orderNo.getAsString().matches("\\d+")) {
            t = server.trip(Long.parseLong(orderNo.getAsString()));
        }
        JsonObject reply = new JsonObject();
        if (t == null || !t.mobile.equals(m.mobile) || t.status != 40) {
            reply.addProperty("result_code", "FAIL");
            reply.addProperty("err_code", "ORDERNOTEXIST");
            return reply;
        }
        String outTradeNo = "WX" + t.id + "-" + (payOrders.size() + 1);
        payOrders.put(outTradeNo, t.id);
        reply.addProperty("result_code", "SUCCESS");
        reply.addProperty("out_trade_no", outTradeNo);
        reply.addProperty("prepay_id", "wx" + UUID.randomUUID().toString().replace("-", ""));
        reply.addProperty("nonce_str", UUID.randomUUID().toString().replace("-", "").substring(0, 16));
        return reply;
    }
}
