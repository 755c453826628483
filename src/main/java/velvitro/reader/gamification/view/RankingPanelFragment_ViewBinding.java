/*
 * Assigns RankingPanelFragment's single RecyclerView field from its layout, throwing if the id is
 * absent or the view is of another class. unbind clears the field and throws if called again.
 */
package velvitro.reader.gamification.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.edutecarm.R;

public class RankingPanelFragment_ViewBinding implements Unbinder {
    private RankingPanelFragment target;


    public RankingPanelFragment_ViewBinding(RankingPanelFragment rankingPanelFragment,
            View bindSource) {
        this.target = rankingPanelFragment;
        rankingPanelFragment.recycleParent = Utils
                .findRequiredViewAsType(bindSource, R.id.recycleParent, "field 'recycleParent'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.recycleParent = null;
        target = null;
    }

}
