/*
 * Binds five LinearLayout fields of a University_Detail to views found under a source view, in the
 * ButterKnife pattern: the constructor looks up each id and assigns it, and unbind sets the fields
 * back to null. findRequiredViewAsType throws when an id is missing or the view has another type,
 * and the quoted field name goes into that error message. The target reference is cleared before
 * the fields, so a second unbind call throws IllegalStateException.
 */
package com.evtevik.design;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtevik.R;

public class University_Detail_ViewBinding implements Unbinder {

  private University_Detail target;

  public University_Detail_ViewBinding(University_Detail target, View source) {
    this.target = target;

    target.llAddress = Utils.findRequiredViewAsType(source, R.id.llAddress, "field 'llAddress'", LinearLayout.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.llPhone, "field 'llPhone'", LinearLayout.class);
    target.llEmail = Utils.findRequiredViewAsType(source, R.id.llEmail, "field 'llEmail'", LinearLayout.class);
    target.llUniType = Utils.findRequiredViewAsType(source, R.id.llUniType, "field 'llUniType'", LinearLayout.class);
    target.llWebSite = Utils.findRequiredViewAsType(source, R.id.llWebSite, "field 'llWebSite'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    University_Detail target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.llAddress = null;
    target.llPhone = null;
    target.llEmail = null;
    target.llUniType = null;
    target.llWebSite = null;
  }
}
