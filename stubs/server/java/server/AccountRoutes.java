/*
 * Stand-in for the app's backend (test code, not part of the app): the account endpoints of the
 * server stand-in (profile, nickname, avatar, image upload, identity check and skip, ID appeal,
 * phone replacement, sign-out), the message centre (paged list, unread count, daily switch), the
 * campaign and user guide lists, and the backend's web pages as plain HTML
 * naming what was asked. State lives beside BackendServer's, per server, built by the requests;
 * lists come from stubs/server/seed.json (messages, campaigns, guides, skipIdent).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class AccountRoutes {

    /** What a member changed on the account, over the seed's member defaults. */
    static class Account {
        String nickname;
        String headImgPath;
        String name;
        String idCard;
        Boolean certify;
        boolean skipCertify;
        String authStatus;
        /** The number after a phone replacement (Member.mobile keeps the first one). */
        String mobile;
        String pendingMobile;
        String pendingCode;
        boolean dailySwitch = true;
        final Set<Long> readMessages = new HashSet<Long>();
    }

    static class State {
        final Map<BackendServer.Member, Account> accounts = new IdentityHashMap<BackendServer.Member, Account>();
        final List<String> uploads = new ArrayList<String>();
        final List<JsonObject> appeals = new ArrayList<JsonObject>();
    }

    private static final Map<BackendServer, State> STATES = new WeakHashMap<BackendServer, State>();

    private static final String[] PAGES = {"api/new/message/returnNewSysView", "api/activity/returnActivityInfo",
            "api/guide_detail_app", "share/rideWeekShare"};

    static synchronized State state(BackendServer s) {
        State state = STATES.get(s);
        if (state == null) {
            state = new State();
            STATES.put(s, state);
        }
        return state;
    }

    static Account account(BackendServer s, BackendServer.Member m) {
        State state = state(s);
        Account a = state.accounts.get(m);
        if (a == null) {
            a = new Account();
            state.accounts.put(m, a);
        }
        return a;
    }

    static BackendServer.Member member(BackendServer s, String token) {
        return token == null ? null : s.tokens.get(token.trim());
    }

    static BackendServer.Member member(BackendServer s, Request r) {
        if (r.authorization != null && r.authorization.startsWith("Bearer ")) {
            return member(s, r.authorization.substring("Bearer ".length()));
        }
        return null;
    }

    // ---- test hooks -------------------------------------------------------------------------

    /** Marks the member (identity) certified or not, as the identity check would. */
    public static void setCertify(BackendServer s, String mobile, boolean certify) {
        synchronized (s) {
            account(s, s.memberFor(mobile)).certify = certify;
        }
    }

    /** The newest version the backend offers (api/member/new_version). */
    public static void release(BackendServer s, String versionNumber) {
        synchronized (s) {
            s.seed.addProperty("versionNumber", versionNumber);
        }
    }

    /** The code sent to a new number for a phone replacement, or null. */
    public static String replaceCode(BackendServer s, String newMobile) {
        synchronized (s) {
            for (Account a : state(s).accounts.values()) {
                if (newMobile.equals(a.pendingMobile)) {
                    return a.pendingCode;
                }
            }
            return null;
        }
    }

    /** The fileType of each upload received on api/fs/upload, in order. */
    public static List<String> uploads(BackendServer s) {
        synchronized (s) {
            return new ArrayList<String>(state(s).uploads);
        }
    }

    /** The profile item as api/member/profile answers it for this number. */
    public static JsonObject profile(BackendServer s, String mobile) {
        synchronized (s) {
            return profile(s, s.members.get(mobile));
        }
    }

    // ---- JSON endpoints ---------------------------------------------------------------------

    /** Answers this file's paths (the caller holds the server's lock); null for any other path. */
    static JsonObject route(BackendServer s, Request r, String host) {
        String p = r.path;
        if (p.equals("api/fs/upload")) {
            return upload(s, r, host);
        }
        if (!p.equals("api/member/profile") && !p.equals("api/member/modify_nickname") && !p.equals("api/member/modify_head")
                && !p.equals("api/member/identity_card") && !p.equals("api/member/upload_idcard_data")
                && !p.equals("api/member/skip_ident_info") && !p.equals("api/member/save_skip_ident")
                && !p.startsWith("api/member/replace_phone") && !p.equals("api/member/user_guide_list")
                && !p.equals("api/activity/activity_list") && !p.equals("api/new/message/sys_list")
                && !p.equals("api/new/message/sys_isExistUnreadNews") && !p.equals("api/new/message/sys_dailySwitch")
                && !p.equals("api/user/logout")) {
            return null;
        }
        BackendServer.Member m = member(s, r);
        if (m == null) {
            return BackendServer.error("401", "请先登录");
        }
        Account a = account(s, m);
        if (p.equals("api/member/profile")) {
            return BackendServer.ok("item", profile(s, m));
        } else if (p.equals("api/member/modify_nickname")) {
            String nickname = r.param("nickname");
            if (nickname == null || nickname.trim().isEmpty()) {
                return BackendServer.error("nickname_empty", "昵称不能为空");
            }
            a.nickname = nickname.trim();
            return BackendServer.ok();
        } else if (p.equals("api/member/modify_head")) {
            a.headImgPath = r.param("headImgPath");
            return BackendServer.ok();
        } else if (p.equals("api/member/identity_card")) {
            return identify(s, m, a, r.param("name"), r.param("idCard"));
        } else if (p.equals("api/member/upload_idcard_data")) {
            JsonObject appeal = new JsonObject();
            appeal.addProperty("mobile", m.mobile);
            for (String name : new String[]{"name", "idCard", "idCardImgUrl", "faceImgUrl"}) {
                String value = r.param(name);
                if (value == null || value.isEmpty()) {
                    return BackendServer.error("param_missing", name);
                }
                appeal.addProperty(name, value);
            }
            state(s).appeals.add(appeal);
            a.name = r.param("name");
            a.idCard = r.param("idCard");
            a.certify = true;
            // Under review until the backend's staff decide.
            a.authStatus = "1";
            return BackendServer.ok();
        } else if (p.equals("api/member/skip_ident_info")) {
            return BackendServer.ok("item", s.seed.get("skipIdent").deepCopy());
        } else if (p.equals("api/member/save_skip_ident")) {
            if (!s.seed.getAsJsonObject("skipIdent").get("show").getAsBoolean()) {
                return BackendServer.error("skip_closed", "暂不支持跳过认证");
            }
            a.skipCertify = true;
            a.certify = true;
            return BackendServer.ok();
        } else if (p.equals("api/member/replace_phone_code") || p.equals("api/member/replace_phone_voice_code")) {
            String mobile = r.param("mobile");
            if (mobile == null || !mobile.matches("1[3-9]\\d{9}")) {
                return BackendServer.error("mobile_invalid", "手机号码格式不正确");
            }
            if (s.members.containsKey(mobile)) {
                return BackendServer.error("mobile_used", "该手机号已注册");
            }
            a.pendingMobile = mobile;
            // As at sign-in, the replacement code is the seed's fixed smsCode and nothing is sent
            // to the new number: a test reads it back through replaceCode().
            a.pendingCode = s.seed.get("smsCode").getAsString();
            return BackendServer.ok();
        } else if (p.equals("api/member/replace_phone")) {
            String mobile = r.param("mobile");
            if (mobile == null || !mobile.equals(a.pendingMobile) || !a.pendingCode.equals(r.param("code"))) {
                return BackendServer.error("code_invalid", "验证码错误");
            }
            s.members.remove(a.mobile != null ? a.mobile : m.mobile);
            s.members.put(mobile, m);
            a.mobile = mobile;
            a.pendingMobile = null;
            a.pendingCode = null;
            return BackendServer.ok();
        } else if (p.equals("api/member/user_guide_list")) {
            return BackendServer.ok("items", s.seed.get("guides").deepCopy());
        } else if (p.equals("api/activity/activity_list")) {
            // Pages of ten, from page 0.
            return page(s.seed.getAsJsonArray("campaigns"), (int) BackendServer.lng(r, "pageNo"), 10);
        } else if (p.equals("api/new/message/sys_list")) {
            return messages(s, (int) Math.max(1, BackendServer.lng(r, "pageNo")));
        } else if (p.equals("api/new/message/sys_isExistUnreadNews")) {
            int unread = 0;
            for (JsonElement e : s.seed.getAsJsonArray("messages")) {
                if (!a.readMessages.contains(e.getAsJsonObject().get("id").getAsLong())) {
                    unread++;
                }
            }
            return BackendServer.ok("item", s.gson.toJsonTree(unread));
        } else if (p.equals("api/new/message/sys_dailySwitch")) {
            String type = r.param("switchType");
            if (!"0".equals(type) && !"1".equals(type)) {
                return BackendServer.error("switch_invalid", "参数错误");
            }
            a.dailySwitch = "1".equals(type);
            return BackendServer.ok();
        } else if (p.equals("api/user/logout")) {
            s.tokens.remove(m.token);
            m.token = null;
            return BackendServer.ok();
        }
        return null;
    }

    static JsonObject profile(BackendServer s, BackendServer.Member m) {
        if (m == null) {
            return null;
        }
        Account a = account(s, m);
        JsonObject item = s.profile(m);
        String mobile = a.mobile != null ? a.mobile : m.mobile;
        item.addProperty("mobile", mobile);
        item.addProperty("nickname", a.nickname != null ? a.nickname : mobile.substring(0, 3) + "****" + mobile.substring(7));
        if (a.headImgPath != null) {
            item.addProperty("headImgPath", a.headImgPath);
        }
        if (a.name != null) {
            item.addProperty("name", a.name);
            item.addProperty("idCard", a.idCard);
        }
        if (a.certify != null) {
            item.addProperty("certify", a.certify);
        }
        if (a.authStatus != null) {
            item.addProperty("authStatus", a.authStatus);
        }
        item.addProperty("skipCertify", a.skipCertify);
        return item;
    }

    /**
     * The identity check: an 18-digit number whose check digit fits (GB 11643), a name of 2 to 12
     * characters, and a number no other account has verified.
     */
    static JsonObject identify(BackendServer s, BackendServer.Member m, Account a, String name, String idCard) {
        if (name == null || name.length() < 2 || name.length() > 12) {
            return BackendServer.error("name_invalid", "姓名格式不正确");
        }
        if (idCard == null || !idCard.matches("\\d{17}[0-9X]") || checkDigit(idCard) != idCard.charAt(17)) {
            return BackendServer.error("idcard_invalid", "身份证号码不正确");
        }
        for (Map.Entry<BackendServer.Member, Account> e : state(s).accounts.entrySet()) {
            if (e.getKey() != m && idCard.equals(e.getValue().idCard)) {
                return BackendServer.error("idcard_used", "该身份证已绑定其他账号");
            }
        }
        a.name = name;
        a.idCard = idCard;
        a.certify = true;
        a.skipCertify = false;
        a.authStatus = "2";
        return BackendServer.ok();
    }

    static char checkDigit(String idCard) {
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11);
    }

    static JsonObject upload(BackendServer s, Request r, String host) {
        // Multipart: the "fileType" part, then the "file" part.
        String fileType = null;
        int at = r.body.indexOf("name=\"fileType\"");
        if (at >= 0) {
            int start = r.body.indexOf("\r\n\r\n", at);
            int end = start < 0 ? -1 : r.body.indexOf("\r\n", start + 4);
            if (end > 0) {
                fileType = r.body.substring(start + 4, end).replace("\"", "").trim();
            }
        }
        if (!"IMAGE".equals(fileType) || !r.body.contains("name=\"file\"")) {
            return BackendServer.error("upload_invalid", "上传失败");
        }
        List<String> uploads = state(s).uploads;
        uploads.add(fileType);
        s.pictures.put("fs/" + uploads.size() + ".jpg", BackendServer.part(r, "file"));
        JsonObject item = new JsonObject();
        item.addProperty("url", "http://" + host + "/fs/" + uploads.size() + ".jpg");
        return BackendServer.ok("item", item);
    }

    static JsonObject page(JsonArray all, int pageNo, int pageSize) {
        JsonArray content = new JsonArray();
        for (int i = pageNo * pageSize; i >= 0 && i < all.size() && i < (pageNo + 1) * pageSize; i++) {
            content.add(all.get(i).deepCopy());
        }
        JsonObject reply = BackendServer.ok("content", content);
        reply.addProperty("totalPages", (all.size() + pageSize - 1) / pageSize);
        return reply;
    }

    /** The system messages, newest first, in pages of messagePageSize from page 1. */
    static JsonObject messages(BackendServer s, int pageNo) {
        return page(s.seed.getAsJsonArray("messages"), pageNo - 1, s.seed.get("messagePageSize").getAsInt());
    }

    // ---- web pages --------------------------------------------------------------------------

    /** Serves the backend's web pages (plain HTML) beside the JSON endpoints. */
    static void pages(final BackendServer s) {
        for (String page : PAGES) {
            s.http.createContext("/" + page, new HttpHandler() {
                @Override
                public void handle(HttpExchange exchange) throws IOException {
                    String path = exchange.getRequestURI().getPath().substring(1);
                    Request r = new Request(exchange.getRequestMethod(), path,
                            BackendServer.parseQuery(exchange.getRequestURI().getRawQuery()),
                            BackendServer.readBody(exchange.getRequestBody()),
                            exchange.getRequestHeaders().getFirst("Authorization"));
                    String html;
                    synchronized (s) {
                        s.received.add(r);
                        html = page(s, r);
                    }
                    exchange.getResponseHeaders().set("Content-Type", "text/html;charset=UTF-8");
                    BackendServer.send(exchange, 200, html.getBytes(StandardCharsets.UTF_8));
                }
            });
        }
    }

    static String page(BackendServer s, Request r) {
        BackendServer.Member m = member(s, r);
        if (m == null) {
            m = member(s, r.param("token"));
        }
        String heading = r.path;
        String text = "";
        if (r.path.equals("api/new/message/returnNewSysView")) {
            JsonObject message = find(s.seed.getAsJsonArray("messages"), r.param("id"));
            if (message != null) {
                heading = message.get("title").getAsString();
                text = message.get("content").getAsString();
                if (m != null) {
                    account(s, m).readMessages.add(message.get("id").getAsLong());
                }
            }
        } else if (r.path.equals("api/activity/returnActivityInfo")) {
            JsonObject campaign = find(s.seed.getAsJsonArray("campaigns"), r.param("activityId"));
            if (campaign != null) {
                heading = campaign.get("activityName").getAsString();
            }
        } else if (r.path.equals("api/guide_detail_app")) {
            JsonObject guide = find(s.seed.getAsJsonArray("guides"), r.param("id"));
            if (guide != null) {
                heading = guide.get("title").getAsString();
            }
        }
        String contact = s.seed.getAsJsonObject("systemParams").get("contactMobile").getAsString();
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(heading) + "</title></head><body>"
                + "<h1>" + escape(heading) + "</h1>"
                + "<p>" + escape(text) + "</p>"
                + "<p>Asked for: " + escape(r.path) + " " + escape(r.query.toString()) + "</p>"
                + "<p>" + (m == null ? "Not signed in" : "Signed in: " + escape(profile(s, m).get("mobile").getAsString())) + "</p>"
                + "<p><a href=\"tel:" + contact + "\">" + contact + "</a></p>"
                + "</body></html>";
    }

    static JsonObject find(JsonArray list, String id) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
