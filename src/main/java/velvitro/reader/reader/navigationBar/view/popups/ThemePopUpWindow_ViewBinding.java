/*
 * Connects the views of the theme pop-up layout to ThemePopUpWindow's fields and routes all four
 * theme buttons to onClickButtonTheme. Each lookup is required, so a missing id or a view of the
 * wrong type throws with a message naming the field. The ids buttonA to buttonD go to the white,
 * black, sepia and dark gray button fields, and the window later tags each with its theme. The
 * check and background drawables are loaded from the layout's context.
 */
package velvitro.reader.reader.navigationBar.view.popups;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.edutecarm.R;

/**
 * Bind Views Theme
 *
 */
public class ThemePopUpWindow_ViewBinding implements Unbinder {

    public ThemePopUpWindow_ViewBinding(ThemePopUpWindow target, View source) {
        // Reused for each theme button, so the same found view is both cast into its field and
        // given the click listener.
        View view;
        target.lyMain = Utils.findRequiredViewAsType(source, R.id.lyMain, "field 'lyMain'", LinearLayout.class);
        target.seekBarBrightness = Utils.findRequiredViewAsType(source, R.id.seekBarBrightness, "field 'seekBarBrightness'", SeekBar.class);
        target.clSeekBar = Utils.findRequiredViewAsType(source, R.id.clSeekBar, "field 'clSeekBar'", ConstraintLayout.class);
        // buttonA fills buttonWhiteTheme, which the window's constructor tags as WHITE_THEME.
        view = Utils.findRequiredView(source, R.id.buttonA, "field 'buttonWhiteTheme' and method 'onClickButtonTheme'");
        target.buttonWhiteTheme = Utils.castView(view, R.id.buttonA, "field 'buttonWhiteTheme'", AppCompatImageButton.class);
        // All four listeners call the same handler, which takes the theme from the view's tag
        // rather than from its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View viewClick) {
                target.onClickButtonTheme(viewClick);
            }
        });
        // buttonB fills buttonBlackTheme, tagged BLACK_THEME by the window.
        view = Utils.findRequiredView(source, R.id.buttonB, "field 'buttonBlackTheme' and method 'onClickButtonTheme'");
        target.buttonBlackTheme = Utils.castView(view, R.id.buttonB, "field 'buttonBlackTheme'", AppCompatImageButton.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View viewClick) {
                target.onClickButtonTheme(viewClick);
            }
        });
        // buttonC fills buttonSephiaTheme, tagged SEPIA_THEME by the window.
        view = Utils.findRequiredView(source, R.id.buttonC, "field 'buttonSephiaTheme' and method 'onClickButtonTheme'");
        target.buttonSephiaTheme = Utils.castView(view, R.id.buttonC, "field 'buttonSephiaTheme'", AppCompatImageButton.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View viewClick) {
                target.onClickButtonTheme(viewClick);
            }
        });
        // buttonD fills buttonDarkGray, tagged DARK_GRAY_THEME by the window.
        view = Utils.findRequiredView(source, R.id.buttonD, "field 'buttonDarkGray' and method 'onClickButtonTheme'");
        target.buttonDarkGray = Utils.castView(view, R.id.buttonD, "field 'buttonDarkGray'", AppCompatImageButton.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View viewClick) {
                target.onClickButtonTheme(viewClick);
            }
        });
        // The prompts and brightness icons are bound even on ChromeOS, where the window hides or
        // skips them.
        target.tvPromptBrightness = Utils.findRequiredViewAsType(source, R.id.tvPromptBrightness, "field 'tvPromptBrightness'", AppCompatTextView.class);
        target.tvPromptBkgColor = Utils.findRequiredViewAsType(source, R.id.tvPromptBkgColor, "field 'tvPromptBkgColor'", AppCompatTextView.class);
        target.ibBrightLow = Utils.findRequiredViewAsType(source, R.id.ibBrightLow, "field 'ibBrightLow'", AppCompatImageButton.class);
        target.ibBrightHigh = Utils.findRequiredViewAsType(source, R.id.ibBrightHigh, "field 'ibBrightHigh'", AppCompatImageButton.class);

        // The drawables are resolved against the context of the inflated layout.
        Context context = source.getContext();
        // A single check drawable, which selectTheme tints and moves between the buttons.
        target.drawableCheck = ContextCompat.getDrawable(context, R.drawable.i_check_24);
        target.background = ContextCompat.getDrawable(context, R.drawable.background_floating_pop_up_a);
    }

    /**
     * Does nothing, so the target's fields and click listeners stay set.
     */
    @Override
    public void unbind() {

    }
}
