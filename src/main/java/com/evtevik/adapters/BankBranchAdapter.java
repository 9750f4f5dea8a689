/*
 * Feeds a caller-owned list of bank branches to an Android list view, one row per branch showing
 * its name and address. The list is held by reference, so each row shows the list's contents at
 * the moment it is bound. getView inflates a row only when no recycled view is offered; otherwise
 * it reuses the holder stored in the view's tag. Row backgrounds alternate by position.
 */
package com.evtevik.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evtevik.R;
import com.evtevik.model.BankBranch;

import java.util.ArrayList;

public class BankBranchAdapter extends BaseAdapter {
    Activity activity;
    public ArrayList<BankBranch> branches;

    public BankBranchAdapter(Activity activity, ArrayList<BankBranch> arrayList) {
        this.activity = activity;
        this.branches = arrayList;
    }

    public int getCount() {
        return this.branches.size();
    }

    public Object getItem(int i) {
        return this.branches.get(i);
    }

    /**
     * Every position reports id 0, so the id cannot tell rows apart.
     */
    public long getItemId(int i) {
        return 0;
    }

    private class BranchHolder {
        TextView branchAddress;
        TextView branchName;

        private BranchHolder() {
        }
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        BranchHolder branchHolder;
        LayoutInflater layoutInflater = this.activity.getLayoutInflater();
        if (view == null) {
            view = layoutInflater.inflate(R.layout.list_bankbranch, null);
            branchHolder = new BranchHolder();
            branchHolder.branchName = view.findViewById(R.id.list_bankbranch_tv_branchname);
            branchHolder.branchAddress = view.findViewById(R.id.list_bankbranch_tv_branchaddress);
            // The holder is kept in the tag so a recycled row skips the findViewById lookups; the
            // cast below relies on every row inflated here carrying this tag.
            view.setTag(branchHolder);
        } else {
            branchHolder = (BranchHolder) view.getTag();
        }
        // Both values pass through toString(), so the text is whatever that returns for the stored
        // objects.
        branchHolder.branchName.setText(this.branches.get(i).getBranchName().toString());
        branchHolder.branchAddress.setText(this.branches.get(i).getAddress().toString());
        // Even positions get white and odd ones the alternate colour, e.g. position 3 gives 3 % 2
        // == 1 and so the alternate colour. It is set on every bind so a recycled row does not
        // keep its earlier shade.
        if (i % 2 == 0) {
            view.setBackgroundResource(R.color.white);
        } else {
            view.setBackgroundResource(R.color.alternate);
        }
        return view;
    }
}
