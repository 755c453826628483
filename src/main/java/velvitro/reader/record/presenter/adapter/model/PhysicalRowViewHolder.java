/*
 * Shows one library holding row: the library name, an availability text and a status icon chosen
 * from a HoldStatus. ButterKnife binds the three views in the constructor, and after that the
 * setters only write into them.
 */
package velvitro.reader.record.presenter.adapter.model;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.edutecarm.R;

import app.catalog.types.HoldStatus;

public class PhysicalRowViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.txtLibrary)
    AppCompatTextView txtLibrary;
    @BindView(R.id.txtAvailable)
    AppCompatTextView txtAvailable;
    @BindView(R.id.iconStatus)
    AppCompatImageView iconStatus;

    public PhysicalRowViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    public void setAvailableText(String text) {
        txtAvailable.setText(text);
    }

    public void setLibraryName(String text) {
        txtLibrary.setText(text);
    }

    /**
     * The status must not be null, because a switch on a null enum throws. ALREADY_HELD and
     * AVAILABLE show a holds icon and disable it. Every other status shows a more-options icon and
     * enables it. Each branch sets both the image and the enabled state, so a recycled row never
     * keeps its old state.
     */
    public void setStatus(HoldStatus status) {

        switch (status) {
            case ALREADY_HELD:
                iconStatus.setImageResource(R.drawable.i_holds_black_24);
                iconStatus.setEnabled(false);
                break;
            case AVAILABLE:
                iconStatus.setImageResource(R.drawable.i_holds_24);
                iconStatus.setEnabled(false);
                break;
            default:
                iconStatus.setImageResource(R.drawable.i_more_vert_24);
                iconStatus.setEnabled(true);
        }
    }
}
