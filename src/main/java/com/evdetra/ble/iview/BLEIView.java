/*
 * Declares what a screen must offer the BLE flow: toasts, custom progress indicators shown and
 * hidden on demand or after a delay, an unlock result dialog, a delayed preview restart, analysis
 * of an error result string and a request to switch BLE on.
 */
package com.evdetra.ble.iview;

public interface BLEIView {
	/**
	 * Interface fields are implicitly public static final, so every implementer shares these fixed
	 * strings, split by prefix into toast and progress notify values.
	 */
	public final static String TOASTNOTIFY_CONNOT_OPENBLE = "CannotOpenBLE";

	public final static String TOASTNOTIFY_MAC_ERROR = "MacError";

	public final static String PROGRESSNOTIFY_CONNCETED = "Connected";
	public final static String PROGRESSNOTIFY_CONNCETING = "Connecting";
	public final static String PROGRESSNOTIFY_SEARCHING = "Searching";
	public final static String PROGRESSNOTIFY_UNLOCKING = "Unlocking";
	public final static String PROGRESSNOTIFY_TRYRECONNECT = "TryReconnect";
	public final static String PROGRESSNOTIFY_DISCONNCETING = "Disconnecting";
	public final static String PROGRESSNOTIFY_TRYUNLOCK_BLE = "UnlockByBLE";
	public final static String PROGRESSNOTIFY_UNAVAILABLE = "Unavailable";
	public final static String PROGRESSNOTIFY_DEALING = "Dealing";
	
	void restartPreviewAfterDelay(long delayMS);

	void showUnlockResultDialog(boolean isSucced, String reason);

	// 显示toast
	public void showToast(String title, int yOffset);

	public void showToastNotify(String notifyTitle);

	public void showCustomProgress(String msg);

	public void showCustomProgress(String msg, boolean withNotify);

	public void showCustomProgressNotify(String title, boolean isShowLeftCount);

	public void hideCustomProgressDelay(long millis);

	public void hideCustomProgressMain();

	void errorTypeAnalyze(String result);

	void switchBLEOn();
}
