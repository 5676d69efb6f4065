/*
 * A plain holder pairing the selected village message with a boxed Long id. Unlike the other beans
 * here, it does not extend BaseBean.
 */
package com.welravel.bikehero.main.mycredit.bean;

public class EventBean {
    /**
     * 选择的小区数据
     */
    private String villageMessage;

    private Long id;

    public String getVillageMessage() {
        return villageMessage;
    }

    public void setVillageMessage(String villageMessage) {
        this.villageMessage = villageMessage;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
