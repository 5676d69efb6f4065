/*
 * Single-method callback that reports one boolean outcome, like OnOpenBLEFunction.
 */
package com.evdetra.ble;

public interface OnOpenFunctionAsync {

    public void OnOpenFunctionAsync(boolean doucnment);
}
