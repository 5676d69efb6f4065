/*
 * Upload payload made of a client type, a point type and a list of PointBean entries.
 */
package com.welravel.bikehero.main.bean;

import java.util.ArrayList;
import java.util.List;

public class UpLoadPointBean {
	/**
	 * clientType and pointType start null until set.
	 */
	private String clientType = null;
	/**
	 * Starts as an empty ArrayList, so getPointList can be appended to without a null check.
	 * setPointList can still replace it with null.
	 */
	private List<PointBean> pointList = new ArrayList<PointBean>();
	private String pointType = null;
	public String getClientType() {
		return clientType;
	}
	public void setClientType(String clientType) {
		this.clientType = clientType;
	}
	public List<PointBean> getPointList() {
		return pointList;
	}
	public void setPointList(List<PointBean> pointList) {
		this.pointList = pointList;
	}
	public String getPointType() {
		return pointType;
	}
	public void setPointType(String pointType) {
		this.pointType = pointType;
	}
}
