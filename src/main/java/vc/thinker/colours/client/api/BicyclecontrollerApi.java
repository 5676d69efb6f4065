package vc.thinker.colours.client.api;

import c.a.f;
import c.a.r;

import com.welravel.bikehero.main.bean.AllBicycleBean;
import com.welravel.bikehero.main.bean.BlueParkBean;

import rx.Observable;

public interface BicyclecontrollerApi {


  /**
   * Same four values as getBlueParkData but in another order, so argument positions differ between
   * the two.
   */
  @f(a = "api/pile/bluetooth_piles")
  Observable<BlueParkBean> getAllBlueParkData(@r(a = "x") Double x, @r(a = "y") Double y, @r(a = "distance") Integer distance, @r(a = "pointType") String pointType);

  /**
   * 根据地理位置和查找车辆信息
   * 根据地理位置和查找车辆信息
   */
  @f(a = "api/bicycle/findBicycleInfoByLocation")
  Observable<AllBicycleBean> findByLocationAndDistanceUsingGET(@r(a = "size") String size, @r(a = "type") String type, @r(a = "x") Double x, @r(a = "y") Double y, @r(a = "distance") Integer distance, @r(a = "pointType") String pointType);



  @f(a = "api/pile/bluetooth_pile_list")
  Observable<BlueParkBean> getBlueParkData(@r(a = "pointType") String pointType, @r(a = "x") Double x, @r(a = "y") Double y, @r(a = "distance") Integer distance);
}
