package com.evdetra.bike.mqtt;

/**
 * EventBus event of the MQTT connection state: MQTTUtil.MQTT_CONNECT_SUCCESS (64),
 * MQTT_CONNECT_DEFEAT (65) or MQTT_LOST_CONNECT (66).
 */
public class MQTTMsg {
    private int type;
    private String msg;

    public MQTTMsg(int type, String msg) {
        this.type = type;
        this.msg = msg;
    }

    public int getType() {
        return type;
    }

    public String getMsg() {
        return msg;
    }
}
