/*
 * Holds a picked region as a name and a Long regionId, both null until set.
 */
package com.welravel.bikehero.main.mycredit.bean;

/**
 * The community picked, posted on the event bus.
 */
public class RegionBean {
    private String name;
    /**
     * regionId is a boxed Long, so unboxing it while it is null throws a NullPointerException.
     */
    private Long regionId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Long getRegionId() {
        return regionId;
    }

    public void setRegionId(Long regionId) {
        this.regionId = regionId;
    }
}
