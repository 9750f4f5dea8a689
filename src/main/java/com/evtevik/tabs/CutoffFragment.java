/*
 * Builds the cutoff table by hand. Each ClosingItem from CutoffDbHelper becomes an inflated
 * list_closing row appended to closing_list, with text colours chosen from the cell values and
 * alternating backgrounds. The header warning text comes from the app title named All Closing.
 * College_Detail.currentCollegeId is a static that must be set before the view is created; click
 * listeners read it again at tap time.
 */
package com.evtevik.tabs;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.evtevik.R;
import com.evtevik.database.AppTitleHelper;
import com.evtevik.database.CutoffDbHelper;
import com.evtevik.design.College_Detail;
import com.evtevik.design.DialogClosingActivity;
import com.evtevik.model.AppTitle;
import com.evtevik.model.ClosingItem;

import java.util.ArrayList;

/**
 * Lists cutoff values per branch for College_Detail.currentCollegeId. Tapping a row opens round-wise
 * details when any exist.
 */
public class CutoffFragment extends Fragment {

    /**
     * Empty public constructor, which the framework needs to recreate the fragment.
     */
    public CutoffFragment() {
    }

    LinearLayout closingList;
    TextView warningMsg;
    /**
     * Kept as a field because the row click listeners query it after onCreateView returns.
     */
    CutoffDbHelper closingDb;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View rootView = inflater.inflate(
                R.layout.fragment_cutoff, container, false);


        warningMsg = rootView.findViewById(R.id.allclosing_tv_warning_msg);

        // When several titles match All Closing (ignoring case), the last one wins; when none
        // match, the layout's own text stays.
        ArrayList<AppTitle> titles = new AppTitleHelper(getActivity()).getAppTitles();
        for (int i = 0; i < titles.size(); i++) {
            if (titles.get(i).getTitle().equalsIgnoreCase("All Closing")) {
                warningMsg.setText("" + titles.get(i).getSubTitle());
            }
        }
        closingList = rootView.findViewById(R.id.closing_list);

        closingDb = new CutoffDbHelper(getActivity());
        // Rows are fetched once, when the view is created; later database changes appear only
        // after the view is rebuilt.
        ArrayList<ClosingItem> closings = closingDb.getCutoffs(College_Detail.currentCollegeId);

        //insert closing records in the list of view
        for (int i = 0; i < closings.size(); i++) {
            // Each row is inflated without a parent and attached to the list by addView below.
            final View columnView = getActivity().getLayoutInflater().inflate(R.layout.list_closing, null);
            final TextView tvBranchName = columnView.findViewById(R.id.closing_tv_branchname);

            final TextView tvTfw = columnView.findViewById(R.id.closing_tv_tfw_value);
            final TextView tvEbc = columnView.findViewById(R.id.closing_tv_ebc_value);
            final TextView tvOpen = columnView.findViewById(R.id.closing_tv_open_value);
            final TextView tvSebc = columnView.findViewById(R.id.closing_tv_sebc_value);
            final TextView tvSc = columnView.findViewById(R.id.closing_tv_sc_value);
            final TextView tvSt = columnView.findViewById(R.id.closing_tv_st_value);

            // Colour rules ignore case. A dash in TFW or EBC turns that cell black, and Vac. in
            // any of the six category cells turns it dark gray; any other value keeps the layout
            // colour. A dash and Vac. cannot both match one cell, so the order of these checks
            // does not matter.
            if (closings.get(i).getTfw().equalsIgnoreCase("-")) {
                tvTfw.setTextColor(getActivity().getResources().getColor(R.color.black));
            }
            if (closings.get(i).getEbc().equalsIgnoreCase("-")) {
                tvEbc.setTextColor(getActivity().getResources().getColor(R.color.black));
            }
            if (closings.get(i).getOpen().equalsIgnoreCase("Vac.")) {
                tvOpen.setTextColor(getActivity().getResources().getColor(R.color.darkgray));
            }
            if (closings.get(i).getSebc().equalsIgnoreCase("Vac.")) {
                tvSebc.setTextColor(getActivity().getResources().getColor(R.color.darkgray));
            }
            if (closings.get(i).getSc().equalsIgnoreCase("Vac.")) {
                tvSc.setTextColor(getActivity().getResources().getColor(R.color.darkgray));
            }
            if (closings.get(i).getSt().equalsIgnoreCase("Vac.")) {
                tvSt.setTextColor(getActivity().getResources().getColor(R.color.darkgray));
            }
            if (closings.get(i).getEbc().equalsIgnoreCase("Vac.")) {
                tvEbc.setTextColor(getActivity().getResources().getColor(R.color.darkgray));
            }
            if (closings.get(i).getTfw().equalsIgnoreCase("Vac.")) {
                tvTfw.setTextColor(getActivity().getResources().getColor(R.color.darkgray));
            }

            tvBranchName.setText(closings.get(i).getBranchDisplayName());

            tvTfw.setText(closings.get(i).getTfw());
            tvOpen.setText(closings.get(i).getOpen());
            tvSebc.setText(closings.get(i).getSebc());
            tvSc.setText(closings.get(i).getSc());
            tvSt.setText(closings.get(i).getSt());
            tvEbc.setText(closings.get(i).getEbc());

            // Row 0 gets the even background, row 1 the odd one, and so on.
            if (i % 2 == 0) {
                columnView.setBackgroundResource(R.drawable.even_list_click);
            } else {
                columnView.setBackgroundResource(R.drawable.odd_list_click);
            }
            closingList.addView(columnView);

            // These copies are taken per row so each click listener keeps its own branch. The id
            // is cast to int and stored as an int extra, so it must be read back as an int.
            final int branchId = (int) closings.get(i).getBranchId();
            final String branchName = closings.get(i).getBranchName();
            columnView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Round-wise rows for the current college and this branch are queried at tap
                    // time; when there are none, the tap does nothing.
                    ArrayList<ClosingItem> roundwiseCutoffs = closingDb.getRoundwiseCutoffs(College_Detail.currentCollegeId, branchId);
                    if (roundwiseCutoffs.size() > 0) {
                        Intent dialog = new Intent(getActivity(), DialogClosingActivity.class);
                        dialog.putExtra("BranchID", branchId);
                        dialog.putExtra("BranchName", branchName);
                        startActivity(dialog);
                    }
                }
            });
        }

        return rootView;
    }
}
