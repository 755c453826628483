/*
 * Holds one row of a points breakdown table, with text for a concept, its value, an amount and a
 * subtotal, filled by an adapter through the setters after ButterKnife binds the fields.
 */
package velvitro.reader.gamification.presenter.adapter.model;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.edutecarm.R;

public class RankingPointRowViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.txtConcept)
    AppCompatTextView txtConcept;
    @BindView(R.id.txtValue)
    AppCompatTextView txtValue;
    @BindView(R.id.txtAmount)
    AppCompatTextView txtAmount;
    @BindView(R.id.txtSubtotal)
    AppCompatTextView txtSubtotal;

    public RankingPointRowViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void setAmount(int amount) {
        // String.valueOf is needed because TextView.setText(int) would read the number as a string
        // resource id and throw Resources.NotFoundException.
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
