/*
 * Shows one subject as tappable text. On a tap it starts a facet search with the value the adapter
 * stored as the item view's tag.
 */
package velvitro.reader.record.presenter.adapter.model;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.velvitro.edutecarm.R;

import velvitro.reader.base.view.App;
import velvitro.reader.record.presenter.adapter.FacetSearchListener;

public class SubjectRecordRowViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.txtSubject)
    TextView txtSubject;
    private final FacetSearchListener listener;

    public SubjectRecordRowViewHolder(View view, FacetSearchListener listener) {
        super(view);
        this.listener = listener;
        ButterKnife.bind(this, view);
    }

    public void setSubjectText(String text) {
        txtSubject.setText(text);
    }

    /**
     * The tag must be non-null, since equals is called on it. If it matches the simultaneous-use
     * string resource, the search goes to ppu_facet_ss: with the fixed value simultaneousUse. Any
     * other tag is turned into text, quoted, and searched under materia_facet_ss:.
     */
    @OnClick(R.id.txtSubject)
    public void onClick(View view) {

        if (itemView.getTag().equals(App.getStringRes(R.string.REUSABLE_KEY_SIMULTANEOUS_USE))) {
            listener.onFacetSelected("\"simultaneousUse\"", "ppu_facet_ss:");
        } else {
            listener.onFacetSelected("\"" + itemView.getTag() + "\"", "materia_facet_ss:");
        }
    }
}
