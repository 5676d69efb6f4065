/*
 * Single-method callback that reports a disconnect with one boolean flag.
 */
package com.evdetra.ble.presenter;

public interface OnDisconnectCallback {
	public void onDisconnectCallback(boolean isWhat);
}
