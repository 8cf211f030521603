/*
 * Gathers the steps the Robolectric tests repeat, so each test states only its setup and
 * assertions. Setup works through a system property that the database stub reads, and through the
 * FirebaseAuth singleton. Screens are built through their whole lifecycle and the main looper is
 * then drained. The list helpers force a RecyclerView layout before reading or tapping rows, since
 * view holders exist only for positions that have been laid out.
 */
package com.zalravan.sahilappstudios.allclearfe;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.GoogleAuthProvider;

import org.robolectric.Robolectric;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Shared steps of the tests: the test database, a signed-in user, screens and list rows. */
final class TestApp {
    static final String DATABASE = "src/test/resources/test-database.json";

    private TestApp() {
    }

    /** Points the database at the small test database and signs a user in. */
    static void signedInWithTestDatabase() {
        // DatabaseReference reads this property each time a listener is added, so it must be set
        // before a screen attaches one.
        System.setProperty("firebase.database", DATABASE);
        // The FirebaseAuth stub completes this at once, so a user is current on return; the null
        // access token is never read.
        FirebaseAuth.getInstance().signInWithCredential(
                GoogleAuthProvider.getCredential(idToken("Asha Rao", "asha@example.com"), null));
    }

    /** A Google ID token: its middle part is base64url JSON with the name and email. */
    static String idToken(String name, String email) {
        // The values go in unescaped, so a name or email holding a quote or backslash gives JSON
        // that cannot be parsed.
        String claims = "{\"name\":\"" + name + "\",\"email\":\"" + email + "\"}";
        // URL_SAFE with NO_WRAP keeps the middle part free of dots and line breaks, so splitting
        // on dots yields exactly three parts. Only the middle part is decoded, so "header" and
        // "signature" can be any text without dots.
        return "header." + Base64.encodeToString(claims.getBytes(StandardCharsets.UTF_8),
                Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP) + ".signature";
    }

    static <T extends Activity> T start(Class<T> screen) {
        // setup runs create, start, postCreate, resume and visible, so the views exist and the
        // screen counts as shown.
        T activity = Robolectric.buildActivity(screen).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        // Runs every task due on the main looper, including those posted during setup.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    /** The class of the next activity started, or null when none was. */
    static String next(Activity activity) {
        // Each call removes one intent from the queue, so two calls in a row see different
        // activities.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** The index-th list of a screen built by FileLists. */
    static RecyclerView findList(Activity activity, int index) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Expects the content view's first child to be a ViewGroup whose index-th child is the
        // list; any other layout throws a ClassCastException.
        return (RecyclerView) ((ViewGroup) content.getChildAt(0)).getChildAt(index);
    }

    static List<String> rows(RecyclerView list) {
        layOut(list);
        List<String> rows = new ArrayList<>();
        // A position with no holder makes findViewHolderForAdapterPosition return null and the
        // cast below throw, so only rows placed by layOut can be read.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            rows.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView).getText().toString());
        }
        return rows;
    }

    static void tapRow(RecyclerView list, int position) {
        layOut(list);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static void layOut(RecyclerView list) {
        // Both sides are measured at exactly 2000 pixels, so the list lays out every row that fits
        // that square; rows beyond it get no holder.
        int size = View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY);
        list.measure(size, size);
        list.layout(0, 0, 2000, 2000);
    }
}
