/*
 * BaseBean subclass holding a pile's latitude, longitude and region name.
 */
package com.welravel.bikehero.main.bean;

import com.welravel.bikehero.api.BaseBean;

public class BlueParkItemBean extends BaseBean{
	
	  /**
	   * Coordinates are plain doubles that default to 0.0, and the setters accept any value
	   * without a range check.
	   */
	  private double pileLat;
	    private double pileLon;
	    private String regionName;

	    public double getPileLat() {
	        return pileLat;
	    }

	    public void setPileLat(double pileLat) {
	        this.pileLat = pileLat;
	    }

	    public double getPileLon() {
			return pileLon;
		}

		public void setPileLon(double pileLon) {
			this.pileLon = pileLon;
		}

		public String getRegionName() {
			return regionName;
		}

		public void setRegionName(String regionName) {
			this.regionName = regionName;
		}


	   
}
