package velvitro.reader.utils.widgets.recyclerview;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

/** Animates added and removed rows of filtered lists but not content changes, so rows do not blink. */
public class FilterItemAnimator extends DefaultItemAnimator {

    public FilterItemAnimator() {
        // Changed rows are redrawn in place, not cross-faded between two holders.
        setSupportsChangeAnimations(false);
    }

    @Override
    public boolean canReuseUpdatedViewHolder(@NonNull RecyclerView.ViewHolder viewHolder) {
        // Keeping the same holder for an update avoids the swap that blinks.
        return true;
    }
}
