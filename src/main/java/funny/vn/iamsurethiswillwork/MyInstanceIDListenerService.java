/*
 * Reports the device's Firebase instance token to the app's server whenever it is refreshed.
 * onTokenRefresh reads the new token and passes it to sendRegistrationIdToBackend. That method
 * sends the token, the device's ANDROID_ID and the app name as parameters of a GET to the
 * registration URL. The outcome is only logged.
 */
package funny.vn.iamsurethiswillwork;

import android.provider.Settings;
import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

public class MyInstanceIDListenerService extends FirebaseInstanceIdService {

    private static final String TAG = "MyInstanceIDLS";
    public static final int MY_PERMISSIONS_REQUEST_READ_ACCOUNTS  = 1015;

    @Override
    public void onTokenRefresh() {
        // Fetch updated Instance ID token and notify our app's server of any changes (if applicable).
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        sendRegistrationIdToBackend(refreshedToken);
    }

    private void sendRegistrationIdToBackend(String token) {
        RequestParams params = new RequestParams();
        // The email parameter carries the ANDROID_ID, not an address.
        params.put("email", getDeviceID());
        params.put("gcm_id", token);
        params.put("app_type", getString(R.string.app_name));
        // The params hold the registration token and device id, so they are not logged.
        Log.e("param", "registration params prepared");
        Api_web.get(GCM_Config.BASE_URL + GCM_Config.REGISTRATION_URL, params, new AlwaysAsyncHttpResponseHandler() {
            @Override
            public void onFinish() {
                Log.d(TAG, "Finished reg on server");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                Log.d(TAG, "Successfull reg on server");
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable e) {
                Log.d(TAG, "failed to reg on server");
            }
        });

    }

    /**
     * ANDROID_ID is the device identifier string from secure settings, read through the content
     * resolver.
     */
    private String getDeviceID() {
        return Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

}
