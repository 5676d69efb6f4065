/*
 * Single-method callback that reports one boolean outcome to its implementer.
 */
package com.evdetra.ble;

public interface OnOpenBLEFunction {

    public void OnOpenBLEFunction(boolean doucnment);
}
