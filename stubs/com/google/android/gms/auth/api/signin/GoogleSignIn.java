// Stand-in for Google Sign-In (a sign-in service, not rebuilt here). The account chooser is the
// device's: its result intent carries the chosen account's ID token as the string extra "idToken".
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public final class GoogleSignIn {

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient();
    }

    /** The chosen account, or a failed task when the chooser came back with no token. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        // Reads a plain string extra; the real client unpacks a Play services result from the
        // intent.
        String idToken = data == null ? null : data.getStringExtra("idToken");
        if (idToken == null) {
            return new Task<>(null, new ApiException("Sign-in cancelled"));
        }
        return new Task<>(new GoogleSignInAccount(idToken), null);
    }
}
