/*
 * Holds one device row: it binds the title and status text views and passes a tap on the row's
 * deactivate button to the presenter, with the Activation stored as the row view's tag.
 */
package velvitro.reader.deactivateDevice.presenter.adapter.model;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.databinding.deactivate.presenter.DeactivatePresenter;

import es.velvitro.edutecarm.R;

import velvitro.reader.logIn.model.network.entity.Activation;

public class DeactivateViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.titleDevice) AppCompatTextView titleDevice;
    @BindView(R.id.labelStatus) AppCompatTextView labelStatus;
    private DeactivatePresenter listener;
    public View itemView;

    public DeactivateViewHolder(View itemView, DeactivatePresenter listener) {
        super(itemView);
        this.itemView = itemView;
        this.listener = listener;
        // Assigns the two text fields and attaches the click handler from the row layout.
        ButterKnife.bind(this , itemView);
    }

    public void setLabelStatus(String label) {
        labelStatus.setText(label);
    }

    public void setTitleDevice(String label) {
        titleDevice.setText(label);
    }

    @OnClick
    public void clickDeactivate(){
        // The adapter must tag itemView with an Activation; an untagged row ignores the tap, and a
        // tag of another type fails the cast.
        if (itemView.getTag() != null)
            listener.onDeactivate((Activation) itemView.getTag());
    }
}
