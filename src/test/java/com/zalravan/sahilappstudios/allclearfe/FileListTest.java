/*
 * Robolectric tests for the file list screens, the viewer, and the database listeners behind them.
 * The test database is expected to hold one child named after each node, except the first-semester
 * analysis node, which holds two. The tests check each list's rows, that a tap opens PDFViewerD
 * with the matching link, refresh and Back navigation, that a destroyed screen gains no rows, and
 * that the viewer loads the link it is given.
 */
package com.zalravan.sahilappstudios.allclearfe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class FileListTest {

    @Before
    public void signIn() {
        TestApp.signedInWithTestDatabase();
    }

    @Test
    public void rowsFollowKeyOrderAndATapOpensTheFile() {
        // The two children are keyed so that database order is also alphabetical. Tapping index 1
        // must carry the second child's link, which shows that names and links stay paired.
        Sem1Analysis analysis = TestApp.start(Sem1Analysis.class);
        RecyclerView list = analysis.findViewById(R.id.lvsem1analysis);
        assertEquals(Arrays.asList("A-SEMANALYSISS1", "Z-SEMANALYSISS1"), TestApp.rows(list));
        TestApp.tapRow(list, 1);
        Intent viewer = shadowOf(analysis).getNextStartedActivity();
        assertEquals(PDFViewerD.class.getName(), viewer.getComponent().getClassName());
        assertEquals("https://example.com/Z-SEMANALYSISS1", viewer.getStringExtra("LOAD_URL"));
        // The viewer opens over the list instead of replacing it.
        assertFalse(analysis.isFinishing());
    }

    @Test
    public void eachPaperRowReadsItsOwnSubject() {
        // Each list ID is paired by index with the one node name expected as its only row, so
        // R.id.lvam1qp must hold QPAM1, and so on.
        check(TestApp.start(QPSem1.class), new int[] {R.id.lvam1qp, R.id.lvap1qp, R.id.lvac1qp, R.id.lvemqp,
                R.id.lvbeeqp, R.id.lvesqp}, "QPAM1", "QPAP1", "QPAC1", "QPEM", "QPBEE", "QPES");
        check(TestApp.start(SPSem2.class), new int[] {R.id.lvam2sp, R.id.lvap2sp, R.id.lvac2sp, R.id.lvedsp,
                R.id.lvspasp, R.id.lvcssp}, "SPAM2", "SPAP2", "SPAC2", "SPED", "SPSPA", "SPCS");
        check(TestApp.start(Sem2Analysis.class), new int[] {R.id.lvsem2analysis}, "SEMANALYSISS2");
    }

    /**
     * lists drives the loop, so nodes needs at least as many entries, in the same order.
     */
    private void check(Activity screen, int[] lists, String... nodes) {
        for (int i = 0; i < lists.length; i++) {
            RecyclerView list = screen.findViewById(lists[i]);
            assertEquals(Collections.singletonList(nodes[i]), TestApp.rows(list));
        }
    }

    @Test
    public void refreshRestartsTheScreenAndBackReturnsToItsSemester() {
        Class<?>[] screens = {QPSem1.class, SPSem2.class, Sem1Analysis.class, Sem2Analysis.class};
        Class<?>[] semesters = {Semester1.class, Semester2.class, Semester1.class, Semester2.class};
        for (int i = 0; i < screens.length; i++) {
            // The explicit intent is kept so the test can check that refresh starts exactly the
            // same intent again.
            Intent own = new Intent(RuntimeEnvironment.getApplication(), screens[i]);
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), own).setup().get();
            MenuItem refresh = new RoboMenuItem(R.id.refresh);
            screen.onOptionsItemSelected(refresh);
            // Refresh must finish the screen and restart it. Back on that finishing screen must
            // still open the semester menu at the same index.
            assertTrue(screen.isFinishing());
            assertEquals(own, shadowOf(screen).getNextStartedActivity());
            screen.onBackPressed();
            assertEquals(semesters[i].getName(), TestApp.next(screen));
        }
    }

    @Test
    public void aClosedScreenIsGivenNoMoreRows() {
        Class<?>[] screens = {QPSem1.class, SPSem2.class, Sem1Analysis.class, Sem2Analysis.class, SPSem1.class};
        for (Class<?> screen : screens) {
            // Destroys the screen straight after create, then idles so anything still queued runs;
            // every file list under the content view must stay empty.
            Activity closed = Robolectric.buildActivity(screen.asSubclass(Activity.class)).create().destroy().get();
            TestApp.idle();
            assertEquals(screen.getName(), 0, rows(closed.findViewById(android.R.id.content)));
        }
    }

    /** The rows of every file list under a view. */
    private int rows(View view) {
        // Stops at a file list, since its rows are adapter items and not child views to walk.
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof MySAadapter) {
            return ((RecyclerView) view).getAdapter().getItemCount();
        }
        int rows = 0;
        // Recurses through every ViewGroup; a plain view that is not a file list adds 0.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            rows += rows(((ViewGroup) view).getChildAt(i));
        }
        return rows;
    }

    @Test
    public void viewerLoadsTheLinkItIsGiven() {
        Intent intent = new Intent().putExtra("LOAD_URL", "https://example.com/file.pdf");
        // Built from an intent carrying only the extra, the same way MySAadapter sends it.
        PDFViewerD viewer = Robolectric.buildActivity(PDFViewerD.class, intent).setup().get();
        // The viewer sets the WebView as its content view, so it is the first child of
        // android.R.id.content.
        WebView webView = (WebView) ((ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://example.com/file.pdf", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void newScreensReadTheirOwnNodesAndBackReturnsToTheirSemester() {
        // Each row holds the screen class, the menu Back should open, and then the one node
        // expected in each list, in list order.
        Object[][] screens = {
                {SNSem1.class, Semester1.class, "SNSEM1"}, {SNSem2.class, Semester2.class, "SNSEM2"},
                {BlueprintS1.class, Semester1.class, "BLUEPRINTS1"}, {BlueprintS2.class, Semester2.class, "BLUEPRINTS2"},
                {LabManualS1.class, Semester1.class, "LABMANUALS1"}, {LabManualS2.class, Semester2.class, "LABMANUALS2"},
                {QPSem2.class, Semester2.class, "QPAM2", "QPAP2", "QPAC2", "QPED", "QPSPA", "QPCS"},
                {SPSem1.class, Semester1.class, "SPAM1", "SPAP1", "SPAC1", "SPEM", "SPBEE", "SPES"},
        };
        for (Object[] row : screens) {
            FileLists screen = TestApp.start(((Class<?>) row[0]).asSubclass(FileLists.class));
            for (int i = 2; i < row.length; i++) {
                // i - 2 turns the position in the row into a list index, so SPSem1's SPAM1 is list
                // 0 and SPES is list 5.
                assertEquals(Collections.singletonList(row[i]), TestApp.rows(TestApp.findList(screen, i - 2)));
            }
            screen.onBackPressed();
            assertEquals(((Class<?>) row[1]).getName(), TestApp.next(screen));
        }
    }
}
