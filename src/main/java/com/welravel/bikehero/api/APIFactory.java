/*
 * Hands out service interfaces for the server's controllers, built by two shared static clients.
 * One client uses the OAuth2 password flow and carries a user token; the other uses client
 * credentials and carries no user token. Each token-bearing getter reloads the token from shared
 * preferences before creating its service. Because of this, a token saved after the class loads is
 * used on the next call.
 */
package com.welravel.bikehero.api;

import android.content.Context;

import com.welravel.bikehero.app.MyApplication;

import vc.thinker.colours.client.ApiClient;
import vc.thinker.colours.client.api.AppparamcontrollerApi;
import vc.thinker.colours.client.api.BicyclecontrollerApi;
import vc.thinker.colours.client.api.BindCardApi;
import vc.thinker.colours.client.api.MembercontrollerApi;
import vc.thinker.colours.client.api.MessagecontrollerApi;
import vc.thinker.colours.client.api.MoneycontrollerApi;
import vc.thinker.colours.client.api.TripcontrollerApi;
import vc.thinker.tools.b.SpUtils;

public class APIFactory {
    /**
     * Shared by all token-bearing getters. Each of them overwrites this client's access token, so
     * it always holds the value most recently read.
     */
    private static ApiClient mOauth2ApiClient = new ApiClient("oauth2-password");
    /**
     * Used only by the NoToken getters. Its access token is never set here.
     */
    private static ApiClient mClientApiClient = new ApiClient("oauth2-clientcredentials", "", "");
    /**
     * Read once when the class loads. The application context must already be assigned before any
     * getter is first called, or this field stays null for good.
     */
    private static Context mContext = MyApplication.appContext;

    /**
     * 获取行程
     */
    public static TripcontrollerApi getTripAPI() {
        // The token is read again on every call rather than cached, so a value stored after login
        // is picked up without rebuilding the client.
        mOauth2ApiClient.setAccessToken(SpUtils.get(mContext, "RADISHSAAS_IS_BIND"));
        return mOauth2ApiClient.createService(TripcontrollerApi.class);
    }

    public static MembercontrollerApi getMemberAPI() {
        mOauth2ApiClient.setAccessToken(SpUtils.get(mContext, "RADISHSAAS_IS_BIND"));
        return mOauth2ApiClient.createService(MembercontrollerApi.class);
    }

    public static AppparamcontrollerApi getSysParamAPI() {
        mOauth2ApiClient.setAccessToken(SpUtils.get(mContext, "RADISHSAAS_IS_BIND"));
        return mOauth2ApiClient.createService(AppparamcontrollerApi.class);
    }

    public static MoneycontrollerApi getMoneyAPI() {
        mOauth2ApiClient.setAccessToken(SpUtils.get(mContext, "RADISHSAAS_IS_BIND"));
        return mOauth2ApiClient.createService(MoneycontrollerApi.class);
    }

    /**
     * No token is set; the request goes through the client-credentials client.
     */
    public static BicyclecontrollerApi getBicycleApiNoToken() {
        return mClientApiClient.createService(BicyclecontrollerApi.class);
    }

    public static AppparamcontrollerApi getAppparamApiNoToken() {
        return mClientApiClient.createService(AppparamcontrollerApi.class);
    }

    public static MembercontrollerApi getMemberAPINoToken() {
        return mClientApiClient.createService(MembercontrollerApi.class);
    }

    public static MessagecontrollerApi getMessageApiNoToken() {
        return mClientApiClient.createService(MessagecontrollerApi.class);
    }


    public static MessagecontrollerApi getMessageApi() {
        mOauth2ApiClient.setAccessToken(SpUtils.get(mContext, "RADISHSAAS_IS_BIND"));
        return mOauth2ApiClient.createService(MessagecontrollerApi.class);
    }

    /**
     * 获取车辆信息
     */
    public static BicyclecontrollerApi getBicycleApi() {
        mOauth2ApiClient.setAccessToken(SpUtils.get(mContext, "RADISHSAAS_IS_BIND"));
        return mOauth2ApiClient.createService(BicyclecontrollerApi.class);
    }

    /**
     * 获取绑卡接口
     */
    public static BindCardApi getBindCardApi() {
        mOauth2ApiClient.setAccessToken(SpUtils.get(mContext, "RADISHSAAS_IS_BIND"));
        return mOauth2ApiClient.createService(BindCardApi.class);
    }
}
