/*
 * Abstract binding for a user-list entry. It holds a header with name, item-count, followers and
 * privacy texts, a navigate icon, a records list view, and an included empty-state layout exposed
 * as its own ViewEmptyListsBinding. It stores the views passed in by the concrete subclass and the
 * current ItemUserListViewModel. inflate creates the binding from user_lists_item through the
 * data-binding framework.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.edutecarm.R;
import velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView;
import velvitro.reader_kotlin.ui.lists.viewmodels.ItemUserListViewModel;

public abstract class ItemUserListBinding extends ViewDataBinding {
    public final ConstraintLayout userListHeader;
    public final ConstraintLayout rootLayout;
    public final AppCompatImageView navigateImage;
    public final RecyclerRecordsView recordsView;
    public final AppCompatTextView itemsView;
    public final AppCompatTextView followersView;
    public final AppCompatTextView privacyView;
    public final AppCompatTextView nameView;
    /**
     * The included empty-lists layout has its own binding object, so its views are reached through
     * it and not through fields of this class.
     */
    public final ViewEmptyListsBinding emptyListsBinding;
    protected ItemUserListViewModel viewModel;

    protected ItemUserListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout userListHeader, ConstraintLayout rootLayout, AppCompatImageView navigateImage,
            RecyclerRecordsView recordsView, AppCompatTextView itemsView, AppCompatTextView followersView,
            AppCompatTextView privacyView, AppCompatTextView nameView, ViewEmptyListsBinding emptyListsBinding) {
        // _localFieldCount sets the size of the base class's observed-field table for whatever the
        // concrete subclass registers.
        super(_bindingComponent, _root, _localFieldCount);
        this.userListHeader = userListHeader;
        this.rootLayout = rootLayout;
        this.navigateImage = navigateImage;
        this.recordsView = recordsView;
        this.itemsView = itemsView;
        this.followersView = followersView;
        this.privacyView = privacyView;
        this.nameView = nameView;
        this.emptyListsBinding = emptyListsBinding;
    }

    /**
     * The concrete binding implements this. getViewModel returns only what that implementation
     * stores in viewModel, and null before then.
     */
    public abstract void setViewModel(ItemUserListViewModel viewModel);

    public ItemUserListViewModel getViewModel() { return viewModel; }

    /**
     * root supplies the layout params for the inflated row. With attachToRoot true the row is also
     * added to root straight away.
     */
    public static ItemUserListBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.user_lists_item, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
