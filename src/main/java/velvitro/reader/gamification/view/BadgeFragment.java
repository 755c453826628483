/*
 * Shows the badge screen: a RecyclerView whose adapter comes from a BadgePresenter, a loading
 * overlay and a disconnection view. onCreateView binds the views, creates the presenter and wires
 * up the layout manager, the divider decoration and the adapter. Every onResume asks the presenter
 * to load badges and shows the loading view. hideLoading then reveals the list, while
 * onRankingEmpty shows the disconnection view instead; both hide the loading view.
 */
package velvitro.reader.gamification.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.databinding.gamification.presenter.BadgePresenter;

import es.velvitro.edutecarm.R;

import velvitro.reader.gamification.view.widget.BadgeDividerDecoration;
import velvitro.reader.main.view.MainContainerFragment;
import velvitro.reader.utils.recycler.CarouselLayoutManager;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;

public class BadgeFragment extends MainContainerFragment implements RankingPointsView {

    @BindView(R.id.recycle_badges)
    RecyclerView recycleParent;
    @BindView(R.id.loading_view)
    NotTouchableLoadingView loadingView;
    @BindView(R.id.view_disconnection)
    LinearLayout viewDisconnection;

    private BadgePresenter presenter;

    public static BadgeFragment newInstance() {
        return new BadgeFragment();
    }

    // true hides the loading view, false shows it
    private void setLoadingVisible(boolean visibleBadges) {
        // loadingView is null before binding or after unbind, and then nothing happens.
        if (loadingView != null) {
            loadingView.setVisibility(visibleBadges ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        setLoadingVisible(true);
        recycleParent.setVisibility(View.VISIBLE);
        viewDisconnection.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.loadBadges();
        // Loading is shown after the request starts and stays visible until hideLoading or
        // onRankingEmpty runs.
        setLoadingVisible(false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With nested scrolling disabled, the list does not pass its scroll on to a scrolling
        // parent.
        recycleParent.setNestedScrollingEnabled(false);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_gamification_badge;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come first because the lines below use recycleParent, and the presenter
        // must exist before its adapter is attached.
        ButterKnife.bind(this, v);
        presenter = new BadgePresenter(this);
        recycleParent.setLayoutManager(new CarouselLayoutManager(activity));
        recycleParent.addItemDecoration(new BadgeDividerDecoration(getContext()));
        recycleParent.setAdapter(presenter.getAdapter());
        return v;
    }

    @Override
    public void showError(String message) {
    }

    @Override
    public void onRankingEmpty() {
        setLoadingVisible(true);
        recycleParent.setVisibility(View.GONE);
        viewDisconnection.setVisibility(View.VISIBLE);

    }
}
