/*
 * Wires SearchResultFragment's annotated members from a root view: the constructor looks up the
 * required loading view and reads both title format strings from resources. unbind clears only the
 * view reference and the target, and a second unbind throws IllegalStateException.
 */
package velvitro.reader.search.view.searchResult;

import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.edutecarm.R;

public class SearchResultFragment_ViewBinding implements Unbinder {

	private SearchResultFragment target;

	public SearchResultFragment_ViewBinding(SearchResultFragment target, View source) {
		this.target = target;
		target.loadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'loadingView'");

		Resources r = source.getContext().getResources();
		target.mTitleResult = r.getString(R.string.STRING_SEARCH_RESULT_TITLE);
		target.mTitleResults = r.getString(R.string.STRING_SEARCH_RESULTS_TITLE);
	}

	@Override
	public void unbind() {
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		target.loadingView = null;
		target = null;
	}
}
