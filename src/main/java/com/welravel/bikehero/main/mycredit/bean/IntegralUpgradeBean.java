/*
 * Carries a boolean flag, a name string and a float score, with the sample values in the field
 * comment showing their shape. It extends BaseBean and exposes only getters and setters.
 */
package com.welravel.bikehero.main.mycredit.bean;

import com.welravel.bikehero.api.BaseBean;

public class IntegralUpgradeBean extends BaseBean {

    /**
     * flag : true
     * intefralName : 骑士
     * intefralScore : 120
     */

    private boolean flag;
    private String intefralName;
    /**
     * A float, so the sample score of 120 reads back as 120.0 when printed.
     */
    private float intefralScore;

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public String getIntefralName() {
        return intefralName;
    }

    public void setIntefralName(String intefralName) {
        this.intefralName = intefralName;
    }

    public float getIntefralScore() {
        return intefralScore;
    }

    public void setIntefralScore(float intefralScore) {
        this.intefralScore = intefralScore;
    }

}
