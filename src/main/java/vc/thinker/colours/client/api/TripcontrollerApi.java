package vc.thinker.colours.client.api;

import com.welravel.bikehero.main.autopayment.TimeoutMoneyBean;
import com.welravel.bikehero.main.bean.RidingDataBean;
import com.welravel.bikehero.main.bean.SoundListBean;
import com.welravel.bikehero.main.bean.StrokeDetailBean;
import com.welravel.bikehero.main.bean.TripandReserveBean;
import com.welravel.bikehero.main.bean.UpLoadPointBean;
import com.welravel.bikehero.main.mystroke.bean.ItemStrokeBean;
import com.welravel.bikehero.main.set.bean.CommonResutlBean;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import rx.Observable;

/**
 * Trips, reservations and the commands to a bike. Every call needs the member's token.
 */
public interface TripcontrollerApi {

  /**
   * 行程列表 (pages from 1)
   */
  @POST("api/trip/find_trip_list")
  Observable<ItemStrokeBean> findTripListUsingPOST(@Query("pageNo") int pageNo);

  /**
   * 行程详情
   */
  @GET("api/trip/profile")
  Observable<StrokeDetailBean> profileUsingGET(@Query("tripId") Long tripId, @Query("sysCode") String sysCode);

  /**
   * 结束骑行的结算信息
   */
  @GET("api/trip/riding_data")
  Observable<RidingDataBean> getRidingData(@Query("tripId") long tripId);

  /**
   * 处罚结果已读
   */
  @POST("api/trip/result_readed")
  Observable<TimeoutMoneyBean> resultreaded(@Query("offscaleId") long offscaleId);

  /**
   * 预约车辆
   */
  @POST("api/trip/reserve")
  Observable<CommonResutlBean> reserveUsingPOST(@Query("sysCode") String sysCode);

  /**
   * 取消预约
   */
  @POST("api/trip/cancel_reserve")
  Observable<CommonResutlBean> cancelReserveUsingPOST();

  /**
   * 预约车辆响铃
   */
  @POST("api/trip/beep")
  Observable<CommonResutlBean> beepUsingPOST();

  /**
   * 继续骑行
   */
  @POST("api/trip/continue_riding")
  Observable<CommonResutlBean> continueRiding(@Query("tripId") long tripId);

  /**
   * 锁声音列表
   */
  @GET("api/trip/sound_list")
  Observable<SoundListBean> getSoundList();

  /**
   * 进行中的行程、预约和处罚
   */
  @GET("api/trip/going_info")
  Observable<TripandReserveBean> getGoingInfo();

  /**
   * 让车辆播放选中的声音
   */
  @POST("api/trip/play_sound")
  Observable<CommonResutlBean> playSound(@Query("sysCode") String sysCode, @Query("soundId") long soundId);

  /**
   * 上传骑行轨迹
   */
  @POST("api/trip/upload_location")
  Observable<CommonResutlBean> uploadLocation(@Body UpLoadPointBean body);

  /**
   * 开锁 (扫码或输入车号), 开始行程
   */
  @POST("api/trip/unlock")
  Observable<CommonResutlBean> unlock(@Query("sysCode") String sysCode);
}
