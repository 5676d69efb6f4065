/*
 * Stand-in for the app's backend (test code, not part of the app): the money endpoints of the
 * welravel client (member cards, orders and their payment, balance, records, coupons, company
 * BLE cards), answered from in-memory state that the requests build, with the card lists, texts
 * and promotion flags of the seed (stubs/server/seed.json). BackendServer hands it every request
 * of a signed-in member.
 * Payment is billing: an order placed here stays unpaid; no endpoint or setting pays it. Only
 * test code may report an order paid (payOrder), as the payment channel's notice would.
 * A count card is credited when the app confirms the paid order (in_account), a recharge when it
 * checks the paid order's status (updateRechargeStatus); a VIP card is credited on payment, as the
 * app confirms none. Each member's company cards are numbered from 100.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class MoneyRoutes {
    private static final Map<BackendServer, MoneyRoutes> ALL = new IdentityHashMap<BackendServer, MoneyRoutes>();
    private static final int PAGE_SIZE = 10;
    private static final long DAY = 24L * 60 * 60 * 1000;

    static class Order {
        String sn;
        String mobile;
        String kind;
        JsonObject card;
        double amount;
        String channel;
        boolean paid;
        boolean credited;
        long payTime;
    }

    static class Card {
        int type;
        int status;
        String name;
        int surplusNum;
        long endTime;
        double paid;
        double cost;
    }

    static class CompanyCard {
        long id;
        String mac;
        String name;
    }

    private final BackendServer server;
    private final List<Order> orders = new ArrayList<Order>();
    private final Map<String, List<Card>> cards = new HashMap<String, List<Card>>();
    private final Map<String, Long> vipUntil = new HashMap<String, Long>();
    private final Map<String, List<JsonObject>> balanceLog = new HashMap<String, List<JsonObject>>();
    private final Map<String, List<JsonObject>> coupons = new HashMap<String, List<JsonObject>>();
    private final Map<String, List<CompanyCard>> companyCards = new HashMap<String, List<CompanyCard>>();
    private long nextSn = 100001;

    private MoneyRoutes(BackendServer server) {
        this.server = server;
    }

    public static MoneyRoutes of(BackendServer server) {
        synchronized (ALL) {
            MoneyRoutes routes = ALL.get(server);
            if (routes == null) {
                routes = new MoneyRoutes(server);
                ALL.put(server, routes);
            }
            return routes;
        }
    }

    /** The answer for a money path of the signed-in member m, or null when the path is not one. */
    static JsonObject answer(BackendServer server, Request r, BackendServer.Member m) {
        return of(server).route(r, m);
    }

    // ---- test hooks -------------------------------------------------------------------------

    /** The payment channel reports the order paid: test code only. */
    public void payOrder(String sn) {
        synchronized (server) {
            Order o = order(sn);
            o.paid = true;
            o.payTime = System.currentTimeMillis();
            if (o.kind.equals("vip")) {
                credit(o);
            }
        }
    }

    /** Turns the time-card (count card) promotion that api/member/scard_info reports on or off. */
    public void setTimeCardPromotion(boolean valid) {
        synchronized (server) {
            server.seed.addProperty("timeCardPromotionValid", valid);
        }
    }

    /** The sn of the member's last order, or null. */
    public String lastOrder(String mobile) {
        synchronized (server) {
            for (int i = orders.size() - 1; i >= 0; i--) {
                if (orders.get(i).mobile.equals(mobile)) {
                    return orders.get(i).sn;
                }
            }
            return null;
        }
    }

    /** A recharge the member placed, paid (test code only) and had credited. */
    public void paidRecharge(String mobile, double amount, String channel) {
        synchronized (server) {
            Order o = newOrder(server.memberFor(mobile), "recharge", null, amount, channel);
            o.paid = true;
            o.payTime = System.currentTimeMillis();
            credit(o);
        }
    }

    /** A coupon the member was given. */
    public void addCoupon(String mobile, String source, double amount, int days, String remark) {
        synchronized (server) {
            JsonObject c = new JsonObject();
            c.addProperty("source", source);
            c.addProperty("amount", amount);
            c.addProperty("expireDate", System.currentTimeMillis() + days * DAY);
            c.addProperty("remark", remark);
            c.addProperty("count", 1);
            list(coupons, mobile).add(c);
        }
    }

    /** The member's company cards as "id mac name". */
    public List<String> companyCards(String mobile) {
        synchronized (server) {
            List<String> list = new ArrayList<String>();
            for (CompanyCard c : list(companyCards, mobile)) {
                list.add(c.id + " " + c.mac + " " + c.name);
            }
            return list;
        }
    }

    // ---- HTTP -------------------------------------------------------------------------------

    JsonObject route(Request r, BackendServer.Member m) {
        String p = r.path;
        if (p.equals("api/member/vip_card_list")) {
            JsonObject item = new JsonObject();
            item.addProperty("imgUrl", "");
            item.add("vipCardList", server.seed.get("vipCards").deepCopy());
            item.add("sysCopyWriterList", server.seed.get("vipTexts").deepCopy());
            return BackendServer.ok("item", item);
        } else if (p.equals("api/member/num_card_list")) {
            return numCardList(m);
        } else if (p.equals("api/param/query_sys_copy_write")) {
            JsonElement text = server.seed.getAsJsonObject("copyWrites").get(String.valueOf(r.param("code")));
            if (text == null) {
                return BackendServer.error("not_found", "文案不存在");
            }
            JsonObject item = new JsonObject();
            item.add("content", text.deepCopy());
            return BackendServer.ok("item", item);
        } else if (p.equals("api/member/promotion_valid")) {
            JsonElement valid = server.seed.getAsJsonObject("promotions").get(String.valueOf(r.param("code")));
            JsonObject item = new JsonObject();
            item.addProperty("promotionValid", valid != null && valid.getAsBoolean());
            return BackendServer.ok("item", item);
        } else if (p.equals("api/member/paymet_vip")) {
            JsonObject card = seedCard("vipCards", BackendServer.lng(r, "cardId"));
            if (card == null) {
                return BackendServer.error("card_not_found", "会员卡不存在");
            }
            return place(m, "vip", card, card.get("price").getAsDouble(), r.param("paymentMark"));
        } else if (p.equals("api/member/buy_num_card")) {
            return buyNumCard(m, r);
        } else if (p.equals("api/member/in_account")) {
            Order o = memberOrder(m, r.param("sn"));
            if (o == null) {
                return BackendServer.error("order_not_found", "订单不存在");
            }
            if (!o.paid) {
                return BackendServer.error("order_unpaid", "订单未支付");
            }
            credit(o);
            return BackendServer.ok();
        } else if (p.equals("api/member/my_card_list")) {
            return myCards(m, r.param("cardType"));
        } else if (p.equals("api/money/paymet_balance")) {
            return rechargeOrder(m, r);
        } else if (p.equals("api/money/updateRechargeStatus")) {
            Order o = memberOrder(m, r.param("sn"));
            if (o == null || !o.kind.equals("recharge")) {
                return BackendServer.error("order_not_found", "订单不存在");
            }
            if (o.paid) {
                credit(o);
            }
            JsonObject item = new JsonObject();
            item.addProperty("sn", o.sn);
            item.addProperty("paid", o.paid);
            return BackendServer.ok("item", item);
        } else if (p.equals("api/money/user_balance")) {
            return BackendServer.ok("item", server.gson.toJsonTree(m.balance));
        } else if (p.equals("api/money/money_balance_log")) {
            List<JsonObject> log = new ArrayList<JsonObject>(list(balanceLog, m.mobile));
            Collections.reverse(log);
            return page(log, (int) BackendServer.lng(r, "pageNo"), PAGE_SIZE);
        } else if (p.equals("api/money/user_money_recharge_list")) {
            return page(rechargeRecords(m), (int) BackendServer.lng(r, "pageNo"), PAGE_SIZE);
        } else if (p.equals("api/member/my_coupon_list")) {
            int size = (int) BackendServer.lng(r, "pageSize");
            return page(list(coupons, m.mobile), (int) BackendServer.lng(r, "pageNo"), size > 0 ? size : PAGE_SIZE);
        } else if (p.equals("api/companyCard/companyCard_list")) {
            JsonArray items = new JsonArray();
            for (CompanyCard c : list(companyCards, m.mobile)) {
                JsonObject o = new JsonObject();
                o.addProperty("id", c.id);
                o.addProperty("cardName", c.name);
                items.add(o);
            }
            return BackendServer.ok("items", items);
        } else if (p.equals("api/companyCard/bindCompanyCard")) {
            return bindCompanyCard(m, r.param("macAddress"), r.param("cardName"));
        } else if (p.equals("api/companyCard/updateCardName")) {
            CompanyCard c = companyCard(m, BackendServer.lng(r, "cardId"));
            String name = r.param("cardName");
            if (c == null) {
                return BackendServer.error("card_not_found", "卡片不存在");
            }
            if (name == null || name.trim().isEmpty()) {
                return BackendServer.error("name_empty", "请输入卡片名称");
            }
            c.name = name.trim();
            return BackendServer.ok();
        } else if (p.equals("api/companyCard/untyingCard")) {
            CompanyCard c = companyCard(m, BackendServer.lng(r, "cardId"));
            if (c == null) {
                return BackendServer.error("card_not_found", "卡片不存在");
            }
            list(companyCards, m.mobile).remove(c);
            return BackendServer.ok();
        }
        return null;
    }

    /** The VIP expiry of a member made VIP here, added to the profile item. */
    void addVipExpiry(BackendServer.Member m, JsonObject profile) {
        Long until = vipUntil.get(m.mobile);
        if (m.vip && until != null) {
            profile.addProperty("vipExpiresIn", until);
        }
    }

    // ---- cards and orders -------------------------------------------------------------------

    JsonObject seedCard(String list, long id) {
        for (JsonElement e : server.seed.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    Card activeNumCard(BackendServer.Member m) {
        for (Card c : list(cards, m.mobile)) {
            if (c.type == 2 && c.endTime > System.currentTimeMillis() && c.surplusNum > 0) {
                return c;
            }
        }
        return null;
    }

    Order pendingNumCard(BackendServer.Member m) {
        for (Order o : orders) {
            if (o.mobile.equals(m.mobile) && o.kind.equals("numCard") && o.paid && !o.credited) {
                return o;
            }
        }
        return null;
    }

    /** Status 0 none, 1 active (canByCard: holds one, can't buy another), 3 paid, not yet credited. */
    JsonObject numCardList(BackendServer.Member m) {
        JsonObject item = new JsonObject();
        item.addProperty("imgUrl", "");
        item.add("vipCardList", server.seed.get("numCards").deepCopy());
        Card active = activeNumCard(m);
        Order pending = pendingNumCard(m);
        if (pending != null) {
            item.addProperty("status", 3);
            item.addProperty("canByCard", false);
            item.addProperty("endTime", day(pending.payTime + pending.card.get("cardEffectiveTime").getAsInt() * DAY));
        } else if (active != null) {
            item.addProperty("status", 1);
            item.addProperty("canByCard", true);
            item.addProperty("surplusNum", active.surplusNum);
            item.addProperty("endTime", day(active.endTime));
        } else {
            item.addProperty("status", 0);
            item.addProperty("canByCard", false);
        }
        return BackendServer.ok("item", item);
    }

    JsonObject buyNumCard(BackendServer.Member m, Request r) {
        JsonObject card = seedCard("numCards", BackendServer.lng(r, "cardId"));
        if (card == null) {
            return BackendServer.error("card_not_found", "次卡不存在");
        }
        if (activeNumCard(m) != null || pendingNumCard(m) != null) {
            return BackendServer.error("card_held", "您已有次卡");
        }
        double amount = card.get("discountPrice").getAsDouble();
        String code = r.param("code");
        if (code != null && !code.isEmpty()) {
            JsonObject offer = server.seed.getAsJsonObject("discountCard");
            if (!code.equals(offer.get("code").getAsString()) || !offer.get("validCode").getAsBoolean()) {
                return BackendServer.error("code_invalid", "优惠码无效");
            }
            amount = Math.max(0, amount - offer.get("amount").getAsDouble());
        }
        return place(m, "numCard", card, amount, r.param("paymentMark"));
    }

    JsonObject rechargeOrder(BackendServer.Member m, Request r) {
        long id = BackendServer.lng(r, "payAmountId");
        double amount = BackendServer.dbl(r, "payAmount", -1);
        for (JsonElement group : server.seed.getAsJsonArray("rechargeAmounts")) {
            for (JsonElement e : group.getAsJsonObject().getAsJsonArray("moneyList")) {
                JsonObject each = e.getAsJsonObject();
                if (each.get("id").getAsLong() == id) {
                    if (each.get("amount").getAsDouble() != amount) {
                        return BackendServer.error("amount_invalid", "充值金额不符");
                    }
                    return place(m, "recharge", null, amount, r.param("paymentMark"));
                }
            }
        }
        return BackendServer.error("amount_not_found", "充值金额不存在");
    }

    JsonObject place(BackendServer.Member m, String kind, JsonObject card, double amount, String channel) {
        if (!"alipay_app".equals(channel) && !"wx_app".equals(channel)) {
            return BackendServer.error("payment_mark_invalid", "不支持的支付方式");
        }
        Order o = newOrder(m, kind, card, amount, channel);
        String subject = card == null ? "Recharge" : card.get("cardName").getAsString();
        JsonObject item = new JsonObject();
        item.addProperty("sn", o.sn);
        if (channel.equals("alipay_app")) {
            // The order string holds fixed app_id and sign values, while the Alipay SDK takes only
            // an order string that a real merchant key has signed. The app therefore cannot
            // complete an Alipay payment from this answer; it only gets the sn to follow up on.
            item.addProperty("alipaPpaySignature", "app_id=stub&method=alipay.trade.app.pay&out_trade_no=" + o.sn
                    + "&total_amount=" + String.format("%.2f", amount) + "&subject=" + subject + "&sign=stub");
        } else {
            // WeChat Pay's app payment expects a prepayId from WeChat's own order call and a sign
            // computed over these fields. Here both the partnerId and the sign are fixed text, and
            // appId is a literal text, so the WeChat SDK cannot start a real payment with them.
            JsonObject wx = new JsonObject();
            wx.addProperty("appId", "YOUR_WX_APP_ID");
            wx.addProperty("partnerId", "stub");
            wx.addProperty("prepayId", "wx" + o.sn);
            wx.addProperty("package", "Sign=WXPay");
            wx.addProperty("nonceStr", o.sn);
            wx.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            wx.addProperty("sign", "stub");
            item.add("weiXinPaymet", wx);
        }
        return BackendServer.ok("item", item);
    }

    Order newOrder(BackendServer.Member m, String kind, JsonObject card, double amount, String channel) {
        Order o = new Order();
        o.sn = "SN" + nextSn++;
        o.mobile = m.mobile;
        o.kind = kind;
        o.card = card;
        o.amount = amount;
        o.channel = channel;
        orders.add(o);
        return o;
    }

    Order order(String sn) {
        for (Order o : orders) {
            if (o.sn.equals(sn)) {
                return o;
            }
        }
        throw new IllegalArgumentException("no order " + sn);
    }

    Order memberOrder(BackendServer.Member m, String sn) {
        for (Order o : orders) {
            if (o.sn.equals(sn) && o.mobile.equals(m.mobile)) {
                return o;
            }
        }
        return null;
    }

    /** What a paid order buys, once. */
    void credit(Order o) {
        if (o.credited) {
            return;
        }
        o.credited = true;
        BackendServer.Member m = server.memberFor(o.mobile);
        if (o.kind.equals("recharge")) {
            m.balance += o.amount;
            JsonObject log = new JsonObject();
            log.addProperty("createTime", o.payTime);
            log.addProperty("logInfo", "余额充值");
            log.addProperty("logAmount", o.amount);
            list(balanceLog, o.mobile).add(log);
            return;
        }
        Card c = new Card();
        c.name = o.card.get("cardName").getAsString();
        c.paid = o.amount;
        c.cost = o.card.get("cardAmount").getAsDouble();
        c.status = 1;
        if (o.kind.equals("vip")) {
            long from = Math.max(System.currentTimeMillis(), vipUntil.containsKey(o.mobile) ? vipUntil.get(o.mobile) : 0);
            c.type = 1;
            c.endTime = from + o.card.get("cardEffectiveTime").getAsInt() * DAY;
            m.vip = true;
            vipUntil.put(o.mobile, c.endTime);
        } else {
            c.type = 2;
            c.surplusNum = o.card.get("rides").getAsInt();
            c.endTime = o.payTime + o.card.get("cardEffectiveTime").getAsInt() * DAY;
        }
        list(cards, o.mobile).add(c);
    }

    JsonObject myCards(BackendServer.Member m, String cardType) {
        JsonArray items = new JsonArray();
        for (Card c : list(cards, m.mobile)) {
            if (cardType != null && !cardType.isEmpty() && Integer.parseInt(cardType) != c.type) {
                continue;
            }
            items.add(cardJson(c));
        }
        Order pending = pendingNumCard(m);
        if (pending != null && (cardType == null || cardType.isEmpty() || cardType.equals("2"))) {
            Card c = new Card();
            c.type = 2;
            c.status = 3;
            c.name = pending.card.get("cardName").getAsString();
            c.paid = pending.amount;
            c.cost = pending.card.get("cardAmount").getAsDouble();
            c.endTime = pending.payTime + pending.card.get("cardEffectiveTime").getAsInt() * DAY;
            items.add(cardJson(c));
        }
        return BackendServer.ok("items", items);
    }

    JsonObject cardJson(Card c) {
        JsonObject o = new JsonObject();
        o.addProperty("status", c.status);
        o.addProperty("surplusNum", c.surplusNum);
        o.addProperty("imgUrl", "");
        o.addProperty("type", c.type);
        o.addProperty("vipCardName", c.name);
        o.addProperty("delayCard", false);
        o.addProperty("endTime", day(c.endTime));
        o.addProperty("discountPrice", c.paid);
        o.addProperty("costPrice", c.cost);
        return o;
    }

    List<JsonObject> rechargeRecords(BackendServer.Member m) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            Order o = orders.get(i);
            if (o.mobile.equals(m.mobile) && o.kind.equals("recharge") && o.credited) {
                JsonObject row = new JsonObject();
                row.addProperty("payTime", o.payTime);
                row.addProperty("paymentType", o.channel.equals("alipay_app") ? "支付宝" : "微信");
                row.addProperty("amount", o.amount);
                list.add(row);
            }
        }
        return list;
    }

    // ---- company cards ----------------------------------------------------------------------

    JsonObject bindCompanyCard(BackendServer.Member m, String mac, String name) {
        if (mac == null || mac.isEmpty()) {
            return BackendServer.error("mac_empty", "未找到卡片");
        }
        for (List<CompanyCard> each : companyCards.values()) {
            for (CompanyCard c : each) {
                if (c.mac.equalsIgnoreCase(mac)) {
                    return BackendServer.error("card_bound", "该卡片已被绑定");
                }
            }
        }
        List<CompanyCard> mine = list(companyCards, m.mobile);
        CompanyCard c = new CompanyCard();
        c.id = 1;
        for (CompanyCard each : mine) {
            c.id = Math.max(c.id, each.id + 1);
        }
        c.mac = mac;
        c.name = name == null ? mac : name;
        mine.add(c);
        return BackendServer.ok("item", new JsonPrimitive(c.id));
    }

    CompanyCard companyCard(BackendServer.Member m, long id) {
        for (CompanyCard c : list(companyCards, m.mobile)) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    // ---- helpers ----------------------------------------------------------------------------

    static <T> List<T> list(Map<String, List<T>> map, String mobile) {
        List<T> list = map.get(mobile);
        if (list == null) {
            list = new ArrayList<T>();
            map.put(mobile, list);
        }
        return list;
    }

    static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }

    static JsonObject page(List<JsonObject> all, int pageNo, int size) {
        int page = Math.max(pageNo, 1);
        JsonArray content = new JsonArray();
        for (int i = (page - 1) * size; i < all.size() && i < page * size; i++) {
            content.add(all.get(i).deepCopy());
        }
        JsonObject reply = BackendServer.ok("content", content);
        reply.addProperty("totalPages", (all.size() + size - 1) / size);
        return reply;
    }
}
