/*
 * Inflates the music playback cover layout into this ConstraintLayout and binds its cover and
 * background image views, adding no behavior beyond holding those two references.
 */
package velvitro.reader.utils.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.edutecarm.R;

public class CoverMusicView extends ConstraintLayout {

    @BindView(R.id.image_cover)
    ImageView imageCover;
    @BindView(R.id.image_background)
    ImageView imageBackground;

    public CoverMusicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.layout_exo_music_playblack, this, true);
        // inflate with attachToRoot true returns this layout, so binding against it fills both
        // image fields.
        ButterKnife.bind(this, contentView);
    }
}
