package com.evdetra.bike.entity;

import com.evdetra.ble.BTInteractUtil;

/**
 * Holds a task type byte, bike number and business type; the fields are public and mutable.
 */
public class BTTask {
    public byte taskType;
    public String bikeNum;
    public BTInteractUtil.BusinessType businessType;

    public BTTask(byte taskType, String bikeNum, BTInteractUtil.BusinessType businessType) {
        this.taskType = taskType;
        this.bikeNum = bikeNum;
        this.businessType = businessType;
    }
}
