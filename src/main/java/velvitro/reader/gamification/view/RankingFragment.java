package velvitro.reader.gamification.view;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.velvitro.edutecarm.R;

import lib.app.gamification.presenter.RankingPresenter;
import velvitro.reader.base.view.App;
import velvitro.reader.base.view.BaseFragment;
import velvitro.reader.gamification.view.launcher.RankingPanelLauncher;
import velvitro.reader.gamification.view.launcher.RankingPointLauncher;
import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.analytics.AnalyticsTracker;
import velvitro.reader.utils.PreferenceStore;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;

public class RankingFragment extends BaseFragment implements RankingPointsUpdateView {

    private RankingPresenter presenter;

    @BindView(R.id.currentPositionMonth)
    AppCompatTextView currentPositionMonth;
    @BindView(R.id.positionMonthTotal)
    AppCompatTextView positionMonthTotal;
    @BindView(R.id.currentPointMonth)
    AppCompatTextView currentPointMonth;
    @BindView(R.id.currentMonth)
    AppCompatTextView currentMonth;
    @BindView(R.id.txtGlobalPoint)
    AppCompatTextView txtGlobalPoint;
    @BindView(R.id.txtMonthPoint)
    AppCompatTextView txtMonthPoint;
    @BindView(R.id.currentPositionGlobal)
    AppCompatTextView currentPositionGlobal;
    @BindView(R.id.positionGlobalTotal)
    AppCompatTextView positionGlobalTotal;
    @BindView(R.id.currentPointGlobal)
    AppCompatTextView currentPointGlobal;
    @BindView(R.id.rankingMonthView)
    ConstraintLayout rankingMonthView;
    @BindView(R.id.rankingGlobalView)
    ConstraintLayout rankingGlobalView;
    @BindView(R.id.scoreMonthView)
    ConstraintLayout scoreMonthView;
    @BindView(R.id.scoreGlobalView)
    ConstraintLayout scoreGlobalView;

    @BindView(R.id.txtDescriptionMonth)
    AppCompatTextView txtDescriptionMonth;
    @BindView(R.id.txtDescriptionGlobal)
    AppCompatTextView txtDescriptionGlobal;

    @BindView(R.id.viewSeparateGlobal)
    View viewSeparateGlobal;
    @BindView(R.id.viewSeparateMonth)
    View viewSeparateMonth;
    @BindView(R.id.physicalConstraint)
    View physicalConstraint;

    @BindView(R.id.loading_view)
    NotTouchableLoadingView loadingView;


    private void updateSectionVisibility() {

        //ranking
        final boolean isRankingEnabled = PreferenceStore.getInstance()
                .getConfiguration().getGamificationConfiguration().isRankingEnabled();

        rankingMonthView.setVisibility(isRankingEnabled ? View.VISIBLE : View.GONE);
        rankingGlobalView.setVisibility(isRankingEnabled ? View.VISIBLE : View.GONE);

        //Score
        final boolean isScoreEnabled = PreferenceStore.getInstance()
            .getConfiguration().getGamificationConfiguration().isScoreEnabled();

        scoreMonthView.setVisibility(isScoreEnabled ? View.VISIBLE : View.GONE);
        scoreGlobalView.setVisibility(isScoreEnabled ? View.VISIBLE : View.GONE);

        if(!isRankingEnabled && isScoreEnabled){
            //descriptions for ONLY score
            txtDescriptionGlobal.setText(App.getStringRes(R.string.GAMIFICATION_GLOBAL_SCORE_DESCRIPTION));
            txtDescriptionMonth.setText(App.getStringRes(R.string.GAMIFICATION_MONTHLY_SCORE_DESCRIPTION));
            if(AppUtils.isTablet()){
                final ConstraintLayout.LayoutParams paramsGlobal =
                    (ConstraintLayout.LayoutParams) scoreGlobalView.getLayoutParams();
                paramsGlobal.q =  physicalConstraint.getId();
                scoreGlobalView.setLayoutParams(paramsGlobal);

                final ConstraintLayout.LayoutParams paramsMonth =
                    (ConstraintLayout.LayoutParams) scoreMonthView.getLayoutParams();
                paramsMonth.q =  physicalConstraint.getId();

                scoreMonthView.setLayoutParams(paramsMonth);
            }
        }else{
            //descriptions for ranking
            txtDescriptionMonth.setText(App.getStringRes(R.string.GAMIFICATION_MONTHLY_RANKING_DESCRIPTION));
            txtDescriptionGlobal.setText(App.getStringRes(R.string.GAMIFICATION_GLOBAL_RANKING_DESCRIPTION));
        }

        if(!isRankingEnabled || !isScoreEnabled){
            viewSeparateMonth.setVisibility(View.GONE);
            viewSeparateGlobal.setVisibility(View.GONE);
        }
    }

    private void fillInfoTexts(View informationView) {

        AppCompatTextView txtInfoTitle = informationView.findViewById(R.id.titleInfo);
        AppCompatTextView txtInfoPara1 = informationView.findViewById(R.id.infoPara1);
        AppCompatTextView txtInfoPara2 = informationView.findViewById(R.id.txtInfoPara2);
        AppCompatTextView txtInfoPara3 = informationView.findViewById(R.id.txtInfoPara3);
        AppCompatTextView txtInfoPara4 = informationView.findViewById(R.id.txtInfoPara4);
        AppCompatTextView txtInfoPara5 = informationView.findViewById(R.id.txtInfoPara5);

        txtInfoTitle.setText(AppUtils.getRankingTitle("title", R.string.GAMIFICATION_INFO_TITLE, getContext(), false));
        txtInfoPara1.setText(AppUtils.getRankingTitle("subtitle", R.string.GAMIFICATION_INFO_PARAGRAPH_1, getContext(), false));
        txtInfoPara2.setText(AppUtils.getRankingTitle("toBorrow", R.string.GAMIFICATION_INFO_PARAGRAPH_2, getContext(), false));
        txtInfoPara3.setText(AppUtils.getRankingTitle("toComment", R.string.GAMIFICATION_INFO_PARAGRAPH_3, getContext(), false));
        txtInfoPara4.setText(AppUtils.getRankingTitle("toConsume", R.string.GAMIFICATION_INFO_PARAGRAPH_4, getContext(), false));
        txtInfoPara5.setText(AppUtils.getRankingTitle("toValue", R.string.GAMIFICATION_INFO_PARAGRAPH_5, getContext(), false));
    }

    public static RankingFragment newInstance() {
        return new RankingFragment();
    }

    private void setScoreLabel() {
        String scoreLabel = PreferenceStore.getInstance().getConfiguration().getLabel("ranking","scoreLabel");
        if (scoreLabel.isEmpty()) {
            scoreLabel = App.getStringRes(R.string.GAMIFICATION_VELVITRO_LEARNING_SCORE);
        }
        txtGlobalPoint.setText(scoreLabel);
        txtMonthPoint.setText(scoreLabel);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_gamification_ranking, container, false);
        ButterKnife.bind(this, rootView);
        presenter = new RankingPresenter(this);
        presenter.loadRanking();

        /*MAKE LABELS UP TO DATE*/
        currentMonth.setText(AppUtils.getCurrentMonthYear());
        /*NEEDED TO MANAGE UI*/
        updateSectionVisibility();
        setScoreLabel();
        
        return rootView;
    }

    public void detachPresenter() {
        if (presenter != null) presenter.loadRanking();
    }

    private void setLoading(boolean isVisible) {
        if (loadingView != null) loadingView.setVisibility(isVisible ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showPointsBreakdown(int position, int total, int points) {
        currentPositionGlobal.setText(String.valueOf(position));
        positionGlobalTotal.setText("/ " + total);
        currentPointGlobal.setText(String.valueOf(points));
    }

    @Override
    public void showPointsTotals(int position, int total, int points) {
        setLoading(true);
        currentPositionMonth.setText(String.valueOf(position));
        positionMonthTotal.setText("/ " + total);
        currentPointMonth.setText(String.valueOf(points));
    }

    @Override
    public void showError(String message) {
        setLoading(true);
        showErrorMessage(message);
    }

    @OnClick({R.id.txtMoreInformationMonth, R.id.txtMoreInformationGlobal})
    public void onClickInformation(View view) {
        AnalyticsTracker.getInstance().logEvent("event_info_ranking_points");

        if (AppUtils.isTablet()) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(getContext());
            LayoutInflater inflater = getLayoutInflater();
            View informationView = inflater.inflate(R.layout.gamification_information_point, null);
            fillInfoTexts(informationView);
            NestedScrollView containerInfoPoint = informationView
                    .findViewById(R.id.containerInfoPoint);
            Drawable backgroundPopup = ResourcesCompat.getDrawable(getContext().getResources(),
                    R.drawable.background_card_rounded, null);
            containerInfoPoint.setBackground(backgroundPopup);
            dialog.setView(informationView);
            dialog.show();
        } else {
            Intent gamificationStatusIntent = new Intent(getContext(),
                    InformationPointActivity.class);
            startActivity(gamificationStatusIntent);
        }
    }

    @OnClick({R.id.buttonRankingMonth, R.id.buttonRankingGlobal})
    public void onClickRankingList(View view) {
        AnalyticsTracker.getInstance()
            .logEvent(view.getId() == R.id.buttonRankingGlobal
                ? "event_access_global_top_ten_by_platform"
                : "event_access_monthly_top_ten_by_platform");
        if (presenter == null || presenter.getRankingResponse() == null) {
            showErrorMessage(App.getStringRes(R.string.REUSABLE_KEY_GENERIC_ERROR));
        } else {
            new RankingPanelLauncher(App.getCurrentActivity(), presenter.getRankingResponse(),
                    view.getId() == R.id.buttonRankingGlobal).launch();
        }

    }

    @OnClick({R.id.buttonPointMonth, R.id.buttonPointGlobal})
    public void onClickRankingPoint(View view) {
        AnalyticsTracker.getInstance()
                .logEvent(view.getId() == R.id.buttonPointGlobal
                        ? "event_access_global_points"
                        : "event_access_monthly_points");
        new RankingPointLauncher(App.getCurrentActivity(), view.getId() == R.id.buttonPointGlobal).launch();
    }

}
