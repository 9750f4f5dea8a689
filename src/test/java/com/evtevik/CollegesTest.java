/*
 * Exercises the college and university lists: the title count, the All/Gov./SFI toggles, a search
 * that matches several fields regardless of case and survives toggles, and taps that open
 * College_Detail or University_Detail. AppRunner.screen reads the view tree, so list rows exist
 * only after shown has populated the ListView. Every toggle tap is followed by an idle of the main
 * looper.
 */
package com.evtevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.evtevik.design.All_College;
import com.evtevik.design.All_University;
import com.evtevik.design.College_Detail;
import com.evtevik.design.Home;
import com.evtevik.design.University_Detail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Colleges (Home -> College) and Universities (Home -> University) on the bundled database. */
@RunWith(RobolectricTestRunner.class)
public class CollegesTest {

    /** Lays the list out again and returns the screen's texts. */
    private static String shown(Activity screen, int listId) {
        // populateItems measures and lays out the list, so its rows become child views that
        // AppRunner.screen can walk.
        shadowOf((ListView) screen.findViewById(listId)).populateItems();
        return AppRunner.screen(screen);
    }

    /** Taps a toggle; its listener takes one tap per turn of the main looper, so the turn is run. */
    private static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String search(Activity screen, int listId, String query) {
        ((EditText) screen.findViewById(R.id.allbranch_tv_search)).setText(query);
        // The search box shares its id with the branch screen's; the list is laid out again after
        // the text changes.
        return shown(screen, listId);
    }

    @Test
    public void collegeListCountsTogglesAndOpensTheTappedCollege() {
        Activity home = AppRunner.start(Home.class, null);
        home.findViewById(R.id.college).performClick();
        Activity list = AppRunner.next(home);
        assertTrue(list instanceof All_College);
        String all = shown(list, R.id.allcollegedetail_list1);
        assertTrue(all, all.startsWith("[ Colleges (5)]"));
        // Each row shows the name, then intake, filled and fee on one line, then a Yes text and
        // the branch codes.
        assertTrue(all, all.contains("SGEC Ahmedabad\nIntake : 300 | Filled : 283 | ₹1500/ Year\nYes\nCE, IT, ME"));
        // A fee that is not a number is printed as stored, here As per FRC.
        assertTrue(all, all.contains("SGIA Surat\nIntake : 120 | Filled : 98 | ₹As per FRC/ Year"));

        tap(list, R.id.allcolleges_tv_gov);
        String gov = shown(list, R.id.allcollegedetail_list1);
        // The toggle row All, Gov., SFI sits above the list, so the first college follows it.
        assertTrue(gov, gov.startsWith("[ Colleges (3)]\nAll\nGov.\nSFI\nSGEC Ahmedabad\n"));
        assertTrue(gov, gov.contains("SGEC Rajkot") && gov.contains("SGIA Surat") && !gov.contains("SIT"));
        tap(list, R.id.allcolleges_tv_sfi);
        String sfi = shown(list, R.id.allcollegedetail_list1);
        assertTrue(sfi, sfi.startsWith("[ Colleges (2)]\nAll\nGov.\nSFI\nSIT Ahmedabad\n"));
        assertTrue(sfi, sfi.contains("SUEF Rajkot") && !sfi.contains("SGEC"));

        tap(list, R.id.allcolleges_tv_all);
        // With All on, position 1 is SGEC Rajkot, whose CollegeID is 3.
        shadowOf((ListView) list.findViewById(R.id.allcollegedetail_list1)).performItemClick(1);
        Activity detail = AppRunner.next(list);
        assertTrue(detail instanceof College_Detail);
        assertEquals(3, detail.getIntent().getIntExtra("CollegeID", 0));
        assertTrue(AppRunner.screen(detail).startsWith("[  SGEC Rajkot]\nSample Government Engineering College, Rajkot\n"));
    }

    @Test
    public void collegeSearchMatchesNameCityTypeOrCodeAndKeepsAcrossToggles() {
        Activity list = AppRunner.start(All_College.class, null);
        int id = R.id.allcollegedetail_list1;
        // Upper-case INSTITUTE still finds SIT Ahmedabad, so matching ignores case.
        String byName = search(list, id, "INSTITUTE");
        assertTrue(byName, byName.startsWith("[ Colleges (1)]") && byName.contains("SIT Ahmedabad"));
        String byCity = search(list, id, "surat");
        assertTrue(byCity, byCity.startsWith("[ Colleges (1)]") && byCity.contains("SGIA Surat"));
        // No name, city or code holds "sfi": only the type names SFI and University SFI do.
        String byType = search(list, id, "sfi");
        assertTrue(byType, byType.startsWith("[ Colleges (2)]") && byType.contains("SIT Ahmedabad")
                && byType.contains("SUEF Rajkot"));
        // The trailing hyphen makes this match only a college code.
        String byCode = search(list, id, "suef-");
        assertTrue(byCode, byCode.startsWith("[ Colleges (1)]") && byCode.contains("SUEF Rajkot"));

        String none = search(list, id, "no such college");
        assertTrue(none, none.startsWith("[ Colleges (0)]") && !none.contains("SGEC"));
        // A toggle reloads its colleges and applies the search text again.
        search(list, id, "sfi");
        // With sfi still typed, no Gov. college has an SFI type, so the count drops to 0.
        tap(list, R.id.allcolleges_tv_gov);
        assertEquals(" Colleges (0)", list.getTitle().toString());
        // All brings both SFI colleges back without retyping the search.
        tap(list, R.id.allcolleges_tv_all);
        assertEquals(" Colleges (2)", list.getTitle().toString());
        search(list, id, "");
        // Only clearing the search restores all five colleges.
        assertEquals(" Colleges (5)", list.getTitle().toString());
    }

    @Test
    public void universityListSearchesAndOpensUniversityThenItsCollege() {
        Activity home = AppRunner.start(Home.class, null);
        home.findViewById(R.id.university).performClick();
        Activity list = AppRunner.next(home);
        assertTrue(list instanceof All_University);
        int id = R.id.alluniversity_list1;
        assertTrue(shown(list, id).startsWith(
                "[ Universities (2)]\nGujarat Technological University\nSaurashtra Sample University\n"));
        String found = search(list, id, "SAURA");
        // The search box is a text view too, so its text SAURA appears in the screen text before
        // the list.
        assertTrue(found, found.startsWith("[ Universities (1)]\nSAURA\nSaurashtra Sample University\n"));
        assertTrue(search(list, id, "none such").startsWith("[ Universities (0)]"));

        search(list, id, "saura");
        // Position 0 of the filtered list is the only match.
        shadowOf((ListView) list.findViewById(id)).performItemClick(0);
        Activity university = AppRunner.next(list);
        assertTrue(university instanceof University_Detail);
        String shows = shown(university, R.id.universitydetail_list1);
        // The university's screen lists only its own two colleges, under College (2).
        assertTrue(shows, shows.startsWith("[  SSU]\nSaurashtra Sample University\n⌂\n2 University Road, Rajkot\n"
                + "☎\n9000000002\n✉\ninfo@university2.example\n↗\nuniversity2.example\n★\nPrivate University\n"
                + "College (2)\nSGIA Surat\nSUEF Rajkot\n"));
        assertFalse(shows, shows.contains("SGEC"));

        // Position 1 is SUEF Rajkot, the second of those two rows.
        shadowOf((ListView) university.findViewById(R.id.universitydetail_list1)).performItemClick(1);
        Activity college = AppRunner.next(university);
        assertTrue(college instanceof College_Detail);
        assertTrue(AppRunner.screen(college).startsWith(
                "[  SUEF Rajkot]\nSample University Engineering Faculty, Rajkot\n"));
    }
}
