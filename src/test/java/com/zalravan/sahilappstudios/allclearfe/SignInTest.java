/*
 * Checks the sign-in screen under Robolectric: its button, a chosen account, a cancelled or
 * refused chooser, and a start while a user is already signed in. Each test begins signed out,
 * with the test database. chooseAccount drives the flow: it taps the button, takes the chooser
 * intent the screen started and hands a result back to it. Only the result's idToken extra differs
 * between tests.
 */
package com.zalravan.sahilappstudios.allclearfe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Before
    public void signedOut() {
        // Signing in sets the database property every screen needs. The signOut after it matters
        // because the FirebaseAuth singleton keeps its user from one test to the next.
        TestApp.signedInWithTestDatabase();
        FirebaseAuth.getInstance().signOut();
    }

    /** Starts the sign-in screen, taps the button and returns the chooser's result. */
    private GoogleSignIn chooseAccount(Intent result) {
        GoogleSignIn activity = TestApp.start(GoogleSignIn.class);
        TestApp.click(activity, R.id.signInButton);
        // getNextStartedActivity also takes the chooser intent off the queue, so a later
        // TestApp.next sees only what starts after the result.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The result code is always RESULT_OK; the tests vary only the idToken extra in the
        // returned intent.
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, result);
        return activity;
    }

    @Test
    public void signedOutStartShowsTheSignInButton() {
        GoogleSignIn activity = TestApp.start(GoogleSignIn.class);
        assertEquals("Sign in with Google", ((Button) activity.findViewById(R.id.signInButton)).getText().toString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void chosenAccountSignsInAndOpensMainPage() {
        // TestApp.idToken builds a token that the FirebaseAuth stub decodes, so the name and email
        // asserted below come from it.
        GoogleSignIn activity = chooseAccount(new Intent().putExtra("idToken", TestApp.idToken("Ravi Shah", "ravi@example.com")));
        assertEquals("Ravi Shah", FirebaseAuth.getInstance().getCurrentUser().getDisplayName());
        assertEquals("ravi@example.com", FirebaseAuth.getInstance().getCurrentUser().getEmail());
        assertEquals(MainPage.class.getName(), TestApp.next(activity));
    }

    @Test
    public void cancelledOrRefusedSignInToastsAndStays() {
        // With no idToken extra, the stub returns a failed task, as a cancelled chooser would.
        GoogleSignIn cancelled = chooseAccount(new Intent());
        assertEquals("Google sign in failed. Try again.", ShadowToast.getTextOfLatestToast());
        assertNull(TestApp.next(cancelled));

        // "not-a-token" has no dot-separated middle part, so signInWithCredential refuses it and
        // no user becomes current.
        GoogleSignIn refused = chooseAccount(new Intent().putExtra("idToken", "not-a-token"));
        assertEquals("Authentication failed. Try again.", ShadowToast.getTextOfLatestToast());
        assertNull(TestApp.next(refused));
        assertFalse(refused.isFinishing());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void signedInStartGoesStraightToMainPage() {
        // Signing in again undoes the signOut in signedOut, so the screen starts with a current
        // user.
        TestApp.signedInWithTestDatabase();
        GoogleSignIn activity = TestApp.start(GoogleSignIn.class);
        assertTrue(activity.isFinishing());
        assertEquals(MainPage.class.getName(), TestApp.next(activity));
    }
}
