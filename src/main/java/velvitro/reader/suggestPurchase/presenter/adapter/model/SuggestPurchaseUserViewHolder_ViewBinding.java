/*
 * Binds SuggestPurchaseUserViewHolder's fields by id from a row view, checking each type. unbind
 * clears them again and may be called only once.
 */
package velvitro.reader.suggestPurchase.presenter.adapter.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.edutecarm.R;

import velvitro.reader.suggestPurchase.view.widgets.SuggestPurchaseStatusTextView;

public class SuggestPurchaseUserViewHolder_ViewBinding implements Unbinder {
    private SuggestPurchaseUserViewHolder target;


    public SuggestPurchaseUserViewHolder_ViewBinding(SuggestPurchaseUserViewHolder target, View source) {
        this.target = target;
        target.txTitle = Utils.findRequiredViewAsType(source, R.id.suggest_title, "field 'txTitle'", TextView.class);
        target.txAuthor = Utils.findRequiredViewAsType(source, R.id.suggest_author, "field 'txAuthor'", TextView.class);
        target.statusTextView = Utils.findRequiredViewAsType(source, R.id.suggest_status, "field 'statusTextView'", SuggestPurchaseStatusTextView.class);
        target.txtRequestDate = Utils.findRequiredViewAsType(source, R.id.suggest_request, "field 'txtRequestDate'", TextView.class);
        // findRequiredView has no cast here because labelResponse is declared as View. It still
        // throws if the id is missing.
        target.labelResponse = Utils.findRequiredView(source, R.id.suggest_label_response, "field 'labelResponse'");
        target.txtResponseDate = Utils.findRequiredViewAsType(source, R.id.suggest_response, "field 'txtResponseDate'", TextView.class);
        target.suggestRemove = Utils.findRequiredViewAsType(source, R.id.suggest_remove, "field 'suggestRemove'", ImageView.class);
    }

    @Override
    public void unbind() {
        // target becomes null after the first call, so a repeated unbind throws instead of
        // silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.txTitle = null;
        target.txAuthor = null;
        target.statusTextView = null;
        target.txtRequestDate = null;
        target.labelResponse = null;
        target.txtResponseDate = null;
        target.suggestRemove = null;
        target = null;
    }
}
