/*
 * Covers the last-year cutoff search and the merit predictor. The cutoff screen starts pickers for
 * cities, branches and colleges: pick runs one with the parcelled intent, ok presses its button
 * and hands the parcelled result back through receiveResult, and show opens the College_List
 * results. Choices made on the cutoff screen are checked again on a fresh screen from Home, so
 * they outlast the screen. The predictor is driven through predict, which types marks and reads
 * the two result lines.
 */
package com.evtevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.evtevik.design.College_Detail;
import com.evtevik.design.College_List;
import com.evtevik.design.Home;
import com.evtevik.design.LastYearCutoff;
import com.evtevik.design.MeritPredictor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CutoffSearchTest {

    private static Activity cutoffFromHome() {
        Activity home = AppRunner.start(Home.class, null);
        home.findViewById(R.id.cutoff).performClick();
        return AppRunner.next(home);
    }

    private static String text(Activity screen, int id) {
        View v = screen.findViewById(id);
        // A spinner answers with its selected item's text, so both kinds of input compare as
        // strings.
        return v instanceof Spinner ? ((Spinner) v).getSelectedItem().toString() : ((TextView) v).getText().toString();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static void select(Activity screen, int spinnerId, int position) {
        ((Spinner) screen.findViewById(spinnerId)).setSelection(position);
    }

    /** Clicks the check box of a picker's row. */
    private static void tick(Activity picker, int listId, int i) {
        // The row view comes fresh from the adapter, and its first child is taken as the check
        // box.
        ListView list = picker.findViewById(listId);
        ((ViewGroup) list.getAdapter().getView(i, null, list)).getChildAt(0).performClick();
    }

    /** The intent as a device delivers it: parcelled, so the screens share no list objects. */
    private static Intent parcelled(Intent intent) {
        Parcel p = Parcel.obtain();
        intent.writeToParcel(p, 0);
        // Reading would start where writing ended unless the position is rewound to 0.
        p.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(p);
        // recycle returns the parcel to the pool; the copy no longer depends on it.
        p.recycle();
        return copy;
    }

    /** Opens the picker the cutoff screen started, presses its button, and hands the result back. */
    private static Activity pick(Activity cutoff, int labelId, String pickerClass) throws Exception {
        cutoff.findViewById(labelId).performClick();
        Intent intent = parcelled(shadowOf(cutoff).getNextStartedActivity());
        // The short class name is relative to the app package, as in .design.Select_City.
        assertEquals(pickerClass, intent.getComponent().getShortClassName());
        // The picker is started with the copied intent, so any list extras it changes are not the
        // cutoff screen's objects.
        return AppRunner.start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
    }

    private static void ok(Activity cutoff, Activity picker, int okId) {
        picker.findViewById(okId).performClick();
        // The picker's own starting intent identifies the request; the result code and copied data
        // come from what the picker set when its button was pressed.
        shadowOf(cutoff).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(),
                parcelled(shadowOf(picker).getResultIntent()));
    }

    private static Activity show(Activity cutoff) {
        cutoff.findViewById(R.id.cbselection_btn_show).performClick();
        Activity list = AppRunner.next(cutoff);
        assertTrue(list instanceof College_List);
        return list;
    }

    @Test
    public void cutoffSearchByCityShowsResultsOpensCollegeAndIsSavedForNextTime() throws Exception {
        Activity cutoff = cutoffFromHome();
        // The defaults on a first visit are merit 1, category OPEN and every city.
        assertEquals("1", text(cutoff, R.id.cbselection_ed_meritno));
        assertEquals("OPEN", text(cutoff, R.id.cbselection_sp_category1));
        assertEquals("All Cities", text(cutoff, R.id.cbselection_tv_selectcity));
        Activity cities = pick(cutoff, R.id.cbselection_tv_selectcity, ".design.Select_City");
        // Reset is pressed before searching, then row 0 of the raj matches is ticked, and the
        // label counts that as one city.
        cities.findViewById(R.id.city_btn_reset).performClick();
        type(cities, R.id.allbranch_tv_search, "raj");
        tick(cities, R.id.selectcity_list, 0);
        ok(cutoff, cities, R.id.city_btn_ok);
        assertEquals("Cities (1)", text(cutoff, R.id.cbselection_tv_selectcity));
        type(cutoff, R.id.cbselection_ed_meritno, "5000");

        Activity list = show(cutoff);
        // Merit 5000 and the chosen city leave four rows, as the title shows.
        assertEquals("4 Records Found", list.getTitle().toString());
        assertEquals("SGEC Rajkot / ME / 6600 / ›", AppRunner.row(list, R.id.college_list, 0));
        assertEquals("SUEF Rajkot / ME / 33000 / ›", AppRunner.row(list, R.id.college_list, 3));
        ListView rows = list.findViewById(R.id.college_list);
        // Tapping row 2 opens College_Detail for that row's college, SUEF Rajkot.
        rows.performItemClick(rows.getAdapter().getView(2, null, rows), 2, 0);
        Activity detail = AppRunner.next(list);
        assertTrue(detail instanceof College_Detail);
        assertEquals("  SUEF Rajkot", detail.getTitle().toString());

        // A new cutoff screen from Home shows 5000, so the merit typed here outlives the screen.
        assertEquals("5000", text(cutoffFromHome(), R.id.cbselection_ed_meritno));
    }

    @Test
    public void showRefusesEmptyOrOutOfRangeMeritAndResetRestoresDefaults() throws Exception {
        Activity cutoff = cutoffFromHome();
        // Each pair is the typed merit and the expected dialog message; neither one starts the
        // result list.
        for (String[] c : new String[][]{{"", "Enter Merit No."}, {"0", "Merit must be between 1 to 99999"}}) {
            type(cutoff, R.id.cbselection_ed_meritno, c[0]);
            cutoff.findViewById(R.id.cbselection_btn_show).performClick();
            // The message is read from the latest dialog's android.R.id.message text view.
            assertEquals(c[1], ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
            assertNull(shadowOf(cutoff).getNextStartedActivity());
        }
        type(cutoff, R.id.cbselection_ed_meritno, "450");
        // Category, college type and order are moved off their first items and a branch is ticked,
        // so Reset has something to restore.
        select(cutoff, R.id.cbselection_sp_category1, 4);
        select(cutoff, R.id.cbselection_sp_collegetype1, 2);
        select(cutoff, R.id.cbselection_sporder, 1);
        Activity branches = pick(cutoff, R.id.cbselection_tv_selectbranch, ".design.Select_Branch");
        tick(branches, R.id.branch_list, 0);
        ok(cutoff, branches, R.id.branch_btn_ok);
        // Ticking row 0 alone makes the label read Branches (3).
        assertEquals("Branches (3)", text(cutoff, R.id.cbselection_tv_selectbranch));
        cutoff.findViewById(R.id.cbselection_btn_reset).performClick();
        // All five controls are read together as one string, back at their defaults.
        assertEquals("1 OPEN All Closing Rank All Branches", text(cutoff, R.id.cbselection_ed_meritno) + " "
                + text(cutoff, R.id.cbselection_sp_category1) + " " + text(cutoff, R.id.cbselection_sp_collegetype1)
                + " " + text(cutoff, R.id.cbselection_sporder) + " " + text(cutoff, R.id.cbselection_tv_selectbranch));
        // With the defaults restored, the search finds the same 13 rows the header test starts
        // from.
        assertEquals("13 Records Found", show(cutoff).getTitle().toString());
    }

    /** EWS reads the EBC column, SFI keeps type 2, Branch orders by branch; 99999 shows "Vac."; all come back. */
    @Test
    public void categoryTypeAndOrderPickColumnFilterAndSortAndAreRestored() {
        Activity cutoff = cutoffFromHome();
        type(cutoff, R.id.cbselection_ed_meritno, "10000");
        select(cutoff, R.id.cbselection_sp_category1, 2);
        select(cutoff, R.id.cbselection_sp_collegetype1, 2);
        select(cutoff, R.id.cbselection_sporder, 2);
        Activity list = show(cutoff);
        // Merit 10000 with these choices leaves two SIT Ahmedabad rows, CE before CL under the
        // Branch order.
        assertEquals("2 Records Found", list.getTitle().toString());
        assertEquals("SIT Ahmedabad / CE / 13000 / ›", AppRunner.row(list, R.id.college_list, 0));
        assertEquals("SIT Ahmedabad / CL / Vac. / ›", AppRunner.row(list, R.id.college_list, 1));

        // A fresh screen from Home brings back the merit, category, type and order.
        Activity again = cutoffFromHome();
        assertEquals("10000 EWS SFI Branch", text(again, R.id.cbselection_ed_meritno) + " "
                + text(again, R.id.cbselection_sp_category1) + " " + text(again, R.id.cbselection_sp_collegetype1)
                + " " + text(again, R.id.cbselection_sporder));
    }

    /** A college type narrows the college picker; its search, Reset and a tick choose one college. */
    @Test
    public void collegePickerListsCollegesOfTheTypeAndTheChoiceFiltersResults() throws Exception {
        Activity cutoff = cutoffFromHome();
        // The college type at position 1 narrows the picker to the two colleges counted below.
        select(cutoff, R.id.cbselection_sp_collegetype1, 1);
        Activity colleges = pick(cutoff, R.id.cbselection_tv_selectcollege, ".design.Select_College");
        assertEquals(2, ((ListView) colleges.findViewById(R.id.favourite_list)).getAdapter().getCount());
        colleges.findViewById(R.id.favourite_btn_reset).performClick();
        type(colleges, R.id.allbranch_tv_search, "raj");
        tick(colleges, R.id.favourite_list, 0);
        ok(cutoff, colleges, R.id.favourite_btn_ok);
        // The label counts the ticked colleges; the results then hold three rows, the third being
        // SGEC Rajkot's CL at 14800.
        assertEquals("College (1)", text(cutoff, R.id.cbselection_tv_selectcollege));
        Activity list = show(cutoff);
        assertEquals("3 Records Found", list.getTitle().toString());
        assertTrue(AppRunner.row(list, R.id.college_list, 2).startsWith("SGEC Rajkot / CL / 14800"));
    }

    private static void header(Activity list, String label) {
        // The header labels are siblings of tvClosing, so its parent holds them all; every child
        // is taken to be a TextView.
        ViewGroup headers = (ViewGroup) list.findViewById(R.id.tvClosing).getParent();
        for (int i = 0; i < headers.getChildCount(); i++) {
            if (((TextView) headers.getChildAt(i)).getText().toString().equals(label)) {
                headers.getChildAt(i).performClick();
                AppRunner.waitUntil(() -> true); // lets ButterKnife's click debouncer re-arm
                return;
            }
        }
        // A label with no header fails the test instead of leaving the order unchanged.
        throw new AssertionError("no header " + label);
    }

    /** Each header sorts by its own column; the search narrows the rows and the count follows. */
    @Test
    public void headersSortByTheirColumnAndSearchNarrowsRows() {
        // The default choices give 13 rows, and each header click re-sorts them by that column.
        Activity list = show(cutoffFromHome());
        header(list, "College");
        assertEquals("SGEC Ahmedabad / IT / 2890 / ›", AppRunner.row(list, R.id.college_list, 1));
        header(list, "Branch");
        // Sorted by Branch, SGEC Rajkot's CE row is second and its CL row fifth.
        assertEquals("SGEC Rajkot / CE / 2100 / ›", AppRunner.row(list, R.id.college_list, 1));
        assertEquals("SGEC Rajkot / CL / 14800 / ›", AppRunner.row(list, R.id.college_list, 4));
        header(list, "Closing");
        assertEquals("SIT Ahmedabad / CL / 42000 / ›", AppRunner.row(list, R.id.college_list, 0));
        type(list, R.id.allbranch_tv_search, "suef");
        // The search text narrows the rows and the title count follows, from 13 down to the two
        // SUEF rows.
        assertEquals("2 Records Found", list.getTitle().toString());
        type(list, R.id.allbranch_tv_search, "");
        assertEquals("13 Records Found", list.getTitle().toString());
    }

    private static String predict(Activity predictor, String marks) {
        type(predictor, R.id.meritpredictor_ed_boardmarks, marks);
        predictor.findViewById(R.id.meritpredictor_btn_merit).performClick();
        // The two result lines are joined with a bar, the second trimmed, as in 600 | for 250
        // Merit Marks.
        return text(predictor, R.id.meritpredictor_tv_result2) + " | " + text(predictor, R.id.meritpredictor_tv_result3).trim();
    }

    @Test
    public void meritPredictorGivesMeritForMarksAndLinksToCutoffWithIt() {
        Activity predictor = AppRunner.start(MeritPredictor.class, null);
        // 250 marks have a row of their own and give merit 600.
        assertEquals("600 | for 250 Merit Marks", predict(predictor, "250"));
        assertEquals("Your Merit number would be", text(predictor, R.id.meritpredictor_tv_result1));
        // The second link opens LastYearCutoff with the predicted merit already typed.
        predictor.findViewById(R.id.meritpredictor_tv_click2).performClick();
        Activity cutoff = AppRunner.next(predictor);
        assertTrue(cutoff instanceof LastYearCutoff);
        assertEquals("600", text(cutoff, R.id.cbselection_ed_meritno));
    }

    /** 296..300 give 1; other marks without a row take the nearest, a tie the higher; bad marks show the error. */
    @Test
    public void meritPredictorTopMarksNearestRowAndErrors() {
        Activity predictor = AppRunner.start(MeritPredictor.class, null);
        assertEquals("1 | for 296 Merit Marks", predict(predictor, "296"));
        // 270 has no row. 250 and 290 are equally near, and the tie goes to the higher, 290, whose
        // merit is 40.
        assertEquals("40 | for 290 Merit Marks", predict(predictor, "270"));
        assertTrue(text(predictor, R.id.meritpredictor_tv_result1).startsWith("Merit number for 270 Marks is not available"));
        // 84 is answered from the 70 row, with merit 24000.
        assertEquals("24000 | for 70 Merit Marks", predict(predictor, "84"));
        View result = predictor.findViewById(R.id.jacpc_ll_result);
        // Marks below 70, above 300 or empty set an error on the marks field and hide the result
        // block.
        for (String[] c : new String[][]{{"69", "Merit marks must be between 70 to 300"},
                {"301", "Merit marks must be between 70 to 300"}, {"", "Enter Merit Marks"}}) {
            predict(predictor, c[0]);
            assertEquals(c[1], ((EditText) predictor.findViewById(R.id.meritpredictor_ed_boardmarks)).getError().toString());
            assertEquals(View.GONE, result.getVisibility());
        }
    }
}
