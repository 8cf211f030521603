/*
 * Robolectric tests for the home screen: its two buttons, the SGPA calculator fragment it hosts,
 * the notifications list and the three text pages. The calculator is driven through its twenty ET
 * fields and its pointer method, and its result is read back from the output text view. Every test
 * starts with a signed-in user on the test database.
 */
package com.zalravan.sahilappstudios.allclearfe;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void signIn() {
        TestApp.signedInWithTestDatabase();
    }

    @Test
    public void buttonsOpenTheSemesterMenus() {
        // Both buttons are clicked on the same instance, and each click is checked against the
        // menu it should start.
        MainPage home = TestApp.start(MainPage.class);
        TestApp.click(home, R.id.buttonSemester1);
        assertEquals(Semester1.class.getName(), TestApp.next(home));
        TestApp.click(home, R.id.buttonSemester2);
        assertEquals(Semester2.class.getName(), TestApp.next(home));
    }

    private Semester1Formula calculator(MainPage home) {
        // Looks the calculator up by the fragment ID R.id.semester1Formula in MainPage's support
        // fragment manager.
        return (Semester1Formula) home.getSupportFragmentManager().findFragmentById(R.id.semester1Formula);
    }

    /** Fills the calculator's fields in their order (theory, test, term work, oral) and submits. */
    private String submit(MainPage home, String... marks) {
        Semester1Formula formula = calculator(home);
        // Always writes exactly 20 fields, so marks needs at least 20 entries; the output text is
        // read after the click whether or not it changed.
        for (int i = 0; i < 20; i++) {
            formula.ET[i].setText(marks[i]);
        }
        TestApp.click(home, R.id.buttonSubmitMarks);
        return ((TextView) home.findViewById(R.id.outputMarkstext)).getText().toString();
    }

    @Test
    public void twentyMarksGiveTheSgpa() {
        // Percentages and grade points by subject, weights in brackets:
        // 85 -> 10 (4), 76 -> 9 (3), 72 -> 8 (3), 62 -> 7 (5), 55 -> 6 (4), 48 -> 5 (2),
        // 44 -> 4 (1), 20 -> 0 (0.5), 100 -> 10 (0.5), 70 -> 8 (1), 80 -> 10 (1), 60 -> 7 (2).
        // 40 + 27 + 24 + 35 + 24 + 10 + 4 + 0 + 5 + 8 + 10 + 14 = 201, and 201 / 27 = 7.444.
        String sgpa = submit(TestApp.start(MainPage.class),
                "70", "50", "45", "50", "40", "30",
                "15", "7", "9", "12", "15", "6",
                "11", "5", "25", "20", "20", "30",
                "15", "20");
        // Shown to two decimals, so 7.444 becomes 7.44.
        assertEquals("7.44", sgpa);
    }

    @Test
    public void aFieldWithNoNumberToastsAndKeepsTheOutput() {
        MainPage home = TestApp.start(MainPage.class);
        String[] marks = new String[20];
        Arrays.fill(marks, "80");
        // Every field at 80 gives 10.00, the output that each bad input below must leave in place.
        assertEquals("10.00", submit(home, marks));
        // An empty field, a space, a lone dot and a lone minus are each placed in field 17; each
        // must raise the toast and keep the earlier 10.00.
        for (String noNumber : new String[] {"", " ", ".", "-"}) {
            marks[17] = noNumber;
            // Reset before each submit, so the latest toast can only come from that submit.
            ShadowToast.reset();
            assertEquals("10.00", submit(home, marks));
            assertEquals("Enter all marks!", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void gradePointBandsIncludeTheirLowerEdge() {
        Semester1Formula formula = calculator(TestApp.start(MainPage.class));
        // edges[i] is the lowest score that gives points[i], and 0.01 below it gives points[i +
        // 1]: 80 gives 10 and 79.99 gives 9, down to 40 giving 4 and 39.99 giving 0.
        double[] edges = {80, 75, 70, 60, 50, 45, 40};
        int[] points = {10, 9, 8, 7, 6, 5, 4, 0};
        for (int i = 0; i < edges.length; i++) {
            assertEquals(points[i], formula.pointer(edges[i]));
            assertEquals(points[i + 1], formula.pointer(edges[i] - 0.01));
        }
    }

    @Test
    public void notificationsListTheDatabaseNode() {
        Notification notification = TestApp.start(Notification.class);
        // Notification has a single list at index 0, holding the node's only test child.
        RecyclerView list = TestApp.findList(notification, 0);
        assertEquals(Collections.singletonList("NOTIFICATIONS"), TestApp.rows(list));
        notification.onBackPressed();
        assertEquals(MainPage.class.getName(), TestApp.next(notification));
    }

    @Test
    public void textScreensShowTheirTextAndBackGoesHome() {
        List<Class<? extends TextScreen>> screens = Arrays.asList(HelpFaqs.class, ContactUs.class, Licenses.class);
        // Parallel to screens: texts[i] is the resource that screens.get(i) must show.
        int[] texts = {R.string.help_faqs, R.string.contact_us, R.string.licenses};
        for (int i = 0; i < texts.length; i++) {
            TextScreen screen = TestApp.start(screens.get(i));
            TextView text = screen.findViewById(R.id.text);
            assertEquals(screen.getString(texts[i]), text.getText().toString());
            screen.onBackPressed();
            assertEquals(MainPage.class.getName(), TestApp.next(screen));
        }
        TextView contact = TestApp.start(ContactUs.class).findViewById(R.id.text);
        // The contact text must carry link spans, and the first span's address is compared.
        URLSpan[] links = ((Spanned) contact.getText()).getSpans(0, contact.length(), URLSpan.class);
        assertEquals("mailto:allclearfe@example.com", links[0].getURL());
    }
}
