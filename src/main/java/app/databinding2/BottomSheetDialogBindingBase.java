/*
 * Declares the views and view-model slot shared by bindings of the custom bottom sheet dialog
 * layout, and leaves setViewModel to a subclass. inflate builds whichever binding data binding
 * maps to that layout and returns it as this type.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.edutecarm.R;
import velvitro.reader_kotlin.ui.commons.viewmodel.CustomBottomSheetDialogViewModel;

public abstract class BottomSheetDialogBindingBase extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final RecyclerView recyclerView;
    /**
     * Protected so a subclass's setViewModel can store the model; getViewModel returns it as is,
     * null until one is set.
     */
    protected CustomBottomSheetDialogViewModel viewModel;

    protected BottomSheetDialogBindingBase(Object bindingComponent, View root, int localFieldCount,
                                           ConstraintLayout rootLayout, RecyclerView recyclerView) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(CustomBottomSheetDialogViewModel viewModel);

    public CustomBottomSheetDialogViewModel getViewModel() {
        return viewModel;
    }

    public static BottomSheetDialogBindingBase inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component. The concrete class of the result comes from the data
        // binding mapper for this layout, and a result that is not this type fails the implicit
        // cast.
        return ViewDataBinding.inflateInternal(inflater, R.layout.custom_bottom_sheet_dialog, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
