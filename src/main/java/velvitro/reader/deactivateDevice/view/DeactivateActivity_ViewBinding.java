/*
 * Binds DeactivateActivity's list and loading views from the given root view and resolves its
 * title string through that view's context resources.
 */
package velvitro.reader.deactivateDevice.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.edutecarm.R;

public class DeactivateActivity_ViewBinding implements Unbinder {
    public DeactivateActivity_ViewBinding(DeactivateActivity deactivateActivity, View view) {
        deactivateActivity.recycleDevices = Utils.findRequiredViewAsType(view, R.id.recycleDevices, "field 'recycleDevices'", RecyclerView.class);
        // The loading view is kept as a plain View, so any widget type is accepted for it.
        deactivateActivity.mLoadingView = Utils.findRequiredView(view, R.id.loading_view, "field 'mLoadingView'");
        deactivateActivity.titleApp = view.getContext().getResources().getString(R.string.DEVICES_MANAGEMENT_TITLE);
    }

    /**
     * Nothing is released; the activity's fields stay assigned.
     */
    @Override
    public void unbind() {
    }
}
