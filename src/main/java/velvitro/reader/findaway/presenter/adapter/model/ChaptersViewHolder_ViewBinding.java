/*
 * Fills a ChaptersViewHolder from a row view with three required view lookups and two strings from
 * the row's resources. It keeps no reference to the holder, and unbind has an empty body, so
 * calling unbind changes nothing and never throws.
 */
package velvitro.reader.findaway.presenter.adapter.model;

import android.content.res.Resources;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.edutecarm.R;

public class ChaptersViewHolder_ViewBinding implements Unbinder {
    public ChaptersViewHolder_ViewBinding(ChaptersViewHolder target, View view) {
        // Each lookup throws an error naming the quoted field if the id is missing or the view has
        // another type.
        target.mPlayButton = Utils.findRequiredViewAsType(view, R.id.chapter_button, "field 'mPlayButton'", AppCompatImageButton.class);
        target.mChapterLabel = Utils.findRequiredViewAsType(view, R.id.chapter_label, "field 'mChapterLabel'", AppCompatTextView.class);
        target.mChapterDuration = Utils.findRequiredViewAsType(view, R.id.chapter_duration, "field 'mChapterDuration'", AppCompatTextView.class);

        // The strings come from the row view's context, so they follow that context's locale.
        Resources res = view.getContext().getResources();
        target.mLabelDuration = res.getString(R.string.STRING_LABEL_TIME_MINUTES_SECONDS);
        target.mLabelChapter = res.getString(R.string.STRING_CHAPTER_READ_FORMAT);
    }

    @Override
    public void unbind() {

    }
}
