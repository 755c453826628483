/*
 * ButterKnife binding that fills txtSubject and sends its clicks to the holder's onClick; unbind
 * clears the field and the target.
 */
package velvitro.reader.record.presenter.adapter.model;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.edutecarm.R;

public class SubjectRecordRowViewHolder_ViewBinding implements Unbinder {

    private SubjectRecordRowViewHolder target;

    public SubjectRecordRowViewHolder_ViewBinding(final SubjectRecordRowViewHolder target, View source) {
this.target = target;

        View view;
        // One lookup serves both the field and the click wiring, so its error message names both;
        // castView then checks that the view is a TextView.
        view = Utils.findRequiredView(source, R.id.txtSubject, "field 'txtSubject' and method 'onClick'");
        target.txtSubject = Utils.castView(view, R.id.txtSubject, "field 'txtSubject'", TextView.class);
        // DebouncingOnClickListener drops a click that arrives right after one it has already
        // handled, so one tap starts one search.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.txtSubject = null;
        target = null;
    }
}
