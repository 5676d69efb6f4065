/*
 * Builds backend service interfaces from two shared clients. The getters for trip, feedback,
 * credit and user calls first set the password-grant client's access token from the value stored
 * under a preference key, then create the service. The file-upload getter uses the
 * client-credentials client and sets no token. Both clients are static, so every caller shares one
 * token setting.
 */
package com.welravel.bikehero.api;

import com.welravel.bikehero.app.MyApplication;
import com.welravel.bikehero.main.feedback.ForceApi;

import vc.thinker.colours.client.ApiClient;
import vc.thinker.colours.client.api.CreditApi;
import vc.thinker.colours.client.api.FileuploadcontrollerApi;
import vc.thinker.colours.client.api.TripcontrollerApi;
import vc.thinker.colours.client.api.UsercontrollerApi;
import vc.thinker.tools.b.SpUtils;

/**
 * Retrofit services of the backend, like APIFactory: the token client for the member's calls,
 * the client-credentials client for the public ones.
 */
public class APIControllerFactory {
    private static ApiClient mOauth2ApiClient = new ApiClient("oauth2-password");
    private static ApiClient mClientApiClient = new ApiClient("oauth2-clientcredentials", "", "");

    public static TripcontrollerApi getTripApi() {
        // Read again on each call, so a value stored since the last call is the one set on the
        // client.
        mOauth2ApiClient.setAccessToken(SpUtils.get(MyApplication.appContext, "RADISHSAAS_IS_BIND"));
        return mOauth2ApiClient.createService(TripcontrollerApi.class);
    }

    public static FileuploadcontrollerApi getFileControllerApiNoToken() {
        return mClientApiClient.createService(FileuploadcontrollerApi.class);
    }

    public static ForceApi getForceApi() {
        mOauth2ApiClient.setAccessToken(SpUtils.get(MyApplication.appContext, "RADISHSAAS_IS_BIND"));
        return mOauth2ApiClient.createService(ForceApi.class);
    }

    public static CreditApi getCreditApi() {
        mOauth2ApiClient.setAccessToken(SpUtils.get(MyApplication.appContext, "RADISHSAAS_IS_BIND"));
        return mOauth2ApiClient.createService(CreditApi.class);
    }

    public static UsercontrollerApi getUserApi() {
        mOauth2ApiClient.setAccessToken(SpUtils.get(MyApplication.appContext, "RADISHSAAS_IS_BIND"));
        return mOauth2ApiClient.createService(UsercontrollerApi.class);
    }
}
