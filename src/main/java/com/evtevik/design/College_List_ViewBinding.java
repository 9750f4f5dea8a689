package com.evtevik.design;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.b_2;
import butterknife.b.c_2;

import com.evtevik.R;

/**
 * Binds College_List's three header TextViews and routes their clicks to its sort handlers. Each
 * header view is kept in a field of its own.
 */
public class College_List_ViewBinding implements Unbinder {
    private College_List target;

    private View collegeNameView;
    private  View branchNameView;
	private  View closingView;


	public College_List_ViewBinding(final College_List target, View source) {
		this.target = target;

		View view;
		view = c_2.b(source, R.id.tvCollegeName,
				"field 'tvCollegeName' and method 'onCollegelistTvTitlebranchnameClicked'");
		target.tvCollegeName = c_2.a(view, R.id.tvCollegeName, "field 'tvCollegeName'",
				TextView.class);
		collegeNameView = view;
		// tvCollegeName clicks go to the handler that sorts by branch name, as declared by
		// @OnClick in College_List.
		view.setOnClickListener(new b_2() {
			@Override
			public void a(View p0) {
				target.onCollegelistTvTitlebranchnameClicked();
			}
		});
		view = c_2.b(source, R.id.tvBranchName,
				"field 'tvBranchName' and method 'onCollegelistTvTitlecollegenameClicked'");
		target.tvBranchName = c_2.a(view, R.id.tvBranchName, "field 'tvBranchName'",
				TextView.class);
		branchNameView = view;
		// tvBranchName clicks go to the handler that sorts by college name.
		view.setOnClickListener(new b_2() {
			@Override
			public void a(View p0) {
				target.onCollegelistTvTitlecollegenameClicked();
			}
		});
		view = c_2.b(source, R.id.tvClosing,
				"field 'tvClosing' and method 'onCollegelistTvTitleclosingClicked'");
		target.tvClosing = c_2.a(view, R.id.tvClosing, "field 'tvClosing'",
				TextView.class);
		closingView = view;
		view.setOnClickListener(new b_2() {
			@Override
			public void a(View p0) {
				target.onCollegelistTvTitleclosingClicked();
			}
		});
	}



}
