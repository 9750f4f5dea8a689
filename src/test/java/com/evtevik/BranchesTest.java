/*
 * Walks from Home to the branch list, searches it, then opens a branch's colleges and a college's
 * detail, checking titles and rows against the bundled database. Branch search is checked straight
 * after setText, while the colleges screen is polled until its title count changes. Rows are read
 * with AppRunner.row and tapped through performItemClick on a freshly built row view.
 */
package com.evtevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import com.evtevik.design.All_Branches;
import com.evtevik.design.Branchwise_Colleges;
import com.evtevik.design.College_Detail;
import com.evtevik.design.Home;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BranchesTest {

    private static void tap(Activity screen, int listId, int i) {
        ListView list = screen.findViewById(listId);
        // Position i counts within the adapter's current, possibly filtered, rows; the id argument
        // is 0.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, 0);
    }

    private static void search(Activity screen, String text) {
        ((EditText) screen.findViewById(R.id.allbranch_tv_search)).setText(text);
    }

    private static Activity branches() {
        Activity home = AppRunner.start(Home.class, null);
        // The branch button only queues an intent; next starts the screen that intent names.
        home.findViewById(R.id.branch).performClick();
        Activity branches = AppRunner.next(home);
        assertTrue(branches instanceof All_Branches);
        return branches;
    }

    @Test
    public void branchesListSearchAndABranchsCollegesOpenCollegeDetail() {
        Activity branches = branches();
        assertEquals("Branches (4)", branches.getTitle().toString());
        assertEquals("COMPUTER ENGINEERING (CE) / 480 Seats in 4 Colleges / ›",
                AppRunner.row(branches, R.id.allbranch_list1, 0));
        // "cl" matches the code in CIVIL ENGINEERING (CL), narrowing the title count from 4 to 1.
        search(branches, "cl");
        assertEquals("Branches (1)", branches.getTitle().toString());
        assertTrue(AppRunner.row(branches, R.id.allbranch_list1, 0).startsWith("CIVIL ENGINEERING (CL) / 180 Seats in 3"));
        // Clearing the search brings COMPUTER ENGINEERING back to row 0 before it is tapped.
        search(branches, "");
        tap(branches, R.id.allbranch_list1, 0);

        Activity colleges = AppRunner.next(branches);
        assertTrue(colleges instanceof Branchwise_Colleges);
        assertEquals("  COMPUTER ENGINEERING Branch (4)", colleges.getTitle().toString());
        assertEquals("SGEC Ahmedabad / Intake : 180 | Filled : 168 | ₹1500 /- Year / 1500 / ›",
                AppRunner.row(colleges, R.id.branchwisecolleges_list1, 0));
        search(colleges, "rajkot");
        // This title is polled until it ends in (1), not checked at once as on the branch screen.
        AppRunner.waitUntil(() -> colleges.getTitle().toString().endsWith("(1)"));
        assertTrue(AppRunner.row(colleges, R.id.branchwisecolleges_list1, 0).startsWith("SGEC Rajkot / Intake : 60 | Filled : 60"));
        tap(colleges, R.id.branchwisecolleges_list1, 0);

        Activity detail = AppRunner.next(colleges);
        assertTrue(detail instanceof College_Detail);
        // The tapped SGEC Rajkot row hands College_Detail its id as the CollegeID extra.
        assertEquals(3, detail.getIntent().getIntExtra("CollegeID", 0));
        assertTrue(AppRunner.screen(detail).contains("Sample Government Engineering College, Rajkot"));
    }

    /** Search matches name or code and widens again; counts include intake-0 rows; fees not a number show as stored. */
    @Test
    public void searchByNameOrCodeAndCollegeRowsShowSumsAndStoredFees() {
        Activity branches = branches();
        search(branches, "zz");
        assertEquals("Branches (0)", branches.getTitle().toString());
        search(branches, "mechan");
        assertEquals("Branches (1)", branches.getTitle().toString());
        // SIT Ahmedabad's ME row has intake 0 and still counts as a college.
        assertTrue(AppRunner.row(branches, R.id.allbranch_list1, 0).startsWith("MECHANICAL ENGINEERING (ME) / 240 Seats in 4"));
        // Row 0 of the "cl" result is CIVIL ENGINEERING, so the tap opens that branch's three
        // colleges.
        search(branches, "cl");
        tap(branches, R.id.allbranch_list1, 0);

        Activity colleges = AppRunner.next(branches);
        assertEquals("  CIVIL ENGINEERING Branch (3)", colleges.getTitle().toString());
        // Row 1 shows the fee text As per FRC unchanged, with the row's rupee sign and suffix
        // around it.
        assertTrue(AppRunner.row(colleges, R.id.branchwisecolleges_list1, 1)
                .startsWith("SGIA Surat / Intake : 60 | Filled : 40 | ₹As per FRC /- Year"));
        search(colleges, "zz");
        AppRunner.waitUntil(() -> colleges.getTitle().toString().endsWith("(0)"));
        // An emptied search widens the list back to all three colleges.
        search(colleges, "");
        AppRunner.waitUntil(() -> colleges.getTitle().toString().endsWith("(3)"));
    }
}
