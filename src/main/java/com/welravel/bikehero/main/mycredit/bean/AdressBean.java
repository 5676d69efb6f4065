/*
 * Holds one region as an id, a name and a firstCode; each is a reference type and stays null until
 * set.
 */
package com.welravel.bikehero.main.mycredit.bean;

/**
 * A region: city, district or community.
 */
public class AdressBean {
    /**
     * id is a boxed Long, so unboxing it to a long while it is null throws a NullPointerException.
     */
    private Long id;
    private String name;
    private String firstCode;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFirstCode() {
        return firstCode;
    }

    public void setFirstCode(String firstCode) {
        this.firstCode = firstCode;
    }
}
