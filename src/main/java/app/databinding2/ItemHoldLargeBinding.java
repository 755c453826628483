package app.databinding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/** The tablet row of a hold (layout-large/item_hold): the same views as the phone row. */
public class ItemHoldLargeBinding extends ItemHoldBinding2 {
    /**
     * The tablet layout is read through ItemHoldBinding2's id table, so its views need the same
     * ids and types.
     */
    public ItemHoldLargeBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
