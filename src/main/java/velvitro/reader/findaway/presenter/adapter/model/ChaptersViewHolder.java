package velvitro.reader.findaway.presenter.adapter.model;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;

/*
 * Adapter helper view holder to display information about each chapter
 */
public class ChaptersViewHolder extends RecyclerView.ViewHolder {

    @BindView
    AppCompatImageButton mPlayButton;

    @BindView
    AppCompatTextView mChapterLabel;

    @BindView
    AppCompatTextView mChapterDuration;

    @BindString
    String mLabelDuration;

    @BindString
    String mLabelChapter;

    protected ChaptersViewHolder() {
        super(null);
    }
}
