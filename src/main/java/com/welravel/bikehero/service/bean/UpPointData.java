package com.welravel.bikehero.service.bean;

import java.util.Date;

/**
 * A track point collected while riding: when and where. MainPresenter.uploadLocation sends them.
 */
public class UpPointData {
    private Date time;
    private MyPoint point;

    public UpPointData(Date time, MyPoint point) {
        this.time = time;
        this.point = point;
    }

    public Date getTime() {
        return time;
    }

    public MyPoint getPoint() {
        return point;
    }
}
