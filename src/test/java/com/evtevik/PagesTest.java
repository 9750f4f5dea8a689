/*
 * Walks the screens that show local data: help-center and bank-branch city lists with their search
 * box, the center and branch lists behind a city, the useful-websites list, and the pages that
 * show stored texts or a bundled HTML asset. Screens are reached through Home or started directly
 * with the extras they read, and AppRunner.screen turns each into text, the title in brackets and
 * then the visible texts line by line, which the assertions compare by prefix or containment. The
 * three helpers make list rows exist as child views before anything taps or reads them.
 */
package com.evtevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.evtevik.design.AdmissionProcess;
import com.evtevik.design.All_Closing;
import com.evtevik.design.Bank_Detail;
import com.evtevik.design.CityforBank;
import com.evtevik.design.College_Detail;
import com.evtevik.design.CommonHTML;
import com.evtevik.design.HelpCenter_Detail;
import com.evtevik.design.Home;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    /**
     * populateItems makes the shadow create the adapter's row views, so getChildAt can return a
     * row and the rows appear in the screen text; without it the list may have no children yet.
     */
    private static ListView list(Activity a, int id) {
        ListView list = a.findViewById(id);
        shadowOf(list).populateItems();
        return list;
    }

    /**
     * Passes the row view and its position to the list's item-click listener, with id 0; the row
     * must already be populated, or getChildAt gives null.
     */
    private static void tap(ListView list, int position) {
        list.performItemClick(list.getChildAt(position), position, 0);
    }

    /**
     * Typing into the search box filters the city list; populating it again makes the filtered
     * rows the ones that show.
     */
    private static void search(Activity a, String text) {
        ((EditText) a.findViewById(R.id.allbranch_tv_search)).setText(text);
        shadowOf(list(a, R.id.cityforbank_list1)).populateItems();
    }

    @Test
    public void helpCentersListCitiesSearchAndOpenTheCollegeOfACenter() {
        Activity home = AppRunner.start(Home.class, null);
        home.findViewById(R.id.helpcenter).performClick();
        Activity cities = AppRunner.next(home);
        list(cities, R.id.cityforbank_list1);
        // Each city shows with its number of centers in parentheses and a › marker line after it;
        // the title counts the cities, here 2.
        assertTrue(AppRunner.screen(cities).startsWith("[Cyber Spaces (2)]\nAhmedabad (2)\n›\nRajkot (1)\n›\n"));

        // The search ignores case: RAJ matches only Rajkot, and the title's count follows the
        // filtered list down to 1.
        search(cities, "RAJ");
        assertEquals("Cyber Spaces (1)", cities.getTitle().toString());
        assertFalse(AppRunner.screen(cities).contains("Ahmedabad"));
        // An empty search brings every city back.
        search(cities, "");
        assertEquals("Cyber Spaces (2)", cities.getTitle().toString());

        // Row 0 is Ahmedabad, whose two centers the next screen lists.
        tap(list(cities, R.id.cityforbank_list1), 0);
        Activity centers = AppRunner.next(cities);
        ListView centerList = list(centers, R.id.bankandhelpcenter_helpcenterlist);
        String shown = AppRunner.screen(centers);
        assertTrue(shown, shown.startsWith("[Cyber Spaces in Ahmedabad (2)]\nCyber Spaces\n"
                + "Ahmedabad City Help Desk\nGround Floor, 3 Civic Centre, Ellisbridge, Ahmedabad\n›\n"
                + "SGEC Ahmedabad Help Center\nAdmission Cell, 10 College Road, Navrangpura, Ahmedabad\n"));

        tap(centerList, 0); // the city help desk is at no college: nothing opens
        // peekNextStartedActivity reads without removing, so this check leaves the queue as it is
        // for the tap that follows.
        AppRunner.waitUntil(() -> true);
        assertNull(shadowOf(centers).peekNextStartedActivity());
        tap(centerList, 1);
        Activity college = AppRunner.next(centers);
        assertTrue(college instanceof College_Detail);
        // The center at row 1 passes its college's id as CollegeID; 1 is that id, and the default
        // 0 would show the extra was missing.
        assertEquals(1, college.getIntent().getIntExtra("CollegeID", 0));
        assertTrue(AppRunner.screen(college).contains("Sample Government Engineering College, Ahmedabad"));
    }

    @Test
    public void helpCenterCityWithoutCentersHidesListAndHeading() {
        // Started directly with the city label as the city list would show it, carrying a count of
        // 0.
        Activity centers = AppRunner.start(HelpCenter_Detail.class,
                new Intent().putExtra("city", "Surat (0)"));
        assertEquals(View.GONE, centers.findViewById(R.id.bankandhelpcenter_helpcenterlist).getVisibility());
        assertEquals(View.GONE, centers.findViewById(R.id.bankandhelpcenter_tv_branchname).getVisibility());
    }

    @Test
    public void bankBranchesListCitiesSearchAndShowBranchesWithAddresses() {
        Activity cities = AppRunner.start(CityforBank.class, null);
        list(cities, R.id.cityforbank_list1);
        // The bank list has its own cities: two, Ahmedabad with 2 branches and Surat with 1.
        assertEquals("ICICI Bank Branches (2)", cities.getTitle().toString());
        assertTrue(AppRunner.screen(cities).contains("Ahmedabad (2)\n›\nSurat (1)\n"));

        // A search that matches nothing leaves the title at (0) and the list with no rows.
        search(cities, "pune");
        assertEquals("ICICI Bank Branches (0)", cities.getTitle().toString());
        assertEquals(0, ((ListView) cities.findViewById(R.id.cityforbank_list1)).getCount());
        // Mixed-case sUr still matches Surat, so the count is 1 and row 0 below is Surat.
        search(cities, "sUr");
        assertEquals("ICICI Bank Branches (1)", cities.getTitle().toString());

        tap(list(cities, R.id.cityforbank_list1), 0);
        Activity branches = AppRunner.next(cities);
        assertTrue(branches instanceof Bank_Detail);
        list(branches, R.id.bankandhelpcenter_banklist);
        assertTrue(AppRunner.screen(branches).startsWith("[ICICI Bank Branches in Surat (1)]\n"
                + "Sample Bank, Athwa Branch\n6 Athwa Gate, Surat\n"));
    }

    @Test
    public void usefulWebsitesListInSequenceAndATapOpensTheSite() {
        Activity home = AppRunner.start(Home.class, null);
        home.findViewById(R.id.website).performClick();
        Activity sites = AppRunner.next(home);
        ListView list = list(sites, R.id.website_list);
        // Rows come in the stored sequence, each with its name and then its address.
        assertTrue(AppRunner.screen(sites).startsWith("[  Useful Websites]\n"
                + "Admission Committee (sample)\nadmission.example\n"
                + "Scholarship Portal (sample)\nscholarship.example\n"
                + "University Results (sample)\nresults.university1.example\n"));

        tap(list, 2);
        Intent open = shadowOf(sites).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("http://results.university1.example", open.getDataString());
    }

    @Test
    public void pagesShowTheDatabaseTextsAndTheBundledPage() throws Exception {
        Activity home = AppRunner.start(Home.class, null);
        // Each pair gives a page title and the start of its text, indexed the same as the buttons
        // below.
        String[][] pages = {{"Scholarship", "Scholarships (sample) Tuition Fee Waiver"},
                {"Admission Steps", "Admission Steps (sample) Register online"},
                {"Key Dates", "Key Dates (sample) Event Date Online registration 1 June to 20 June"}};
        int[] buttons = {R.id.scholarship, R.id.steps, R.id.schedule};
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            Activity page = AppRunner.next(home);
            assertTrue(page instanceof CommonHTML);
            assertTrue(AppRunner.screen(page), AppRunner.screen(page)
                    .startsWith("[" + pages[i][0] + "]\n" + pages[i][1]));
        }

        Activity steps = AppRunner.start(AdmissionProcess.class, null);
        WebView web = steps.findViewById(R.id.admissionprocess_web);
        // AdmissionProcess loads the bundled asset rather than stored text.
        assertEquals("file:///android_asset/AdmissionStepsNew.htm", web.getUrl());
        // Opening the asset throws IOException if the file is not packaged, so the URL above
        // points at a real page.
        steps.getAssets().open("AdmissionStepsNew.htm").close();

        // All_Closing takes the college name as the collegename extra and shows it above its note;
        // the whole screen is compared, so no closing rows are expected.
        Activity closing = AppRunner.start(All_Closing.class,
                new Intent().putExtra("collegename", "Sample Government Engineering College, Ahmedabad"));
        assertEquals("[  All Closing]\nSample Government Engineering College, Ahmedabad\n"
                + "Closing merit numbers of last year's final round. Vac. = seats left vacant,"
                + " - = no admission in that category.\n  All Closing\n", AppRunner.screen(closing));
    }
}
