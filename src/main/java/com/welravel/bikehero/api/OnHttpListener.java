/*
 * Callback interface through which a result is handed back as a BaseBean.
 */
package com.welravel.bikehero.api;

public interface OnHttpListener {
    void onResult(BaseBean base);
}
