/*
 * Robolectric tests for the Semester1 and Semester2 menus. Each menu has a syllabus button and six
 * buttons for file screens, listed in the same order in both arrays, so index i names the same
 * kind of screen in each semester. The tests cover the syllabus link read from the database, the
 * wait message shown before it arrives, a destroyed menu getting no link, the offline toast on
 * every button, and the screen each other button opens.
 */
package com.zalravan.sahilappstudios.allclearfe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SemesterMenuTest {
    /**
     * Order matches the screen arrays in otherButtonsOpenTheirScreens, running from QPSem1 to
     * LabManualS1 and from QPSem2 to LabManualS2.
     */
    private static final int[] SEMESTER1_BUTTONS = {R.id.buttonqpS1, R.id.buttonsnS1, R.id.buttonspS1,
            R.id.buttonbpS1, R.id.buttonanlyS1, R.id.buttonlmS1};
    private static final int[] SEMESTER2_BUTTONS = {R.id.buttonqpS2, R.id.buttonsnS2, R.id.buttonspS2,
            R.id.buttonbpS2, R.id.buttonanlyS2, R.id.buttonlmS2};

    @Before
    public void signIn() {
        TestApp.signedInWithTestDatabase();
    }

    @Test
    public void syllabusOpensTheViewerWithTheLastLinkOfItsNode() {
        Activity semester1 = TestApp.start(Semester1.class);
        TestApp.click(semester1, R.id.buttonsyllS1);
        Intent viewer = shadowOf(semester1).getNextStartedActivity();
        assertEquals(PDFViewerD.class.getName(), viewer.getComponent().getClassName());
        // The menu hands its link to PDFViewerD through the same LOAD_URL extra that the file
        // lists use.
        assertEquals("https://example.com/SEM1", viewer.getStringExtra("LOAD_URL"));

        Activity semester2 = TestApp.start(Semester2.class);
        TestApp.click(semester2, R.id.buttonsyllS2);
        assertEquals("https://example.com/SEM2", shadowOf(semester2).getNextStartedActivity().getStringExtra("LOAD_URL"));
    }

    @Test
    public void aClosedMenuIsGivenNoLink() {
        // Destroyed straight after create; after idling, url must still be null, so nothing
        // reached the closed menu.
        Semester1 semester1 = Robolectric.buildActivity(Semester1.class).create().destroy().get();
        Semester2 semester2 = Robolectric.buildActivity(Semester2.class).create().destroy().get();
        TestApp.idle();
        assertNull(semester1.url);
        assertNull(semester2.url);
    }

    @Test
    public void syllabusBeforeTheLinkArrivesAsksToWait() {
        // Points the test database at an empty file before the menus start, so there is no
        // syllabus link to deliver.
        System.setProperty("firebase.database", "src/test/resources/empty-database.json");
        for (Activity semester : new Activity[] {TestApp.start(Semester1.class), TestApp.start(Semester2.class)}) {
            ShadowToast.reset();
            // Picks the syllabus button of whichever menu is being tested.
            TestApp.click(semester, semester instanceof Semester1 ? R.id.buttonsyllS1 : R.id.buttonsyllS2);
            assertEquals("Wait a moment till file loads from the server", ShadowToast.getTextOfLatestToast());
            assertNull(TestApp.next(semester));
        }
    }

    @Test
    public void offlineEveryButtonToastsAndOpensNothing() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, every button must take its offline path, the syllabus buttons
        // included.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity semester1 = TestApp.start(Semester1.class);
        Activity semester2 = TestApp.start(Semester2.class);
        tapOffline(semester1, R.id.buttonsyllS1);
        tapOffline(semester2, R.id.buttonsyllS2);
        for (int i = 0; i < SEMESTER1_BUTTONS.length; i++) {
            tapOffline(semester1, SEMESTER1_BUTTONS[i]);
            tapOffline(semester2, SEMESTER2_BUTTONS[i]);
        }
    }

    /**
     * Each tap must show the offline toast and start no screen.
     */
    private void tapOffline(Activity semester, int button) {
        ShadowToast.reset();
        TestApp.click(semester, button);
        assertEquals("No Internet Connection. Turn On the internet connection and try again.",
                ShadowToast.getTextOfLatestToast());
        assertNull(TestApp.next(semester));
    }

    @Test
    public void otherButtonsOpenTheirScreens() {
        Class<?>[] semester1Screens = {QPSem1.class, SNSem1.class, SPSem1.class, BlueprintS1.class,
                Sem1Analysis.class, LabManualS1.class};
        Class<?>[] semester2Screens = {QPSem2.class, SNSem2.class, SPSem2.class, BlueprintS2.class,
                Sem2Analysis.class, LabManualS2.class};
        Activity semester1 = TestApp.start(Semester1.class);
        Activity semester2 = TestApp.start(Semester2.class);
        // Both menus are clicked in the same pass, so index i of the button and screen arrays must
        // line up.
        for (int i = 0; i < semester1Screens.length; i++) {
            TestApp.click(semester1, SEMESTER1_BUTTONS[i]);
            assertEquals(semester1Screens[i].getName(), TestApp.next(semester1));
            TestApp.click(semester2, SEMESTER2_BUTTONS[i]);
            assertEquals(semester2Screens[i].getName(), TestApp.next(semester2));
        }
    }
}
