/*
 * Fills gturesult_list with one inflated row per cursor row from GtuResultHelper, and sets the
 * header text from the college's RankInGTU field in CollegeDetailHelper. An empty result replaces
 * that header with a no-data message and hides the heading and message layouts. The cursor is
 * walked once and closed before the view is returned.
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
import com.evtevik.database.CollegeDetailHelper;
import com.evtevik.database.GtuResultHelper;
import com.evtevik.design.College_Detail;

/**
 * Shows GTU exam results for College_Detail.currentCollegeId, with the college's RankInGTU as the header
 * text.
 */
public class GturesultFragment extends Fragment {

    LinearLayout resultList;
    LinearLayout headingLayout;
    LinearLayout msgLayout;
    TextView warningMsg;
    TextView noDataMsg;
    GtuResultHelper resultDb;

    public GturesultFragment() {
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(
                R.layout.fragment_gturesult, container, false);

        warningMsg = rootView.findViewById(R.id.gturesult_tv_warning_msg);
        headingLayout = rootView.findViewById(R.id.gturesult_ll_headingai);
        msgLayout = rootView.findViewById(R.id.gturesult_ll_msg);
        noDataMsg = rootView.findViewById(R.id.nodataMessage);

        CollegeDetailHelper collegeDetailsDB = new CollegeDetailHelper(getActivity());
        // Read before the results query; replaced below when there are no result rows.
        String rankInGTU = collegeDetailsDB.getCollegeField(College_Detail.currentCollegeId, "RankInGTU");

        resultList = rootView.findViewById(R.id.gturesult_list);

        resultDb = new GtuResultHelper(getActivity());
        Cursor results = resultDb.getGtuResults(College_Detail.currentCollegeId);
        // For an empty result, the header text becomes Data not Available instead of the rank, the
        // column headings and message are hidden, and nodataMessage shows the same text.
        if (results.getCount() <= 0) {
            rankInGTU = "Data not Available";
            headingLayout.setVisibility(View.GONE);
            msgLayout.setVisibility(View.GONE);
            noDataMsg.setVisibility(View.VISIBLE);
            noDataMsg.setText("Data not Available");
        }
        warningMsg.setText(rankInGTU);

        // moveToFirst returns false for an empty cursor, so no rows are added; the cursor is still
        // closed below.
        if (results.moveToFirst()) {
            do {
                View columnView = getActivity().getLayoutInflater().inflate(R.layout.list_gturesult, null);

                TextView tvExamName = columnView.findViewById(R.id.gturesult_tv_exam);
                TextView tvTotalStudents = columnView.findViewById(R.id.gturesult_tv_total);
                TextView tvPassPct = columnView.findViewById(R.id.gturesult_tv_passpct);
                TextView tvRankInGTU = columnView.findViewById(R.id.gturesult_tv_rankingtu);

                // Column names must match the query's result, since getColumnIndex returns -1 for
                // a missing name.
                tvExamName.setText(results.getString(results.getColumnIndex("ExamName")));
                tvTotalStudents.setText(results.getString(results.getColumnIndex("TotalStudents")));

                String passPct = results.getString(results.getColumnIndex("PassPCT"));
                if (passPct.length() > 4) {
                    tvPassPct.setText(passPct);
                } else {
                    tvPassPct.setText(passPct);
                }


                tvRankInGTU.setText(results.getString(results.getColumnIndex("RankInGTU")));

                // getPosition is zero-based, so the first row gets the even background.
                if (results.getPosition() % 2 == 0) {
                    columnView.setBackgroundResource(R.drawable.even_list_click);
                } else {
                    columnView.setBackgroundResource(R.drawable.odd_list_click);
                }
                resultList.addView(columnView);

            } while (results.moveToNext());
        }
        // Closed once every row has been copied into views, which hold only the strings.
        results.close();

        return rootView;
    }
}
