/*
 * Binds the six views of a RankingRowViewHolder by id when ButterKnife.bind is called in the
 * holder's constructor, and nulls them on unbind so the holder no longer references the row's
 * views.
 */
package velvitro.reader.gamification.presenter.adapter.model;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.edutecarm.R;

public class RankingRowViewHolder_ViewBinding implements Unbinder {
    private RankingRowViewHolder target;


    public RankingRowViewHolder_ViewBinding(RankingRowViewHolder target, View source) {
        this.target = target;
        // findRequiredViewAsType throws IllegalStateException naming the quoted field if the id is
        // absent or the view has another type, so every id here must exist in the ranking row
        // layout.
        target.txtPosition = Utils.findRequiredViewAsType(source, R.id.txtPosition, "field 'txtPosition'", AppCompatTextView.class);
        target.txtNameRanking = Utils.findRequiredViewAsType(source, R.id.txtNameRanking, "field 'txtNameRanking'", AppCompatTextView.class);
        target.txtPoints = Utils.findRequiredViewAsType(source, R.id.txtPoints, "field 'txtPoints'", AppCompatTextView.class);
        target.imgMedal = Utils.findRequiredViewAsType(source, R.id.imgMedal, "field 'imgMedal'", AppCompatImageView.class);
        target.imgUser = Utils.findRequiredViewAsType(source, R.id.imgUser, "field 'imgUser'", AppCompatImageView.class);
        target.txtInitial = Utils.findRequiredViewAsType(source, R.id.txtInitial, "field 'txtInitial'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        // A second unbind throws because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.txtPosition = null;
        target.txtNameRanking = null;
        target.txtPoints = null;
        target.imgMedal = null;
        target.imgUser = null;
        target.txtInitial = null;
        target = null;
    }
}
