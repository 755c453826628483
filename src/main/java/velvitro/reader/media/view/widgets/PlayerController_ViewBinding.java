/*
 * Wires the controller's layout to its fields. Each of the five transport buttons is looked up by
 * id, cast to AppCompatImageView and given a click listener that forwards to onViewClicked, which
 * then switches on the view id. The seek bar and both time labels are looked up by type. The two
 * time-format strings are read from resources once, at bind time. unbind clears the view fields
 * and the target, so it can run only once.
 */
package velvitro.reader.media.view.widgets;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.edutecarm.R;

import velvitro.reader.utils.widgets.DottedSeekBar;

public class PlayerController_ViewBinding implements Unbinder {

    private PlayerController target;


    public PlayerController_ViewBinding(PlayerController playerController, View view) {

        this.target = playerController;
        // findRequiredView throws if the id is missing from the inflated layout; the description
        // text names the field and method in that error.
        View view2 = Utils.findRequiredView(view, R.id.exo_prev, "field 'previous' and method 'onViewClicked'");
        playerController.previous = Utils.castView(view2, R.id.exo_prev, "field 'previous'", AppCompatImageView.class);
        // DebouncingOnClickListener drops a repeat click that arrives before the previous one has
        // finished on the main thread.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view3) {
                playerController.onViewClicked(view3);
            }
        });
        View view3 = Utils.findRequiredView(view, R.id.exo_rew, "field 'backReplay' and method 'onViewClicked'");
        playerController.backReplay = Utils.castView(view3, R.id.exo_rew, "field 'backReplay'", AppCompatImageView.class);
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view4) {
                playerController.onViewClicked(view4);
            }
        });
        View view4 = Utils.findRequiredView(view, R.id.exo_play, "field 'playPause' and method 'onViewClicked'");
        playerController.playPause = Utils.castView(view4, R.id.exo_play, "field 'playPause'", AppCompatImageView.class);
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view5) {
                playerController.onViewClicked(view5);
            }
        });
        View view5 = Utils.findRequiredView(view, R.id.exo_ffwd, "field 'forwardReplay' and method 'onViewClicked'");
        playerController.forwardReplay = Utils.castView(view5, R.id.exo_ffwd, "field 'forwardReplay'", AppCompatImageView.class);
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view6) {
                playerController.onViewClicked(view6);
            }
        });
        View view6 = Utils.findRequiredView(view, R.id.exo_next, "field 'next' and method 'onViewClicked'");
        playerController.next = Utils.castView(view6, R.id.exo_next, "field 'next'", AppCompatImageView.class);
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view7) {
                playerController.onViewClicked(view7);
            }
        });
        // No listener here; the seek bar's change listener is attached afterwards in initViews.
        playerController.playerProgress = Utils.findRequiredViewAsType(view, R.id.player_progress, "field 'playerProgress'", DottedSeekBar.class);
        playerController.exoPosition = Utils.findRequiredViewAsType(view, R.id.exo_position_player, "field 'exoPosition'", TextView.class);
        playerController.exoDuration = Utils.findRequiredViewAsType(view, R.id.exo_duration_player, "field 'exoDuration'", TextView.class);
        Resources resources = view.getContext().getResources();
        // These are plain strings, not views, so unbind leaves them set.
        playerController.strTimePlayed = resources.getString(R.string.STRING_MEDIA_TIME_PLAYED);
        playerController.strTimeLeft = resources.getString(R.string.STRING_MEDIA_TIME_LEFT);
    }


    @Override

    public void unbind() {

        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.previous = null;

        target.backReplay = null;

        target.playPause = null;

        target.forwardReplay = null;

        target.next = null;

        target.playerProgress = null;

        target.exoPosition = null;

        target.exoDuration = null;

        target = null;

    }
}
