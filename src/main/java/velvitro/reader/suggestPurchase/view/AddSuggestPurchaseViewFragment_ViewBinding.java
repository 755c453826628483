/*
 * Connects AddSuggestPurchaseViewFragment to its inflated layout: the constructor fills each
 * annotated view field, wires the count container's click to onViewClicked and loads the title
 * string. unbind nulls those view fields so the fragment stops referencing its views. A binding
 * can be cleared only once.
 */
package velvitro.reader.suggestPurchase.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.edutecarm.R;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader.utils.widgets.SearchTextView;
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView;

public class AddSuggestPurchaseViewFragment_ViewBinding implements Unbinder {
    private AddSuggestPurchaseViewFragment target;

  public AddSuggestPurchaseViewFragment_ViewBinding(final AddSuggestPurchaseViewFragment target, View source) {
        this.target = target;
    // Each required lookup fails at bind time if the id is absent or the view has another type, so
    // layout and field types must match.
    target.facetsList = Utils.findRequiredViewAsType(source, R.id.facets_list, "field 'facetsList'", RecyclerView.class);
    target.searchTextView = Utils.findRequiredViewAsType(source, R.id.search_suggest_record,
        "field 'searchTextView'", SearchTextView.class);
    target.searchResultSuggestList = Utils.findRequiredViewAsType(source, R.id.search_result_suggest_list,
        "field 'searchResultSuggestList'", PaginationRecyclerView.class);
    target.suggestCountValue = Utils.findRequiredViewAsType(source, R.id.suggest_count_value,
        "field 'suggestCountValue'", TextView.class);
    target.reloadingFilterView = Utils.findRequiredViewAsType(source, R.id.reloading_filter_view,
        "field 'reloadingFilterView'", NotTouchableLoadingView.class);
    target.containerSearchNotFound = Utils
            .findRequiredView(source, R.id.container_search_not_found, "field 'containerSearchNotFound'");
    // The debounced listener drops rapid repeat taps and calls onViewClicked without the clicked
    // view.
    Utils.findRequiredView(source, R.id.container_suggest_count, "method 'onViewClicked'")
        .setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    Context context = source.getContext();
    // The title is read from the resources of the source view's context.
    target.mTitle = context.getResources().getString(R.string.MENU_PURCHASE_SUGGESTIONS);
  }

  @Override
    public void unbind() {
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.facetsList = null;
        target.searchTextView = null;
        target.searchResultSuggestList = null;
        target.suggestCountValue = null;
        target.reloadingFilterView = null;
        target.containerSearchNotFound = null;
        // Only the view fields are cleared; mTitle stays set.
        target = null;
    }

}
