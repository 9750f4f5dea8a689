/*
 * Connects College_List's three header TextViews to its fields and click handlers, and removes
 * those links in unbind. For each header, the constructor looks up the view in source, casts it
 * into the matching target field and keeps the view so its listener can be cleared later. It also
 * routes clicks to a handler: tvCollegeName calls onCollegelistTvTitlebranchnameClicked,
 * tvBranchName calls onCollegelistTvTitlecollegenameClicked and tvClosing calls
 * onCollegelistTvTitleclosingClicked.
 */
package com.evtevik.design;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtevik.R;

public class College_List_ViewBinding implements Unbinder {
    private College_List target;

    private View collegeNameView;
    private  View branchNameView;
	private  View closingView;


	public College_List_ViewBinding(final College_List target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws if the id is absent from source; the description string names
		// the field and method in that error.
		view = Utils.findRequiredView(source, R.id.tvCollegeName,
				"field 'tvCollegeName' and method 'onCollegelistTvTitlebranchnameClicked'");
		target.tvCollegeName = Utils.castView(view, R.id.tvCollegeName, "field 'tvCollegeName'",
				TextView.class);
		collegeNameView = view;
		// DebouncingOnClickListener suppresses repeat clicks delivered in quick succession before
		// passing the click on to the handler.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onCollegelistTvTitlebranchnameClicked();
			}
		});
		view = Utils.findRequiredView(source, R.id.tvBranchName,
				"field 'tvBranchName' and method 'onCollegelistTvTitlecollegenameClicked'");
		target.tvBranchName = Utils.castView(view, R.id.tvBranchName, "field 'tvBranchName'",
				TextView.class);
		branchNameView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onCollegelistTvTitlecollegenameClicked();
			}
		});
		view = Utils.findRequiredView(source, R.id.tvClosing,
				"field 'tvClosing' and method 'onCollegelistTvTitleclosingClicked'");
		target.tvClosing = Utils.castView(view, R.id.tvClosing, "field 'tvClosing'",
				TextView.class);
		closingView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onCollegelistTvTitleclosingClicked();
			}
		});
	}

	@Override
	public void unbind() {
		// A second unbind throws, because the first one nulls target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		target.tvCollegeName = null;
		target.tvBranchName = null;
		target.tvClosing = null;
		target = null;

		// Clearing the listeners drops the views' references to target, so the views no longer
		// keep the activity reachable.
		collegeNameView.setOnClickListener(null);
		collegeNameView = null;
		branchNameView.setOnClickListener(null);
		branchNameView = null;
		closingView.setOnClickListener(null);
		closingView = null;
	}
}
