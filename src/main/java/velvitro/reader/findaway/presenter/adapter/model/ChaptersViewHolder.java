/*
 * Holds the views and format strings for one chapter row in a RecyclerView list: a play image
 * button, a chapter label and a duration label. It also holds two string resources that the row's
 * text can be formatted from.
 */
package velvitro.reader.findaway.presenter.adapter.model;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

/*
 * Adapter helper view holder to display information about each chapter
 */
public class ChaptersViewHolder extends RecyclerView.ViewHolder {

    @BindView(es.velvitro.edutecarm.R.id.chapter_button)
    AppCompatImageButton mPlayButton;

    @BindView(es.velvitro.edutecarm.R.id.chapter_label)
    AppCompatTextView mChapterLabel;

    @BindView(es.velvitro.edutecarm.R.id.chapter_duration)
    AppCompatTextView mChapterDuration;

    @BindString(es.velvitro.edutecarm.R.string.STRING_LABEL_TIME_MINUTES_SECONDS)
    String mLabelDuration;

    @BindString(es.velvitro.edutecarm.R.string.STRING_CHAPTER_READ_FORMAT)
    String mLabelChapter;

    protected ChaptersViewHolder(View itemView) {
        super(itemView);
        // Looks up the three views inside itemView and loads both strings. Until this runs, all
        // five bound fields are null.
        ButterKnife.bind(this, itemView);
    }
}
