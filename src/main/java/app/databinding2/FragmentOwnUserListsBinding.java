/*
 * Abstract binding for the fragment_own_user_lists layout. It exposes the two constraint layouts,
 * two included sub-bindings, the loading view, the lists container, the records view, the
 * favorites list, the count text and the favorites button as fields. It also holds an
 * OwnUserListsViewModel for subclasses to bind from. Concrete subclasses implement setViewModel
 * and must store the model in mViewModel, because getViewModel simply returns that field. The
 * inflate methods load the layout through inflateInternal and cast the result to this type.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.edutecarm.R;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView;
import velvitro.reader_kotlin.ui.lists.viewmodels.OwnUserListsViewModel;

public abstract class FragmentOwnUserListsBinding extends ViewDataBinding {
    protected FragmentOwnUserListsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout contentLayout, ConstraintLayout rootLayout, SingleTextBinding sleepingView
        , ViewEmptyListsBinding emptyListsView, NotTouchableLoadingView loadingView, LinearLayoutCompat listsContainer
        , NestedScrollView dataScrollView, RecyclerRecordsView recordsView, RecyclerView favoritesList, AppCompatTextView elementsCountText
        , AppCompatTextView favoritesButton) {
        // _localFieldCount is the number of observed fields the subclass registers;
        // FragmentOwnUserListsBindingImpl passes six.
        super(_bindingComponent, _root, _localFieldCount);
        this.contentLayout = contentLayout;
        this.rootLayout = rootLayout;
        // The included layouts arrive as their own bindings (SingleTextBinding,
        // ViewEmptyListsBinding) rather than as plain views.
        this.sleepingView = sleepingView;
        this.emptyListsView = emptyListsView;
        this.loadingView = loadingView;
        this.listsContainer = listsContainer;
        this.recordsView = recordsView;
        this.favoritesList = favoritesList;
        this.elementsCountText = elementsCountText;
        this.favoritesButton = favoritesButton;
    }
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout rootLayout;
    /**
     * This field is not final. It is null until setViewModel runs, and the concrete class reads it
     * each time bindings execute and when the favorites button is clicked.
     */
    protected OwnUserListsViewModel mViewModel;
    public final SingleTextBinding sleepingView;
    public final ViewEmptyListsBinding emptyListsView;
    public final NotTouchableLoadingView loadingView;
    public final LinearLayoutCompat listsContainer;
    public final RecyclerRecordsView recordsView;
    public final RecyclerView favoritesList;
    public final AppCompatTextView elementsCountText;
    public final AppCompatTextView favoritesButton;

    public abstract void setViewModel(OwnUserListsViewModel viewModel);

    public OwnUserListsViewModel getViewModel() { return mViewModel; }

    public static FragmentOwnUserListsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Falls through to the deprecated overload with the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentOwnUserListsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (FragmentOwnUserListsBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_own_user_lists, root, attachToRoot, bindingComponent);
    }
}
