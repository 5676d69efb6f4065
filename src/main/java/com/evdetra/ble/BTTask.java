package com.evdetra.ble;

import com.evdetra.ble.blebusiness.BLEResult_BaseInfo;

/**
 * Holds a task type byte, bike number and business type; the fields are public and mutable.
 * The optional callback receives the lock's answer to the command.
 */
public class BTTask {
    public byte taskType;
    public String bikeNum;
    public BTInteractUtil.BusinessType businessType;
    public OnOrderExecuted onOrderExecuted;

    public BTTask(byte taskType, String bikeNum, BTInteractUtil.BusinessType businessType,
                  OnOrderExecuted onOrderExecuted) {
        this.taskType = taskType;
        this.bikeNum = bikeNum;
        this.businessType = businessType;
        this.onOrderExecuted = onOrderExecuted;
    }

    public interface OnOrderExecuted {
        void onOrderExecuted(BLEResult_BaseInfo result);
    }
}
