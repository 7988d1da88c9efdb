// Stand-in for Firebase's FirebaseInstanceId (the push service is not rebuilt): getToken() gives this
// install's token, a random id made once per process.
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {
    private static FirebaseInstanceId instance;

    private final String token = UUID.randomUUID().toString();

    private FirebaseInstanceId() {
    }

    public static synchronized FirebaseInstanceId getInstance() {
        if (instance == null) {
            instance = new FirebaseInstanceId();
        }
        return instance;
    }

    /** This install's token. */
    public String getToken() {
        // Never null here, unlike Firebase, whose getToken gives null until a token has been
        // fetched.
        return token;
    }
}
