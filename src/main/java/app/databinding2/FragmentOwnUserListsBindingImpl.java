/*
 * Binds the own-user-lists fragment to an OwnUserListsViewModel. It pushes favorite records, two
 * visibilities, an adapter, a pluralized count and a click listener onto the views, and re-runs
 * two included sub-bindings. Each source owns one bit in mDirtyFlags: 0x1 empty-lists sub-binding,
 * 0x2 favoriteRecords, 0x4 visibilityFavorites, 0x8 sleeping sub-binding, 0x10 favoriteElements,
 * 0x20 visibilityEmptyViewFavorites, 0x40 view model, 0x80 invalidateAll. Change handlers and
 * setters set bits. executeBindings swaps the bits out under the lock, updates only the views
 * whose mask matches, then runs both sub-bindings.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.generated.callback.CallbackListener;

import velvitro.commons.binding.ViewBindingsKt;
import app.commons.ui.binding.items.model.AuthorItem;
import userlists.adapter.UserListsAdapter;

import es.velvitro.edutecarm.R;

import java.util.List;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView;
import velvitro.reader_kotlin.ui.lists.viewmodels.OwnUserListsViewModel;

public class FragmentOwnUserListsBindingImpl extends FragmentOwnUserListsBinding  implements CallbackListener.ClickCallback  {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    static {
        // Eleven slots are mapped. The view_sleeping include sits inside slot 1 (contentLayout)
        // and lands in slot 8. The view_empty_lists include sits inside slot 2 (listsContainer)
        // and lands in slot 7.
        includes = new ViewDataBinding.IncludedLayouts(11);
        includes.setIncludes(1, new String[]{"view_sleeping"},
                        new int[]{8},
                        new int[]{R.layout.view_sleeping});
        includes.setIncludes(2, new String[]{"view_empty_lists"},
                        new int[]{7},
                        new int[]{R.layout.view_empty_lists});
        // nvData and loading_view are located by id into slots 9 and 10. They become the scroll
        // view and the loading view passed to the base constructor.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.nvData, 9);
        viewsWithIds.put(R.id.loading_view, 10);
    }

    // listeners
    private final android.view.View.OnClickListener mCallback1;

    /**
     * Only one callback, with id 1, is created, so sourceId is never checked. A click while no
     * view model is set does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        final OwnUserListsViewModel viewModel = mViewModel;
        boolean viewModelNotNull = (viewModel) != (null);
        if (viewModelNotNull) {


            viewModel.navigateToFavorites();
        }
    }

    public FragmentOwnUserListsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root, slots 1 to 6 are the bound views, slots 7 and 8 are the include
        // bindings, and slots 9 and 10 are the id-only views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, includes, viewsWithIds));
    }

    private FragmentOwnUserListsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the count of local field ids, 0 to 5, that onFieldChange dispatches on.
        super(bindingComponent, root, 6
            , (ConstraintLayout) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (SingleTextBinding) bindings[8]
            , (ViewEmptyListsBinding) bindings[7]
            , (NotTouchableLoadingView) bindings[10]
            , (LinearLayoutCompat) bindings[2]
            , (NestedScrollView) bindings[9]
            , (RecyclerRecordsView) bindings[5]
            , (RecyclerView) bindings[6]
            , (AppCompatTextView) bindings[4]
            , (AppCompatTextView) bindings[3]

        );
        this.contentLayout.setTag(null);
        this.rootLayout.setTag(null);
        // Makes this binding the container of each included binding, so rebind requests from the
        // include are routed through this one.
        setContainedBinding(this.sleepingView);
        setContainedBinding(this.emptyListsView);
        this.listsContainer.setTag(null);
        this.recordsView.setTag(null);
        this.favoritesList.setTag(null);
        this.elementsCountText.setTag(null);
        this.favoritesButton.setTag(null);

        setRootTag(root);
        // listeners
        mCallback1 = new CallbackListener(this, 1);
        // Runs after mCallback1 is assigned, so the pass it schedules attaches the listener built
        // in this constructor.
        invalidateAll();
    }

    /**
     * Only fieldId 0, the any-change notification, is handled; it marks the sleeping sub-binding
     * dirty with 0x8. Other ids return false, and then no rebind is requested.
     */
    private boolean onChangeSleepingView(SingleTextBinding sleepingView, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Follows the same pattern with bit 0x1. Bits 0x1 and 0x8 lie outside every mask in
     * executeBindings, so these changes lead only to executeBindingsOn for the sub-bindings.
     */
    private boolean onChangeEmptyListsView(ViewEmptyListsBinding emptyListsView, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x10 re-runs only the count text step, which uses mask 0xd0.
     */
    private boolean onChangeFavoriteElements(LiveData<Integer> favoriteElements, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x2 re-runs the records step, which uses mask 0xc2.
     */
    private boolean onChangeFavoriteRecords(LiveData<List<AuthorItem>> favoriteRecords, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x20 re-runs the empty-view visibility step, which uses mask 0xe0.
     */
    private boolean onChangeVisibilityEmptyViewFavorites(LiveData<Integer> visibilityEmptyViewFavorites, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x4 re-runs the records visibility step, which uses mask 0xc4.
     */
    private boolean onChangeVisibilityFavorites(LiveData<Integer> visibilityFavorites, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also returns true when either included binding still has pending work, even if this
        // binding's own flags are clear.
        if (emptyListsView.hasPendingBindings()) {
            return true;
        }
        if (sleepingView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(OwnUserListsViewModel ViewModel) {
        // The model is stored before the bit is set. Bit 0x40 lies in every view-model-dependent
        // mask, so all four LiveData are re-read and re-registered against the new model.
        mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        // Property id 1 matches the variable id that setVariable accepts.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The included bindings get the same owner. LiveData registered through
        // updateLiveDataRegistration is observed only while a lifecycle owner is set.
        super.setLifecycleOwner(lifecycleOwner);
        emptyListsView.setLifecycleOwner(lifecycleOwner);
        sleepingView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, telling the caller that this layout has no such variable.
        if (1 == variableId) {
            setViewModel((OwnUserListsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index used with updateLiveDataRegistration or for the sub-bindings.
        // Each case must call the handler that sets the bit executeBindings expects for that
        // source.
        switch (localFieldId) {
            case 0 :
                return onChangeEmptyListsView((ViewEmptyListsBinding) object, fieldId);
            case 1 :
                return onChangeFavoriteRecords((LiveData<List<AuthorItem>>) object, fieldId);
            case 2 :
                return onChangeVisibilityFavorites((LiveData<Integer>) object, fieldId);
            case 3 :
                return onChangeSleepingView((SingleTextBinding) object, fieldId);
            case 4 :
                return onChangeFavoriteElements((LiveData<Integer>) object, fieldId);
            case 5 :
                return onChangeVisibilityEmptyViewFavorites((LiveData<Integer>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing under the lock means changes that arrive during the pass set
            // fresh bits for the next pass instead of being wiped.
            mDirtyFlags = 0;
        }
        OwnUserListsViewModel viewModel = mViewModel;
        UserListsAdapter viewModelAdapter;
        LiveData<List<AuthorItem>> favoriteRecords;
        LiveData<Integer> visibilityFavorites;
        String elementsCountString;
        LiveData<Integer> visibilityEmptyViewFavorites;

        // 0xf6 is every bit except the two sub-binding bits 0x1 and 0x8. If only those bits are
        // set, all values stay null, and every view step below is skipped because none of their
        // masks contains 0x1 or 0x8.
        if ((dirtyFlags & 0xf6L) != 0) {
            // read viewModel.adapter
            viewModelAdapter = (dirtyFlags & 0xc0L) != 0 && viewModel != null ? viewModel.getAdapter() : null;
            if ((dirtyFlags & 0xc2L) != 0) {
                // read viewModel.favoriteRecords
                if (viewModel != null) {
                    favoriteRecords = viewModel.getFavoriteRecords();
                } else {
                    favoriteRecords = null;
                }
                // Registers favoriteRecords under local field 1, replacing any LiveData held there
                // before. A null value clears the slot, so the old model's data no longer triggers
                // rebinds.
                updateLiveDataRegistration(1, favoriteRecords);
                if (favoriteRecords != null) {
                    favoriteRecords.getValue();
                }
            } else {
                favoriteRecords = null;
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                // read viewModel.visibilityFavorites
                if (viewModel != null) {
                    visibilityFavorites = viewModel.getVisibilityFavorites();
                } else {
                    visibilityFavorites = null;
                }
                updateLiveDataRegistration(2, visibilityFavorites);
                if (visibilityFavorites != null) {
                    visibilityFavorites.getValue();
                }
            } else {
                visibilityFavorites = null;
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                // read viewModel.favoriteElements
                LiveData<Integer> favoriteElements;
                if (viewModel != null) {
                    favoriteElements = viewModel.getFavoriteElements();
                } else {
                    favoriteElements = null;
                }
                updateLiveDataRegistration(4, favoriteElements);
                Integer elementsCount;
                if (favoriteElements != null) {
                    elementsCount = favoriteElements.getValue();
                } else {
                    elementsCount = null;
                }
                this.elementsCountText.getResources().getQuantityString(R.plurals.LISTS_ITEMS, ViewDataBinding.safeUnbox(elementsCount), ViewDataBinding.safeUnbox(elementsCount));
                // safeUnbox turns a null count into 0. The count both selects the plural form of
                // R.plurals.LISTS_ITEMS and fills its format argument; for example, a null
                // LiveData gives quantity 0 with argument 0.
                elementsCountString = this.elementsCountText.getResources().getQuantityString(R.plurals.LISTS_ITEMS, ViewDataBinding.safeUnbox(elementsCount), ViewDataBinding.safeUnbox(elementsCount));
            } else {
                elementsCountString = null;
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                // read viewModel.visibilityEmptyViewFavorites
                visibilityEmptyViewFavorites = viewModel != null ? viewModel.getVisibilityEmptyViewFavorites() : null;
                updateLiveDataRegistration(5, visibilityEmptyViewFavorites);
                if (visibilityEmptyViewFavorites != null) {
                    visibilityEmptyViewFavorites.getValue();
                }
            } else {
                visibilityEmptyViewFavorites = null;
            }
        } else {
            // Here every value is null, but no view step runs, because each step needs a bit from
            // 0xf6.
            visibilityEmptyViewFavorites = null;
            viewModelAdapter = null;
            elementsCountString = null;
            favoriteRecords = null;
            visibilityFavorites = null;
        }
        if ((dirtyFlags & 0xe0L) != 0) {
                // bindVisibility receives the LiveData object itself, not its current value, and
                // applies it to the root view of the empty-lists include.
                ViewBindingsKt.bindVisibility(this.emptyListsView.getRoot(), visibilityEmptyViewFavorites);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
                // Records and their visibility both target recordsView. They are bound in separate
                // steps, so each re-runs only when its own LiveData changes.
                ViewBindingsKt.bindRecords(this.recordsView, favoriteRecords);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
                ViewBindingsKt.bindVisibility(this.recordsView, visibilityFavorites);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
                ViewBindingsKt.bindAdapter(this.favoritesList, viewModelAdapter);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.elementsCountText, elementsCountString);
        }
        if ((dirtyFlags & 0x80L) != 0) {
                // Bit 0x80 is set only by invalidateAll, so the listener is attached on the first
                // pass and after full invalidations, not on each view model change. The callback
                // reads mViewModel at click time, so a later setViewModel needs no new listener.
                this.favoritesButton.setOnClickListener(mCallback1);
        }
        // The sub-bindings run last, after this binding's own views, and they run on every pass,
        // including passes with none of the own bits set.
        executeBindingsOn(emptyListsView);
        executeBindingsOn(sleepingView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all bits with 0x80, which lies inside every mask above, so the next
                // pass rebinds everything. The includes are invalidated as well, so
                // executeBindingsOn rebinds them too.
                mDirtyFlags = 0x80L;
        }
        emptyListsView.invalidateAll();
        sleepingView.invalidateAll();
        requestRebind();
    }
}
