/*
 * ButterKnife binding for DetailsRecordRowViewHolder. The constructor finds the title and
 * description views by id and writes them into the holder's fields, throwing if either is missing
 * or is not a TextView. unbind clears both fields and its own target, so a second unbind throws
 * IllegalStateException.
 */
package velvitro.reader.record.presenter.adapter.model;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.edutecarm.R;

public class DetailsRecordRowViewHolder_ViewBinding implements Unbinder {

    private DetailsRecordRowViewHolder target;

    public DetailsRecordRowViewHolder_ViewBinding(DetailsRecordRowViewHolder target, View source) {
        this.target = target;
        target.recordTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'recordTitle'", TextView.class);
        target.recordDescription = Utils.findRequiredViewAsType(source, R.id.txtDescription, "field 'recordDescription'", TextView.class);
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.recordTitle = null;
        target.recordDescription = null;
        target = null;
    }
}
