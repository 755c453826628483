/*
 * Connects a RankingPointActivity to its inflated layout: the constructor looks up each required
 * view by id, casts it to the field's type and stores it on the activity, and wires the close
 * image to closeActivity through a debounced click listener. unbind nulls those fields and the
 * held activity, so it can run only once; a second call throws IllegalStateException.
 */
package velvitro.reader.gamification.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.edutecarm.R;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;

public class RankingPointActivity_ViewBinding implements Unbinder {
    private RankingPointActivity target;


    /**
     * Each lookup throws if its id is missing or holds another view type, so the layout must
     * contain all five views and the close image.
     */
    public RankingPointActivity_ViewBinding(RankingPointActivity activity, View view) {
        this.target = activity;

        activity.txtTotal = Utils.findRequiredViewAsType(view, R.id.txtTotal, "field 'txtTotal'", AppCompatTextView.class);
        activity.rvPoints = Utils.findRequiredViewAsType(view, R.id.rvPoints, "field 'rvPoints'", RecyclerView.class);
        activity.dateCurrentMonth = Utils.findRequiredViewAsType(view, R.id.dateCurrentMonth, "field 'dateCurrentMonth'", AppCompatTextView.class);
        activity.contentTotal = Utils.findRequiredViewAsType(view, R.id.contentTotal, "field 'contentTotal'", ConstraintLayout.class);
        activity.loadingView = Utils.findRequiredViewAsType(view, R.id.loading_view, "field 'loadingView'", NotTouchableLoadingView.class);
        Utils.findRequiredView(view, R.id.imageClose, "method 'closeActivity'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.closeActivity();
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.txtTotal = null;
        target.rvPoints = null;
        target.dateCurrentMonth = null;
        target.contentTotal = null;
        target.loadingView = null;
        target = null;
    }

}
