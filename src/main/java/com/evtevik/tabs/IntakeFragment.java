/*
 * Reads two things from IntakeHelper for College_Detail.currentCollegeId. The first is a
 * comma-separated summary string split into four totals. The second is a cursor of per-branch
 * rows, each inflated into list_intake and appended to intake_list. The warning text comes from
 * the app title named College Detail, and the cursor is closed before the view is returned.
 */
package com.evtevik.tabs;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evtevik.R;
import com.evtevik.database.AppTitleHelper;
import com.evtevik.database.IntakeHelper;
import com.evtevik.design.College_Detail;
import com.evtevik.model.AppTitle;

import java.util.ArrayList;

/**
 * Shows intake, vacant, SQ and filled seat counts per branch for College_Detail.currentCollegeId, plus
 * college-wide totals.
 */
public class IntakeFragment extends Fragment {

    LinearLayout intakeList;
    IntakeHelper intakeDb;
    TextView warningMsg;
    TextView intakeTotal, vacantTotal, sqTotal, filledTotal;

    public IntakeFragment() {
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(
                R.layout.fragment_intake, container, false);


        warningMsg = rootView.findViewById(R.id.intake_tv_warning_msg);
        intakeTotal = rootView.findViewById(R.id.intake_tv_intake_total);
        vacantTotal = rootView.findViewById(R.id.intake_tv_vacant_total);
        sqTotal = rootView.findViewById(R.id.intake_tv_sq_total);
        filledTotal = rootView.findViewById(R.id.intake_tv_filled_total);

        // The last title matching College Detail (ignoring case) sets the text; when none match,
        // the layout text stays.
        ArrayList<AppTitle> titles = new AppTitleHelper(getActivity()).getAppTitles();
        for (int i = 0; i < titles.size(); i++) {
            if (titles.get(i).getTitle().equalsIgnoreCase("College Detail")) {
                warningMsg.setText("" + titles.get(i).getSubTitle());
            }
        }
        intakeList = rootView.findViewById(R.id.intake_list);

        intakeDb = new IntakeHelper(getActivity());
        String sumString = intakeDb.getIntakeSummary(College_Detail.currentCollegeId);
        // Split with limit 0, which drops trailing empty strings, so the summary must hold at
        // least four non-empty fields in the order intake, vacant, SQ, filled. Example:
        // 120,10,5,105 shows intake 120, vacant 10, SQ 5 and filled 105.
        String summary[] = sumString.split(",", 0);
        // A field equal to null (ignoring case) leaves that total's layout text in place.
        if (!summary[0].equalsIgnoreCase("null")) {
            intakeTotal.setText(summary[0]);
        }
        if (!summary[1].equalsIgnoreCase("null")) {
            vacantTotal.setText(summary[1]);
        }
        if (!summary[2].equalsIgnoreCase("null")) {
            sqTotal.setText(summary[2]);
        }
        if (!summary[3].equalsIgnoreCase("null")) {
            filledTotal.setText(summary[3]);
        }

        Cursor intakes = intakeDb.getIntakeBranches(College_Detail.currentCollegeId);

        if (intakes.moveToFirst()) {
            do {
                View columnView = getActivity().getLayoutInflater().inflate(R.layout.list_intake, null);

                TextView tvBranchName = columnView.findViewById(R.id.intake_tv_branchname);
                TextView tvTotal = columnView.findViewById(R.id.intake_tv_intake);
                TextView tvSq = columnView.findViewById(R.id.intake_tv_sq);
                TextView tvFilled = columnView.findViewById(R.id.intake_tv_filled);
                TextView tvVacant = columnView.findViewById(R.id.intake_tv_vacant);

                // Each cell is copied as a string from its named column; getColumnIndex returns -1
                // when a column name is missing.
                tvBranchName.setText(intakes.getString(intakes.getColumnIndex("BranchProperName")));
                tvTotal.setText(intakes.getString(intakes.getColumnIndex("Intake")));
                tvVacant.setText(intakes.getString(intakes.getColumnIndex("Vacant")));
                tvSq.setText(intakes.getString(intakes.getColumnIndex("SQ")));
                tvFilled.setText(intakes.getString(intakes.getColumnIndex("Filled")));
                // Any vacant, SQ or filled cell other than a dash must parse as a decimal integer,
                // or NumberFormatException escapes onCreateView.
                if (!tvVacant.getText().toString().equalsIgnoreCase("-")) {
                    int vacant = Integer.parseInt(tvVacant.getText().toString());
                }
                if (!tvSq.getText().toString().equalsIgnoreCase("-")) {
                    int sq = Integer.parseInt(tvSq.getText().toString());
                }
                if (!tvFilled.getText().toString().equalsIgnoreCase("-")) {
                    int filled = Integer.parseInt(tvFilled.getText().toString());
                }
                if (tvVacant.getText().toString().equalsIgnoreCase("-")) {
                }
                // Cursor position is zero-based, so the first branch gets the even background.
                if (intakes.getPosition() % 2 == 0) {
                    columnView.setBackgroundResource(R.drawable.even_list_click);
                } else {
                    columnView.setBackgroundResource(R.drawable.odd_list_click);
                }
                intakeList.addView(columnView);
            } while (intakes.moveToNext());
        }
        // Closed after every branch row has been copied into views.
        intakes.close();

        return rootView;
    }
}
