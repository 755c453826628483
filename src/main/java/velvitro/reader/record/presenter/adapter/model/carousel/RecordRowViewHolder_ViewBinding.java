/*
 * ButterKnife binding for RecordRowViewHolder. It finds the cover, title and format icon by id,
 * checks their types, and wires cover taps to the holder's onClick; unbind clears the three fields
 * and the target.
 */
package velvitro.reader.record.presenter.adapter.model.carousel;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.edutecarm.R;

import velvitro.reader.utils.widgets.ThumbnailImageView;

public class RecordRowViewHolder_ViewBinding implements Unbinder {

    private RecordRowViewHolder target;

    public RecordRowViewHolder_ViewBinding(final RecordRowViewHolder target, View source) {
this.target = target;

        View view;

        // The cover lookup serves both the field and the click wiring, so its error message names
        // both.
        view = Utils.findRequiredView(source, R.id.imgCover, "field 'recordCover' and method 'onClick'");
        target.recordCover = Utils.castView(view, R.id.imgCover, "field 'recordCover'", ThumbnailImageView.class);
        // Debouncing drops a tap that follows one already handled, so a fast double tap passes
        // only one click to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", AppCompatTextView.class);
        target.iconBook = Utils.findRequiredViewAsType(source, R.id.iconBook, "field 'iconBook'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Calling unbind twice throws, since target is null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.recordCover = null;
        target.txtTitle = null;
        target.iconBook = null;
        target = null;
    }
}
