/*
 * Abstract binding for a purchase-suggestion list row. It holds the row's container, title,
 * author, status and request and response date views, and the current view model. A subclass such
 * as ListItemPurchaseSuggestBinding implements setViewModel and writes the model's values into
 * these views. inflate gets that subclass from the data-binding framework, using the default
 * component.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import es.velvitro.edutecarm.R;

public abstract class ItemPurchaseSuggestionBinding extends ViewDataBinding {
    public final android.widget.LinearLayout container;
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    public final androidx.appcompat.widget.AppCompatTextView authorText;
    public final velvitro.reader.suggestPurchase.view.widgets.SuggestPurchaseStatusTextView statusText;
    public final androidx.appcompat.widget.AppCompatTextView requestDateText;
    public final androidx.appcompat.widget.AppCompatTextView responseDateText;
    protected velvitro.reader_kotlin.ui.purchaseSuggestions.viewmodels.ItemPurchaseSuggestionViewModel viewModel;
    /**
     * Returns whatever the subclass last stored, and null until a model has been set.
     */
    public velvitro.reader_kotlin.ui.purchaseSuggestions.viewmodels.ItemPurchaseSuggestionViewModel getViewModel() { return viewModel; }
    public abstract void setViewModel(velvitro.reader_kotlin.ui.purchaseSuggestions.viewmodels.ItemPurchaseSuggestionViewModel viewModel);

    /**
     * The subclass passes in views it has already resolved and cast. localFieldCount sets the size
     * of the base class's table of observed fields and is 0 when nothing is observed.
     */
    protected ItemPurchaseSuggestionBinding(Object bindingComponent, View root, int localFieldCount, android.widget.LinearLayout container, androidx.appcompat.widget.AppCompatTextView titleText, androidx.appcompat.widget.AppCompatTextView authorText, velvitro.reader.suggestPurchase.view.widgets.SuggestPurchaseStatusTextView statusText, androidx.appcompat.widget.AppCompatTextView requestDateText, androidx.appcompat.widget.AppCompatTextView responseDateText) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.titleText = titleText;
        this.authorText = authorText;
        this.statusText = statusText;
        this.requestDateText = requestDateText;
        this.responseDateText = responseDateText;
    }

    /**
     * The layout resource is list_item_purchase_suggest, not a name derived from this class.
     * inflateInternal returns the binding class that the framework registers for that layout, and
     * attachToRoot decides whether the row is added to root.
     */
    public static ItemPurchaseSuggestionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.list_item_purchase_suggest, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
