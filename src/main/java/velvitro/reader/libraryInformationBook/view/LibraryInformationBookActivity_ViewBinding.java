/*
 * Binds the activity's annotated fields by hand. Each required view is looked up in the source
 * view and cast to its declared type. A click on container_info goes through a debouncing listener
 * to toggleContainerInfo. The dimension and default cover drawable are read from the source's
 * resources. unbind does nothing, so every reference stays on the activity.
 */
package velvitro.reader.libraryInformationBook.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.edutecarm.R;

import velvitro.reader.utils.widgets.ThumbnailImageView;

public class LibraryInformationBookActivity_ViewBinding implements Unbinder {
    public LibraryInformationBookActivity_ViewBinding(final LibraryInformationBookActivity target, View source) {
        target.txAuthor = Utils.findRequiredViewAsType(source, R.id.info_author, "field 'txAuthor'", TextView.class);
        target.txTitle = Utils.findRequiredViewAsType(source, R.id.info_title, "field 'txTitle'", TextView.class);
        target.txPublisher = Utils.findRequiredViewAsType(source, R.id.info_publisher, "field 'txPublisher'", TextView.class);
        target.txResume = Utils.findRequiredViewAsType(source, R.id.info_resume, "field 'txResume'", TextView.class);
        target.thumbnail = Utils.findRequiredViewAsType(source, R.id.info_thumbnail, "field 'thumbnail'", ThumbnailImageView.class);
        // ButterKnife's debouncing listener ignores further clicks until the current one has been
        // handled, so a rapid double tap runs a single toggle.
        Utils.findRequiredView(source, R.id.container_info, "method 'toggleContainerInfo'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toggleContainerInfo();
            }
        });
        Context context = source.getContext();
        // getDimensionPixelSize converts the dimension to a whole pixel count.
        target.marginInfoBookLeftrightThumbnailview = context.getResources().getDimensionPixelSize(R.dimen.dimen_margin_info_book_left_right_thumbnail_view);
        target.thumbDefault = ContextCompat.getDrawable(context, R.drawable.acsm_thumbnail);
    }

    public void unbind() {
    }
}
