/*
 * Starts College_Detail directly with a CollegeID extra and reads the whole screen with
 * AppRunner.screen. Each expected string therefore lists the visible texts in layout order: header
 * rows, fee line, university, tab titles and the visible tab pages. Taps on the contact rows are
 * checked by the intent they queue, without starting it; the university row and a cutoff row are
 * followed into the next screen. One test edits the bundled database through CollegeDetailHelper
 * before opening the screen.
 */
package com.evtevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.evtevik.database.CollegeDetailHelper;
import com.evtevik.design.College_Detail;
import com.evtevik.design.DialogClosingActivity;
import com.evtevik.design.University_Detail;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** College detail (opened with extra "CollegeID") and its Intake, Cutoff and Result tabs. */
@RunWith(RobolectricTestRunner.class)
public class CollegeDetailTest {

    private static Activity open(int collegeId) {
        // No Home screen is needed; the id alone selects the college.
        return AppRunner.start(College_Detail.class, new Intent().putExtra("CollegeID", collegeId));
    }

    private static Intent tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Takes the intent the click queued, or null if there is none, without launching anything.
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void collegeDetailShowsItsRowsAndTheirTapsDialMailBrowseAndOpenTheUniversity() {
        Activity detail = open(1);
        // The screen text is the failure message, so a mismatch prints what was actually shown.
        assertTrue(AppRunner.screen(detail), AppRunner.screen(detail).startsWith("[  SGEC Ahmedabad]\n"
                + "Sample Government Engineering College, Ahmedabad\n⌂\n10 College Road, Navrangpura, Ahmedabad\n"
                + "☎\n9000000101\n↗\ncollege1.example\n✉\ninfo@college1.example\n"
                + "1500/ Year (Tuition fee per year)\n★\nGTU\nINTAKE\nCUTOFF\nResult\n"));

        Intent dial = tap(detail, R.id.collegedetail_tv_phone_value);
        assertEquals(Intent.ACTION_DIAL + " tel:9000000101", dial.getAction() + " " + dial.getData());
        Intent mail = tap(detail, R.id.collegedetail_tv_email_value);
        assertEquals(Intent.ACTION_SENDTO + " mailto:info@college1.example", mail.getAction() + " " + mail.getData());
        Intent web = tap(detail, R.id.collegedetail_tv_website_value);
        assertEquals(Intent.ACTION_VIEW + " http://college1.example", web.getAction() + " " + web.getData());

        detail.findViewById(R.id.collegedetail_tv_university_value).performClick();
        Activity university = AppRunner.next(detail);
        assertTrue(university instanceof University_Detail);
        assertTrue(AppRunner.screen(university).startsWith("[  GTU]\nGujarat Technological University\n"));
    }

    @Test
    public void collegeWithoutContactsHidesThoseRowsAndOtherUniversitiesGetNoResultTab() {
        // College 5 belongs to the other university, SSU, and has no phone.
        Activity detail = open(5);
        String shows = AppRunner.screen(detail);
        // No phone hides its row; a missing website or e-mail is stored and shown as "--".
        assertTrue(shows, shows.startsWith("[  SUEF Rajkot]\nSample University Engineering Faculty, Rajkot\n"
                + "⌂\n9 University Road, Rajkot\n↗\n--\n✉\n--\n75000/ Year (Includes university fee)\n★\nSSU\n"
                + "INTAKE\nCUTOFF\n"));
        assertFalse(shows, shows.contains("☎") || shows.contains("Result"));
        // Two tabs, Intake and Cutoff, against three for college 1.
        assertEquals(2, ((TabLayout) detail.findViewById(R.id.tabs)).getTabCount());
    }

    @Test
    public void collegeWithoutAddressHidesTheAddressRow() {
        CollegeDetailHelper colleges = new CollegeDetailHelper(RuntimeEnvironment.getApplication());
        // Runs before the screen is started, so the screen reads the changed row; the helper is
        // closed first so its connection does not stay open.
        colleges.getWritableDatabase().execSQL("update INS_College set Address = NULL where CollegeID = 5");
        colleges.close();
        String shows = AppRunner.screen(open(5));
        // Without an address, both the ⌂ mark and its text are gone: the name is followed straight
        // by the website row.
        assertTrue(shows, shows.startsWith("[  SUEF Rajkot]\nSample University Engineering Faculty, Rajkot\n↗\n--\n"));
    }

    @Test
    public void tabsShowIntakeRowsAndTotalsCutoffMarksRoundsAndGtuResults() {
        Activity detail = open(1);
        String shows = AppRunner.screen(detail);
        // Intake totals (intake, vacant, SQ, filled), then a row per branch and shift: name,
        // intake, SQ ("-" for NULL), filled, vacant.
        assertTrue(shows, shows.contains("supernumerary quota seats.\n300\n17\n3\n283\n"
                + "Computer Engineering\n120\n0\n118\n2\nComputer Engineering-2\n60\n0\n50\n10\n"
                + "Information Technology\n60\n-\n60\n0\nMechanical Engineering\n60\n3\n55\n5\n"));
        // Cutoff rows: branch, TFWS, EBC, OPEN, SEBC, SC, ST; 99999 is "Vac.", NULL and a TFWS 0 "-".
        assertTrue(shows, shows.contains("in that category.\nCE\n980\n3870\n1520\n4210\n9850\n20110\n"
                + "IT\n-\n5600\n2890\n6120\n12040\n25300\nME\nVac.\n-\n5400\n9800\n-\nVac.\n"));

        // Each child of closing_list is one cutoff row, in the order shown: CE, IT, ME.
        ViewGroup cutoffs = detail.findViewById(R.id.closing_list);
        cutoffs.getChildAt(1).performClick();
        // IT is checked before CE's tap, because an intent queued by CE would otherwise be read
        // here.
        assertNull("IT has no round-wise cutoffs", shadowOf(detail).getNextStartedActivity());
        cutoffs.getChildAt(0).performClick();
        Activity rounds = AppRunner.next(detail);
        assertTrue(rounds instanceof DialogClosingActivity);
        // The round screen shows the branch name and one line of six values per round; Round 2
        // repeats the closing row from the cutoff tab.
        assertEquals("[Diploma Engineering Admission]\nCOMPUTER ENGINEERING\n"
                + "Round 1\n900\nVac.\n1350\n3900\n9100\n18800\n"
                + "Round 2\n980\n3870\n1520\n4210\n9850\n20110\n", AppRunner.screen(rounds));

        ((ViewPager) detail.findViewById(R.id.vpPager)).setCurrentItem(2);
        // Page 2 is the Result tab; idling lets the pager build and lay out that page before its
        // text is read.
        shadowOf(Looper.getMainLooper()).idle();
        String results = AppRunner.screen(detail);
        assertTrue(results, results.contains("Rank 4 among GTU colleges (Summer 2023)\nExam\nTotal\nPass %\nRank\n"
                + "Summer 2023\n660\n89.39\n4\nWinter 2022\n652\n88.19\n6\nSummer 2022\n640\n87.50\n5\n"));
    }
}
