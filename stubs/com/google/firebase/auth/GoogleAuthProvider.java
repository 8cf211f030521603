// Stand-in for Firebase Authentication: makes a credential of a Google ID token.
package com.google.firebase.auth;

public class GoogleAuthProvider {

    private GoogleAuthProvider() {
    }

    public static AuthCredential getCredential(String idToken, String accessToken) {
        // The accessToken is dropped here.
        return new AuthCredential(idToken);
    }
}
