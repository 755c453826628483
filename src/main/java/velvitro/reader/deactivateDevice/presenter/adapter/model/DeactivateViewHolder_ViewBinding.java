/*
 * Connects a DeactivateViewHolder to its row layout: it assigns the two text views and routes
 * clicks on the btnDeactivate view to clickDeactivate.
 */
package velvitro.reader.deactivateDevice.presenter.adapter.model;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.edutecarm.R;

public class DeactivateViewHolder_ViewBinding implements Unbinder {

    public DeactivateViewHolder_ViewBinding(final DeactivateViewHolder holder, View view) {
        holder.titleDevice = Utils.findRequiredViewAsType(view, R.id.titleDevice, "field 'titleDevice'", AppCompatTextView.class);
        holder.labelStatus = Utils.findRequiredViewAsType(view, R.id.labelStatus, "field 'labelStatus'", AppCompatTextView.class);

        View btnDeactivate = Utils.findRequiredView(view, R.id.btnDeactivate, "method 'clickDeactivate'");
        // DebouncingOnClickListener ignores further clicks until the re-enable message it posts
        // has run, so a quick double tap reaches clickDeactivate once.
        btnDeactivate.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                holder.clickDeactivate();
            }
        });
    }

    /**
     * Clears nothing, so the holder keeps its view references.
     */
    @Override
    public void unbind() {
    }
}
