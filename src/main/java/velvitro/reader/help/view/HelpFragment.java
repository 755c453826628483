/*
 * Help screen built on OtkWebviewFragment. newInstance tags its arguments with the HELP menu
 * ordinal, and onCreateView binds the help title string and sets it as the toolbar title.
 * showWebView runs a jQuery call that clicks every button element on the page before the page is
 * shown. Hiding the fragment clears its content when that content is not loaded.
 */
package velvitro.reader.help.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindString;
import butterknife.ButterKnife;

import app.navigation.menu.MenuItem2;

import velvitro.reader.otk.view.OtkWebviewFragment;

import es.velvitro.edutecarm.R;

public class HelpFragment extends OtkWebviewFragment {

    @BindString(R.string.HELP)
    String mTitle;

    public HelpFragment() {
    }

    public static HelpFragment newInstance() {

        HelpFragment fragment = new HelpFragment();

        // The 2 is only a capacity hint; one argument is stored.
        Bundle args = new Bundle(2);

        args.putInt("viewtype_fragment", MenuItem2.HELP.ordinal());

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onHiddenChanged(boolean isVisibleToUser) {

        super.onHiddenChanged(isVisibleToUser);

        // Content is cleared only when the fragment becomes hidden and isContentLoaded reports
        // false.
        if (!isVisibleToUser) {
            if (!isContentLoaded()) {
                clearContent();
            }
        }
    }

    @Override
    public void showWebView() {

        runJavascript("$('button').click()");

        super.showWebView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View viewMain = super.onCreateView(inflater, container, savedInstanceState);

        ButterKnife.bind(this, viewMain);

        setToolbarTitle(mTitle, false);

        return viewMain;
    }
}
