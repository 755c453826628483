/*
 * Binds one option row of the custom bottom sheet: the title and icon are Integer resource ids
 * read from two LiveData values of the view model. Each pass registers both in local slots 0 and
 * 1. A change to either comes back through onFieldChange, sets the dirty bit and makes the next
 * pass reread both.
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
import velvitro.reader_kotlin.ui.commons.viewmodel.ItemCustomBottomSheetDialogViewModel;

public class ItemCustomBottomSheetDialogBinding extends ViewDataBinding {
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.option_icon, 1);
        viewsWithIds.put(R.id.option_title, 2);
    }

    public final AppCompatImageView optionIcon;
    public final AppCompatTextView optionTitle;
    protected ItemCustomBottomSheetDialogViewModel viewModel;
    /**
     * Starts at -1 and becomes 1 in the constructor's invalidateAll; only bit 1 is used
     * afterwards.
     */
    private long dirtyFlags = -1L;

    public ItemCustomBottomSheetDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewsWithIds));
    }

    private ItemCustomBottomSheetDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 2 matches the two updateLiveDataRegistration slots.
        super(bindingComponent, root, 2);
        optionIcon = (AppCompatImageView) bindings[1];
        optionTitle = (AppCompatTextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    public static ItemCustomBottomSheetDialogBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.item_custom_bottom_sheet_dialog, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    public void setViewModel(ItemCustomBottomSheetDialogViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) { dirtyFlags |= 1L; }
        notifyPropertyChanged(1);
        requestRebind();
    }

    public ItemCustomBottomSheetDialogViewModel getViewModel() { return viewModel; }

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
        setViewModel((ItemCustomBottomSheetDialogViewModel) variable);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only fieldId 0, the id that LiveData changes report, marks the binding dirty; returning
        // true tells the framework a rebind is needed.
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
        // Both LiveData references are taken once so that registration and reading use the same
        // objects.
        LiveData<Integer> title = viewModel == null ? null : viewModel.getOptionTitle();
        LiveData<Integer> icon = viewModel == null ? null : viewModel.getOptionIcon();
        // With a null view model both slots are unregistered, and changes are only observed while
        // a lifecycle owner is set.
        updateLiveDataRegistration(0, title);
        updateLiveDataRegistration(1, icon);
        Integer titleRes = title == null ? null : title.getValue();
        Integer iconRes = icon == null ? null : icon.getValue();
        // The values are resource ids, so setText(int) loads the string and setImageResource loads
        // the drawable. A null id leaves that view unchanged rather than clearing it.
        if (titleRes != null) optionTitle.setText(titleRes);
        if (iconRes != null) optionIcon.setImageResource(iconRes);
    }
}
