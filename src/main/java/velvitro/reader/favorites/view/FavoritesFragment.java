/*
 * Favorites screen fragment: it gives the main container base class its layout and declares fields
 * for the paginated list, the empty-state view and its message text, the loading view, and two
 * resource strings. FavoritesFragment_ViewBinding fills all of these fields.
 */
package velvitro.reader.favorites.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindString;
import butterknife.BindView;

import velvitro.reader.main.view.MainContainerFragment;
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView;

public class FavoritesFragment extends MainContainerFragment {

    @BindString(es.velvitro.edutecarm.R.string.STRING_FAVORITES)
    String mTitle;

    @BindString(es.velvitro.edutecarm.R.string.STRING_FAVORITES_LABEL_EMPTY)
    String mEmptyLabel;

    @BindView(es.velvitro.edutecarm.R.id.favorites_recycler_view)
    PaginationRecyclerView mFavoritesRecyclerView;

    @BindView(es.velvitro.edutecarm.R.id.favorites_empty)
    View mFavoritesEmptyView;

    @BindView(es.velvitro.edutecarm.R.id.text_empty_message)
    AppCompatTextView mEmptyTextView;

    @BindView(es.velvitro.edutecarm.R.id.loading_view)
    View mLoadingView;

    /**
     * The binding class looks up its four ids with required lookups, so the view it is given must
     * contain all of them.
     */
    @Override
    protected int getLayoutRes() {
        return es.velvitro.edutecarm.R.layout.favorites_layout;
    }
}
