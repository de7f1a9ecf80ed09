// Stand-in for Firebase's FirebaseInstanceId (com.google.firebase:firebase-iid, not on Maven Central):
// no push service here, so there is no token: getToken() gives null, as it does before one is issued.
package com.google.firebase.iid;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public String getToken() {
        return null;
    }
}
