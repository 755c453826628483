/*
 * ButterKnife binding for the activity: its constructor copies the filter-title string from
 * resources into the activity, and unbind only drops the reference because nothing else is bound.
 */
package velvitro.reader.suggestPurchase.view;

import android.content.Context;
import android.view.View;

import butterknife.Unbinder;

import es.velvitro.edutecarm.R;

/**
 * This class is a activity_add_suggest_search Binding
 */
public class AddSuggestPurchaseActivity_ViewBinding implements Unbinder {
    private AddSuggestPurchaseActivity target;


    @Deprecated
    public AddSuggestPurchaseActivity_ViewBinding(AddSuggestPurchaseActivity activity, View view) {
        // Delegates to the context constructor using the view's context.
        this(activity, view.getContext());
    }

    public AddSuggestPurchaseActivity_ViewBinding(AddSuggestPurchaseActivity target, Context context) {
        this.target = target;
        target.mFilterTitle = context.getResources().getString(R.string.STRING_SEARCH_FILTERS_TITLE);
    }

    @Override
    public void unbind() {
        // A second unbind call throws rather than passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
    }
}
