/*
 * Displays one ranking table as a vertical carousel list. The activity passes the table and the
 * label map through the constructor. When the system rebuilds the fragment through the empty
 * constructor, onCreateView pulls them from RankingPanelActivity instead, choosing the table by
 * the centre flag in its arguments. A RankingPanelPresenter gets this fragment as its
 * RankingLoadView and is fed the entry names; onRetry attaches the presenter's adapter and
 * showError shows a message.
 */
package velvitro.reader.gamification.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.edutecarm.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lib.app.gamification.presenter.RankingPanelPresenter;
import velvitro.reader.base.view.BaseFragment;
import velvitro.reader.gamification.model.network.dto.RankingEntry;
import velvitro.reader.gamification.model.network.dto.RankingList;
import velvitro.reader.utils.recycler.CarouselLayoutManager;

public class RankingPanelFragment extends BaseFragment implements RankingLoadView {

    @BindView(R.id.recycleParent)
    RecyclerView recycleParent;

    private RankingPanelPresenter adapter;
    private RankingList rankingData;
    private HashMap<String, String> labels;

    /**
     * Needed by the framework to recreate the fragment; rankingData and labels then stay null
     * until onCreateView fills them.
     */
    public RankingPanelFragment() {
    }

    public RankingPanelFragment(RankingList rankingData, HashMap<String, String> labels) {
        this.rankingData = rankingData;
        this.labels = labels;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView
                = inflater.inflate(R.layout.fragment_gamification_ranking_panel, container, false);
        ButterKnife.bind(this, rootView);

        if (rankingData == null) {
            // Recreated by the system: the activity has read both tables again from its intent
            RankingPanelActivity activity = (RankingPanelActivity) requireActivity();
            rankingData = getArguments() != null && getArguments().getBoolean("bundle_centre_ranking")
                    ? activity.centreRanking : activity.platformRanking;
            labels = activity.labels;
        }
        // Built on every view creation, so a recreated view gets a fresh presenter bound to the
        // current table.
        adapter = new RankingPanelPresenter(this, rankingData, labels);

        adapter.loadRankings(getRankingNames());

        return rootView;
    }

    /**
     * Collects the entry names in list order; an empty table gives an empty list.
     */
    private List<String> getRankingNames() {
        List<String> rankingNames = new ArrayList<>();
        for (RankingEntry rankingInfo : rankingData.getEntries()){
            rankingNames.add(rankingInfo.getName());
        }
        return rankingNames;
    }

    private void setupRecycler() {
        recycleParent.setLayoutManager(new CarouselLayoutManager(getContext(),
                RecyclerView.VERTICAL, false));
        recycleParent.setAdapter(adapter.getAdapter());
    }

    @Override
    public void onRetry() {
        // Posting queues setupRecycler on the view's message queue, so it runs after the current
        // work rather than inside the caller's call.
        recycleParent.post(() -> setupRecycler());
    }

    @Override
    public void showError(String message) {
        showErrorMessage(message);
    }
}
