package velvitro.reader.gamification.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.edutecarm.R;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;

public class RankingFragment_ViewBinding implements Unbinder {

    public RankingFragment_ViewBinding(final RankingFragment rankingFragment, View view) {

        rankingFragment.currentPositionMonth = Utils
                .f(view, R.id.currentPositionMonth, "field 'currentPositionMonth'",
                        AppCompatTextView.class);
        rankingFragment.positionMonthTotal = Utils
                .f(view, R.id.positionMonthTotal, "field 'positionMonthTotal'",
                        AppCompatTextView.class);
        rankingFragment.currentPointMonth = Utils
                .f(view, R.id.currentPointMonth, "field 'currentPointMonth'",
                        AppCompatTextView.class);
        rankingFragment.currentMonth = Utils
                .f(view, R.id.currentMonth, "field 'currentMonth'", AppCompatTextView.class);
        rankingFragment.txtGlobalPoint = Utils
                .f(view, R.id.txtGlobalPoint, "field 'txtGlobalPoint'", AppCompatTextView.class);
        rankingFragment.txtMonthPoint = Utils
                .f(view, R.id.txtMonthPoint, "field 'txtMonthPoint'", AppCompatTextView.class);
        rankingFragment.currentPositionGlobal = Utils
                .f(view, R.id.currentPositionGlobal, "field 'currentPositionGlobal'",
                        AppCompatTextView.class);
        rankingFragment.positionGlobalTotal = Utils
                .f(view, R.id.positionGlobalTotal, "field 'positionGlobalTotal'",
                        AppCompatTextView.class);
        rankingFragment.currentPointGlobal = Utils
                .f(view, R.id.currentPointGlobal, "field 'currentPointGlobal'",
                        AppCompatTextView.class);

        rankingFragment.rankingMonthView = Utils
                .f(view, R.id.rankingMonthView, "field 'rankingMonthView'",
                        ConstraintLayout.class);
        rankingFragment.rankingGlobalView = Utils
                .f(view, R.id.rankingGlobalView, "field 'rankingGlobalView'",
                        ConstraintLayout.class);
        rankingFragment.scoreMonthView = Utils
                .f(view, R.id.scoreMonthView, "field 'scoreMonthView'",
                        ConstraintLayout.class);
        rankingFragment.scoreGlobalView = Utils
                .f(view, R.id.scoreGlobalView, "field 'scoreGlobalView'",
                        ConstraintLayout.class);

        rankingFragment.txtDescriptionMonth = Utils
                .f(view, R.id.txtDescriptionMonth, "field 'txtDescriptionMonth'",
                        AppCompatTextView.class);

        rankingFragment.txtDescriptionGlobal = Utils
                .f(view, R.id.txtDescriptionGlobal, "field 'txtDescriptionGlobal'",
                        AppCompatTextView.class);

        rankingFragment.viewSeparateGlobal = Utils
                .findRequiredView(view, R.id.viewSeparateGlobal, "field 'viewSeparateGlobal'");
        rankingFragment.viewSeparateMonth = Utils
                .findRequiredView(view, R.id.viewSeparateMonth, "field 'viewSeparateMonth'");

        rankingFragment.physicalConstraint = Utils
                .findRequiredView(view, R.id.physicalConstraint, "field 'physicalConstraint'");

        rankingFragment.loadingView = Utils
                .f(view, R.id.loading_view, "field 'loadingView'", NotTouchableLoadingView.class);

        Utils.findRequiredView(view, R.id.txtMoreInformationMonth, "method 'onClickInformation'")
                .setOnClickListener(
                        new DebouncingOnClickListener() {
                            @Override
                            public void doClick(View v) {
                                rankingFragment.onClickInformation(v);
                            }
                        });
        Utils.findRequiredView(view, R.id.txtMoreInformationGlobal, "method 'onClickInformation'")
                .setOnClickListener(
                        new DebouncingOnClickListener() {
                            @Override
                            public void doClick(View v) {
                                rankingFragment.onClickInformation(v);
                            }
                        });
        Utils.findRequiredView(view, R.id.buttonRankingMonth, "method 'onClickRankingList'")
                .setOnClickListener(
                        new DebouncingOnClickListener() {
                            @Override
                            public void doClick(View v) {
                                rankingFragment.onClickRankingList(v);
                            }
                        });
        Utils.findRequiredView(view, R.id.buttonRankingGlobal, "method 'onClickRankingList'")
                .setOnClickListener(
                        new DebouncingOnClickListener() {
                            @Override
                            public void doClick(View v) {
                                rankingFragment.onClickRankingList(v);
                            }
                        });
        Utils.findRequiredView(view, R.id.buttonPointMonth, "method 'onClickRankingPoint'")
                .setOnClickListener(
                        new DebouncingOnClickListener() {
                            @Override
                            public void doClick(View v) {
                                rankingFragment.onClickRankingPoint(v);
                            }
                        });
        Utils.findRequiredView(view, R.id.buttonPointGlobal, "method 'onClickRankingPoint'")
                .setOnClickListener(
                        new DebouncingOnClickListener() {
                            @Override
                            public void doClick(View v) {
                                rankingFragment.onClickRankingPoint(v);
                            }
                        });
    }

    @Override
    public void unbind() {
    }
}
