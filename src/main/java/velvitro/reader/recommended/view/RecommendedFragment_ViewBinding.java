/*
 * ButterKnife binding for RecommendedFragment: the constructor looks up each required view by id,
 * casts it to the field's type, stores it on the fragment, and reads the title string from
 * resources. unbind clears the view fields so the fragment no longer holds them.
 */
package velvitro.reader.recommended.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.edutecarm.R;

import velvitro.reader.recommended.view.recommendedPages.RecommendedPagesView;
import velvitro.reader.recommended.view.tutorial.RecommendedTutorialView;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;

public class RecommendedFragment_ViewBinding implements Unbinder {

    private RecommendedFragment target;

    public RecommendedFragment_ViewBinding(RecommendedFragment fragment, View view) {
        this.target = fragment;
        // findRequiredViewAsType throws if the id is missing from the inflated layout or the view
        // has another type; the quoted field name goes into that error message.
        fragment.recommendedEmptyViewText = Utils.findRequiredViewAsType(view, R.id.recommended_empty_view_text, "field 'recommendedEmptyViewText'", TextView.class);
        fragment.recommendedTutorialView = Utils.findRequiredViewAsType(view, R.id.recommended_tutorial_view, "field 'recommendedTutorialView'", RecommendedTutorialView.class);
        fragment.emptyListView = Utils.findRequiredView(view, R.id.recommended_empty_list, "field 'emptyListView'");
        fragment.recommendedPagesView = Utils.findRequiredViewAsType(view, R.id.recommended_pages_view, "field 'recommendedPagesView'", RecommendedPagesView.class);
        fragment.onLoadingView = Utils.findRequiredViewAsType(view, R.id.loading_view, "field 'onLoadingView'", NotTouchableLoadingView.class);
        // The title is read once through the view's context, not looked up as a view.
        fragment.mTitle = view.getContext().getResources().getString(R.string.RECOMMENDATIONS);
    }

    @Override
    public void unbind() {
        // A second unbind throws; mTitle is a plain string and is left as it is.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.recommendedEmptyViewText = null;
        target.recommendedTutorialView = null;
        target.emptyListView = null;
        target.recommendedPagesView = null;
        target.onLoadingView = null;
        target = null;
    }
}
