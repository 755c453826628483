/*
 * Abstract binding for the dialog_filter_suggest_purchase layout that exposes three check boxes
 * and three SuggestPurchaseStatusTextView views as final fields. The inflate methods load that
 * layout through ViewDataBinding.inflateInternal and cast the result to this type.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import es.velvitro.edutecarm.R;

import velvitro.reader.suggestPurchase.view.widgets.SuggestPurchaseStatusTextView;

public abstract class DialogFilterSuggestPurchaseBinding extends ViewDataBinding {
    protected DialogFilterSuggestPurchaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatCheckBox checkBoxFirst, AppCompatCheckBox checkBoxSecond, AppCompatCheckBox checkBoxThird
        , SuggestPurchaseStatusTextView statusFirst, SuggestPurchaseStatusTextView statusSecond, SuggestPurchaseStatusTextView statusThird) {
        // _localFieldCount tells the base class how many observed fields the concrete subclass
        // tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBoxFirst = checkBoxFirst;
        this.checkBoxSecond = checkBoxSecond;
        this.checkBoxThird = checkBoxThird;
        this.statusFirst = statusFirst;
        this.statusSecond = statusSecond;
        this.statusThird = statusThird;
    }
    public final AppCompatCheckBox checkBoxFirst;
    public final AppCompatCheckBox checkBoxSecond;
    public final AppCompatCheckBox checkBoxThird;
    public final SuggestPurchaseStatusTextView statusFirst;
    public final SuggestPurchaseStatusTextView statusSecond;
    public final SuggestPurchaseStatusTextView statusThird;


    public static DialogFilterSuggestPurchaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates with the app-wide default binding component. DataBindingUtil returns null for
        // it when none has been set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogFilterSuggestPurchaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // root and attachToRoot work as in LayoutInflater.inflate. root supplies layout params
        // and, when attachToRoot is true, also receives the new view.
        return (DialogFilterSuggestPurchaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_filter_suggest_purchase, root, attachToRoot, bindingComponent);
    }
}
