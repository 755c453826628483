/*
 * Wires a FontPopUpWindow to its inflated layout. Each required view is found by id, cast to its
 * field type and stored on the target, and the buttons and the font family row get click listeners
 * that call the matching handler. The two drawable fields are loaded last, from the layout's
 * context. All of this happens in the constructor, so the target's fields are filled by the time
 * ButterKnife.bind returns; unbind does nothing.
 */
package velvitro.reader.reader.navigationBar.view.popups;

import android.content.Context;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.edutecarm.R;

public class FontPopUpWindow_ViewBinding implements Unbinder {

    public FontPopUpWindow_ViewBinding(FontPopUpWindow target, View source) {
        super();
        // findRequiredView throws if the id is absent, using the description text in its message;
        // the same View is then cast and reused for the listener.
        View virtualView = Utils.findRequiredView(source, R.id.spinner_font_family, "field 'spinnerFontFamily' and method 'onSpinnerFontFamilyItemSelected'");
        // castView checks the type, so the layout's view must be a TextView.
        target.spinnerFontFamily = Utils.castView(virtualView, R.id.spinner_font_family, "field 'spinnerFontFamily'", TextView.class);
        // DebouncingOnClickListener drops repeated clicks that arrive before the main thread has
        // finished with the previous one, so a quick double tap opens the family list once.
        virtualView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.onSpinnerFontFamilyItemSelected(view);
            }
        });
        // Label and container views have no click handler, so they are only found and cast.
        target.txtFontType = Utils.findRequiredViewAsType(source, R.id.txtFontType, "field 'txtFontType'", TextView.class);
        target.txtFontSize = Utils.findRequiredViewAsType(source, R.id.txtFontSize, "field 'txtFontSize'", TextView.class);
        target.txtMargins = Utils.findRequiredViewAsType(source, R.id.txtMargins, "field 'txtMargins'", TextView.class);
        target.txtLineSpacing = Utils.findRequiredViewAsType(source, R.id.txtLineSpacing, "field 'txtLineSpacing'", TextView.class);
        target.txtColumns = Utils.findRequiredViewAsType(source, R.id.txtColumns, "field 'txtColumns'", TextView.class);
        target.clMain = Utils.findRequiredViewAsType(source, R.id.clMain, "field 'clMain'", ConstraintLayout.class);
        target.ivExpand = Utils.findRequiredViewAsType(source, R.id.ivExpand, "field 'ivExpand'", AppCompatImageView.class);
        // The font size down and up buttons share onFontClick, which tells them apart by view id.
        virtualView = Utils.findRequiredView(source, R.id.font_down, "field 'buttonFontDown' and method 'onFontClick'");
        target.buttonFontDown = Utils.castView(virtualView, R.id.font_down, "field 'buttonFontDown'", AppCompatImageButton.class);
        virtualView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.onFontClick(view);
            }
        });
        virtualView = Utils.findRequiredView(source, R.id.font_up, "field 'buttonFontUp' and method 'onFontClick'");
        target.buttonFontUp = Utils.castView(virtualView, R.id.font_up, "field 'buttonFontUp'", AppCompatImageButton.class);
        virtualView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.onFontClick(view);
            }
        });
        target.seekBarFontSize = Utils.findRequiredViewAsType(source, R.id.seekBarFontSize, "field 'seekBarFontSize'", SeekBar.class);
        // The line spacing buttons share onInterlineClick in the same way, switching on the view
        // id.
        virtualView = Utils.findRequiredView(source, R.id.font_interline_down, "field 'buttonInterlineDown' and method 'onInterlineClick'");
        target.buttonInterlineDown = Utils.castView(virtualView, R.id.font_interline_down, "field 'buttonInterlineDown'", AppCompatImageButton.class);
        virtualView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.onInterlineClick(view);
            }
        });
        virtualView = Utils.findRequiredView(source, R.id.font_interline_up, "field 'buttonInterlineUp' and method 'onInterlineClick'");
        target.buttonInterlineUp = Utils.castView(virtualView, R.id.font_interline_up, "field 'buttonInterlineUp'", AppCompatImageButton.class);
        virtualView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.onInterlineClick(view);
            }
        });
        target.seekBarLineSpacing = Utils.findRequiredViewAsType(source, R.id.seekBarLineSpacing, "field 'seekBarLineSpacing'", SeekBar.class);
        // The margin buttons share onMarginClick, again switching on the view id.
        virtualView = Utils.findRequiredView(source, R.id.font_margin_down, "field 'buttonMarginDown' and method 'onMarginClick'");
        target.buttonMarginDown = Utils.castView(virtualView, R.id.font_margin_down, "field 'buttonMarginDown'", AppCompatImageButton.class);
        virtualView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.onMarginClick(view);
            }
        });
        virtualView = Utils.findRequiredView(source, R.id.font_margin_up, "field 'buttonMarginUp' and method 'onMarginClick'");
        target.buttonMarginUp = Utils.castView(virtualView, R.id.font_margin_up, "field 'buttonMarginUp'", AppCompatImageButton.class);
        virtualView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.onMarginClick(view);
            }
        });
        target.seekBarMargins = Utils.findRequiredViewAsType(source, R.id.seekBarMargins, "field 'seekBarMargins'", SeekBar.class);
        // Each column button has its own handler, so no id switch is needed for them.
        virtualView = Utils.findRequiredView(source, R.id.column_one, "field 'columnOne' and method 'onClickColumnOne'");
        target.columnOne = Utils.castView(virtualView, R.id.column_one, "field 'columnOne'", AppCompatImageButton.class);
        virtualView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.onClickColumnOne(view);
            }
        });
        virtualView = Utils.findRequiredView(source, R.id.column_two, "field 'columnTwo' and method 'onClickColumnTwo'");
        target.columnTwo = Utils.castView(virtualView, R.id.column_two, "field 'columnTwo'", AppCompatImageButton.class);
        virtualView.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.onClickColumnTwo(view);
            }
        });
        // Drawables are loaded from the source view's context through ContextCompat;
        // FontPopUpWindow reads background right after bind returns, so it must be set here.
        Context context = source.getContext();
        target.background = ContextCompat.getDrawable(context, R.drawable.background_floating_pop_up_a);
        target.backgroundMargin = ContextCompat.getDrawable(context, R.drawable.background_search_radius);
    }

    /**
     * Nothing is released; the target keeps its view references and listeners.
     */
    @Override
    public void unbind() {
    }
}
