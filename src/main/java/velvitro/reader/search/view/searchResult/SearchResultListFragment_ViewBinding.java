/*
 * Connects SearchResultListFragment's three annotated views to a root view. The two lists are
 * looked up and type-checked as RecyclerViews, the loading view is looked up as a plain View, and
 * a missing id makes the lookup fail. unbind clears all three fields and the target, and throws if
 * called twice.
 */
package velvitro.reader.search.view.searchResult;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.edutecarm.R;

public class SearchResultListFragment_ViewBinding implements Unbinder {

	private SearchResultListFragment target;

	public SearchResultListFragment_ViewBinding(SearchResultListFragment target, View source) {
		this.target = target;
		target.facetsList = Utils.findRequiredViewAsType(source, R.id.facets_list, "field 'facetsList'", RecyclerView.class);
		target.loadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
		target.searchResultsList = Utils.findRequiredViewAsType(source, R.id.search_results_list, "field 'searchResultsList'", RecyclerView.class);
	}

	@Override
	public void unbind() {
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		target.facetsList = null;
		target.loadingView = null;
		target.searchResultsList = null;
		target = null;
	}
}
