/*
 * Assigns the list, loading overlay and disconnection view of a BadgeFragment from its inflated
 * layout when ButterKnife.bind runs in onCreateView, and clears them on unbind. After unbind, the
 * null check on loadingView in BadgeFragment is what stops setLoadingVisible from failing.
 */
package velvitro.reader.gamification.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.edutecarm.R;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;

public class BadgeFragment_ViewBinding implements Unbinder {
    private BadgeFragment target;


    public BadgeFragment_ViewBinding(BadgeFragment target, View source) {
        this.target = target;
        target.recycleParent = Utils.findRequiredViewAsType(source, R.id.recycle_badges, "field 'recycleParent'", RecyclerView.class);
        target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", NotTouchableLoadingView.class);
        target.viewDisconnection = Utils.findRequiredViewAsType(source, R.id.view_disconnection, "field 'viewDisconnection'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Calling unbind twice throws, as target is null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.recycleParent = null;
        target.loadingView = null;
        target.viewDisconnection = null;
        target = null;
    }
}
