/*
 * ButterKnife binding that fills PhysicalRowViewHolder's three views by id when it is constructed
 * and clears them on unbind.
 */
package velvitro.reader.record.presenter.adapter.model;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.edutecarm.R;

public class PhysicalRowViewHolder_ViewBinding implements Unbinder {

    private PhysicalRowViewHolder target;

    /**
     * Each lookup throws if the id is missing from source or the view is not the declared
     * AppCompatTextView or AppCompatImageView, so a layout mismatch shows up at bind time.
     */
    public PhysicalRowViewHolder_ViewBinding(PhysicalRowViewHolder target, View source) {
        this.target = target;
        target.txtLibrary = Utils.findRequiredViewAsType(source, R.id.txtLibrary, "field 'txtLibrary'", AppCompatTextView.class);
        target.txtAvailable = Utils.findRequiredViewAsType(source, R.id.txtAvailable, "field 'txtAvailable'", AppCompatTextView.class);
        target.iconStatus = Utils.findRequiredViewAsType(source, R.id.iconStatus, "field 'iconStatus'", AppCompatImageView.class);
    }

    @Override
    public void unbind() {
        // A second unbind throws because target became null the first time. Clearing the fields
        // lets the holder drop its view references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.txtLibrary = null;
        target.txtAvailable = null;
        target.iconStatus = null;
        target = null;
    }
}
