/*
 * Stand-in for the app's backend (test code, not part of the app), beside BackendServer: the
 * member's credit (score, history, appeals), credit identity (regions, community, profession,
 * points history, privileges), invite QR code, treasure-bike check and submit, customer-service
 * questions, feedback and force-close of a ride, ride ranking and likes, and image upload.
 * Answers from state the requests build, seeded from the same data file (keys creditRecords,
 * regions, identityItems, professions, privileges, inviteQrCode, treasureBikes, questions,
 * feedbackTypes). Dates the app reads as text go out as "yyyy-MM-dd HH:mm". The invite page, the
 * prize list and the question pages that the web views load are small HTML pages.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

class ServiceRoutes {
    private static final Map<BackendServer, ServiceRoutes> ROUTES = new WeakHashMap<BackendServer, ServiceRoutes>();
    private static final int PAGE_SIZE = 10;

    /** One credit record: a change of the member's credit score, and its appeal. */
    static class Record {
        long id;
        String integralName;
        long createTime;
        double integralScore;
        /** "0" no appeal possible, "1" appealable, "2" appeal under review (see CreditListAdapter). */
        String status;
        String complainContent;
        long complainTime;
        String[] images = new String[3];
    }

    /** What the server keeps for one member beside BackendServer.Member. */
    static class Profile {
        final List<Record> records = new ArrayList<Record>();
        final Set<Long> recordedTrips = new HashSet<Long>();
        final Set<Long> recordedPenalties = new HashSet<Long>();
        Long communityId;
        Long professionId;
        final Set<String> liked = new LinkedHashSet<String>();
        final List<JsonObject> treasures = new ArrayList<JsonObject>();
        final List<JsonObject> feedbacks = new ArrayList<JsonObject>();
    }

    private final BackendServer server;
    private final Map<String, Profile> profiles = new HashMap<String, Profile>();
    /** Likes: liker mobile -> time, per liked mobile. */
    private final Map<String, Map<String, Long>> likes = new HashMap<String, Map<String, Long>>();
    private final Set<String> foundTreasures = new HashSet<String>();
    private long nextRecordId = 1;

    private ServiceRoutes(BackendServer server) {
        this.server = server;
    }

    /** The answer to this request, or null when it is none of these paths. Called under the server's lock. */
    static JsonObject answer(BackendServer server, Request r) {
        return of(server).route(r);
    }

    static ServiceRoutes of(BackendServer server) {
        ServiceRoutes routes = ROUTES.get(server);
        if (routes == null) {
            routes = new ServiceRoutes(server);
            ROUTES.put(server, routes);
        }
        return routes;
    }

    private static final Set<String> PATHS = new HashSet<String>(java.util.Arrays.asList(
            "api/member/query_member_credit", "api/member/credit_list", "api/member/commit_appeal",
            "api/member/appeal_detail", "api/member/query_user_identity", "api/member/save_userbaseInfo",
            "api/member/profession_list", "api/member/query_credits_exchange", "api/member/getPrivilegeMsgs",
            "api/region/app_region_list", "api/region/child_region", "api/region/regionByregionName",
            "api/promotion/invite_qrcode", "api/promotion/check_bike", "api/promotion/submit_bike",
            "api/question/all_question", "api/question/more_question", "api/member/feedback_type_list",
            "api/member/feedback", "api/member/closeSettlement", "api/ativity/ride_list",
            "api/ativity/ride_like", "api/ativity/ride_praise",
            "api/promotion/returnInvite", "api/promotion/getuserPrizeList", "api/question/questionView"));

    JsonObject route(Request r) {
        String p = r.path;
        if (!PATHS.contains(p)) {
            return null;
        }
        BackendServer.Member m = null;
        if (r.authorization != null && r.authorization.startsWith("Bearer ")) {
            m = server.tokens.get(r.authorization.substring("Bearer ".length()).trim());
        }
        if (m == null) {
            return BackendServer.error("401", "请先登录");
        }
        Profile me = profile(m);
        if (p.equals("api/promotion/returnInvite")) {
            return page("邀请好友", "<p>" + server.seed.getAsJsonObject("inviteQrCode").get("maxMessage").getAsString() + "</p>"
                    + "<p>邀请码 " + server.profile(m).get("inviteCode").getAsString() + "</p>"
                    + button("web.intoRuleWeb", "活动规则") + button("code.shareQrCode", "二维码邀请")
                    + button("chat.shareWeChat", "微信好友") + button("moment.shareMoment", "朋友圈")
                    + button("submit.intoBikeSubmit", "提交寻宝车辆") + button("result.intoResult", "获奖礼品"));
        } else if (p.equals("api/promotion/getuserPrizeList")) {
            StringBuilder list = new StringBuilder("<ul>");
            for (JsonObject found : me.treasures) {
                list.append("<li>寻宝车辆 ").append(text(found, "sysCode")).append("</li>");
            }
            return page("获奖礼品", me.treasures.isEmpty() ? "<p>暂无奖品</p>" : list.append("</ul>").toString());
        } else if (p.equals("api/question/questionView")) {
            long id = BackendServer.lng(r, "id");
            JsonObject q = server.seed.getAsJsonObject("questions");
            for (String list : new String[]{"hot", "play"}) {
                for (JsonElement e : q.getAsJsonArray(list)) {
                    if (e.getAsJsonObject().get("id").getAsLong() == id) {
                        return page(e.getAsJsonObject().get("title").getAsString(), "");
                    }
                }
            }
            for (JsonElement type : q.getAsJsonArray("types")) {
                for (JsonElement e : type.getAsJsonObject().getAsJsonArray("questionList")) {
                    if (e.getAsJsonObject().get("id").getAsLong() == id) {
                        return page(e.getAsJsonObject().get("title").getAsString(), "<p>" + type.getAsJsonObject().get("name").getAsString() + "</p>");
                    }
                }
            }
            return BackendServer.error("not_found", "问题不存在");
        } else if (p.equals("api/member/query_member_credit")) {
            return credit(m, me);
        } else if (p.equals("api/member/credit_list")) {
            int type = (int) BackendServer.lng(r, "type");
            List<Record> list = new ArrayList<Record>();
            for (Record rec : me.records) {
                if (type == 2 || type == 0 && rec.integralScore > 0 || type == 1 && rec.integralScore < 0) {
                    list.add(rec);
                }
            }
            JsonArray all = new JsonArray();
            for (Record rec : list) {
                JsonObject o = new JsonObject();
                o.addProperty("id", rec.id);
                o.addProperty("status", rec.status);
                o.addProperty("integralName", rec.integralName);
                o.addProperty("createTime", time(rec.createTime));
                o.addProperty("integralScore", rec.integralScore);
                all.add(o);
            }
            return page(all, (int) BackendServer.lng(r, "pageNo"));
        } else if (p.equals("api/member/commit_appeal")) {
            JsonObject body = BackendServer.parseBody(r).getAsJsonObject();
            Record rec = record(me, body.has("userIntegralId") ? body.get("userIntegralId").getAsLong() : -1);
            if (rec == null) {
                return BackendServer.error("not_found", "记录不存在");
            }
            if (!"1".equals(rec.status)) {
                return BackendServer.error("appeal_closed", "该记录不能申诉");
            }
            String content = text(body, "complainContent");
            if (content == null || content.trim().isEmpty()) {
                return BackendServer.error("content_empty", "请填写申诉内容");
            }
            rec.status = "2";
            rec.complainContent = content;
            rec.complainTime = System.currentTimeMillis();
            for (int i = 0; i < 3; i++) {
                rec.images[i] = text(body, "imgurl" + (i + 1));
            }
            return BackendServer.ok();
        } else if (p.equals("api/member/appeal_detail")) {
            Record rec = record(me, BackendServer.lng(r, "id"));
            if (rec == null) {
                return BackendServer.error("not_found", "记录不存在");
            }
            JsonObject item = new JsonObject();
            item.addProperty("complainStatus", rec.status);
            item.addProperty("complainTime", rec.complainTime == 0 ? "" : time(rec.complainTime));
            item.addProperty("integralName", rec.integralName);
            item.addProperty("intefralScore", rec.integralScore);
            item.addProperty("deductTime", time(rec.createTime));
            item.addProperty("complainContent", rec.complainContent);
            for (int i = 0; i < 3; i++) {
                item.addProperty("imgurl" + (i + 1), rec.images[i]);
            }
            return BackendServer.ok("item", item);
        } else if (p.equals("api/member/query_user_identity")) {
            return identity(m, me);
        } else if (p.equals("api/member/save_userbaseInfo")) {
            String group = r.param("groupCode");
            if ("addCommunity".equals(group)) {
                long id = BackendServer.lng(r, "regionId");
                if (region(id) == null) {
                    return BackendServer.error("region_not_found", "小区不存在");
                }
                me.communityId = id;
            } else if ("addProfession".equals(group)) {
                long id = BackendServer.lng(r, "professionId");
                if (job(id) == null) {
                    return BackendServer.error("profession_not_found", "职业不存在");
                }
                me.professionId = id;
            } else {
                return BackendServer.error("group_invalid", "参数错误");
            }
            return BackendServer.ok();
        } else if (p.equals("api/member/profession_list")) {
            return BackendServer.ok("items", server.seed.get("professions").deepCopy());
        } else if (p.equals("api/member/query_credits_exchange")) {
            JsonArray all = new JsonArray();
            for (Record rec : me.records) {
                JsonObject o = new JsonObject();
                o.addProperty("integralName", rec.integralName);
                o.addProperty("createTime", time(rec.createTime));
                o.addProperty("intefralScore", rec.integralScore);
                all.add(o);
            }
            return page(all, (int) BackendServer.lng(r, "pageNo"));
        } else if (p.equals("api/member/getPrivilegeMsgs")) {
            return BackendServer.ok("items", server.seed.get("privileges").deepCopy());
        } else if (p.equals("api/region/app_region_list")) {
            return cities();
        } else if (p.equals("api/region/child_region")) {
            JsonObject parent = region(BackendServer.lng(r, "regionId"));
            if (parent == null) {
                return BackendServer.error("region_not_found", "地区不存在");
            }
            return BackendServer.ok("items", plain(parent.getAsJsonArray("children")));
        } else if (p.equals("api/region/regionByregionName")) {
            return searchRegions(r.param("regionName"), BackendServer.lng(r, "regionId"), r.param("regionType"));
        } else if (p.equals("api/promotion/invite_qrcode")) {
            JsonObject item = server.seed.getAsJsonObject("inviteQrCode").deepCopy();
            item.addProperty("qrUrl", "share/inviteFriendShare?inviteCode=" + server.profile(m).get("inviteCode").getAsString());
            return BackendServer.ok("item", item);
        } else if (p.equals("api/promotion/check_bike")) {
            return checkTreasure(r.param("sysCode"));
        } else if (p.equals("api/promotion/submit_bike")) {
            JsonObject body = BackendServer.parseBody(r).getAsJsonObject();
            String sysCode = text(body, "sysCode");
            JsonObject check = checkTreasure(sysCode);
            if (!check.get("success").getAsBoolean()) {
                return check;
            }
            if (text(body, "image1") == null) {
                return BackendServer.error("image_empty", "请上传车辆照片");
            }
            foundTreasures.add(sysCode);
            me.treasures.add(body);
            return BackendServer.ok();
        } else if (p.equals("api/question/all_question")) {
            JsonObject q = server.seed.getAsJsonObject("questions");
            JsonArray common = new JsonArray();
            for (JsonElement e : q.getAsJsonArray("types")) {
                JsonObject type = e.getAsJsonObject().deepCopy();
                JsonArray first = new JsonArray();
                JsonArray all = type.getAsJsonArray("questionList");
                for (int i = 0; i < all.size() && i < 2; i++) {
                    first.add(all.get(i));
                }
                type.add("questionList", first);
                common.add(type);
            }
            JsonObject item = new JsonObject();
            item.add("hotQuestionList", q.get("hot").deepCopy());
            item.add("commonQuestionList", common);
            item.add("playBikeList", q.get("play").deepCopy());
            return BackendServer.ok("item", item);
        } else if (p.equals("api/question/more_question")) {
            long typeId = BackendServer.lng(r, "typeId");
            for (JsonElement e : server.seed.getAsJsonObject("questions").getAsJsonArray("types")) {
                if (e.getAsJsonObject().get("id").getAsLong() == typeId) {
                    return BackendServer.ok("items", e.getAsJsonObject().get("questionList").deepCopy());
                }
            }
            return BackendServer.error("not_found", "问题类型不存在");
        } else if (p.equals("api/member/feedback_type_list")) {
            JsonElement types = server.seed.getAsJsonObject("feedbackTypes").get(String.valueOf(r.param("type")));
            return BackendServer.ok("items", types == null ? new JsonArray() : types.deepCopy());
        } else if (p.equals("api/member/feedback")) {
            JsonObject body = BackendServer.parseBody(r).getAsJsonObject();
            String desc = text(body, "feedDesc");
            if (desc == null || desc.isEmpty()) {
                return BackendServer.error("content_empty", "请填写反馈内容");
            }
            me.feedbacks.add(body);
            return BackendServer.ok();
        } else if (p.equals("api/member/closeSettlement")) {
            return closeSettlement(m, me, BackendServer.parseBody(r).getAsJsonObject());
        } else if (p.equals("api/ativity/ride_list")) {
            return rideList(m);
        } else if (p.equals("api/ativity/ride_like")) {
            JsonArray items = new JsonArray();
            Map<String, Long> mine = likes.containsKey(m.mobile) ? likes.get(m.mobile) : new HashMap<String, Long>();
            for (Map.Entry<String, Long> e : mine.entrySet()) {
                BackendServer.Member liker = server.members.get(e.getKey());
                JsonObject o = new JsonObject();
                o.addProperty("id", riderId(liker));
                o.addProperty("praise", likes.containsKey(liker.mobile) && likes.get(liker.mobile).containsKey(m.mobile));
                o.addProperty("headImgPath", "");
                o.addProperty("nickName", nickname(liker));
                o.addProperty("createTime", time(e.getValue()));
                items.add(o);
            }
            return BackendServer.ok("items", items);
        } else if (p.equals("api/ativity/ride_praise")) {
            List<String> ids = values(r, "rideId");
            if (ids.isEmpty()) {
                return BackendServer.error("param_invalid", "参数错误");
            }
            for (String id : ids) {
                BackendServer.Member rider = rider(Long.parseLong(id));
                if (rider == null || rider == m) {
                    return BackendServer.error("not_found", "骑行记录不存在");
                }
            }
            for (String id : ids) {
                BackendServer.Member rider = rider(Long.parseLong(id));
                if (!likes.containsKey(rider.mobile)) {
                    likes.put(rider.mobile, new LinkedHashMap<String, Long>());
                }
                if (!likes.get(rider.mobile).containsKey(m.mobile)) {
                    likes.get(rider.mobile).put(m.mobile, System.currentTimeMillis());
                }
            }
            return BackendServer.ok();
        }
        return null;
    }

    // ---- credit -----------------------------------------------------------------------------

    /** The member's records: the seed's history, then one for each ride ended and each penalty. */
    Profile profile(BackendServer.Member m) {
        Profile me = profiles.get(m.mobile);
        if (me == null) {
            me = new Profile();
            long now = System.currentTimeMillis();
            for (JsonElement e : server.seed.getAsJsonArray("creditRecords")) {
                JsonObject o = e.getAsJsonObject();
                Record rec = new Record();
                rec.id = nextRecordId++;
                rec.integralName = o.get("integralName").getAsString();
                rec.integralScore = o.get("integralScore").getAsDouble();
                rec.status = o.get("status").getAsString();
                rec.createTime = now - o.get("daysAgo").getAsLong() * 86400000L;
                me.records.add(rec);
            }
            profiles.put(m.mobile, me);
        }
        for (BackendServer.Trip t : server.trips) {
            if (t.mobile.equals(m.mobile) && t.status != 30 && me.recordedTrips.add(t.id)) {
                me.records.add(newRecord(m, "骑行完成 " + t.sysCode, server.seed.get("creditPerRide").getAsDouble(), "0", t.end));
            }
        }
        for (BackendServer.Penalty pen : server.penalties) {
            if (pen.mobile.equals(m.mobile) && me.recordedPenalties.add(pen.id)) {
                me.records.add(newRecord(m, "违规停车 " + pen.sysCode, -server.seed.get("penaltyCreditPoints").getAsDouble(), "1", System.currentTimeMillis()));
            }
        }
        Collections.sort(me.records, (a, b) -> Long.compare(b.createTime, a.createTime));
        return me;
    }

    /** A new record, its score added to the member's. */
    Record newRecord(BackendServer.Member m, String name, double score, String status, long time) {
        m.integral += score;
        Record rec = new Record();
        rec.id = nextRecordId++;
        rec.integralName = name;
        rec.integralScore = score;
        rec.status = status;
        rec.createTime = time;
        return rec;
    }

    static Record record(Profile me, long id) {
        for (Record rec : me.records) {
            if (rec.id == id) {
                return rec;
            }
        }
        return null;
    }

    JsonObject credit(BackendServer.Member m, Profile me) {
        long dayStart = System.currentTimeMillis() - 86400000L;
        double change = 0;
        for (Record rec : me.records) {
            if (rec.createTime > dayStart) {
                change += rec.integralScore;
            }
        }
        int better = 0;
        for (BackendServer.Member other : server.members.values()) {
            if (other.integral < m.integral) {
                better++;
            }
        }
        JsonObject item = new JsonObject();
        item.addProperty("sum", m.integral);
        item.addProperty("rankExplain", (server.members.size() <= 1 ? 100 : better * 100 / (server.members.size() - 1)) + "%");
        item.addProperty("changeIntegral", (int) change);
        JsonArray tips = new JsonArray();
        for (JsonElement e : server.seed.getAsJsonArray("identityItems")) {
            tips.add(e.getAsJsonObject().get("tip"));
        }
        item.add("improveCreditScore", tips);
        return BackendServer.ok("item", item);
    }

    JsonObject identity(BackendServer.Member m, Profile me) {
        JsonArray items = new JsonArray();
        for (JsonElement e : server.seed.getAsJsonArray("identityItems")) {
            JsonObject seed = e.getAsJsonObject();
            String code = seed.get("code").getAsString();
            JsonObject o = new JsonObject();
            o.addProperty("code", code);
            o.addProperty("integralName", seed.get("integralName").getAsString());
            o.addProperty("intefralScore", seed.get("intefralScore").getAsDouble());
            String content = "";
            boolean done = false;
            if (code.equals("authentication")) {
                done = server.seed.getAsJsonObject("memberDefaults").get("certify").getAsBoolean();
            } else if (code.equals("addCommunity") && me.communityId != null) {
                done = true;
                content = region(me.communityId).get("name").getAsString();
            } else if (code.equals("addProfession") && me.professionId != null) {
                done = true;
                content = job(me.professionId).get("name").getAsString();
            }
            o.addProperty("states", done);
            o.addProperty("content", content);
            items.add(o);
        }
        return BackendServer.ok("items", items);
    }

    JsonObject job(long id) {
        for (JsonElement group : server.seed.getAsJsonArray("professions")) {
            for (JsonElement e : group.getAsJsonObject().getAsJsonArray("jobList")) {
                if (e.getAsJsonObject().get("id").getAsLong() == id) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    // ---- regions: city (regionType 3) > area (4) > community (5) -----------------------------

    JsonObject region(long id) {
        return find(server.seed.getAsJsonArray("regions"), id);
    }

    static JsonObject find(JsonArray list, long id) {
        if (list == null) {
            return null;
        }
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("id").getAsLong() == id) {
                return o;
            }
            JsonObject found = find(o.getAsJsonArray("children"), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The regions without their children: {id, name, firstCode}. */
    static JsonArray plain(JsonArray list) {
        JsonArray out = new JsonArray();
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            JsonObject p = new JsonObject();
            p.add("id", o.get("id"));
            p.add("name", o.get("name"));
            if (o.has("firstCode")) {
                p.add("firstCode", o.get("firstCode"));
            }
            out.add(p);
        }
        return out;
    }

    JsonObject cities() {
        List<JsonObject> citys = new ArrayList<JsonObject>();
        JsonArray hot = new JsonArray();
        for (JsonElement e : server.seed.getAsJsonArray("regions")) {
            citys.add(e.getAsJsonObject());
        }
        Collections.sort(citys, (a, b) -> a.get("firstCode").getAsString().compareTo(b.get("firstCode").getAsString()));
        JsonArray sorted = new JsonArray();
        for (JsonObject c : citys) {
            sorted.add(c);
            if (c.has("hot") && c.get("hot").getAsBoolean()) {
                hot.add(c);
            }
        }
        JsonObject item = new JsonObject();
        item.add("hotCity", plain(hot));
        item.add("citys", plain(sorted));
        return BackendServer.ok("item", item);
    }

    /** Cities (regionType 3) whose name holds the text, or the communities (5) of one area that do. */
    JsonObject searchRegions(String name, long areaId, String regionType) {
        if (name == null || name.isEmpty()) {
            return BackendServer.error("param_invalid", "请输入名称");
        }
        JsonArray found = new JsonArray();
        if ("5".equals(regionType)) {
            JsonObject area = region(areaId);
            if (area == null || !area.has("children")) {
                return BackendServer.error("region_not_found", "地区不存在");
            }
            for (JsonElement e : area.getAsJsonArray("children")) {
                if (e.getAsJsonObject().get("name").getAsString().contains(name)) {
                    found.add(e);
                }
            }
        } else {
            for (JsonElement e : server.seed.getAsJsonArray("regions")) {
                String city = e.getAsJsonObject().get("name").getAsString();
                if (city.contains(name) || name.contains(city)) {
                    found.add(e);
                }
            }
        }
        return BackendServer.ok("items", plain(found));
    }

    // ---- treasure hunt, feedback, force close -----------------------------------------------

    JsonObject checkTreasure(String sysCode) {
        if (sysCode == null || !server.bikes.containsKey(sysCode)) {
            return BackendServer.error("bike_not_found", "车辆不存在");
        }
        boolean treasure = false;
        for (JsonElement e : server.seed.getAsJsonArray("treasureBikes")) {
            treasure |= e.getAsString().equals(sysCode);
        }
        if (!treasure) {
            return BackendServer.error("not_treasure", "该车辆不是寻宝车辆");
        }
        if (foundTreasures.contains(sysCode)) {
            return BackendServer.error("treasure_found", "该车辆已被他人找到");
        }
        return BackendServer.ok();
    }

    /** The rider's own account of a ride whose lock won't close: the ride ends where it is, paid as a lock would pay it. */
    JsonObject closeSettlement(BackendServer.Member m, Profile me, JsonObject body) {
        BackendServer.Trip t = server.trip(body.has("tripId") ? body.get("tripId").getAsLong() : -1);
        if (t == null || !t.mobile.equals(m.mobile) || t.status != 30) {
            return BackendServer.error("trip_not_riding", "行程不在骑行中");
        }
        if (text(body, "imgUrl1") == null) {
            return BackendServer.error("image_empty", "请拍摄车辆照片");
        }
        BackendServer.Bike b = server.bikes.get(t.sysCode);
        b.riding = false;
        t.end = System.currentTimeMillis();
        t.amount = server.fee(t, b, m.vip);
        if (m.balance >= t.amount) {
            m.balance -= t.amount;
            t.status = 50;
        } else {
            t.status = 40;
        }
        profile(m);
        me.feedbacks.add(body);
        return BackendServer.ok();
    }

    // ---- ride ranking and likes -------------------------------------------------------------

    /** A rider's id in the ranking: the member's place in sign-up order, from 1. */
    long riderId(BackendServer.Member member) {
        return new ArrayList<String>(server.members.keySet()).indexOf(member.mobile) + 1;
    }

    BackendServer.Member rider(long id) {
        List<BackendServer.Member> all = new ArrayList<BackendServer.Member>(server.members.values());
        return id >= 1 && id <= all.size() ? all.get((int) id - 1) : null;
    }

    static String nickname(BackendServer.Member member) {
        return member.mobile.substring(0, 3) + "****" + member.mobile.substring(7);
    }

    int rideMinutes(BackendServer.Member member) {
        int sum = 0;
        for (BackendServer.Trip t : server.trips) {
            if (t.mobile.equals(member.mobile) && t.status != 30) {
                sum += server.minutes(t);
            }
        }
        return sum;
    }

    /** Riders with an ended ride, most minutes first; the member's own row as sysUserRide. */
    JsonObject rideList(BackendServer.Member m) {
        List<BackendServer.Member> riders = new ArrayList<BackendServer.Member>();
        for (BackendServer.Member each : server.members.values()) {
            if (rideMinutes(each) > 0 || each == m) {
                riders.add(each);
            }
        }
        Collections.sort(riders, (a, b) -> rideMinutes(b) - rideMinutes(a));
        JsonArray list = new JsonArray();
        JsonObject self = null;
        for (int i = 0; i < riders.size(); i++) {
            BackendServer.Member each = riders.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("id", riderId(each));
            o.addProperty("headImgPath", "");
            o.addProperty("nickname", nickname(each));
            o.addProperty("rideSumTime", rideMinutes(each));
            o.addProperty("praiseNum", likes.containsKey(each.mobile) ? likes.get(each.mobile).size() : 0);
            o.addProperty("rank", i + 1);
            o.addProperty("isPraise", likes.containsKey(each.mobile) && likes.get(each.mobile).containsKey(m.mobile));
            o.addProperty("isSelf", each == m);
            o.addProperty("mobile", each.mobile);
            list.add(o);
            if (each == m) {
                self = o;
            }
        }
        JsonObject item = new JsonObject();
        item.add("sysUserRide", self);
        item.add("rideList", list);
        return BackendServer.ok("item", item);
    }

    // ---- helpers ----------------------------------------------------------------------------

    /** A page for the web views: the server sends the "html" text as text/html. */
    static JsonObject page(String title, String body) {
        JsonObject o = new JsonObject();
        o.addProperty("html", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>");
        return o;
    }

    /** A page button that calls a bridge the screen registers (window.name.method()). */
    static String button(String bridge, String label) {
        return "<p><button onclick=\"window." + bridge + "()\">" + label + "</button></p>";
    }

    static JsonObject page(JsonArray all, int pageNo) {
        int page = Math.max(pageNo, 1);
        JsonArray content = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < all.size() && i < page * PAGE_SIZE; i++) {
            content.add(all.get(i));
        }
        JsonObject reply = BackendServer.ok("content", content);
        reply.addProperty("totalPages", (all.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        return reply;
    }

    static String text(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null;
    }

    static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(millis));
    }

    /** Every value of a repeated query parameter (rideId=1&rideId=2). */
    static List<String> values(Request r, String name) {
        List<String> out = new ArrayList<String>();
        String raw = r.rawQuery;
        if (raw == null) {
            return out;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                out.add(pair.substring(eq + 1));
            }
        }
        return out;
    }
}
