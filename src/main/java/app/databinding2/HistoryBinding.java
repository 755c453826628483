/*
 * Abstract base for the history screen binding. It holds the list, the included empty-lists
 * binding, the loading view and the view model, and leaves setViewModel to the concrete subclass.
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
import velvitro.reader_kotlin.ui.history.viewmodels.HistoryViewModel;

public abstract class HistoryBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final ViewEmptyListsBinding emptyView;
    public final NotTouchableLoadingView loadingView;
    protected HistoryViewModel viewModel;

    /**
     * The subclass finds the views and passes them in; localFieldCount goes straight to
     * ViewDataBinding.
     */
    protected HistoryBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView,
                   ViewEmptyListsBinding emptyView, NotTouchableLoadingView loadingView) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        this.loadingView = loadingView;
    }

    public abstract void setViewModel(HistoryViewModel viewModel);

    public HistoryViewModel getViewModel() {
        return viewModel;
    }

    /**
     * The concrete class returned comes from the data binding mapper for history_fragment, not
     * from this class.
     */
    public static HistoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.history_fragment, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
