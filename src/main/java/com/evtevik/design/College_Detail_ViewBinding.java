/*
 * Binds College_Detail's six row containers. ButterKnife.bind finds this class by the target's
 * class name plus "_ViewBinding". The constructor assigns each field from the layout, and unbind
 * clears them.
 */
package com.evtevik.design;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtevik.R;

public class College_Detail_ViewBinding implements Unbinder {
    private College_Detail target;

    /**
     * Each lookup throws an exception naming the field when the view is missing or of another
     * type, so a layout without one of these rows cannot bind.
     */
    public College_Detail_ViewBinding(College_Detail target, View view) {
        this.target = target;
        target.collegedetailLlCollegeaddress = Utils.findRequiredViewAsType(view, R.id.collegedetail_ll_collegeaddress, "field 'collegedetailLlCollegeaddress'", LinearLayout.class);
        target.collegedetailLlPhone = Utils.findRequiredViewAsType(view, R.id.collegedetail_ll_phone, "field 'collegedetailLlPhone'", LinearLayout.class);
        target.collegedetailLlWebsite = Utils.findRequiredViewAsType(view, R.id.collegedetail_ll_website, "field 'collegedetailLlWebsite'", LinearLayout.class);
        target.collegedetailLlEmail = Utils.findRequiredViewAsType(view, R.id.collegedetail_ll_email, "field 'collegedetailLlEmail'", LinearLayout.class);
        target.collegedetailLlFees = Utils.findRequiredViewAsType(view, R.id.collegedetail_ll_fees, "field 'collegedetailLlFees'", LinearLayout.class);
        target.collegedetailLlUniversity = Utils.findRequiredViewAsType(view, R.id.collegedetail_ll_university, "field 'collegedetailLlUniversity'", LinearLayout.class);
    }

    /**
     * A second call to unbind does nothing, since target is null after the first.
     */
    @Override
    public void unbind() {
        // Release the bound views so the activity can be collected
        if (target != null) {
            target.collegedetailLlCollegeaddress = null;
            target.collegedetailLlPhone = null;
            target.collegedetailLlWebsite = null;
            target.collegedetailLlEmail = null;
            target.collegedetailLlFees = null;
            target.collegedetailLlUniversity = null;
            target = null;
        }
    }

}
