package com.evdetra.ble;

import com.evdetra.ble.blebusiness.BLEResult_BaseInfo;

/**
 * One command for the lock: the command byte, the bike number, the lock profile, and an optional
 * callback for the lock's answer.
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
