/*
 * Extends the parent web-view fragment's binding. super binds the inherited fields first, then the
 * four URL strings are read from the root view's context resources. There is no unbind override
 * here, so those strings stay set after unbinding.
 */
package velvitro.reader.information.view;

import android.content.res.Resources;
import android.view.View;

import es.velvitro.edutecarm.R;

import velvitro.reader.otk.view.OtkWebviewFragment_ViewBinding;

public class InformationWebViewFragment_ViewBinding extends OtkWebviewFragment_ViewBinding {
    public InformationWebViewFragment_ViewBinding(InformationWebViewFragment f, View v) {
        super(f, v);

        Resources rs = v.getContext().getResources();
        f.termsUrl = rs.getString(R.string.termsUrl);
        f.privacyUrl = rs.getString(R.string.privacyUrl);
        f.adobeUrl = rs.getString(R.string.create_adobe_accountUrl);
        f.accessibilityUrl = rs.getString(R.string.accessibilityURL);
    }
}
