/*
 * Shows the empty search result with two buttons: one passes the current search to the parent
 * fragment's onSuggestPurchase, the other behaves like the back button.
 */
package velvitro.reader.search.view.searchResult;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import es.velvitro.edutecarm.R;

/** "Nothing found", with the offer to suggest the library buys the title. */
public class SearchNotFoundFragment extends Fragment {

    public static SearchNotFoundFragment newInstance() {
        return new SearchNotFoundFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_not_found, container, false);
        view.findViewById(R.id.add_suggest_button_ok).setOnClickListener(v -> {
            // Only a parent fragment that implements SearchResultListener is told; elsewhere the
            // tap does nothing, and with no presenter the search passed on is null.
            if (getParentFragment() instanceof SearchResultListener) {
                SearchResultListener results = (SearchResultListener) getParentFragment();
                results.onSuggestPurchase(results.getResultsPresenter() == null ? null : results.getResultsPresenter().getSearchResult());
            }
        });
        view.findViewById(R.id.add_suggest_button_no).setOnClickListener(v -> requireActivity().onBackPressed());
        return view;
    }
}
