/*
 * Single-method callback that hands back a result as an untyped Object.
 */
package com.evdetra.ble;

public interface OnBLEInterfactResult {

    public void onResult(Object o);
}
