package velvitro.reader.gamification.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.edutecarm.R;

public class RankingPanelFragment_ViewBinding implements Unbinder {

    public RankingPanelFragment_ViewBinding(RankingPanelFragment rankingPanelFragment,
            View bindSource) {
        rankingPanelFragment.recycleParent = Utils
                .f(bindSource, R.id.recycleParent, "field 'recycleParent'", RecyclerView.class);
    }

    @Override
    public void unbind() {

    }
}
