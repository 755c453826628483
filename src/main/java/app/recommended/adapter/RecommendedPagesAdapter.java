/*
 * Pages recommendation fragments from a RecommendedPagesProvider, caching one fragment per page
 * and throwing the cache away on each data change. The page count stays zero until
 * notifyDataSetChanged runs, and setPresenter must be called before that, since both that method
 * and getItem read the provider.
 */
package app.recommended.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.feature.recommended.presenter.RecommendedPagesProvider;
import velvitro.reader.recommended.view.recommendedPages.RecommendedPagesItemView;

public class RecommendedPagesAdapter extends FragmentStatePagerAdapter {

    private List<RecommendedPagesItemView> views = new ArrayList<>();
    private RecommendedPagesProvider presenter;

    public RecommendedPagesAdapter(FragmentManager supportFragmentManager) {
        super(supportFragmentManager);
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // -2 (POSITION_NONE): pages are rebuilt on every data change
        return -2;
    }

    @Override
    public void notifyDataSetChanged() {
        // Discards every cached fragment and sizes a null-filled list to the provider's page
        // count; getItem then fills the slots lazily.
        views = new ArrayList<>(Collections.nCopies(this.presenter.getPageCount(), null));
        super.notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {

        if (views.get(position) == null) {
            RecommendedPagesItemView view = new RecommendedPagesItemView(this.presenter.getPage(position));
            views.set(position,view);
        } else {
            // A cached fragment is reused and rebound to the provider's current data for that
            // page.
            views.get(position).bind(this.presenter.getPage(position));
        }

        return views.get(position);
    }

    public void setPresenter(RecommendedPagesProvider presenter) {
        this.presenter = presenter;
    }
}
