/*
 * Stand-in for the app's backend (test code, not part of the app): the other version's payment
 * of a finished ride with WeChat. "core/order/pay" opens a WeChat pay order for the member's
 * unpaid trip; "payment/v1.0/weixin/orderquery" answers from that order. WeChat pay is billing:
 * no run pays an order here, so the query always answers unpaid.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

class EvdetraRideRoutes {
    static final String PAY = "sharingbike/v1.0/core/order/pay";
    static final String ORDER_QUERY = "payment/v1.0/weixin/orderquery";

    /** Each server's pay orders by out_trade_no: the trip each one pays. */
    private static final Map<BackendServer, Map<String, Long>> PAY_ORDERS = new WeakHashMap<BackendServer, Map<String, Long>>();

    /** The reply to a path of this file, or null when the path or the pay order is not its own. */
    static synchronized JsonObject answer(BackendServer server, Request r) {
        Map<String, Long> payOrders = PAY_ORDERS.get(server);
        if (payOrders == null) {
            payOrders = new HashMap<String, Long>();
            PAY_ORDERS.put(server, payOrders);
        }
        if (r.path.equals(PAY)) {
            return pay(server, r, payOrders);
        } else if (r.path.equals(ORDER_QUERY)) {
            JsonElement no = BackendServer.parseBody(r).getAsJsonObject().get("out_trade_no");
            if (no == null || no.isJsonNull() || !payOrders.containsKey(no.getAsString())) {
                return null;
            }
            JsonObject reply = new JsonObject();
            reply.addProperty("out_trade_no", no.getAsString());
            reply.addProperty("result_code", "FAIL");
            reply.addProperty("trade_state", "NOTPAY");
            return reply;
        }
        return null;
    }

    /**
     * Token (query, "accessToken&mobile&device&random") names the member; the body's orderNo is
     * one of the member's trips, which must be ended and unpaid (status 40).
     */
    private static JsonObject pay(BackendServer server, Request r, Map<String, Long> payOrders) {
        JsonObject reply = new JsonObject();
        String token = r.param("Token");
        BackendServer.Member m = token == null ? null : server.tokens.get(token.split("&")[0]);
        JsonElement orderNo = BackendServer.parseBody(r).getAsJsonObject().get("orderNo");
        BackendServer.Trip t = null;
        if (m != null && orderNo != null && orderNo.getAsString().matches("\\d+")) {
            t = server.trip(Long.parseLong(orderNo.getAsString()));
        }
        if (m == null) {
            reply.addProperty("result_code", "FAIL");
            reply.addProperty("err_code", "AUTH");
        } else if (t == null || !t.mobile.equals(m.mobile) || t.status != 40) {
            reply.addProperty("result_code", "FAIL");
            reply.addProperty("err_code", "ORDERNOTEXIST");
        } else {
            String outTradeNo = "WX" + t.id + "-" + (payOrders.size() + 1);
            payOrders.put(outTradeNo, t.id);
            reply.addProperty("result_code", "SUCCESS");
            reply.addProperty("out_trade_no", outTradeNo);
            reply.addProperty("prepay_id", "wx" + UUID.randomUUID().toString().replace("-", ""));
            reply.addProperty("nonce_str", UUID.randomUUID().toString().replace("-", "").substring(0, 16));
        }
        return reply;
    }
}
