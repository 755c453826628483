/*
 * Shows the monthly or global points detail, made of a total and a list of items. onCreate binds
 * the layout, creates a RankingPointPresenter with this activity as its view, starts loading for
 * the flag from the intent and sets the date label. The presenter answers through showCount or
 * showError, which update the views by posting work to them.
 */
package velvitro.reader.gamification.view;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.velvitro.edutecarm.R;

import lib.app.gamification.presenter.RankingPointPresenter;
import app.base.ui.BaseActivity;

import velvitro.reader.base.view.App;
import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader.utils.recycler.CarouselLayoutManager;

public class RankingPointActivity extends BaseActivity implements RankingCountView {

    @BindView(R.id.rvPoints)
    RecyclerView rvPoints;
    @BindView(R.id.dateCurrentMonth)
    AppCompatTextView dateCurrentMonth;
    @BindView(R.id.contentTotal)
    ConstraintLayout contentTotal;
    @BindView(R.id.txtTotal)
    AppCompatTextView txtTotal;
    @BindView(R.id.loading_view)
    NotTouchableLoadingView loadingView;

    private RankingPointPresenter presenter;
    private boolean isGlobal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gamification_point_info);
        ButterKnife.bind(this);
        hideActionBarIfShown();

        presenter = new RankingPointPresenter(this);

        // Uses the same extra name as the ranking panel: true means global, and false or absent
        // means monthly.
        isGlobal = getIntent().getBooleanExtra("ranking_type_month_all", false);
        presenter.loadPoints(isGlobal);

        updateDate();
    }

    /**
     * Each step is posted to a view, so it runs on the UI thread whatever thread calls this. The
     * list gets the presenter's adapter only here, once a count has arrived.
     */
    @Override
    public void showCount(int count) {
        txtTotal.post(() -> showTotal(count));
        contentTotal.post(() -> showContent());
        loadingView.post(() -> hideLoading());
        rvPoints.post(()-> setupList());
    }

    /**
     * Removes the total block and the loader; the message itself is shown directly.
     */
    @Override
    public void showError(String error) {
        loadingView.post(() -> hideContent());
        loadingView.post(() -> hideLoading());
        showErrorMessage(error);
    }

    @OnClick(R.id.imageClose)
    public void closeActivity() {
        onBackPressed();
    }

    private void updateDate() {
        if (isGlobal) {

            dateCurrentMonth.setVisibility(View.GONE);
        } else {

            dateCurrentMonth.setText(AppUtils.getCurrentMonthYear());
        }
    }

    private void showTotal(int count) {
        txtTotal.setText(String.valueOf(count));
    }

    private void showContent() {
        contentTotal.setVisibility(View.VISIBLE);
    }

    private void hideContent() {
        contentTotal.setVisibility(View.GONE);
    }

    private void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Builds the list with a vertical CarouselLayoutManager, default item animations and a divider
     * drawn from line_divider, all on the application context, and takes the adapter from the
     * presenter.
     */
    private void setupList() {
        rvPoints.setLayoutManager(new CarouselLayoutManager(App.getAppContext(),
                RecyclerView.VERTICAL, false));
        rvPoints.setAdapter(presenter.getAdapter());
        rvPoints.setItemAnimator(new DefaultItemAnimator());
        DividerItemDecoration itemDecoration = new DividerItemDecoration(App.getAppContext(),
                DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(App.getAppContext(),
                R.drawable.line_divider));
        rvPoints.addItemDecoration(itemDecoration);
    }
}
