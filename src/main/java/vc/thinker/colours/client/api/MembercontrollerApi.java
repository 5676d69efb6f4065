package vc.thinker.colours.client.api;

import com.welravel.bikehero.main.bean.ActivityBean;
import com.welravel.bikehero.main.bean.BlueUploadBean;
import com.welravel.bikehero.main.bean.DiscountCardBean;
import com.welravel.bikehero.main.bean.CurrencyBean;
import com.welravel.bikehero.main.bean.LockCarBean;
import com.welravel.bikehero.main.bindphone.LoginBean;
import com.welravel.bikehero.main.member.bean.MemberResultBean;
import com.welravel.bikehero.main.personal.PersonScardBean;
import com.welravel.bikehero.main.set.bean.CommonResutlBean;
import com.welravel.bikehero.main.set.bean.NewVersionBean;
import com.welravel.bikehero.main.certifacation.bean.SkipIdentBean;
import com.welravel.bikehero.main.bean.UpLoadImgBean;
import com.welravel.bikehero.main.bindcard.AccompanyListBean;
import com.welravel.bikehero.main.campaign.CampaignListBean;
import com.welravel.bikehero.main.feedback.bean.CtServiceBean;
import com.welravel.bikehero.main.feedback.bean.CtServiceMoreBean;
import com.welravel.bikehero.main.feedback.bean.FeedBackUpLoadBean;
import com.welravel.bikehero.main.feedback.bean.FeedbackTypeBean;
import com.welravel.bikehero.main.member.MemberVipBean;
import com.welravel.bikehero.main.member.MyCardListBean;
import com.welravel.bikehero.main.member.ScardInAccountBean;
import com.welravel.bikehero.main.member.bean.BuyCardBean;
import com.welravel.bikehero.main.member.bean.PayDetailBaseBean;
import com.welravel.bikehero.main.mycredit.bean.AppealDetailBean;
import com.welravel.bikehero.main.mycredit.bean.CommitAppealBean;
import com.welravel.bikehero.main.mycredit.bean.CreditListBean;
import com.welravel.bikehero.main.myinvate.InvateListBean;
import com.welravel.bikehero.main.myinvate.QrCodeBean;
import com.welravel.bikehero.main.myinvate.SaveTresureBean;
import com.welravel.bikehero.main.myoffer.bean.MyOfferBean;
import com.welravel.bikehero.main.userguide.GuideListBean;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * Member calls. sendAuthCode, loginUsingPOST and getScardInfo go through the client-credentials
 * client; the others need the member's token.
 */
public interface MembercontrollerApi {

  /**
   * 发送短信验证码
   */
  @POST("api/member/send_auth_code")
  Observable<CommonResutlBean> sendAuthCode(@Query("mobile") String mobile);

  /**
   * 手机号和验证码登录, 返回 access token
   */
  @POST("api/member/login")
  Observable<LoginBean> loginUsingPOST(@Query("mobile") String mobile, @Query("code") String code);

  /**
   * 个人信息
   */
  @GET("api/member/profile")
  Observable<MemberResultBean> getMyProfileUsingGET();

  /**
   * 无限次卡活动状态
   */
  @GET("api/member/scard_info")
  Observable<PersonScardBean> getScardInfo(@Query("lat") Double lat, @Query("lon") Double lon, @Query("token") String token);

  /**
   * 最新版本号
   */
  @GET("api/member/new_version")
  Observable<NewVersionBean> getNewVersionName(@Query("platform") String platform);

  /**
   * 首页活动
   */
  @GET("api/member/activity_list")
  Observable<ActivityBean> getActivity(@Query("type") int type);

  /**
   * 保存位置
   */
  @POST("api/member/save_location")
  Observable<CommonResutlBean> saveLocation(@Query("x") Double x, @Query("y") Double y, @Query("address") String address);

  /**
   * 优惠卡弹窗
   */
  @GET("api/member/discount_card")
  Observable<DiscountCardBean> isShowDialog(@Query("x") Double x, @Query("y") Double y, @Query("code") String code);

  /**
   * 上传扫描到的蓝牙锁
   */
  @POST("api/member/bluetooth_upload")
  Observable<CommonResutlBean> uploadBlue(@Body BlueUploadBean body);

  /**
   * 活动是否进行中 (code: "spring_festival_lock_car_code")
   */
  @GET("api/member/promotion_valid")
  Observable<LockCarBean> getPromotionValid(@Query("code") String code);

  /**
   * 修改昵称
   */
  @GET("api/member/modify_nickname")
  Observable<CurrencyBean> modifyUserNicknameUsingGET(@Query("nickname") String nickname);

  /**
   * 实名认证: 姓名和身份证号
   */
  @POST("api/member/identity_card")
  Observable<CurrencyBean> identifyIdCardUsingPOST(@Query("name") String name, @Query("idCard") String idCard);

  /**
   * 人工认证: 姓名, 身份证号, 身份证照片和人脸照片的地址
   */
  @POST("api/member/upload_idcard_data")
  Observable<CurrencyBean> uploadIdCardData(@Query("name") String name, @Query("idCard") String idCard, @Query("idCardImgUrl") String idCardImgUrl, @Query("faceImgUrl") String faceImgUrl);

  /**
   * 能否跳过认证, 免认证天数
   */
  @GET("api/member/skip_ident_info")
  Observable<SkipIdentBean> getSkipInfo();

  /**
   * 跳过认证
   */
  @POST("api/member/save_skip_ident")
  Observable<CommonResutlBean> saveSkipInfo(@Query("mobile") String mobile);

  /**
   * 更换手机号: 给新号码发短信验证码
   */
  @POST("api/member/replace_phone_code")
  Observable<CommonResutlBean> getReplaceAuthCode(@Query("mobile") String mobile);

  /**
   * 更换手机号: 给新号码发语音验证码
   */
  @POST("api/member/replace_phone_voice_code")
  Observable<CommonResutlBean> getVoiceAuthAsReplace(@Query("mobile") String mobile);

  /**
   * 更换手机号
   */
  @POST("api/member/replace_phone")
  Observable<CommonResutlBean> replacePhone(@Query("mobile") String mobile, @Query("code") String code);

  /**
   * 修改头像
   */
  @GET("api/member/modify_head")
  Observable<CurrencyBean> modifyUserHeadUsingGET(@Query("headImgPath") String headImgPath);

  /**
   * 意见反馈类型列表
   */
  @GET("api/member/feedback_type_list")
  Observable<FeedbackTypeBean> findFeedbackTypeListUsingGET(@Query("type") String type);

  /**
   * 提交意见反馈
   */
  @POST("api/member/feedback")
  Observable<CurrencyBean> feedbackUsingPOST(@Body FeedBackUpLoadBean body);

  /**
   * 我的卡列表
   */
  @GET("api/member/my_card_list")
  Observable<MyCardListBean> getAllList(@Query("cardType") Long cardType);

  /**
   * 我的优惠券
   */
  @GET("api/member/my_coupon_list")
  Observable<MyOfferBean> getMyOfferMerge(@Query("pageNo") int pageNo, @Query("pageSize") int pageSize);

  /**
   * 用户指南列表
   */
  @GET("api/member/user_guide_list")
  Observable<GuideListBean> userGuideListUsingGET(@Query("lastId") Integer lastId);

  /**
   * 客服中心问题
   */
  @GET("api/question/all_question")
  Observable<CtServiceBean> getAllQuestion();

  /**
   * 某类型的更多问题
   */
  @GET("api/question/more_question")
  Observable<CtServiceMoreBean> getMoreQuestion(@Query("typeId") long typeId);

  /**
   * 企业卡列表
   */
  @GET("api/companyCard/companyCard_list")
  Observable<AccompanyListBean> getAccompanyList();

  /**
   * 解绑企业卡
   */
  @POST("api/companyCard/untyingCard")
  Observable<CommonResutlBean> untyingCard(@Query("cardId") long cardId);

  /**
   * 活动列表
   */
  @GET("api/activity/activity_list")
  Observable<CampaignListBean> getCamlist(@Query("pageNo") int pageNo);

  /**
   * 提交信用申诉
   */
  @POST("api/member/commit_appeal")
  Observable<CurrencyBean> commitAppeal(@Body CommitAppealBean body);

  /**
   * 申诉详情
   */
  @GET("api/member/appeal_detail")
  Observable<AppealDetailBean> getAppealDetail(@Query("id") long id);

  /**
   * 信用记录
   */
  @GET("api/member/credit_list")
  Observable<CreditListBean> getCreditList(@Query("pageNo") int pageNo, @Query("type") int type);

  /**
   * 提交寻宝车辆
   */
  @POST("api/promotion/submit_bike")
  Observable<CommonResutlBean> submitBike(@Body SaveTresureBean body);

  /**
   * 检查寻宝车辆
   */
  @GET("api/promotion/check_bike")
  Observable<CommonResutlBean> checkBike(@Query("sysCode") String sysCode);

  /**
   * 邀请记录
   */
  @GET("api/promotion/invite_list")
  Observable<InvateListBean> getInvateList(@Query("code") String code);

  /**
   * 邀请二维码
   */
  @GET("api/promotion/invite_qrcode")
  Observable<QrCodeBean> getInvateQrCode();

  /**
   * 会员卡列表
   */
  @GET("api/member/vip_card_list")
  Observable<MemberVipBean> getNewMemberData();

  /**
   * 次卡列表
   */
  @GET("api/member/num_card_list")
  Observable<MemberVipBean> getCardList();

  /**
   * 购买会员卡
   */
  @POST("api/member/paymet_vip")
  Observable<PayDetailBaseBean> paymetVIPUsingPOST(@Query("cardId") long cardId, @Query("paymentMark") String paymentMark);

  /**
   * 购买次卡
   */
  @POST("api/member/buy_num_card")
  Observable<BuyCardBean> buySCard(@Query("cardId") long cardId, @Query("code") String code, @Query("paymentMark") String paymentMark);

  /**
   * 次卡入账
   */
  @POST("api/member/in_account")
  Observable<ScardInAccountBean> getInAccount(@Query("sn") String sn, @Query("isNumCard") boolean isNumCard);
}
