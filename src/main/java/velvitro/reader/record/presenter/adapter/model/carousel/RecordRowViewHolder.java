/*
 * Shows one record in a carousel: a cover, a title and a format icon. Taps on the cover go to
 * RecordRowListener with the RecordItem stored as the item view's tag. Most public setters post
 * their work to the target view's queue, so the text, icon and cover are applied on a later UI
 * pass, not at once. setCoverWidth and the cover's content description take effect right away.
 */
package velvitro.reader.record.presenter.adapter.model.carousel;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.velvitro.edutecarm.R;

import app.book.format.BookFormat;

import app.core.record.domain.model.RecordItem;
import velvitro.reader.record.presenter.adapter.RecordRowListener;
import velvitro.reader.utils.glide.GlideHelper;
import velvitro.reader.utils.widgets.ThumbnailImageView;

public class RecordRowViewHolder extends RecyclerView.ViewHolder {

    private final RecordRowListener mListener;

    @BindView(R.id.imgCover) ThumbnailImageView recordCover;
    @BindView(R.id.txtTitle) AppCompatTextView txtTitle;
    @BindView(R.id.iconBook) ImageView iconBook;

    public RecordRowViewHolder(View view, RecordRowListener listener) {
        super(view);
        mListener = listener;
        ButterKnife.bind(this, view);
    }

    private void loadCover(String coverUrl) {
        GlideHelper
                .getInstance()
                .loadImageImmediately(coverUrl, recordCover, R.drawable.acsm_thumbnail);
    }

    /**
     * A format whose icon resource is 0 or less hides the icon with INVISIBLE, which keeps its
     * space in the layout.
     */
    private void showIcon(BookFormat iconResId) {

        if (iconResId.getIconResource() > 0) {
            iconBook.setImageResource(iconResId.getIconResource());
            iconBook.setContentDescription(iconResId.getFormatLabel());
            iconBook.setVisibility(View.VISIBLE);
        } else {
            iconBook.setVisibility(View.INVISIBLE);
        }
    }

    private void setTitleText(String text) {
        txtTitle.setText(text);
    }

    public void setCoverUrl(String coverUrl) {
        recordCover.post(() -> loadCover(coverUrl));
    }

    public void setIcon(BookFormat iconResId) {
        iconBook.post(() -> showIcon(iconResId));
    }

    /**
     * The width is truncated to an int, so 120.7 becomes 120.
     */
    public void setCoverWidth(float coverWidth) {
        recordCover.setWidth((int) coverWidth);
    }

    public void setTitle(String text) {
        txtTitle.post(() -> setTitleText(text));
        // Set right away, while the visible title waits for the posted call above.
        recordCover.setContentDescription(text);
    }

    @OnClick(R.id.imgCover)
    public void onClick(View view) {
        // The tag must be a RecordItem, or the cast throws.
        mListener.onRecordSelected((RecordItem) itemView.getTag());
    }
}
