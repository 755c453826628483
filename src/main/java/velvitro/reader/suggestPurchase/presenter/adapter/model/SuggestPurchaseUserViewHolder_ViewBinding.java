package velvitro.reader.suggestPurchase.presenter.adapter.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.b.d_2;

import es.velvitro.edutecarm.R;

import velvitro.reader.suggestPurchase.view.widgets.SuggestPurchaseStatusTextView;

public class SuggestPurchaseUserViewHolder_ViewBinding implements Unbinder {

    public SuggestPurchaseUserViewHolder_ViewBinding(SuggestPurchaseUserViewHolder target, View source) {
        target.txTitle = d_2.f(source, R.id.suggest_title, "field 'txTitle'", TextView.class);
        target.txAuthor = d_2.f(source, R.id.suggest_author, "field 'txAuthor'", TextView.class);
        target.statusTextView = d_2.f(source, R.id.suggest_status, "field 'statusTextView'", SuggestPurchaseStatusTextView.class);
        target.txtRequestDate = d_2.f(source, R.id.suggest_request, "field 'txtRequestDate'", TextView.class);
        target.labelResponse = d_2.e(source, R.id.suggest_label_response, "field 'labelResponse'");
        target.txtResponseDate = d_2.f(source, R.id.suggest_response, "field 'txtResponseDate'", TextView.class);
        target.suggestRemove = d_2.f(source, R.id.suggest_remove, "field 'suggestRemove'", ImageView.class);
    }

}
