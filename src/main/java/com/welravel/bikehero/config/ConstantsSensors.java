/*
 * Holds only public static final String constants, with no methods and no mutable state, so each
 * value is a compile-time constant that Java inlines into every class that reads it. Most
 * constants come in _id/_name pairs: the id is a decimal number stored as a String, and the name
 * is an ASCII snake_case token. Other constants pair a Chinese display label with an ASCII _code.
 * Because ids are Strings, callers must compare them with equals rather than ==. Because values
 * are inlined, changing one means rebuilding every class that uses it. No two _id fields in the
 * class share a value.
 */
package com.welravel.bikehero.config;

/**
 * Holds no instance state, so all access goes through the class name; for example,
 * ConstantsSensors.sensors_biyibi_code yields "biyibi".
 */
public class ConstantsSensors {
	
	//(签到)事件公共属性
	public static final String sensors_click_signUp_my = "个人中心"; // 个人中心--签到
	public static final String sensors_click_signUp_message= "消息中心"; // 消息中心--签到
	public static final String sensors_click_signUp_scan= "扫码用车"; // 扫码用车--签到
	/**
	 * These four labels have no id or code partner. Each value is the Chinese text itself, so that
	 * text, not the field name, is what a reader of the value sees.
	 */
	public static final String sensors_click_signUp_reserved= "确认约车"; // 确认约车--签到
	
	
	//(全国活动)事件公共属性
	public static final String sensors_national_activity_code = "national_activity";
	/**
	 * Codes and labels pair by field stem: sensors_national_activity_code goes with
	 * sensors_national_activity, and sensors_biyibi_code goes with sensors_biyibi. The code is
	 * ASCII and the label is Chinese.
	 */
	public static final String sensors_biyibi_code = "biyibi";
	public static final String sensors_national_activity = "全国活动";
	public static final String sensors_biyibi = "比一比";
	//按钮ID
	public static final String sensors_button_cika_click_120_id = "120";
	/**
	 * In this block, the number inside each field name equals the id value; for example,
	 * sensors_button_cika_click_120_id holds "120". Changing an id therefore means renaming both
	 * fields of the pair to keep them in step.
	 */
	public static final String sensors_button_cika_click_120_name = "cika_click";
	
	public static final String sensors_button_wuxian_ride_card_click_119_id = "119";
	public static final String sensors_button_wuxian_ride_card_click_119_name = "wuxian_ride_card_click";
	
	public static final String sensors_button_cika_push_click_118_id = "118";
	public static final String sensors_button_cika_push_click_118_name = "cika_push_click";
	
	/**
	 * The name value keeps an uppercase B, so it differs from the "cika_push_click" value of id
	 * 118 only by the "_B" suffix.
	 */
	public static final String sensors_button_cika_push_click_B_136_id = "136";
	public static final String sensors_button_cika_push_click_B_136_name = "cika_push_click_B";
	
	/**
	 * Breaks the number-in-name pattern of this block: 117 appears only in the value, not in the
	 * field names.
	 */
	public static final String sensors_button_call_center_id = "117";
	public static final String sensors_button_call_center_name = "call_center";//客服中心
	
	public static final String sensors_button_vip_click_121_id = "121";
	public static final String sensors_button_vip_click_121_name = "vip_click";
	
	public static final String sensors_button_cika_promo_code_get_130_id = "130";
	public static final String sensors_button_cika_promo_code_get_130_name = "cika_promo_code_get";
	
	public static final String sensors_button_look_other_preferential_131_id = "131";
	public static final String sensors_button_look_other_preferential_131_name = "look_other_preferential";
	
	/**
	 * Ids 111, 112 and 113 all carry the same name value, immediately_submit, so the name alone
	 * cannot tell the three apart; only the id does.
	 */
	public static final String sensors_button_immediately_submit_111_id = "111";
	public static final String sensors_button_immediately_submit_111_name = "immediately_submit";
	
	public static final String sensors_button_immediately_submit_112_id = "112";
	public static final String sensors_button_immediately_submit_112_name = "immediately_submit";
	
	public static final String sensors_button_immediately_submit_113_id = "113";
	public static final String sensors_button_immediately_submit_113_name = "immediately_submit";
	
	
	
	public static final String sensors_button_30_cika_click_124_id = "124";
	/**
	 * The leading 30 and 20 belong to the name token itself and are separate from the ids 124 and
	 * 123.
	 */
	public static final String sensors_button_30_cika_click_124_name = "30_cika_click";
	
	public static final String sensors_button_20_cika_click_123_id = "123";
	public static final String sensors_button_20_cika_click_123_name = "20_cika_click";
	
	public static final String sensors_button_immediately_buy_click_125_id = "125";
	public static final String sensors_button_immediately_buy_click_125_name = "immediately_buy_click";
	
	public static final String sensors_button_quzhifu_126_id = "126";
	public static final String sensors_button_quzhifu_126_name = "quzhifu";
	
	public static final String sensors_button_look_indent_click_127_id = "127";
	public static final String sensors_button_look_indent_click_127_name = "look_indent_click";
	
	public static final String sensors_button_immediately_ride_click_128_id = "128";
	public static final String sensors_button_immediately_ride_click_128_name = "immediately_ride_click";
	
	
	
	
	
	//消息中心
	public static final String sensors_button_ring_bill_id = "55";
	/**
	 * Ids are neither contiguous nor ordered across the class: this block uses 54 to 56, while the
	 * block above uses 111 to 136.
	 */
	public static final String sensors_button_ring_bill_name = "ring_bill";

	public static final String sensors_button_sure_appointment_id = "54";
	public static final String sensors_button_sure_appointment_name = "sure_appointment";//确认约车
	
	public static final String sensors_button_cancel_appointment_id = "56";
	public static final String sensors_button_cancel_appointment_name = "cancel_appointment";//取消约车
	
	//服务
	
	public static final String sensors_button_Experience_evaluation_id = "69";
	/**
	 * Each name value is the field stem in lower case: Experience_evaluation becomes
	 * experience_evaluation, and Reporting_violations and Version_update below follow the same
	 * rule.
	 */
	public static final String sensors_button_Experience_evaluation_name = "experience_evaluation";//体验评价
	
	public static final String sensors_button_Reporting_violations_id = "68";
	public static final String sensors_button_Reporting_violations_name = "reporting_violations";//举报违规
	
	public static final String sensors_button_service_upload_problem_id = "67";
	public static final String sensors_button_service_upload_problem_name = "service_upload_problem";//问题上报
	
	public static final String sensors_button_Version_update_id = "77";
	public static final String sensors_button_Version_update_name = "version_update";//版本更新
	
	public static final String sensors_button_question_click_number_id = "79";
	public static final String sensors_button_question_click_number_name = "question_click_number";//问题点击次数
	
	//分享
	
	public static final String sensors_button_Qr_code_id ="100";
	/**
	 * The same lower-casing applies here: Qr_code becomes qr_code, WeChat becomes wechat, and
	 * Circle_of_friends becomes circle_of_friends.
	 */
	public static final String sensors_button_Qr_code_name ="qr_code";//分享二维码
	
	public static final String sensors_button_WeChat_id ="101";
	public static final String sensors_button_WeChat_name ="wechat";//微信好友
	
	public static final String sensors_button_Circle_of_friends_id ="102";
	public static final String sensors_button_Circle_of_friends_name ="circle_of_friends";//朋友圈
	
	public static final String sensors_button_cancel_id ="103";
	public static final String sensors_button_cancel_name ="cancel";//取消
	
	public static final String sensors_button_Click_bi1bi_number_id ="105";
	/**
	 * bi1bi, with the digit 1, appears in both the field and the value. The national-activity code
	 * above spells biyibi, so a search for one string will not find the other.
	 */
	public static final String sensors_button_Click_bi1bi_number_name ="click_bi1bi_number";//比一比点击次数
	
	public static final String sensors_button_dianzan_number_id ="106";
	public static final String sensors_button_dianzan_number_name ="dianzan_number";//点赞次数
	
	public static final String sensors_button_huizan_number_id ="107";
	public static final String sensors_button_huizan_number_name ="huizan_number";//回赞次数
	
	public static final String sensors_button_weekly_open_number_id ="108";
	public static final String sensors_button_weekly_open_number_name ="weekly_open_number";//周周开奖次数
	
	/**
	 * The id field's stem includes _number, but its name partner on the next line omits it, so the
	 * two field stems differ for this pair.
	 */
	public static final String sensors_button_activity_rules_click_number_id ="83";
	public static final String sensors_button_activity_rules_click_name ="activity_rules_click";//活动规则点击次数
	
	public static final String sensors_button_contact_Customer_service_number_id ="82";
	/**
	 * The value holds a space between customer and service, and the capital C of the field stem is
	 * lowered. Any consumer matching it must use the exact string.
	 */
	public static final String sensors_button_contact_Customer_service_number_name ="contact_customer service_number";//联系客服点击次数
	
	//我的信用
	public static final String sensors_button_credit_list_id = "19";
	/**
	 * This group uses ids 19, 20, 22 and 23; 21 does not appear anywhere in this class.
	 */
	public static final String sensors_button_credit_list_name = "credit_list";//信用等级
	
	public static final String sensors_button_my_credit_complete_identity_id = "20";
	public static final String sensors_button_my_credit_complete_identity_name = "my_credit_complete_identity";//完善身份
	
	public static final String sensors_button_credit_info_id = "22";
	public static final String sensors_button_credit_info_name = "credit_info";
	
	public static final String sensors_button_update_profile_id = "23";
	public static final String sensors_button_update_profile_name = "update_profile";//上传头像
	
	//充值界面
	public static final String sensors_button_top_up_weixin_id = "38";
	/**
	 * Ids 38 to 41 run in order here, and the two wallet ids that follow continue with 42 and 43.
	 */
	public static final String sensors_button_top_up_weixin_name = "top_up_weixin";//微信
	
	public static final String sensors_button_top_up_zhifubao_id = "39";
	public static final String sensors_button_top_up_zhifubao_name = "top_up_zhifubao";//支付宝
	
	public static final String sensors_button_top_up_go_id = "40";
	public static final String sensors_button_top_up_go_name = "top_up_go";//确认充值按钮
	
	public static final String sensors_button_top_up_xieyi_id = "41";
	public static final String sensors_button_top_up_xieyi_name = "top_up_xieyi";//充值协议
	
	//我的钱包界面
	public static final String sensors_button_walet_detail_id = "42";
	public static final String sensors_button_walet_detail_name = "walet_detail";//钱包明细
	
	public static final String sensors_button_walet_recharge_balance_id = "43";
	public static final String sensors_button_walet_recharge_balance_name = "walet_recharge_balance";//余额充值
	
	//VIP购买
	public static final String sensors_button_buy_now_id = "30";
	/**
	 * Only ids 30 to 33 mention VIP in their names. The pairs that follow under the same header
	 * (49 to 53, then 17) do not.
	 */
	public static final String sensors_button_buy_now_name = "buy_now";//立即购买
	
	public static final String sensors_button_wechat_buy_id = "31";
	public static final String sensors_button_wechat_buy_name = "wechat_buy";//微信购买
	
	public static final String sensors_button_zhifubao_buy_id = "32";
	public static final String sensors_button_zhifubao_buy_name = "zhifubao_buy";//支付宝购买
	
	public static final String sensors_button_VIP_detail_id = "33";
	public static final String sensors_button_VIP_detail_name = "vip_detail";//VIP详情
	
	public static final String sensors_button_reflash_id = "49";
	public static final String sensors_button_reflash_name = "reflash";//刷新
	
	public static final String sensors_button_scan_ride_id = "50";
	public static final String sensors_button_scan_ride_name = "scan_ride";//扫码骑行
	
	public static final String sensors_button_customer_service_id = "51";
	public static final String sensors_button_customer_service_name = "customer_service";//客服
	
	public static final String sensors_button_search_id = "52";
	public static final String sensors_button_search_name = "search";//搜索
	
	public static final String sensors_button_new_message_id = "53";
	public static final String sensors_button_new_message_name = "new_message";//新消息
	
	public static final String sensors_button_phone_call_id = "17";
	public static final String sensors_button_phone_call_name = "phone_call";//客服电话
	
	
	//签到
	public static final String sensors_button_pin_call_id = "4";
	public static final String sensors_button_pin_call_name = "pin_call";
	
	public static final String sensors_button_complete_id = "5";
	/**
	 * Sits under the same header as id 4 above, while the pairs that follow jump to 60, 61 and 58.
	 */
	public static final String sensors_button_complete_name = "complete";//完成
	
	
	public static final String sensors_button_force_quit_id = "60";
	public static final String sensors_button_force_quit_name = "force_quit";//强制关锁
	
	public static final String sensors_button_upload_problem_id = "61";
	public static final String sensors_button_upload_problem_name = "upload_problem";//上传问题


	public static final String sensors_button_open_Flashlight_id = "58";
	public static final String sensors_button_open_Flashlight_name = "open_flashlight";//打开手电筒
	
	
	
	//接收红包点击按钮
	public static final String sensors_button_receive_pin_id = "2";
	/**
	 * Id 2 is the smallest id value in the class.
	 */
	public static final String sensors_button_receive_pin_name = "receive_pin";
	

	//侧边栏和个人中心
	public static final String sensors_button_my_benifit_id = "13";
	/**
	 * Ids in this section fall between 6 and 26 but are declared out of order: 13, 14, 12, 9, 15,
	 * 16, then 26, 10, 11, 8, 6, 18, 25 and 24.
	 */
	public static final String sensors_button_my_benifit_name = "my_benifit";//我的优惠
	
	public static final String sensors_button_my_rount_id = "14";
	public static final String sensors_button_my_rount_name = "my_rount";//我的行程
	
	public static final String sensors_button_my_walet_id = "12";
	public static final String sensors_button_my_walet_name = "my_walet";//我的钱包
	
	public static final String sensors_button_my_credit_id = "9";
	public static final String sensors_button_my_credit_name = "my_credit";//我的信用
	
	public static final String sensors_button_invite_friend_id = "15";
	public static final String sensors_button_invite_friend_name = "invite_friend";//邀请好友
	
	public static final String sensors_button_user_guide_id = "16";
	public static final String sensors_button_user_guide_name = "user_guide";//用户指南
	
	

	
	public static final String sensors_button_self_info_complete_identity_id = "26";
	public static final String sensors_button_self_info_complete_identity_name = "self_info_complete_identity";//个人信息完善身份
	
	public static final String sensors_button_self_info_id = "10";
	public static final String sensors_button_self_info_name = "self_info";//个人信息

	public static final String sensors_button_vip_id = "11";
	/**
	 * The name value "vip" is distinct from "vip_click" (id 121) and "vip_detail" (id 33), so each
	 * of the three stays separate.
	 */
	public static final String sensors_button_vip_name = "vip";
	
	public static final String sensors_button_enter_slide_id = "8";
	public static final String sensors_button_enter_slide_name = "enter_slide";//侧边栏
	
	public static final String sensors_button_user_protocol_id = "6";
	public static final String sensors_button_user_protocol_name = "user_protocol";//用户协议
	
	
	public static final String sensors_button_setting_id = "18";
	public static final String sensors_button_setting_name = "setting";//设置
	
	
	public static final String sensors_button_phonenumber_id = "25";
	public static final String sensors_button_phonenumber_name = "phonenumber";//手机号码
	
	
	public static final String sensors_button_nickname_id = "24";
	public static final String sensors_button_nickname_name = "nickname";//昵称
	
	//分享行程界面
	public static final String sensors_button_share_itinerary_id = "46";
	/**
	 * A single pair for this screen, with id 46.
	 */
	public static final String sensors_button_share_itinerary_name = "share_itinerary";//分享行程按钮
	
	//付款界面
	public static final String sensors_button_favorable_explain_id = "44";
	/**
	 * Id 44 sits between the wallet ids 42 to 43 and the share id 46, although it is declared
	 * after both.
	 */
	public static final String sensors_button_favorable_explain_name = "favorable_explain";//优惠说明
	
	
	//实名认证
	public static final String sensors_button_name_old_id = "70";
	/**
	 * Ids 70 to 72 run in step, then the skip action jumps to 150, the largest id in the class.
	 */
	public static final String sensors_button_name_old_name = "name_old";
	
	public static final String sensors_button_name_zhaohui_id = "71";
	public static final String sensors_button_name_zhaohui_name = "name_zhaohui";//找回
	
	public static final String sensors_button_name_tijiao_id = "72";
	public static final String sensors_button_name_tijiao_name = "name_tijiao";//提交
	
	public static final String sensors_button_name_tiaoguo_id = "150";
	public static final String sensors_button_name_tiaoguo_name = "name_tiaoguo";//跳过
	
	public static final String sensors_button_vipxufei_window_id = "75";
	/**
	 * The two window pairs are declared as 75 then 74, the reverse of their numeric order.
	 */
	public static final String sensors_button_vipxufei_window_name = "vipxufei_window";//vip续费窗口
	
	public static final String sensors_button_yaohaoyou_window_id = "74";
	public static final String sensors_button_yaohaoyou_window_name = "yaohaoyou_window";//邀请好友窗口
	
	
	
	
	
	/**
	 * Unlike the _id/_name pairs, this is a code/label pair. The code invite_friend equals the
	 * value of sensors_button_invite_friend_name, so the same token appears in two roles.
	 */
	public static final String sensors_invite_friend_code = "invite_friend";
	public static final String sensors_invite_friend = "邀请好友";
		
	
	/**
	 * The same Chinese text appears only as trailing comments on the share-block pairs, but here
	 * it is the value itself.
	 */
	public static final String sensors_invite_download_wx_friend = "微信好友";
	
	
	public static final String sensors_invite_download_moments = "朋友圈";
	
	//充值入口
	public static final String sensors_recharge_entry_my_walet = "我的钱包";
	/**
	 * The 我的钱包 label here is the same string as sensors_view_screen_my_walet_page, so the value
	 * alone does not reveal which constant produced it.
	 */
	public static final String sensors_recharge_entry_riding = "行程结算";
	
	//邀请好友
	public static final String sensors_button_invite_friend_shuoming_id = "98";//邀请好友说明
	public static final String sensors_button_invite_friend_shuoming_name = "invite_friend_shuoming";
	
	public static final String sensors_button_invite_friend_invite_id = "99";
	/**
	 * Ids 98 and 99 complete this group. In the pair above, the trailing comment sits on the id
	 * line rather than the name line.
	 */
	public static final String sensors_button_invite_friend_invite_name = "invite_friend_invite";//邀请
	
	
	
	//进入扫码界面
	public static final String sensors_button_saoyisao_id = "90";
	/**
	 * Ids 90 to 92. The names weixin and pengyouquan differ from the names wechat and
	 * circle_of_friends used by ids 101 and 102.
	 */
	public static final String sensors_button_saoyisao_name = "saoyisao";//扫一扫
	
	public static final String sensors_button_weixin_id = "91";
	public static final String sensors_button_weixin_name = "weixin";//微信
	
	public static final String sensors_button_pengyouquan_id = "92";
	public static final String sensors_button_pengyouquan_name = "pengyouquan";//朋友圈
	
	
	
	//活动结果界面
	public static final String sensors_button_competitionresult_click_number_id = "96";
	/**
	 * Id 96 is not used by any other pair in this class.
	 */
	public static final String sensors_button_competitionresult_click_number_name = "competitionresult_click_number";//活动查看比赛结果的点击次数
	
	//我的钱包界面
	public static final String sensors_view_screen_my_walet_page = "我的钱包";
	/**
	 * From here on, each screen pairs a Chinese label with an ASCII _code. Most codes repeat the
	 * field stem, but several differ: recharge maps to top_up, bindphone to reg_page, scan to
	 * scan_page and join_VIP to join_vip_page.
	 */
	public static final String sensors_view_screen_my_walet_page_code = "my_walet_page";
	
	//充值页面
	public static final String sensors_view_screen_recharge = "充值页面";
	public static final String sensors_view_screen_recharge_code = "top_up";
	
	//绑定手机界面
	public static final String sensors_view_screen_bindphone = "手机号登陆";
	public static final String sensors_view_screen_bindphone_code = "reg_page";
	
	//我的信用
	public static final String sensors_view_screen_my_credit_page = "我的信誉";
	public static final String sensors_view_screen_my_credit_page_code = "my_credit_page";
	
	//我的优惠
	public static final String sensors_view_screen_my_benift_page = "我的优惠";
	public static final String sensors_view_screen_my_benift_page_code = "my_benift_page";
	
	//个人信息
	public static final String sensors_view_screen_self_info_page = "个人信息";
	public static final String sensors_view_screen_self_info_page_code = "self_info_page";
	
	//完善身份
	public static final String sensors_view_screen_complete_identity_page = "完善身份";
	public static final String sensors_view_screen_complete_identity_page_code = "complete_identity_page";
	
	//我的行程
	public static final String sensors_view_screen_myitinerary_page = "我的行程";
	public static final String sensors_view_screen_myitinerary_page_code = "myitinerary_page";
	
	//主界面
	public static final String sensors_view_screen_main_page = "主界面";
	public static final String sensors_view_screen_main_page_code = "main_page";
	
	//侧边栏
	public static final String sensors_view_screen_left_info_page = "侧边栏";
	public static final String sensors_view_screen_left_info_page_code = "left_info_page";
	
	//用户指南
	public static final String sensors_view_screen_user_guild_page = "用户指南";
	public static final String sensors_view_screen_user_guild_page_code = "user_guild_page";
	
	
	//客服中心
	public static final String sensors_view_screen_call_center_page = "客服中心";
	public static final String sensors_view_screen_call_center_page_code = "call_center_page";
	
	//扫码用车
	public static final String sensors_view_screen_scan = "扫码用车";
	/**
	 * The label equals sensors_click_signUp_scan, so the same text serves both as a sign-up label
	 * and as a screen label.
	 */
	public static final String sensors_view_screen_scan_code = "scan_page";
	
	//服务
	public static final String sensors_view_screen_service_page = "客服";
	/**
	 * The label is a different string from the call-center label above, so the two screens stay
	 * distinct by value.
	 */
	public static final String sensors_view_screen_service_page_code = "service_page";
	
	//故障上报
	public static final String sensors_view_screen_report_question = "故障上报";
	public static final String sensors_view_screen_report_question_code = "report_question";
	
	//举报违规
	public static final String sensors_view_screen_report_unusual = "举报违规";
	public static final String sensors_view_screen_report_unusual_code = "report_unusual";
	
	//体验评价
	public static final String sensors_view_screen_report_experience = "体验评价";
	public static final String sensors_view_screen_report_experience_code = "report_experience";
	
	//加入VIP
	public static final String sensors_view_screen_join_VIP_page = "加入VIP";
	/**
	 * The code lowers VIP to vip, as the join_vip_page value shows.
	 */
	public static final String sensors_view_screen_join_VIP_page_code = "join_vip_page";

}
