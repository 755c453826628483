package velvitro.reader.information.view;

import butterknife.BindString;

import es.velvitro.edutecarm.R;

import velvitro.reader.otk.view.OtkWebviewFragment;

public class InformationWebViewFragment extends OtkWebviewFragment {

    @BindString(R.string.termsUrl)
    String termsUrl;

    @BindString(R.string.privacyUrl)
    String privacyUrl;

    @BindString(R.string.create_adobe_accountUrl)
    String adobeUrl;

    @BindString(R.string.accessibilityURL)
    String accessibilityUrl;

}
