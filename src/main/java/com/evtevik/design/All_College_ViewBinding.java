/*
 * Binds All_College's three type toggles for ButterKnife. The constructor looks up each view in
 * the given root, stores it in the activity's field and attaches a debouncing click listener that
 * calls the matching handler; unbind reverses this. The class keeps the target and the three views
 * so that unbind can clear them, and it can be unbound only once.
 */
package com.evtevik.design;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtevik.R;

public class All_College_ViewBinding implements Unbinder {
    private All_College target;
    private View viewAll;
    private View viewGov;
    private View viewSfi;

    public All_College_ViewBinding(All_College target, View source) {
        this.target = target;

        View view;
        // The lookup fails if the id is missing, and the cast fails if the view is not a TextView;
        // the description text names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.allcolleges_tv_all, "field 'allcollegesTvAll' and method 'onAllcollegesTvAllClicked'");
        target.allcollegesTvAll = Utils.castView(view, R.id.allcolleges_tv_all, "field 'allcollegesTvAll'", TextView.class);
        viewAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onAllcollegesTvAllClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.allcolleges_tv_gov, "field 'allcollegesTvGov' and method 'onAllcollegesTvGovClicked'");
        target.allcollegesTvGov = Utils.castView(view, R.id.allcolleges_tv_gov, "field 'allcollegesTvGov'", TextView.class);
        viewGov = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onAllcollegesTvGovClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.allcolleges_tv_sfi, "field 'allcollegesTvSfi' and method 'onAllcollegesTvSfiClicked'");
        target.allcollegesTvSfi = Utils.castView(view, R.id.allcolleges_tv_sfi, "field 'allcollegesTvSfi'", TextView.class);
        viewSfi = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onAllcollegesTvSfiClicked();
            }
        });
    }

    /**
     * A second unbind throws because target is already null. Otherwise the fields are set to null
     * and the listeners removed, so the views no longer reach the activity.
     */
    @Override public void unbind() {
        All_College target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.allcollegesTvAll = null;
        target.allcollegesTvGov = null;
        target.allcollegesTvSfi = null;

        viewAll.setOnClickListener(null);
        viewAll = null;
        viewGov.setOnClickListener(null);
        viewGov = null;
        viewSfi.setOnClickListener(null);
        viewSfi = null;
    }
}
