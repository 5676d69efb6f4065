/*
 * Declares the presenter operations for the BLE unlock flow: wiring callbacks, connecting, sending
 * a task to a MAC address, handling an unlock result notification, sending a Bluetooth message to
 * the server, and teardown through destruct.
 */
package com.evdetra.ble.presenter;

import com.evdetra.bike.entity.UnlockBluetoothMsg;
import com.evdetra.ble.BTTask;
import com.evdetra.ble.OnBLECallback;
import com.evdetra.ble.OnBLEInterfactResult;
import com.evdetra.ble.OnOpenFunctionAsync;
import com.evdetra.dto.Notify;

public interface BLEIPresenter {
	public void setOnBLECallback();

	public void setOnBLEInterfactResult(OnBLEInterfactResult mOnBLEInterfactResult);

	void connectBLEDevice();

	void setBLEUnenable(boolean unenable);

	void setResendTimesLeft(int resendTimesLeft);

	public void sendBLETask(String mac, BTTask task, OnBLECallback onBLECallback);

	public void destruct();
	
	public void httpPost(String url);

	void unlockMqttResult(Notify notify);

	void sendBluetoothMsgToServer(UnlockBluetoothMsg msg);

	void pullUpBLE(OnOpenFunctionAsync onOpenFunctionAsync);
	
	void startBLELocally();
}
