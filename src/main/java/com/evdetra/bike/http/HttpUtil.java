package com.evdetra.bike.http;

import java.io.IOException;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Asynchronous OkHttp calls. The callers name full URLs; their scheme, host and port are replaced
 * by the server set in the system property "evdetra.api.url", so every call goes to that server.
 * The callbacks run on OkHttp's thread.
 */
public class HttpUtil {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient client = new OkHttpClient();

    /** The URL on the server of the setting; the pages shown in web views go there too. */
    public static String toServer(String url) {
        HttpUrl base = HttpUrl.get(System.getProperty("evdetra.api.url", "http://127.0.0.1:8090/"));
        return HttpUrl.get(url).newBuilder()
                .scheme(base.scheme()).host(base.host()).port(base.port())
                .build().toString();
    }

    private static void send(Request request, final HttpRequestCallback callback) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                callback.onResponse(response);
            }
        });
    }

    /**
     * Qiniu uploads go to the host of the setting "evdetra.qiniu.url" (by default the server of
     * "evdetra.api.url").
     */
    public static Configuration qiniuConfiguration() {
        HttpUrl host = HttpUrl.get(System.getProperty("evdetra.qiniu.url",
                System.getProperty("evdetra.api.url", "http://127.0.0.1:8090/")));
        return new Configuration.Builder()
                .zone(new FixedZone(new String[]{host.host() + ":" + host.port()}))
                .useHttps(host.isHttps())
                .build();
    }

    public static void sendOkHttpGet(String address, HttpRequestCallback callback) {
        send(new Request.Builder().url(toServer(address)).build(), callback);
    }

    public static void sendOkHttpPost(String address, RequestBody requestBody, HttpRequestCallback callback) {
        send(new Request.Builder().url(toServer(address)).post(requestBody).build(), callback);
    }

    public static void sendOkHttpPostLogin(String address, RequestBody requestBody, HttpRequestCallback callback) {
        sendOkHttpPost(address, requestBody, callback);
    }

    /**
     * Posts json; the token, already URL-encoded by the caller, goes into the query as Token.
     */
    public static void sendOkHttpPost2(String address, String token, String json, HttpRequestCallback callback) {
        String url = token == null ? address : address + "?Token=" + token;
        send(new Request.Builder().url(toServer(url)).post(RequestBody.create(JSON, json)).build(), callback);
    }

    public static void sendOkHttpPut(String address, RequestBody requestBody, HttpRequestCallback callback) {
        send(new Request.Builder().url(toServer(address)).put(requestBody).build(), callback);
    }

    public static void sendOkHttpDelete(String address, HttpRequestCallback callback) {
        send(new Request.Builder().url(toServer(address)).delete().build(), callback);
    }
}
