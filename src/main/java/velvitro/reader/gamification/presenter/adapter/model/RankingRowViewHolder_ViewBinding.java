package velvitro.reader.gamification.presenter.adapter.model;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.edutecarm.R;

public class RankingRowViewHolder_ViewBinding implements Unbinder {

    public RankingRowViewHolder_ViewBinding(RankingRowViewHolder target, View source) {
        target.txtPosition = Utils.findRequiredViewAsType(source, R.id.txtPosition, "field 'txtPosition'", AppCompatTextView.class);
        target.txtNameRanking = Utils.findRequiredViewAsType(source, R.id.txtNameRanking, "field 'txtNameRanking'", AppCompatTextView.class);
        target.txtPoints = Utils.findRequiredViewAsType(source, R.id.txtPoints, "field 'txtPoints'", AppCompatTextView.class);
        target.imgMedal = Utils.findRequiredViewAsType(source, R.id.imgMedal, "field 'imgMedal'", AppCompatImageView.class);
        target.imgUser = Utils.findRequiredViewAsType(source, R.id.imgUser, "field 'imgUser'", AppCompatImageView.class);
        target.txtInitial = Utils.findRequiredViewAsType(source, R.id.txtInitial, "field 'txtInitial'", AppCompatTextView.class);
    }

}
