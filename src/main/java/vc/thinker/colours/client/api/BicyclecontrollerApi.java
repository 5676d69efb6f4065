/*
 * Retrofit service for map lookups around a coordinate: two api/pile endpoints return BlueParkBean
 * and one api/bicycle endpoint returns AllBicycleBean. Each takes x, y, distance and pointType as
 * query parameters.
 */
package vc.thinker.colours.client.api;

import retrofit2.http.GET;
import retrofit2.http.Query;

import com.welravel.bikehero.main.bean.AllBicycleBean;
import com.welravel.bikehero.main.bean.BlueParkBean;

import rx.Observable;

public interface BicyclecontrollerApi {


  /**
   * Same response type and query keys as getBlueParkData, on a different path.
   */
  @GET("api/pile/bluetooth_piles")
  Observable<BlueParkBean> getAllBlueParkData(@Query("x") Double x, @Query("y") Double y, @Query("distance") Integer distance, @Query("pointType") String pointType);

  /**
   * 根据地理位置和查找车辆信息
   * 根据地理位置和查找车辆信息
   */
  @GET("api/bicycle/findBicycleInfoByLocation")
  Observable<AllBicycleBean> findByLocationAndDistanceUsingGET(@Query("size") String size, @Query("type") String type, @Query("x") Double x, @Query("y") Double y, @Query("distance") Integer distance, @Query("pointType") String pointType);



  /**
   * The argument order differs from getAllBlueParkData, but Retrofit maps values by Query name, so
   * only Java call sites depend on this order.
   */
  @GET("api/pile/bluetooth_pile_list")
  Observable<BlueParkBean> getBlueParkData(@Query("pointType") String pointType, @Query("x") Double x, @Query("y") Double y, @Query("distance") Integer distance);
}
