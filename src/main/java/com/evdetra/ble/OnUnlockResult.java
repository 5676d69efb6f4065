/*
 * Single-method callback that receives an UnlockBluetoothMsg when an unlock succeeds.
 */
package com.evdetra.ble;

import com.evdetra.bike.entity.UnlockBluetoothMsg;

/**
 * 开锁结果
 *
 */
public interface OnUnlockResult {
	void onUnlockSuccess(UnlockBluetoothMsg msg);
}
