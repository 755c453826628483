/*
 * Abstract base for the purchase suggestions layout. It holds the list, the empty-view child
 * binding, the add button and the loading view, along with the model that subclasses set. inflate
 * builds the binding for layout fragment_purchase_suggest with the default component.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import es.velvitro.edutecarm.R;

public abstract class FragmentPurchaseSuggestionsBinding extends ViewDataBinding {
    public final androidx.recyclerview.widget.RecyclerView suggestionsList;
    public final app.databinding2.ViewEmptyListsBinding emptyView;
    public final com.google.android.material.floatingactionbutton.FloatingActionButton addSuggestionButton;
    public final velvitro.reader.utils.widgets.NotTouchableLoadingView loadingView;
    /**
     * Written by subclasses' setViewModel. getViewModel returns it as it is, which is null until a
     * model is set.
     */
    protected velvitro.reader_kotlin.ui.purchaseSuggestions.viewmodels.PurchaseSuggestionsViewModel viewModel;
    public velvitro.reader_kotlin.ui.purchaseSuggestions.viewmodels.PurchaseSuggestionsViewModel getViewModel() { return viewModel; }
    /**
     * Each subclass decides how a new model leads to a rebind.
     */
    public abstract void setViewModel(velvitro.reader_kotlin.ui.purchaseSuggestions.viewmodels.PurchaseSuggestionsViewModel viewModel);

    /**
     * The parameter order fixes how subclasses pass views. emptyView is a binding, not a view.
     */
    protected FragmentPurchaseSuggestionsBinding(Object bindingComponent, View root, int localFieldCount, androidx.recyclerview.widget.RecyclerView suggestionsList, app.databinding2.ViewEmptyListsBinding emptyView, com.google.android.material.floatingactionbutton.FloatingActionButton addSuggestionButton, velvitro.reader.utils.widgets.NotTouchableLoadingView loadingView) {
        super(bindingComponent, root, localFieldCount);
        this.suggestionsList = suggestionsList;
        this.emptyView = emptyView;
        this.addSuggestionButton = addSuggestionButton;
        this.loadingView = loadingView;
    }

    public static FragmentPurchaseSuggestionsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // root may be null when attachToRoot is false, as with LayoutInflater.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_purchase_suggest, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
