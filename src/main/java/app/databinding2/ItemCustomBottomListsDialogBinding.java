/*
 * Binds one row of the custom lists bottom sheet: the list name text and the checked icon's
 * visibility come from two LiveData values in the view model. Each pass registers both values in
 * local slots 0 and 1. A later change then calls onFieldChange, which raises the dirty bit so the
 * next pass rereads both.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import es.velvitro.edutecarm.R;
import velvitro.reader_kotlin.ui.commons.viewmodel.ItemCustomBottomListsDialogViewModel;

public class ItemCustomBottomListsDialogBinding extends ViewDataBinding {
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.list_name, 1);
        viewsWithIds.put(R.id.checked_icon, 2);
    }

    public final AppCompatTextView listName;
    public final AppCompatImageView checkedIcon;
    protected ItemCustomBottomListsDialogViewModel viewModel;
    /**
     * Holds -1 until the constructor's invalidateAll sets it to 1; bit 1 is the only bit used
     * afterwards.
     */
    private long dirtyFlags = -1L;

    public ItemCustomBottomListsDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewsWithIds));
    }

    private ItemCustomBottomListsDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields match the two LiveData registrations made in executeBindings.
        super(bindingComponent, root, 2);
        listName = (AppCompatTextView) bindings[1];
        checkedIcon = (AppCompatImageView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public static ItemCustomBottomListsDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_custom_bottom_lists_dialog, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    public void setViewModel(ItemCustomBottomListsDialogViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) { dirtyFlags |= 1L; }
        notifyPropertyChanged(1);
        requestRebind();
    }

    public ItemCustomBottomListsDialogViewModel getViewModel() { return viewModel; }

    @Override
    public void invalidateAll() {
        synchronized (this) { dirtyFlags = 1L; }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { return dirtyFlags != 0; }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId != 1) return false;
        setViewModel((ItemCustomBottomListsDialogViewModel) variable);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // LiveData changes arrive with fieldId 0, and any other id is ignored. Either slot
        // changing sets the same bit, so both views are refreshed together.
        if (fieldId != 0) return false;
        synchronized (this) { dirtyFlags |= 1L; }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            if (dirtyFlags == 0) return;
            dirtyFlags = 0;
        }
        LiveData<String> name = viewModel == null ? null : viewModel.getListName();
        LiveData<Integer> checked = viewModel == null ? null : viewModel.getVisibilityChecked();
        // Registering again on each pass swaps observers when the view model returns different
        // LiveData objects, and drops them when it is null. Updates only arrive once a lifecycle
        // owner is set.
        updateLiveDataRegistration(0, name);
        updateLiveDataRegistration(1, checked);
        // A null name clears the text. A null visibility leaves the icon's current visibility as
        // it was, such as the value the layout was inflated with.
        listName.setText(name == null ? null : name.getValue());
        Integer visibility = checked == null ? null : checked.getValue();
        if (visibility != null) checkedIcon.setVisibility(visibility);
    }
}
