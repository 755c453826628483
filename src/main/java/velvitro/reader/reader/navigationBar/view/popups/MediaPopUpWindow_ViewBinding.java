/*
 * Connects the views of the media pop-up layout to MediaPopUpWindow's fields and routes its three
 * buttons to the window's onClick. Each lookup is required, so a missing id or a view of the wrong
 * type throws with a message naming the field. Clicks go through ButterKnife's debouncing listener
 * rather than straight to onClick. The background drawable is loaded from the layout's context,
 * the same resource the window's annotated field names.
 */
package velvitro.reader.reader.navigationBar.view.popups;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.edutecarm.R;

/**
 * ViewBinding for MediaPopUpWindow
 */
public class MediaPopUpWindow_ViewBinding implements Unbinder {

    /**
     * Writes the target's fields directly, which only works because those fields are not private.
     */
    public MediaPopUpWindow_ViewBinding(MediaPopUpWindow target, View source) {
        target.mLyMain = Utils.findRequiredViewAsType(source, R.id.lyMain, "field 'mLyMain'", LinearLayout.class);
        // Reused for each clickable button, so the same found view is both cast into the field and
        // given the click listener.
        View view;
        view = Utils.findRequiredView(source, R.id.toggleplay, "field 'mTogglePlay' and method 'onClick'");
        target.mTogglePlay = Utils.castView(view, R.id.toggleplay, "field 'mTogglePlay'", AppCompatImageButton.class);
        // Passes the clicked view on, and onClick then tells the three buttons apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View viewClick) {
                target.onClick(viewClick);
            }
        });
        // The volume bar is bound under the playrateseekbar id.
        target.mVolumeSeekBar = Utils.findRequiredViewAsType(source, R.id.playrateseekbar, "field 'mVolumeSeekBar'", SeekBar.class);
        target.mSpeedSeekBar = Utils.findRequiredViewAsType(source, R.id.playspeedseekbar, "field 'mSpeedSeekBar'", SeekBar.class);
        target.mSpeedLabel = Utils.findRequiredViewAsType(source, R.id.speedratelabel, "field 'mSpeedLabel'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.next, "field 'ibNext' and method 'onClick'");
        target.ibNext = Utils.castView(view, R.id.next, "field 'ibNext'", AppCompatImageButton.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View viewClick) {
                target.onClick(viewClick);
            }
        });
        view = Utils.findRequiredView(source, R.id.prev, "field 'ibPrev' and method 'onClick'");
        target.ibPrev = Utils.castView(view, R.id.prev, "field 'ibPrev'", AppCompatImageButton.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View viewClick) {
                target.onClick(viewClick);
            }
        });
        target.ivVolumeDown = Utils.findRequiredViewAsType(source, R.id.ivVolumeDown, "field 'ivVolumeDown'", AppCompatImageView.class);
        target.ivVolumeUp = Utils.findRequiredViewAsType(source, R.id.ivVolumeUp, "field 'ivVolumeUp'", AppCompatImageView.class);
        target.ivSpeed = Utils.findRequiredViewAsType(source, R.id.ivSpeed, "field 'ivSpeed'", AppCompatImageView.class);

        // The drawable is resolved against the context of the inflated layout.
        Context context = source.getContext();
        target.background = ContextCompat.getDrawable(context, R.drawable.background_floating_pop_up_a);
    }

    /**
     * Does nothing, so the target's fields and click listeners stay set.
     */
    @Override
    public void unbind() {

    }
}
