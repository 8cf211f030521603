// Stand-in for Firebase Authentication (a sign-in service, not rebuilt here): signs in a Google
// ID token whose middle part is base64url JSON with name, email and picture, and refuses any
// other. The current user lives in memory until signOut.
package com.google.firebase.auth;

import android.util.Base64;

import com.google.android.gms.tasks.Task;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class FirebaseAuth {

    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public void signOut() {
        currentUser = null;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        try {
            // Decodes the token here without checking its signature and completes at once; the
            // real client verifies it with the server first.
            String[] parts = credential.idToken.split("\\.");
            JSONObject claims = new JSONObject(new String(Base64.decode(parts[1], Base64.URL_SAFE), StandardCharsets.UTF_8));
            currentUser = new FirebaseUser(claims.getString("name"), claims.getString("email"), claims.optString("picture", null));
            return new Task<>(new AuthResult(), null);
        } catch (JSONException | IllegalArgumentException | IndexOutOfBoundsException e) {
            return new Task<>(null, new IllegalArgumentException("Invalid Google ID token", e));
        }
    }
}
