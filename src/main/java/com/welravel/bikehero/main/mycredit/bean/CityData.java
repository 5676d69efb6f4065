/*
 * Holds the hot city list and the full city list, both of AdressBean entries, plus an optional id.
 * It extends BaseBean and has only plain getters and setters.
 */
package com.welravel.bikehero.main.mycredit.bean;

import com.welravel.bikehero.api.BaseBean;

import java.util.List;

public class CityData extends BaseBean {

    /**
     * 热门城市列表
     */
    private List<AdressBean> hotCity;
    /**
     * 城市列表
     */
    private List<AdressBean> citys;

    /**
     * A boxed Long, so it stays null until set rather than defaulting to 0.
     */
    private Long id;

    public List<AdressBean> getHotCity() {
        return hotCity;
    }

    public void setHotCity(List<AdressBean> hotCity) {
        this.hotCity = hotCity;
    }

    public List<AdressBean> getCitys() {
        return citys;
    }

    public void setCitys(List<AdressBean> citys) {
        this.citys = citys;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }


}
