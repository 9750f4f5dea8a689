/*
 * Connects views in Home's layout to its @OnClick methods, the class ButterKnife.bind finds by the
 * "_ViewBinding" name. The constructor looks up the WhatsApp view and four phone views, keeps each
 * in a field and attaches a click listener that calls the matching method on the target. unbind
 * removes those listeners and drops the references; it can run only once.
 */
package com.evtevik.design;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evtevik.R;

public class Home_ViewBinding implements Unbinder {
    private Home target;

    private View phone1View;

    private View phone2View;

    private View phone3View;

    private View phone4View;

    private View whatsappView;

    public Home_ViewBinding(Home target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout, using the quoted text in
        // its message.
        whatsappView = Utils.findRequiredView(source, R.id.llWhatsapp, "method 'onWhatsappViewClicked'");
        // DebouncingOnClickListener drops a second click that arrives before the first has been
        // handled, so one tap starts one task.
        whatsappView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWhatsappViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.qa_tv_phone1_value, "method 'onQaTvPhone1ValueClicked'");
        // Each view is kept in its own field so unbind can later remove its listener.
        phone1View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onQaTvPhone1ValueClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.qa_tv_phone2_value, "method 'onQaTvPhone2ValueClicked'");
        phone2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onQaTvPhone2ValueClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.qa_tv_phone3_value, "method 'onQaTvPhone3ValueClicked'");
        phone3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onQaTvPhone3ValueClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.qa_tv_phone4_value, "method 'onQaTvPhone4ValueClicked'");
        phone4View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onQaTvPhone4ValueClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind finds target null and throws instead of clearing already-null fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Listeners are removed before the references are dropped so the views no longer call into
        // the released target.
        whatsappView.setOnClickListener(null);
        whatsappView = null;
        phone1View.setOnClickListener(null);
        phone1View = null;
        phone2View.setOnClickListener(null);
        phone2View = null;
        phone3View.setOnClickListener(null);
        phone3View = null;
        phone4View.setOnClickListener(null);
        phone4View = null;
    }
}
