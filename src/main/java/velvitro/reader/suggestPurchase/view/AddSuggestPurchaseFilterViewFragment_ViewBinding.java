/*
 * ButterKnife binding for the filter fragment: its constructor looks up every bound view in the
 * inflated layout and copies the filter title string. unbind clears those views so that the
 * fragment stops holding them once its view is gone.
 */
package velvitro.reader.suggestPurchase.view;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.edutecarm.R;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;

/**
 * This class is a fragment_add_suggest_result_filter Binding
 */
public class AddSuggestPurchaseFilterViewFragment_ViewBinding implements Unbinder {
    private AddSuggestPurchaseFilterViewFragment target;


    public AddSuggestPurchaseFilterViewFragment_ViewBinding(AddSuggestPurchaseFilterViewFragment target, View source) {
        this.target = target;
        // findRequiredView and findRequiredViewAsType throw IllegalStateException naming the field
        // when the id is missing or the type differs, so a mismatched layout fails at bind time
        // rather than later.
        target.containerFilter = Utils.findRequiredView(source, R.id.container_filters, "field 'containerFilter'");
        target.searchFilterList = Utils.findRequiredViewAsType(source, R.id.search_filter, "field 'searchFilterList'", RecyclerView.class);
        target.icSearch = Utils.findRequiredViewAsType(source, R.id.ic_search, "field 'icSearch'", ImageView.class);
        target.containerFilterFacets = Utils.findRequiredView(source, R.id.container_filters_facets, "field 'containerFilterFacets'");
        target.textSearch = Utils.findRequiredViewAsType(source, R.id.text_search, "field 'textSearch'", EditText.class);
        target.searchFilterFacets = Utils.findRequiredViewAsType(source, R.id.search_filter_facets, "field 'searchFilterFacets'", RecyclerView.class);
        target.searchFilterFormat = Utils.findRequiredViewAsType(source, R.id.search_filter_format, "field 'searchFilterFormat'", RecyclerView.class);
        target.reloadingFilterView = Utils.findRequiredViewAsType(source, R.id.reloading_filter_view, "field 'reloadingFilterView'", NotTouchableLoadingView.class);
        // The title is read from resources, not from a view, so unbind leaves it in place.
        target.mTitle = source.getContext().getResources().getString(R.string.STRING_SEARCH_FILTERS_TITLE);
    }

    @Override
    public void unbind() {
        // A second unbind throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.containerFilter = null;
        target.searchFilterList = null;
        target.icSearch = null;
        target.containerFilterFacets = null;
        target.textSearch = null;
        target.searchFilterFacets = null;
        target.searchFilterFormat = null;
        target.reloadingFilterView = null;
        // Dropping the target last makes the check above fail on any later call.
        target = null;
    }
}
