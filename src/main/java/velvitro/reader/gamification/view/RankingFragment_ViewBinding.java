/*
 * Connects RankingFragment to its inflated layout. The constructor looks up every view the
 * fragment's fields need, assigns them straight to those package-private fields and installs click
 * listeners that forward to the fragment's three click handlers. unbind releases the field
 * references and can succeed only once per instance. Each inflated view needs its own instance,
 * and the fragment's bound fields are valid only between construction and unbind.
 */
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
    /**
     * The fragment whose fields are set; unbind clears it so that a second call can be detected.
     */
    private RankingFragment target;


    /**
     * Each findRequiredViewAsType call throws an exception naming the field if the layout lacks
     * the id or the view there is not of the given class. A layout change that drops or retypes a
     * view therefore fails here rather than as a later null.
     */
    public RankingFragment_ViewBinding(final RankingFragment rankingFragment, View view) {
        this.target = rankingFragment;

        rankingFragment.currentPositionMonth = Utils
                .findRequiredViewAsType(view, R.id.currentPositionMonth, "field 'currentPositionMonth'",
                        AppCompatTextView.class);
        rankingFragment.positionMonthTotal = Utils
                .findRequiredViewAsType(view, R.id.positionMonthTotal, "field 'positionMonthTotal'",
                        AppCompatTextView.class);
        rankingFragment.currentPointMonth = Utils
                .findRequiredViewAsType(view, R.id.currentPointMonth, "field 'currentPointMonth'",
                        AppCompatTextView.class);
        rankingFragment.currentMonth = Utils
                .findRequiredViewAsType(view, R.id.currentMonth, "field 'currentMonth'", AppCompatTextView.class);
        rankingFragment.txtGlobalPoint = Utils
                .findRequiredViewAsType(view, R.id.txtGlobalPoint, "field 'txtGlobalPoint'", AppCompatTextView.class);
        rankingFragment.txtMonthPoint = Utils
                .findRequiredViewAsType(view, R.id.txtMonthPoint, "field 'txtMonthPoint'", AppCompatTextView.class);
        rankingFragment.currentPositionGlobal = Utils
                .findRequiredViewAsType(view, R.id.currentPositionGlobal, "field 'currentPositionGlobal'",
                        AppCompatTextView.class);
        rankingFragment.positionGlobalTotal = Utils
                .findRequiredViewAsType(view, R.id.positionGlobalTotal, "field 'positionGlobalTotal'",
                        AppCompatTextView.class);
        rankingFragment.currentPointGlobal = Utils
                .findRequiredViewAsType(view, R.id.currentPointGlobal, "field 'currentPointGlobal'",
                        AppCompatTextView.class);

        rankingFragment.rankingMonthView = Utils
                .findRequiredViewAsType(view, R.id.rankingMonthView, "field 'rankingMonthView'",
                        ConstraintLayout.class);
        rankingFragment.rankingGlobalView = Utils
                .findRequiredViewAsType(view, R.id.rankingGlobalView, "field 'rankingGlobalView'",
                        ConstraintLayout.class);
        rankingFragment.scoreMonthView = Utils
                .findRequiredViewAsType(view, R.id.scoreMonthView, "field 'scoreMonthView'",
                        ConstraintLayout.class);
        rankingFragment.scoreGlobalView = Utils
                .findRequiredViewAsType(view, R.id.scoreGlobalView, "field 'scoreGlobalView'",
                        ConstraintLayout.class);

        rankingFragment.txtDescriptionMonth = Utils
                .findRequiredViewAsType(view, R.id.txtDescriptionMonth, "field 'txtDescriptionMonth'",
                        AppCompatTextView.class);

        rankingFragment.txtDescriptionGlobal = Utils
                .findRequiredViewAsType(view, R.id.txtDescriptionGlobal, "field 'txtDescriptionGlobal'",
                        AppCompatTextView.class);

        // These three are kept as plain View, so only their presence is checked, not their type.
        rankingFragment.viewSeparateGlobal = Utils
                .findRequiredView(view, R.id.viewSeparateGlobal, "field 'viewSeparateGlobal'");
        rankingFragment.viewSeparateMonth = Utils
                .findRequiredView(view, R.id.viewSeparateMonth, "field 'viewSeparateMonth'");

        rankingFragment.physicalConstraint = Utils
                .findRequiredView(view, R.id.physicalConstraint, "field 'physicalConstraint'");

        rankingFragment.loadingView = Utils
                .findRequiredViewAsType(view, R.id.loading_view, "field 'loadingView'", NotTouchableLoadingView.class);

        // Click-only ids are looked up but not stored, and their listeners hold the fragment
        // directly. DebouncingOnClickListener ignores further clicks until the main thread has
        // handled the current one, so a quick double tap triggers the handler once.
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
        // Both ranking buttons pass the tapped view, so onClickRankingList can tell them apart by
        // id.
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
        // Likewise, the two point buttons reach onClickRankingPoint with the tapped view, whose id
        // picks monthly or global.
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

    /**
     * Throws on a second call. Otherwise it nulls every bound field so the fragment no longer
     * references the old view tree, then drops the target. The listeners set in the constructor
     * stay on the views.
     */
    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.currentPositionMonth = null;
        target.positionMonthTotal = null;
        target.currentPointMonth = null;
        target.currentMonth = null;
        target.txtGlobalPoint = null;
        target.txtMonthPoint = null;
        target.currentPositionGlobal = null;
        target.positionGlobalTotal = null;
        target.currentPointGlobal = null;
        target.rankingMonthView = null;
        target.rankingGlobalView = null;
        target.scoreMonthView = null;
        target.scoreGlobalView = null;
        target.txtDescriptionMonth = null;
        target.txtDescriptionGlobal = null;
        target.viewSeparateGlobal = null;
        target.viewSeparateMonth = null;
        target.physicalConstraint = null;
        target.loadingView = null;
        target = null;
    }

}
