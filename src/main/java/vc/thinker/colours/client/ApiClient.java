/*
 * Wraps one Retrofit instance per client. Gson reads and writes Date as epoch milliseconds. An
 * OkHttp interceptor decides for each request whether to add a bearer header. That choice depends
 * on the auth name given at construction and the token current at send time. Because of that,
 * setAccessToken after construction still reaches later requests, and every service from
 * createService shares that one client and token.
 */
package vc.thinker.colours.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Date;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * REST client of the backend: Retrofit on OkHttp with the RxJava adapter and Gson. The
 * "oauth2-password" client sends the member's access token as a bearer header; the
 * "oauth2-clientcredentials" client calls the public endpoints without one.
 */
public class ApiClient {

    /** Base URL of the backend, ending with "/"; set by the system property bikehero.api.url. */
    public static String baseUrl = System.getProperty("bikehero.api.url", "http://127.0.0.1:8090/");

    /**
     * Compared on every request; only "oauth2-password" ever gets the Authorization header.
     */
    private final String authName;
    /**
     * Not final: the interceptor reads it at each request rather than copying it at build time.
     */
    private String accessToken;
    private final Retrofit retrofit;

    public ApiClient(String authName) {
        this(authName, null, null);
    }

    public ApiClient(String authName, String clientId, String secret) {
        this.authName = authName;
        // Dates travel as epoch milliseconds, both ways.
        Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, new TypeAdapter<Date>() {
            @Override
            public void write(JsonWriter out, Date value) throws IOException {
                // A null Date becomes JSON null rather than 0, so it reads back as null.
                if (value == null) {
                    out.nullValue();
                } else {
                    // For example, a Date at 1.5 s past the epoch is written as the number 1500.
                    out.value(value.getTime());
                }
            }

            @Override
            public Date read(JsonReader in) throws IOException {
                // The null token has to be consumed with nextNull, or the reader would stay on it
                // and the next read would fail.
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    return null;
                }
                return new Date(in.nextLong());
            }
        }).create();
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                // A null or empty token leaves the request unchanged, so a password client used
                // before sign-in calls endpoints unauthenticated.
                if ("oauth2-password".equals(ApiClient.this.authName) && accessToken != null && accessToken.length() > 0) {
                    request = request.newBuilder().header("Authorization", "Bearer " + accessToken).build();
                }
                return chain.proceed(request);
            }
        }).build();
        // baseUrl is read once here, so changing ApiClient.baseUrl later does not move clients
        // already built; Retrofit rejects a base URL that does not end in "/".
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    /**
     * Each call makes a new proxy, but all proxies from one ApiClient share the same OkHttp client
     * and therefore the same token.
     */
    public <S> S createService(Class<S> serviceClass) {
        return retrofit.create(serviceClass);
    }
}
