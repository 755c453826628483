/*
 * Binds a user list row's view model to its name, privacy label, follower and item counts, records
 * list, navigation image description and several visibilities, and also drives an included
 * empty-list layout. Eleven observer slots feed onFieldChange: slot 0 watches the included
 * binding, and slots 1 to 10 watch view-model LiveData, each setting one bit of mDirtyFlags. Bit
 * 0x800 marks a new view model and 0x1000 a full refresh. executeBindings reads only the LiveData
 * whose bits are set, builds localized texts for privacy and counts, updates the matching views,
 * then lets the included binding run its own pending work.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.velvitro.edutecarm.R;

import java.util.List;

import velvitro.commons.binding.ViewBindingsKt;
import app.commons.ui.binding.items.model.AuthorItem;

public class ItemUserListBindingImpl extends ItemUserListBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine binding slots. The root at index 0 includes view_empty_lists, whose binding is
        // placed at index 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, new String[] { "view_empty_lists"},
                     new int[] {  7        }, new int[] {  es.velvitro.edutecarm.R.layout.view_empty_lists });
        sViewsWithIds = new SparseIntArray();
        // clInfo is found by id at index 8 and receives no bindings below.
        sViewsWithIds.put(es.velvitro.edutecarm.R.id.clInfo, 8);
    }

    public ItemUserListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemUserListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Eleven observer slots, matching cases 0 to 10 in onFieldChange.
        super(bindingComponent, root, 11
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (app.databinding2.ViewEmptyListsBinding) bindings[7]
            );
        this.rootLayout.setTag(null);
        this.navigateImage.setTag(null);
        this.recordsView.setTag(null);
        this.itemsView.setTag(null);
        this.followersView.setTag(null);
        this.privacyView.setTag(null);
        this.nameView.setTag(null);
        // Ties the included binding to this one so that its changes arrive through onFieldChange
        // slot 0.
        setContainedBinding(this.emptyListsBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1000 is in every mask of executeBindings, so all views refresh. The
                // included binding is invalidated separately because these flags do not cover its
                // own views.
                mDirtyFlags = 0x1000L;
        }
        emptyListsBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here, since executeBindings hands
        // over to it at the end.
        if (emptyListsBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(velvitro.reader_kotlin.ui.lists.viewmodels.ItemUserListViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x800 makes every LiveData be fetched again from the new model.
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((velvitro.reader_kotlin.ui.lists.viewmodels.ItemUserListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the included empty-list binding; slots 1 to 10 are the LiveData registered
        // under the same numbers in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeEmptyListsView((app.databinding2.ViewEmptyListsBinding) object, fieldId);
            case 1 :
                return onChangeModelVisibilityRecords((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeModelNavigateContentDescription((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeModelRecords((androidx.lifecycle.LiveData<List<AuthorItem>>) object, fieldId);
            case 4 :
                return onChangeModelVisibilityFollowers((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 5 :
                return onChangeModelVisibilityEmptyView((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 6 :
                return onChangeModelPrivate((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeModelFollowers((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 8 :
                return onChangeModelElements((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 9 :
                return onChangeModelVisibilityPrivate((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 10 :
                return onChangeModelName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEmptyListsView(app.databinding2.ViewEmptyListsBinding EmptyListsView, int fieldId) {
        // Bit 0x1 is tested by no read or view section. It only marks pending work, so that the
        // final executeBindingsOn call refreshes the included layout.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelVisibilityRecords(androidx.lifecycle.LiveData<java.lang.Integer> ModelVisibilityRecords, int fieldId) {
        // Each LiveData callback below sets its own bit, from 0x2 for this one up to 0x400 for the
        // name, and returns true to report the change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelNavigateContentDescription(androidx.lifecycle.LiveData<java.lang.String> ModelNavigateContentDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelRecords(androidx.lifecycle.LiveData<List<AuthorItem>> ModelRecords, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelVisibilityFollowers(androidx.lifecycle.LiveData<java.lang.Integer> ModelVisibilityFollowers, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelVisibilityEmptyView(androidx.lifecycle.LiveData<java.lang.Integer> ModelVisibilityEmptyView, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelPrivate(androidx.lifecycle.LiveData<java.lang.Boolean> ModelPrivate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelFollowers(androidx.lifecycle.LiveData<java.lang.Integer> ModelFollowers, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelElements(androidx.lifecycle.LiveData<java.lang.Integer> ModelElements, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelVisibilityPrivate(androidx.lifecycle.LiveData<java.lang.Integer> ModelVisibilityPrivate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelName(androidx.lifecycle.LiveData<java.lang.String> ModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so changes arriving mid-pass are kept for the
            // next pass.
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Integer> modelFollowers = null;
        androidx.lifecycle.LiveData<List<AuthorItem>> modelRecords = null;
        java.lang.Integer modelFollowersGet = null;
        java.lang.String followersText = null;
        androidx.lifecycle.LiveData<java.lang.Integer> modelVisibilityFollowers = null;
        java.lang.String modelNameGet = null;
        velvitro.reader_kotlin.ui.lists.viewmodels.ItemUserListViewModel viewModel = this.viewModel;
        java.lang.String itemsText = null;
        androidx.lifecycle.LiveData<java.lang.Integer> modelVisibilityRecords = null;
        androidx.lifecycle.LiveData<java.lang.String> modelName = null;
        java.lang.Integer modelElementsGet = null;
        androidx.lifecycle.LiveData<java.lang.String> modelNavigateContentDescription = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> modelPrivate = null;
        androidx.lifecycle.LiveData<java.lang.Integer> modelVisibilityPrivate = null;
        androidx.lifecycle.LiveData<java.lang.Integer> modelElements = null;
        java.lang.Boolean modelPrivateGet = null;
        java.lang.String privacyText = null;
        androidx.lifecycle.LiveData<java.lang.Integer> modelVisibilityEmptyView = null;

        // 0x1ffe is every bit except 0x1, so a change only in the included binding skips all reads
        // and view updates and goes straight to executeBindingsOn.
        if ((dirtyFlags & 0x1ffeL) != 0) {


            // Each section pairs one LiveData bit with the model bit 0x800 and the full refresh
            // bit 0x1000; for example, the records list is read under 0x1808.
            if ((dirtyFlags & 0x1802L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.visibilityRecords
                        modelVisibilityRecords = viewModel.getVisibilityRecords();
                    }
                    // Points each slot at the current model's LiveData, or at null when there is
                    // no model, so observers follow the bound model.
                    updateLiveDataRegistration(1, modelVisibilityRecords);


                if (modelVisibilityRecords != null) {
                    // read viewModel.visibilityRecords.get()
                    modelVisibilityRecords.getValue();
                }
            }
            if ((dirtyFlags & 0x1804L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.navigateContentDescription
                        modelNavigateContentDescription = viewModel.getNavigateContentDescription();
                    }
                    updateLiveDataRegistration(2, modelNavigateContentDescription);


                if (modelNavigateContentDescription != null) {
                    // read viewModel.navigateContentDescription.get()
                    modelNavigateContentDescription.getValue();
                }
            }
            if ((dirtyFlags & 0x1808L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.records
                        modelRecords = viewModel.getRecords();
                    }
                    updateLiveDataRegistration(3, modelRecords);


                if (modelRecords != null) {
                    // read viewModel.records.get()
                    modelRecords.getValue();
                }
            }
            if ((dirtyFlags & 0x1810L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.visibilityFollowers
                        modelVisibilityFollowers = viewModel.getVisibilityFollowers();
                    }
                    updateLiveDataRegistration(4, modelVisibilityFollowers);


                if (modelVisibilityFollowers != null) {
                    // read viewModel.visibilityFollowers.get()
                    modelVisibilityFollowers.getValue();
                }
            }
            if ((dirtyFlags & 0x1820L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.visibilityEmptyView
                        modelVisibilityEmptyView = viewModel.getVisibilityEmptyView();
                    }
                    updateLiveDataRegistration(5, modelVisibilityEmptyView);


                if (modelVisibilityEmptyView != null) {
                    // read viewModel.visibilityEmptyView.get()
                    modelVisibilityEmptyView.getValue();
                }
            }
            if ((dirtyFlags & 0x1840L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.private
                        modelPrivate = viewModel.getPrivate();
                    }
                    updateLiveDataRegistration(6, modelPrivate);


                if (modelPrivate != null) {
                    // read viewModel.private.get()
                    modelPrivateGet = modelPrivate.getValue();
                }


                // read viewModel.private.booleanValue()
                boolean viewModelPrivateBooleanValue = ViewDataBinding.safeUnbox(modelPrivateGet);
            // remember which text branch was taken
            if((dirtyFlags & 0x1840L) != 0) {
                if(viewModelPrivateBooleanValue) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
                // safeUnbox maps a missing Boolean to false, so a null model or an unset value
                // shows LISTS_PUBLIC, and only a true value shows LISTS_PRIVATE. Both strings come
                // from the privacy view's resources.
                privacyText = ((viewModelPrivateBooleanValue) ? (privacyView.getResources().getString(R.string.LISTS_PRIVATE)) : (privacyView.getResources().getString(R.string.LISTS_PUBLIC)));
            }
            if ((dirtyFlags & 0x1880L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.followers
                        modelFollowers = viewModel.getFollowers();
                    }
                    updateLiveDataRegistration(7, modelFollowers);


                if (modelFollowers != null) {
                    // read viewModel.followers.get()
                    modelFollowersGet = modelFollowers.getValue();
                }


                followersView.getResources().getQuantityString(R.plurals.LISTS_FOLLOWERS, ViewDataBinding.safeUnbox(modelFollowersGet), modelFollowersGet);
                // getQuantityString picks the plural form for the count and also formats the count
                // into the string. Example: 5 followers selects the form for 5 and inserts 5. A
                // missing count is unboxed to 0 when choosing the form.
                followersText = followersView.getResources().getQuantityString(R.plurals.LISTS_FOLLOWERS, ViewDataBinding.safeUnbox(modelFollowersGet), modelFollowersGet);
            }
            if ((dirtyFlags & 0x1900L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.elements
                        modelElements = viewModel.getElements();
                    }
                    updateLiveDataRegistration(8, modelElements);


                if (modelElements != null) {
                    // read viewModel.elements.get()
                    modelElementsGet = modelElements.getValue();
                }


                itemsView.getResources().getQuantityString(R.plurals.LISTS_ITEMS, ViewDataBinding.safeUnbox(modelElementsGet), modelElementsGet);
                // The item count follows the same pattern under bit 0x100.
                itemsText = itemsView.getResources().getQuantityString(R.plurals.LISTS_ITEMS, ViewDataBinding.safeUnbox(modelElementsGet), modelElementsGet);
            }
            if ((dirtyFlags & 0x1a00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.visibilityPrivate
                        modelVisibilityPrivate = viewModel.getVisibilityPrivate();
                    }
                    updateLiveDataRegistration(9, modelVisibilityPrivate);


                if (modelVisibilityPrivate != null) {
                    // read viewModel.visibilityPrivate.get()
                    modelVisibilityPrivate.getValue();
                }
            }
            if ((dirtyFlags & 0x1c00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.name
                        modelName = viewModel.getName();
                    }
                    updateLiveDataRegistration(10, modelName);


                if (modelName != null) {
                    // read viewModel.name.get()
                    modelNameGet = modelName.getValue();
                }
            }
        }
        if ((dirtyFlags & 0x1804L) != 0) {

            ViewBindingsKt.bindContentDescription(this.navigateImage, modelNavigateContentDescription);
        }
        if ((dirtyFlags & 0x1808L) != 0) {

            // Records and visibilities go to the adapters as LiveData, while the texts are passed
            // as resolved strings.
            ViewBindingsKt.bindRecords(this.recordsView, modelRecords);
        }
        if ((dirtyFlags & 0x1802L) != 0) {

            // recordsView gets two separate bindings: its contents under bit 0x8 and its
            // visibility under bit 0x2.
            ViewBindingsKt.bindVisibility(this.recordsView, modelVisibilityRecords);
        }
        if ((dirtyFlags & 0x1900L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemsView, itemsText);
        }
        if ((dirtyFlags & 0x1880L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.followersView, followersText);
        }
        if ((dirtyFlags & 0x1810L) != 0) {

            ViewBindingsKt.bindVisibility(this.followersView, modelVisibilityFollowers);
        }
        if ((dirtyFlags & 0x1840L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.privacyView, privacyText);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {

            ViewBindingsKt.bindVisibility(this.privacyView, modelVisibilityPrivate);
        }
        if ((dirtyFlags & 0x1c00L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, modelNameGet);
        }
        if ((dirtyFlags & 0x1820L) != 0) {

            // The empty view's visibility is set from this binding on the included layout's root,
            // under bit 0x20.
            ViewBindingsKt.bindVisibility(this.emptyListsBinding.getRoot(), modelVisibilityEmptyView);
        }
        // Runs last, after the root visibility is set, and on every pass whichever bits were set,
        // so the included layout's pending bindings are carried out.
        ViewDataBinding.executeBindingsOn(emptyListsBinding);
    }
    // one bit per observed field, one for the view model and one for a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;
}
