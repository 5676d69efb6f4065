/*
 * Callback contract for an HTTP request: one method for I/O failure, one for a response.
 */
package com.evdetra.bike.http;

import java.io.IOException;

import okhttp3.Response;

/**
 * http请求回调
 */

public interface HttpRequestCallback {
    void onFailure(IOException e);

    void onResponse(Response response) throws IOException;
}
