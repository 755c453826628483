/*
 * Fills the checkbox and text view of CheckBoxTermsAndConditions by id and its three strings from
 * resources, and clears the views on unbind.
 */
package velvitro.reader.utils.widgets;

import android.content.res.Resources;
import android.view.View;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.edutecarm.R;

public class CheckBoxTermsAndConditions_ViewBinding implements Unbinder {
    private CheckBoxTermsAndConditions target;

    public CheckBoxTermsAndConditions_ViewBinding(CheckBoxTermsAndConditions target, View source) {
        this.target = target;
        // Each lookup throws if the layout lacks the id or the view has a different class.
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", AppCompatCheckBox.class);
        target.textView = Utils.findRequiredViewAsType(source, es.velvitro.edutecarm.R.id.text, "field 'textView'", AppCompatTextView.class);
        // The strings are read once here from the source view's resources, so they follow the
        // configuration in effect at bind time.
        Resources res = source.getContext().getResources();
        target.strTermLink = res.getString(R.string.SIGNUP_TERMS_LINK);
        target.strTermText = res.getString(R.string.SIGNUP_TERMS_TEXT);
        target.termUrl = res.getString(R.string.termsUrl);
    }

    @Override
    public void unbind() {
        // Unbinding twice throws. Only the views are cleared; the strings stay set.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.checkBox = null;
        target.textView = null;
        target = null;
    }
}
