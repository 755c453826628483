/*
 * Binds FavoritesFragment by hand. The constructor looks up four required views under the given
 * view and loads two strings from that view's resources. unbind then clears the view fields so the
 * fragment no longer holds them. Build one binding per view and call unbind at most once.
 */
package velvitro.reader.favorites.view;

import android.content.res.Resources;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.edutecarm.R;

import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView;

public class FavoritesFragment_ViewBinding implements Unbinder {
    private FavoritesFragment target;

    public FavoritesFragment_ViewBinding(FavoritesFragment target, View view) {
        // target also serves as the bound flag that unbind checks and clears.
        this.target = target;
        // A required lookup throws an error naming the quoted field when the id is missing or the
        // view has another type, so no field is left null.
        target.mFavoritesRecyclerView = Utils.findRequiredViewAsType(view, R.id.favorites_recycler_view, "field 'mFavoritesRecyclerView'", PaginationRecyclerView.class);
        target.mFavoritesEmptyView = Utils.findRequiredView(view, R.id.favorites_empty, "field 'mFavoritesEmptyView'");
        target.mEmptyTextView = Utils.findRequiredViewAsType(view, R.id.text_empty_message, "field 'mEmptyTextView'", AppCompatTextView.class);
        target.mLoadingView = Utils.findRequiredView(view, R.id.loading_view, "field 'mLoadingView'");
        // The strings come from the view's context resources, so they follow that context's locale
        // and configuration.
        Resources res = view.getContext().getResources();
        target.mTitle = res.getString(R.string.STRING_FAVORITES);
        target.mEmptyLabel = res.getString(R.string.STRING_FAVORITES_LABEL_EMPTY);
    }

    @Override
    public void unbind() {
        // A second unbind throws instead of silently doing nothing, because target is already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Only the four view fields are cleared; mTitle and mEmptyLabel keep their loaded strings.
        target.mFavoritesRecyclerView = null;
        target.mFavoritesEmptyView = null;
        target.mEmptyTextView = null;
        target.mLoadingView = null;
        target = null;
    }

}
