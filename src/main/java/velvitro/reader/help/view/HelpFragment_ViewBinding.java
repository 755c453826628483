/*
 * Extends the webview fragment's binding by filling the fragment's title with the HELP string from
 * the view's resources.
 */
package velvitro.reader.help.view;

import android.view.View;

import es.velvitro.edutecarm.R;

import velvitro.reader.otk.view.OtkWebviewFragment_ViewBinding;

public class HelpFragment_ViewBinding extends OtkWebviewFragment_ViewBinding{

    public HelpFragment_ViewBinding(final HelpFragment fragment, View view) {
        super(fragment, view);

        fragment.mTitle = view.getContext().getResources().getString(R.string.HELP);

    }
}
