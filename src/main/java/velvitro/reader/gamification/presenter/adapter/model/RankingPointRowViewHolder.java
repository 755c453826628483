package velvitro.reader.gamification.presenter.adapter.model;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

public class RankingPointRowViewHolder extends RecyclerView.ViewHolder {

    @BindView(es.velvitro.edutecarm.R.id.txtConcept)
    AppCompatTextView txtConcept;
    @BindView(es.velvitro.edutecarm.R.id.txtValue)
    AppCompatTextView txtValue;
    @BindView(es.velvitro.edutecarm.R.id.txtAmount)
    AppCompatTextView txtAmount;
    @BindView(es.velvitro.edutecarm.R.id.txtSubtotal)
    AppCompatTextView txtSubtotal;

    public RankingPointRowViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void setAmount(int amount) {
        txtAmount.setText(String.valueOf(amount));
    }

    public void setConcept(String concept) {
        txtConcept.setText(concept);
    }

    public void setSubtotal(int subtotal) {
        txtSubtotal.setText(String.valueOf(subtotal));
    }

    public void setValue(int value) {
        txtValue.setText(String.valueOf(value));
    }
}
