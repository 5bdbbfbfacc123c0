/*
 * Stand-in for the TapTap login SDK: no TapTap service and no login screen. startTapLogin only logs
 * the request; whoever runs the app answers it with loginSucceeded, loginCancelled or loginFailed.
 */
package com.taptap.sdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.taptap.sdk.net.Api;

import java.util.Arrays;

public class TapLoginHelper {

    public interface TapLoginResultCallback {
        void onLoginSuccess(AccessToken token);

        void onLoginCancel();

        void onLoginError(AccountGlobalError error);
    }

    public static final String TAG = "TapLoginHelper";

    private static TapLoginResultCallback callback;
    private static AccessToken currentAccessToken;
    private static Profile currentProfile;

    /**
     * This stub ignores both arguments with an empty body, whereas the real TapLoginHelper.init
     * sets the SDK up with them.
     */
    public static void init(Context context, String clientId) {
    }

    public static void registerLoginCallback(TapLoginResultCallback loginCallback) {
        callback = loginCallback;
    }

    public static AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public static Profile getCurrentProfile() {
        return currentProfile;
    }

    /**
     * This stub answers at once from the stored profile, whereas the real SDK requests the profile
     * from TapTap.
     */
    public static void fetchProfileForCurrentAccessToken(Api.ApiCallback<Profile> apiCallback) {
        if (currentProfile == null) {
            apiCallback.onError(new AccountGlobalError("nobody is signed in"));
        } else {
            apiCallback.onSuccess(currentProfile);
        }
    }

    public static void startTapLogin(Activity activity, String... scopes) {
        Log.d(TAG, "login screen opened, scopes " + Arrays.toString(scopes));
    }

    public static void loginSucceeded(String name, String openid, String avatar) {
        currentProfile = new Profile(name, openid, avatar);
        currentAccessToken = new AccessToken();
        callback.onLoginSuccess(currentAccessToken);
    }

    public static void loginCancelled() {
        callback.onLoginCancel();
    }

    public static void loginFailed(String message) {
        callback.onLoginError(new AccountGlobalError(message));
    }
}
