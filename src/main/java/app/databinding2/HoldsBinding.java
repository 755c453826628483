/*
 * Abstract base for the holds screen binding. It holds the holds list, an included sleeping-state
 * binding as emptyView, the loading view and the view model, and leaves setViewModel to a
 * subclass.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.edutecarm.R;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.holds.viewmodels.HoldsViewModel;

public abstract class HoldsBinding extends ViewDataBinding {
    public final RecyclerView holdsList;
    public final ViewSleepingBinding emptyView;
    public final NotTouchableLoadingView loadingView;
    protected HoldsViewModel viewModel;

    /**
     * Views arrive already found by the subclass; the base only stores them.
     */
    protected HoldsBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView holdsList,
                   ViewSleepingBinding emptyView, NotTouchableLoadingView loadingView) {
        super(bindingComponent, root, localFieldCount);
        this.holdsList = holdsList;
        this.emptyView = emptyView;
        this.loadingView = loadingView;
    }

    public abstract void setViewModel(HoldsViewModel viewModel);

    public HoldsViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Inflates fragment_holds; the data binding mapper picks the concrete subclass returned.
     */
    public static HoldsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_holds, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
