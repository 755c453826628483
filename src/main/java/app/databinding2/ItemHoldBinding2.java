/*
 * Concrete binding for a hold row. It pushes an ItemHoldViewModel's LiveData values into the row's
 * texts, visibility, type icon and thumbnail. Views are found by id through viewsWithIds and
 * passed up to ItemHoldBinding. setViewModel, invalidateAll and observed LiveData changes all set
 * dirtyFlags and ask for a rebind. executeBindings then clears the flag and rewrites every view in
 * one pass. Each LiveData it reads is registered under local field ids 0 to 5, so its later
 * changes come back through onFieldChange and mark the row dirty again.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import es.velvitro.edutecarm.R;
import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader.utils.widgets.SelectableImageView;
import velvitro.reader_kotlin.ui.holds.viewmodels.ItemHoldViewModel;

public class ItemHoldBinding2 extends ItemHoldBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is the root
     * ConstraintLayout, so the ids fill slots 1 to 15 and the array needs 16 slots.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.title_text, 1);
        viewsWithIds.put(R.id.author_text, 2);
        viewsWithIds.put(R.id.cover_image, 3);
        viewsWithIds.put(R.id.type_icon, 4);
        viewsWithIds.put(R.id.status_icon, 5);
        viewsWithIds.put(R.id.caption_text1, 6);
        viewsWithIds.put(R.id.caption_text2, 7);
        viewsWithIds.put(R.id.caption_text3, 8);
        viewsWithIds.put(R.id.caption_text4, 9);
        viewsWithIds.put(R.id.footer_text, 10);
        viewsWithIds.put(R.id.date_text, 11);
        viewsWithIds.put(R.id.action_button, 12);
        viewsWithIds.put(R.id.label_text, 13);
        viewsWithIds.put(R.id.thumbnail, 14);
        viewsWithIds.put(R.id.time_text, 15);
    }

    /**
     * Any non-zero value means a rebind is pending. -1 covers the time before the constructor's
     * invalidateAll sets it to 1, and after that only bit 1 is ever set.
     */
    private long dirtyFlags = -1L;

    public ItemHoldBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings has to run before the super call can take the views, so its result is passed
        // through the private constructor as an argument.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, viewsWithIds));
    }

    private ItemHoldBinding2(DataBindingComponent bindingComponent, View root, Object[] b) {
        // The 6 passed as localFieldCount matches the six LiveData slots (ids 0 to 5) that observe
        // registers. The casts follow the slot order given in viewsWithIds.
        super(bindingComponent, root, 6, (ConstraintLayout) b[0], (AppCompatTextView) b[1], (AppCompatTextView) b[2],
                (AppCompatImageView) b[3], (AppCompatImageView) b[4], (AppCompatImageView) b[5],
                (AppCompatTextView) b[6], (AppCompatTextView) b[7], (AppCompatTextView) b[8], (AppCompatTextView) b[9],
                (AppCompatTextView) b[10], (AppCompatTextView) b[11], (ButtonView) b[12], (AppCompatTextView) b[13],
                (SelectableImageView) b[14], (AppCompatTextView) b[15]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(ItemHoldViewModel viewModel) {
        this.viewModel = viewModel;
        // The flag is set under the same lock that executeBindings uses to read and clear it, so a
        // set that races with a clear is not lost.
        synchronized (this) { dirtyFlags |= 1L; }
        // 1 is the variable id that setVariable accepts for the view model; this tells property
        // listeners that it changed.
        notifyPropertyChanged(1);
        requestRebind();
    }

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
        // Only variable id 1 is known. Any other id returns false, meaning this binding has no
        // such variable.
        if (variableId != 1) return false;
        setViewModel((ItemHoldViewModel) variable);
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A change reported with fieldId 0 marks the whole row dirty, whichever LiveData slot sent
        // it. Returning true makes the base class schedule a rebind.
        if (fieldId != 0) return false;
        synchronized (this) { dirtyFlags |= 1L; }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Checking and clearing the flag under one lock means two scheduled rebinds do only
            // one pass, while a flag set after the clear triggers the next pass.
            if (dirtyFlags == 0) return;
            dirtyFlags = 0;
        }
        ItemHoldViewModel vm = viewModel;
        // With no view model the views keep their earlier content and the registrations stay as
        // they were. The flag is already cleared, so nothing rebinds until a new model or an
        // invalidation arrives.
        if (vm == null) return;
        titleText.setText(observe(0, vm.getTitle()));
        authorText.setText(observe(1, vm.getAuthor()));
        labelText.setText(observe(2, vm.getStatus()));
        dateText.setText(observe(3, vm.getHoldDate()));
        timeText.setText(observe(4, vm.getAvailableUntil()));
        // Visibility is applied only when the LiveData holds a value, because unboxing a null
        // Integer into setVisibility would throw.
        Integer visibility = observe(5, vm.getAvailableVisibility());
        if (visibility != null) timeText.setVisibility(visibility);
        Object cover = vm.getCover();
        // The cover may be a drawable resource id or a string image reference. Any other type,
        // including null, leaves the thumbnail as it was.
        if (cover instanceof Integer) thumbnail.setSelectableImageResource((Integer) cover);
        else if (cover instanceof String) thumbnail.setSelectableImage((String) cover);
        int icon = vm.getIconFormat().getIconResource();
        // A resource id of 0 or less is skipped and the previous image stays, but the content
        // description is still updated.
        if (icon > 0) typeIcon.setImageResource(icon);
        typeIcon.setContentDescription(vm.getIconFormat().getFormatLabel());
    }

    /**
     * Registering before reading lets the base class replace whatever LiveData was observed in
     * that slot, or stop observing when data is null. Null data gives a null value, which becomes
     * empty text.
     */
    private <T> T observe(int localFieldId, LiveData<T> data) {
        updateLiveDataRegistration(localFieldId, data);
        return data == null ? null : data.getValue();
    }
}
