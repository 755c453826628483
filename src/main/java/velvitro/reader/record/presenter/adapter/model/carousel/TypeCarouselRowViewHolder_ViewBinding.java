/*
 * ButterKnife binding for TypeCarouselRowViewHolder. It fills the title, carousel and header views
 * by id and reads the navigate-to label from string resources; unbind clears the views and the
 * target.
 */
package velvitro.reader.record.presenter.adapter.model.carousel;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.edutecarm.R;

public class TypeCarouselRowViewHolder_ViewBinding implements Unbinder {

    private TypeCarouselRowViewHolder target;

    public TypeCarouselRowViewHolder_ViewBinding(TypeCarouselRowViewHolder target, View source) {
this.target = target;

        target.recordTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'recordTitle'", AppCompatTextView.class);
        target.rvCarousel = Utils.findRequiredViewAsType(source, R.id.rvCarousel, "field 'rvCarousel'", RecyclerView.class);
        target.navigateToView = Utils.findRequiredView(source, R.id.navigate_to_header, "field 'navigateToView'");
        // The label is read once, at bind time, from the resources of the source view's context.
        Context context = source.getContext();
        target.strNavigateTo = context.getResources().getString(R.string.STRING_NAVIGATE_TO_LABEL);
    }

    @Override
    public void unbind() {
        // Only the view fields are cleared, so strNavigateTo keeps its value. A second unbind
        // throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.recordTitle = null;
        target.rvCarousel = null;
        target.navigateToView = null;
        target = null;
    }
}
