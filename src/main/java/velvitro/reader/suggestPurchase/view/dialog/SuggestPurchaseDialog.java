/*
 * Shows a two-button alert and, on confirm, starts AddSuggestPurchaseActivity, passing the search
 * text as an extra when there is one. All three constructors end in the two-argument one. It turns
 * a null query into an empty string, so openSearch can test isEmpty without a null check.
 */
package velvitro.reader.suggestPurchase.view.dialog;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import es.velvitro.edutecarm.R;

import velvitro.reader.search.view.searchResult.data.SearchResultData;
import velvitro.reader.suggestPurchase.view.AddSuggestPurchaseActivity;

/** Offers to search a wider catalogue for a title the library lacks and suggest that the library buys it. */
public class SuggestPurchaseDialog {

    private final Activity activity;
    private final String query;

    public SuggestPurchaseDialog(Activity activity) {
        this(activity, "");
    }

    public SuggestPurchaseDialog(Activity activity, String query) {
        this.activity = activity;
        this.query = query == null ? "" : query;
    }

    /** For a search that found nothing: offers to suggest what was searched. */
    public SuggestPurchaseDialog(Activity activity, SearchResultData searchResult) {
        // A null result leaves the query empty, in which case the activity opens with no search
        // word.
        this(activity, searchResult == null ? "" : searchResult.getQuery());
    }

    public void show() {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.SUGGEST_DIALOG_TITLE)
                .setMessage(R.string.SUGGEST_DIALOG_MESSAGE)
                .setPositiveButton(R.string.SUGGEST_DIALOG_SEARCH, (dialog, which) -> openSearch())
                .setNegativeButton(R.string.REUSABLE_KEY_CANCEL, (dialog, which) -> dialog.dismiss())
                .show();
    }

    private void openSearch() {
        Intent intent = new Intent(activity, AddSuggestPurchaseActivity.class);
        // The extra is left out when nothing was searched, rather than sent empty.
        if (!query.isEmpty()) {
            intent.putExtra("extra_intent_search_parameters_search_word", query);
        }
        activity.startActivity(intent);
    }
}
