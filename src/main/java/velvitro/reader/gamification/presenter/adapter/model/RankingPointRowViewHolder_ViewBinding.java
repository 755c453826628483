/*
 * Binds the four text fields of a RankingPointRowViewHolder to the views with matching ids in the
 * row and clears them again on unbind; ButterKnife.bind in the holder's constructor runs this
 * constructor.
 */
package velvitro.reader.gamification.presenter.adapter.model;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.edutecarm.R;

public class RankingPointRowViewHolder_ViewBinding implements Unbinder {
    private RankingPointRowViewHolder target;


    public RankingPointRowViewHolder_ViewBinding(RankingPointRowViewHolder target,
                                                 View source) {
        this.target = target;
        // Each lookup throws IllegalStateException, naming the quoted field, if the id is missing
        // or the view is not an AppCompatTextView.
        target.txtConcept = Utils.findRequiredViewAsType(source, R.id.txtConcept,
                "field 'txtConcept'", AppCompatTextView.class);
        target.txtValue = Utils.findRequiredViewAsType(source, R.id.txtValue,
                "field 'txtValue'", AppCompatTextView.class);
        target.txtAmount = Utils.findRequiredViewAsType(source, R.id.txtAmount,
                "field 'txtAmount'", AppCompatTextView.class);
        target.txtSubtotal = Utils.findRequiredViewAsType(source, R.id.txtSubtotal,
                "field 'txtSubtotal'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        // Throws on a second call because target is nulled at the end of the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.txtConcept = null;
        target.txtValue = null;
        target.txtAmount = null;
        target.txtSubtotal = null;
        target = null;
    }
}
