/*
 * Runs Google sign-in. The button launches the Google account picker, the result returns through
 * onActivityResult, the account's ID token becomes a Firebase credential, and a successful
 * Firebase sign-in opens MainPage. mAuth is set first in onCreate and is read both by the early
 * exit and by the credential step. mGoogleSignInClient is created only once the layout is shown,
 * which is also the only time the button can be pressed. Each failure shows a toast and leaves the
 * screen open for another try.
 */
package com.zalravan.sahilappstudios.allclearfe;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;

import maes.tech.intentanim.CustomIntent;

/**
 * The launcher: signs in with a Google account through Firebase, then opens MainPage. A user
 * still signed in goes straight there.
 */
public class GoogleSignIn extends AppCompatActivity {
    /**
     * Request code that ties the result in onActivityResult to the intent the button started;
     * results carrying other codes are passed over.
     */
    private static final int RC_SIGN_IN = 9001;

    FirebaseAuth mAuth;
    GoogleSignInClient mGoogleSignInClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mAuth = FirebaseAuth.getInstance();
        // A user who is already signed in skips the layout and the client setup. The return stops
        // onCreate from going on after this activity has finished.
        if (mAuth.getCurrentUser() != null) {
            openMainPage();
            return;
        }
        setContentView(R.layout.activity_google_sign_in);

        // Asks for an ID token for the web client ID, which firebaseAuthWithGoogle turns into a
        // credential, and also asks for the email address.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();
        // This activity shares its name with the library's class, which is named in full.
        mGoogleSignInClient = com.google.android.gms.auth.api.signin.GoogleSignIn.getClient(this, gso);

        findViewById(R.id.signInButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(mGoogleSignInClient.getSignInIntent(), RC_SIGN_IN);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = com.google.android.gms.auth.api.signin.GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // getResult throws ApiException when the sign-in did not succeed, so only a real
                // account reaches Firebase.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                firebaseAuthWithGoogle(account);
            } catch (ApiException e) {
                Toast.makeText(this, "Google sign in failed. Try again.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void firebaseAuthWithGoogle(GoogleSignInAccount account) {
        // A Google credential needs only the ID token here, so the access token argument is null.
        AuthCredential credential = GoogleAuthProvider.getCredential(account.getIdToken(), null);
        // Passing this activity scopes the listener to it, so the callback is dropped if the
        // activity stops first.
        mAuth.signInWithCredential(credential).addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(Task<AuthResult> task) {
                if (task.isSuccessful()) {
                    openMainPage();
                } else {
                    Toast.makeText(GoogleSignIn.this, "Authentication failed. Try again.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Shared by the signed-in shortcut and by a successful sign-in. Finishing first keeps the
     * sign-in screen off the back stack, so Back from MainPage does not return here.
     */
    private void openMainPage() {
        finish();
        startActivity(new Intent(this, MainPage.class));
        CustomIntent.customType(this, "fadein-to-fadeout");
    }
}
