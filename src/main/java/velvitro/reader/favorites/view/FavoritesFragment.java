package velvitro.reader.favorites.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindString;
import butterknife.BindView;

import velvitro.reader.main.view.MainContainerFragment;
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView;

public class FavoritesFragment extends MainContainerFragment {

    @BindString
    String mTitle;

    @BindString
    String mEmptyLabel;

    @BindView
    PaginationRecyclerView mFavoritesRecyclerView;

    @BindView
    View mFavoritesEmptyView;

    @BindView
    AppCompatTextView mEmptyTextView;

    @BindView
    View mLoadingView;

    @Override
    protected int getLayoutRes() {
        throw new AbstractMethodError();
    }
}
