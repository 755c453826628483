/*
 * Binds a record list item to an ItemRecordListViewModel. The title LiveData feeds the title text,
 * and two integer LiveData drive the visibility of the title and the icon. The icon format is a
 * plain value, read but not observed, and sets the icon image. Dirty bits: 0x1 title, 0x2
 * hideRecordTitle, 0x4 hideSpecialFormat, 0x8 view model, 0x10 invalidateAll. Observer callbacks
 * and setViewModel set bits; executeBindings swaps them out under the lock and re-runs only the
 * view steps whose masks intersect them.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import velvitro.commons.binding.ViewBindingsKt;

import es.velvitro.edutecarm.R;

import velvitro.reader.utils.widgets.SelectableCircle;
import velvitro.reader.utils.widgets.ThumbnailImageView;
import velvitro.reader_kotlin.ui.commons.recordlistview.viewmodel.ItemRecordListViewModel;

public class ItemRecordAdapterBindingImpl extends ItemRecordAdapterBinding  {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;

    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        // The cover and the selection circle are located by id into slots 3 and 4 and are not
        // bound from data here. Slots 1 and 2, the title and the icon, are tagged bound views.
        viewsWithIds.put(R.id.ivCover, 3);
        viewsWithIds.put(R.id.ivSelected, 4);
    }
    // views
    private final ConstraintLayout mboundView0;

    public ItemRecordAdapterBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    private ItemRecordAdapterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 matches the local field ids 0 to 2 that onFieldChange dispatches on.
        super(bindingComponent, root, 3
            , (ThumbnailImageView) bindings[3]
            , (AppCompatImageView) bindings[2]
            , (SelectableCircle) bindings[4]
            , (AppCompatTextView) bindings[1]

        );
        this.iconImage.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    /**
     * Only fieldId 0, any change, is handled. It sets bit 0x1, so the title is re-read and set
     * under mask 0x19.
     */
    private boolean onChangeTitle(LiveData<String> title, int fieldId) {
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
     * Bit 0x2 re-runs the title visibility step, which uses mask 0x1a.
     */
    private boolean onChangeHideRecordTitle(LiveData<Integer> hideRecordTitle, int fieldId) {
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
     * Bit 0x4 re-runs the icon visibility step, which uses mask 0x1c.
     */
    private boolean onChangeHideSpecialFormat(LiveData<Integer> hideSpecialFormat, int fieldId) {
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
        return false;
    }

    @Override
    public void setViewModel(ItemRecordListViewModel ViewModel) {
        mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is in every mask, so a new view model re-reads all values and moves the
            // three LiveData registrations to it.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setViewModel((ItemRecordListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids match those passed to updateLiveDataRegistration in executeBindings: 0 for
        // title, 1 for hideRecordTitle, 2 for hideSpecialFormat.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeHideRecordTitle((LiveData<Integer>) object, fieldId);
            case 2 :
                return onChangeHideSpecialFormat((LiveData<Integer>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ItemRecordListViewModel viewModel = mViewModel;
        app.book.format.BookFormat viewModelIconFormat;
        String viewModelTitleValue;
        LiveData<Integer> viewModelHideRecordTitle;
        LiveData<Integer> viewModelHideSpecialFormat;

        // 0x1f is every bit, so this branch runs whenever any bit is set. Each value inside is
        // still read only under its own mask.
        if ((dirtyFlags & 0x1fL) != 0) {
            // read viewModel.iconFormat
            viewModelIconFormat = (dirtyFlags & 0x18L) != 0 && viewModel != null ? viewModel.getIconFormat() : null;
            if ((dirtyFlags & 0x19L) != 0) {
                // read viewModel.title
                LiveData<String> viewModelTitle;
                if (viewModel != null) {
                    viewModelTitle = viewModel.getTitle();
                } else {
                    viewModelTitle = null;
                }
                // Registering under local field 0 replaces any LiveData held from an earlier
                // model. Null clears the slot.
                updateLiveDataRegistration(0, viewModelTitle);
                if (viewModelTitle != null) {
                    // The current value goes to setText. A null LiveData, or one with no value
                    // yet, gives null text.
                    viewModelTitleValue = viewModelTitle.getValue();
                } else {
                    viewModelTitleValue = null;
                }
            } else {
                viewModelTitleValue = null;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                // read viewModel.hideRecordTitle
                if (viewModel != null) {
                    viewModelHideRecordTitle = viewModel.getHideRecordTitle();
                } else {
                    viewModelHideRecordTitle = null;
                }
                updateLiveDataRegistration(1, viewModelHideRecordTitle);
                if (viewModelHideRecordTitle != null) {
                    viewModelHideRecordTitle.getValue();
                }
            } else {
                viewModelHideRecordTitle = null;
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                // read viewModel.hideSpecialFormat
                viewModelHideSpecialFormat = viewModel != null ? viewModel.getHideSpecialFormat() : null;
                updateLiveDataRegistration(2, viewModelHideSpecialFormat);
                if (viewModelHideSpecialFormat != null) {
                    viewModelHideSpecialFormat.getValue();
                }
            } else {
                viewModelHideSpecialFormat = null;
            }
        } else {
            viewModelHideSpecialFormat = null;
            viewModelIconFormat = null;
            viewModelTitleValue = null;
            viewModelHideRecordTitle = null;
        }
        if ((dirtyFlags & 0x18L) != 0) {
                ViewBindingsKt.bindIcon(this.iconImage, viewModelIconFormat);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
                // hideSpecialFormat is handed over as the LiveData object, not its value. When
                // both masks match, for example after invalidateAll (0x10), this runs after
                // bindIcon.
                ViewBindingsKt.bindVisibility(this.iconImage, viewModelHideSpecialFormat);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
                // The title's visibility is bound before its text. Both steps run together only
                // when bit 0x8 or 0x10 is present, since those are the bits 0x1a and 0x19 share.
                ViewBindingsKt.bindVisibility(this.titleText, viewModelHideRecordTitle);
        }
        if ((dirtyFlags & 0x19L) != 0) {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitleValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the bits with 0x10, which every mask includes, so the next pass rebinds
                // all four steps.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }
}
