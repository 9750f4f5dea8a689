/*
 * Shows, without a title bar, the round-wise closing figures for one branch of the current
 * college. onCreate takes the branch name and id from the Intent and fetches ClosingItem rows from
 * CutoffDbHelper. It then inflates one list_closing row per item into the container LinearLayout,
 * greying cells whose text is "--" or "Vac." and alternating row backgrounds.
 */
package com.evtevik.design;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtevik.R;
import com.evtevik.database.CutoffDbHelper;
import com.evtevik.model.ClosingItem;

import java.util.ArrayList;

public class DialogClosingActivity extends BaseActivity {
    LinearLayout container;
    CutoffDbHelper closingRepo;
    String branchName = "";
    int branchId = 0;
    TextView branchNameView;
    ArrayList<ClosingItem> closingItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested after
        // content is added.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_dialog_closing);
        branchName = getIntent().getStringExtra("BranchName");
        // A missing BranchID gives 0, which is then used as the branch id in the query.
        branchId = getIntent().getIntExtra("BranchID", 0);


        container = findViewById(R.id.dialogclosing_ll_main);
        branchNameView = findViewById(R.id.dialog_closing_tv_branchname);

        branchNameView.setText(branchName);

        closingRepo = new CutoffDbHelper(this);

        // The college comes from the static College_Detail.currentCollegeId rather than from an
        // extra, so this screen shows whichever college that field holds when it opens.
        closingItems = closingRepo.getRoundwiseCutoffs(College_Detail.currentCollegeId, branchId);

        if (closingItems.size() > 0) {
            for (int i = 0; i < closingItems.size(); i++) {
                // Inflated with no parent, so the row root's XML layout attributes are not applied
                // and the container supplies default ones on addView.
                View list = getLayoutInflater().inflate(R.layout.list_closing, null);

                TextView list_branchname = list.findViewById(R.id.closing_tv_branchname);
                TextView list_tfw = list.findViewById(R.id.closing_tv_tfw_value);
                TextView list_ebc = list.findViewById(R.id.closing_tv_ebc_value);
                TextView list_open = list.findViewById(R.id.closing_tv_open_value);
                TextView list_sebc = list.findViewById(R.id.closing_tv_sebc_value);
                TextView list_sc = list.findViewById(R.id.closing_tv_sc_value);
                TextView list_st = list.findViewById(R.id.closing_tv_st_value);

                // TFW and EBC cells are greyed when their text is "--", the other four categories
                // when it is "Vac."; every check ignores case.
                if (closingItems.get(i).getTfw().equalsIgnoreCase("--")) {
                    list_tfw.setTextColor(getResources().getColor(R.color.darkgray));
                }
                if (closingItems.get(i).getEbc().equalsIgnoreCase("--")) {
                    list_ebc.setTextColor(getResources().getColor(R.color.darkgray));
                }
                if (closingItems.get(i).getOpen().equalsIgnoreCase("Vac.")) {
                    list_open.setTextColor(getResources().getColor(R.color.darkgray));
                }
                if (closingItems.get(i).getSebc().equalsIgnoreCase("Vac.")) {
                    list_sebc.setTextColor(getResources().getColor(R.color.darkgray));
                }
                if (closingItems.get(i).getSc().equalsIgnoreCase("Vac.")) {
                    list_sc.setTextColor(getResources().getColor(R.color.darkgray));
                }
                if (closingItems.get(i).getSt().equalsIgnoreCase("Vac.")) {
                    list_st.setTextColor(getResources().getColor(R.color.darkgray));
                }

                list_branchname.setText(closingItems.get(i).getBranchName());
                list_tfw.setText(closingItems.get(i).getTfw());
                list_ebc.setText(closingItems.get(i).getEbc());
                list_open.setText(closingItems.get(i).getOpen());
                list_sebc.setText(closingItems.get(i).getSebc());
                list_sc.setText(closingItems.get(i).getSc());
                list_st.setText(closingItems.get(i).getSt());

                // Index 0 gets the even background, index 1 the odd one, and so on.
                if ((i % 2) == 0) {
                    list.setBackgroundResource(R.drawable.even_list_click);
                } else {
                    list.setBackgroundResource(R.drawable.odd_list_click);
                }
                container.addView(list);
            }
        }
    }

}
