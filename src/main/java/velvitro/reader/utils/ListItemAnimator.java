package velvitro.reader.utils;

import androidx.recyclerview.widget.DefaultItemAnimator;

/** Quick fades for lists whose rows are added or removed one at a time. */
public class ListItemAnimator extends DefaultItemAnimator {

    public ListItemAnimator() {
        setAddDuration(150);
        setRemoveDuration(150);
        setMoveDuration(200);
        // Durations are in milliseconds. Change animations are off, so a row updated in place is
        // redrawn without a cross-fade.
        setSupportsChangeAnimations(false);
    }
}
