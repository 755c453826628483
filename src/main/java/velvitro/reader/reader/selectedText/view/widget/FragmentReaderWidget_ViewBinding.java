/*
 * ButterKnife binder for FragmentReaderWidget. It looks up each bound view in the inflated layout,
 * casts it to the field's type and stores it, and wires the two clickable views to goTo and
 * showLanguageSupported. A missing id or a wrong view type makes the required-view helpers throw,
 * with the field named in the message.
 */
package velvitro.reader.reader.selectedText.view.widget;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.edutecarm.R;

public class FragmentReaderWidget_ViewBinding implements Unbinder {

    public FragmentReaderWidget_ViewBinding(FragmentReaderWidget target, View view) {
        target.mWebview = Utils.findRequiredViewAsType(view, R.id.id_widget_webview_dictionary, "field 'mWebview'", WebView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(view, R.id.webProgressBar, "field 'mProgressBar'", ProgressBar.class);
        // The go-to button is looked up once, then stored as btGoTo and given its click listener.
        // DebouncingOnClickListener ignores rapid repeated clicks.
        View view2 = Utils.findRequiredView(view, R.id.id_widget_textview_goto, "field 'btGoTo' and method 'goTo'");
        target.btGoTo = Utils.castView(view2, R.id.id_widget_textview_goto, "field 'btGoTo'", AppCompatButton.class);
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goTo(v);
            }
        });
        target.mTitle = Utils.findRequiredViewAsType(view, R.id.textView2, "field 'mTitle'", TextView.class);
        // view2 is reused for the language selector, which is stored as a plain View rather than
        // cast.
        view2 = Utils.findRequiredView(view, R.id.selector_language_widget, "field 'translateLabel' and method 'showLanguageSupported'");
        target.translateLabel = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showLanguageSupported(v);
            }
        });
        target.originLanguage = Utils.findRequiredViewAsType(view, R.id.origin_language, "field 'originLanguage'", TextView.class);
        target.destLanguage = Utils.findRequiredViewAsType(view, R.id.dest_language, "field 'destLanguage'", TextView.class);
        target.ibArrow = Utils.findRequiredViewAsType(view, R.id.imageView2, "field 'ibArrow'", AppCompatImageView.class);
        target.clMain = Utils.findRequiredViewAsType(view, R.id.clMain, "field 'clMain'", ConstraintLayout.class);
    }

    /**
     * Does nothing, so the target's fields keep their views after unbinding.
     */
    @Override
    public void unbind() {
    }
}
