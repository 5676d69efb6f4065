/*
 * Declares a smaller view contract with toast, progress and BLE-switch methods matching BLEIView,
 * but it does not extend BLEIView, so a class must implement each one separately.
 */
package com.evdetra.ble.iview;

public interface MainBLEView {
	// 显示toast
	public void showToast(String title, int yOffset);

	public void showCustomProgress(String msg);

	public void showCustomProgress(String msg, boolean withNotify);

	public void hideCustomProgressDelay(long millis);

	public void hideCustomProgressMain();

	void switchBLEOn();
}
