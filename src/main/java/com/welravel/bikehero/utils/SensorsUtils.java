/*
 * Static helpers that report user identity, profile fields and named events to the Sensors
 * Analytics SDK through its shared instance. Each event method packs its arguments into a
 * JSONObject under fixed keys and calls track with a fixed event name. If building the JSON
 * throws, the exception is printed and that event is not sent. The class holds no state, so its
 * calls need no order, except the message timer, whose start call must come before its end call.
 */
package com.welravel.bikehero.utils;

import com.welravel.bikehero.main.member.bean.MemberItemBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

public class SensorsUtils {
    /**
     * Passes the id to the SDK's login, which links later events to that user.
     */
    public static void login(String loginId){
        SensorsDataAPI.sharedInstance()
                .login(loginId);
    }

    /**
     * A null bean returns without sending anything. Otherwise seven member fields are sent in a
     * single profileSet call under fixed keys.
     */
    public static void profileSet(MemberItemBean bean){
        if(null == bean){
            return;
        }
        try {
            JSONObject properties = new JSONObject();
            properties.put ("nickname", bean.getNickname());//昵称
            properties.put ("isvip", bean.getVIP ());//是否是会员
            properties.put ("parentname", bean.getName());//实名认证姓名
            properties.put ("idnumber", bean.getIdCard());//实名认证身份证
            properties.put ("phonenumber",bean.getMobile());//手机号(用唯一 id 存储)
            properties.put("account_money",bean.getBalance());//账户余额
            properties.put("creditscore",bean.getIntegral());//积分余额

            SensorsDataAPI.sharedInstance()
                    .profileSet(properties);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * clicksignup
     * 注册账号
     */
    public static void clickSignUp(String entrance){
        try {
            JSONObject properties = new JSONObject();
            properties.put("entrance", entrance);
            SensorsDataAPI.sharedInstance()
                    .track("clicksignup", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 1.$AppViewScreen
     * 浏览页面
     */
    public static void appViewScreen(String windowName,String title){
        try {
            JSONObject properties = new JSONObject();
            // The event name and keys carry the $ prefix used by the SDK's built-in page-view
            // event, so these reports land under that event rather than a custom one.
            properties.put("$screen_name", windowName);
            properties.put("$title", title);
            SensorsDataAPI.sharedInstance()
                    .track("$AppViewScreen", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



        /**
         * 2.button_click
         * 按钮点击
         */
    public static void buttonClick(String button_id,String button_name){
        try {
            JSONObject properties = new JSONObject();
            properties.put("button_id", button_id);
            properties.put("button_name", button_name);
            SensorsDataAPI.sharedInstance()
                    .track("button_click", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



        /**
         * 3.top_up_entry
         * 点击充值入口
         */
    public static void Top_up_entry(String recharge_entrance){
        try {
            JSONObject properties = new JSONObject();
            properties.put("recharge_entrance", recharge_entrance);
            SensorsDataAPI.sharedInstance()
                    .track("top_up_entry", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

        /**
         * 4.order_search
         * 订单搜索
         */
    public static void order_search(String search_name,String search_number){
        try {
            JSONObject properties = new JSONObject();
            properties.put("search_name", search_name);
            properties.put("search_number", search_number);
            SensorsDataAPI.sharedInstance()
                    .track("order_search", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 5.invite_download
     * 邀请好友链接下载
     */
    public static void invite_download(String invite_ul,String share_place){
        try {
            JSONObject properties = new JSONObject();
            properties.put("invite_ul", invite_ul);
            properties.put("share_place", share_place);
            SensorsDataAPI.sharedInstance()
                    .track("invite_download", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 6.open_push
     * 接受通知消息
     */
    public static void open_push(String push_id,String push_title){
        try {
            JSONObject properties = new JSONObject();
            properties.put("push_id", push_id);
            properties.put("push_title", push_title);
            SensorsDataAPI.sharedInstance()
                    .track("open_push", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 7.cell_service
     * 点击客服电话
     */
    public static void cell_service(){
        // Sends no properties, so there is no JSON to build and no exception to catch.
        SensorsDataAPI.sharedInstance()
                .track("cell_service");
    }

    /**
     * 8.message
     * 我的消息页面
     */
    public static void message(boolean news_click,boolean isStart){
        // When isStart is true, news_click is ignored and only the timer for the message event
        // starts. When it is false, the timer ends and the event is sent with news_click. A visit
        // to the page therefore needs one true call on entry and one false call on exit.
        if(isStart){
            SensorsDataAPI.sharedInstance()
                    .trackTimerStart("message");
        }else{
            try {
                JSONObject properties = new JSONObject();
                properties.put("news_click", news_click);
                SensorsDataAPI.sharedInstance()
                        .trackTimerEnd("message", properties);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
}
