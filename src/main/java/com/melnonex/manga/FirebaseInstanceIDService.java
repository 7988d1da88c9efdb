/*
 * Fetches the current Firebase instance ID token whenever it is refreshed, without storing or
 * sending it anywhere.
 */
package com.melnonex.manga;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class FirebaseInstanceIDService extends FirebaseInstanceIdService {
    @Override
    public void onTokenRefresh() {
        FirebaseInstanceId.getInstance().getToken();
    }

}
