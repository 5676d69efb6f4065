/*
 * Stand-in for the app's backend (test code, not part of the app): the other version's Bluetooth
 * unlock. A bike of the seed with a "bluetoothMac" has a Bluetooth lock: core/order answers it
 * with unlockType "bluetooth", the lock's MAC and a one-byte token, and the trip opens (with the
 * checks of BackendServer.unlock) when the app acknowledges the lock's answer on
 * core/order/unlock_ack (JSON {bikeNo, token, result}, the member's token in the query).
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class UnlockRoutes {
    static final String ACK = "sharingbike/v1.0/core/order/unlock_ack";

    /** The MAC of the bike's Bluetooth lock, or null when the bike has none. */
    static String lockMac(BackendServer s, String sysCode) {
        for (JsonElement e : s.seed.getAsJsonArray("bikes")) {
            JsonObject bike = e.getAsJsonObject();
            if (bike.get("sysCode").getAsString().equals(sysCode) && bike.has("bluetoothMac")) {
                return bike.get("bluetoothMac").getAsString();
            }
        }
        return null;
    }

    /** The token a member gets for this bike's lock. */
    static byte token(BackendServer.Member m, String sysCode) {
        return (byte) (m.token + "|" + sysCode).hashCode();
    }

    /** core/order for a bike with a Bluetooth lock: the lock's MAC and the member's token. */
    static JsonObject bluetoothOrder(BackendServer s, BackendServer.Member m, String sysCode) {
        JsonObject bluetooth = new JsonObject();
        bluetooth.addProperty("mac", lockMac(s, sysCode));
        bluetooth.addProperty("token", token(m, sysCode));
        JsonObject reply = new JsonObject();
        reply.addProperty("result", "SUCCESS");
        reply.addProperty("unlockType", "bluetooth");
        reply.add("bluetooth", bluetooth);
        return reply;
    }

    /** core/order/unlock_ack: a lock that opened with the member's token opens the trip. */
    static JsonObject unlockAck(BackendServer s, Request r) {
        String token = r.param("Token");
        BackendServer.Member m = token == null ? null : s.tokens.get(token.split("&")[0]);
        JsonObject ack = BackendServer.parseBody(r).getAsJsonObject();
        String sysCode = ack.has("bikeNo") ? ack.get("bikeNo").getAsString() : null;
        JsonObject reply = new JsonObject();
        if (m == null) {
            reply.addProperty("result", "FAIL:AUTH");
        } else if (lockMac(s, sysCode) == null || !ack.has("token") || ack.get("token").getAsByte() != token(m, sysCode)) {
            reply.addProperty("result", "FAIL:NOT_FOUND");
        } else if (!ack.has("result") || ack.get("result").getAsInt() != 1) {
            reply.addProperty("result", "FAIL:UNLOCK");
        } else {
            s.expireReservations();
            JsonObject result = s.unlock(m, sysCode);
            if (!result.get("success").getAsBoolean()) {
                reply.addProperty("result", "FAIL:" + result.get("error").getAsString().toUpperCase());
                return reply;
            }
            BackendServer.Trip t = s.trips.get(s.trips.size() - 1);
            JsonObject order = new JsonObject();
            order.addProperty("order_no", String.valueOf(t.id));
            order.addProperty("bike_no", sysCode);
            order.addProperty("state", 1);
            order.addProperty("unit_price", (int) Math.round(s.bikes.get(sysCode).price * 100));
            reply.addProperty("result", "SUCCESS");
            reply.add("bikeOrder", order);
        }
        return reply;
    }
}
