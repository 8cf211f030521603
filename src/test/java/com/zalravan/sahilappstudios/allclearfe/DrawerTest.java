/*
 * Robolectric tests for the navigation drawer on the semester menus, the two paper screens and the
 * two analysis screens. Each test starts with a signed-in user on the test database, walks every
 * class in SCREENS, and picks drawer items by menu ID through select. The checks cover the
 * header's user details, the page each item opens, the share and rate intents, sign-out, and Back
 * closing an open drawer. TestApp.next is compared with the class name of the screen each action
 * should start.
 */
package com.zalravan.sahilappstudios.allclearfe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    /**
     * Every screen with a drawer that these tests cover; a screen left out of this array is not
     * checked.
     */
    private static final Class<?>[] SCREENS = {Semester1.class, Semester2.class, QPSem1.class,
            SPSem2.class, Sem1Analysis.class, Sem2Analysis.class};
    private static final String STORE = "play.google.com/store/apps/details?id=com.zalravan.sahilappstudios.allclearfe";

    @Before
    public void signIn() {
        TestApp.signedInWithTestDatabase();
    }

    private static Activity start(Class<?> screen) {
        return TestApp.start(screen.asSubclass(Activity.class));
    }

    /**
     * performIdentifierAction runs the item's action as a tap would, without the drawer having to
     * be open.
     */
    private static void select(Activity screen, int item) {
        NavigationView navigation = screen.findViewById(R.id.navigationView);
        navigation.getMenu().performIdentifierAction(item, 0);
    }

    @Test
    public void headerShowsTheUserAndPagesOpenTheirScreens() {
        int[] items = {R.id.home, R.id.notifications, R.id.help, R.id.contact, R.id.license};
        Class<?>[] pages = {MainPage.class, Notification.class, HelpFaqs.class, ContactUs.class, Licenses.class};
        for (Class<?> screenClass : SCREENS) {
            Activity screen = start(screenClass);
            NavigationView navigation = screen.findViewById(R.id.navigationView);
            assertEquals("Asha Rao", ((TextView) navigation.getHeaderView(0).findViewById(R.id.textViewUserName)).getText());
            assertEquals("asha@example.com", ((TextView) navigation.getHeaderView(0).findViewById(R.id.textViewEmail)).getText());
            // items and pages are parallel arrays: item i must start pages[i], and the screen's
            // simple name is the failure message.
            for (int i = 0; i < items.length; i++) {
                select(screen, items[i]);
                assertEquals(screenClass.getSimpleName(), pages[i].getName(), TestApp.next(screen));
            }
        }
    }

    @Test
    public void shareOffersTheStoreLinkAndRateOpensTheStore() {
        for (Class<?> screenClass : SCREENS) {
            Activity screen = start(screenClass);
            // Share goes through a chooser, so the real share intent is carried in the chooser's
            // EXTRA_INTENT.
            select(screen, R.id.share);
            Intent chooser = shadowOf(screen).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertTrue(screenClass.getSimpleName(), share.getStringExtra(Intent.EXTRA_TEXT).endsWith("\nhttps://" + STORE));

            select(screen, R.id.Rate);
            assertEquals("market://details?id=com.zalravan.sahilappstudios.allclearfe",
                    shadowOf(screen).getNextStartedActivity().getDataString());
            // Choosing Rate must not finish the screen it was picked from.
            assertFalse(screen.isFinishing());
        }
    }

    @Test
    public void signOutLeavesNoUserAndOpensSignIn() {
        for (Class<?> screenClass : SCREENS) {
            // Signs in again for each screen, since the previous pass signed the user out.
            TestApp.signedInWithTestDatabase();
            Activity screen = start(screenClass);
            select(screen, R.id.signout);
            assertNull(FirebaseAuth.getInstance().getCurrentUser());
            assertEquals(GoogleSignIn.class.getName(), TestApp.next(screen));
        }
    }

    @Test
    public void backClosesAnOpenDrawerAndStays() {
        Activity screen = start(QPSem1.class);
        DrawerLayout drawer = screen.findViewById(R.id.drawerLayout);
        drawer.openDrawer(GravityCompat.START);
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // With the drawer open, Back must only close it: the screen keeps running and starts
        // nothing.
        screen.onBackPressed();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(screen.isFinishing());
        assertNull(TestApp.next(screen));
    }

    /**
     * Idles the main looper for a second so the drawer's slide can run out, then lets the drawer
     * finish scrolling before its state is read.
     */
    private static void settle(DrawerLayout drawer) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        TestApp.idle();
    }
}
