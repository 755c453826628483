/*
 * Backs a pager on the search home with at most one page, a list of recent searches. The adapter
 * copies the searches and passes them into each page through its arguments Bundle. A tap on a row
 * sends that text to the parent fragment, but only when the parent implements
 * MainView.MainViewCallback.
 */
package app.databinding.search.presenter.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import es.velvitro.edutecarm.R;
import velvitro.reader.main.view.MainView;

/** The search home: the patron's recent searches; picking one puts it back in the search box. */
public class SearchPagerAdapter extends FragmentStatePagerAdapter {

    private final ArrayList<String> recentSearches;

    public SearchPagerAdapter(FragmentManager fm, List<String> recentSearches) {
        // With this behaviour only the page on screen is resumed; the others stay started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.recentSearches = new ArrayList<>(recentSearches);
    }

    @Override
    public Fragment getItem(int position) {
        // The position is ignored: getCount allows at most one page, and each call builds a new
        // page from the same list.
        return RecentSearchesPage.newInstance(recentSearches);
    }

    @Override
    public int getCount() {
        // No searches means no page at all instead of an empty one.
        return recentSearches.isEmpty() ? 0 : 1;
    }

    public static class RecentSearchesPage extends Fragment {

        static RecentSearchesPage newInstance(ArrayList<String> searches) {
            Bundle args = new Bundle();
            // The key must match the one read in onCreateView; the list is stored in the Bundle so
            // the page can be rebuilt from its arguments.
            args.putStringArrayList("recent_searches", searches);
            RecentSearchesPage page = new RecentSearchesPage();
            page.setArguments(args);
            return page;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View page = inflater.inflate(R.layout.page_recent_searches, container, false);
            List<String> searches = requireArguments().getStringArrayList("recent_searches");
            ((TextView) page.findViewById(R.id.txtTitle)).setText(R.string.SEARCH_RECENT_SEARCHES);
            ListView list = page.findViewById(R.id.listRecentSearches);
            list.setAdapter(new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, searches));
            // Position indexes the same searches list given to the ArrayAdapter, so row and text
            // line up.
            list.setOnItemClickListener((parent, row, position, id) -> {
                // When the parent does not implement the callback, a tap does nothing.
                if (getParentFragment() instanceof MainView.MainViewCallback) {
                    ((MainView.MainViewCallback) getParentFragment()).onItemSelected(searches.get(position));
                }
            });
            return page;
        }
    }
}
