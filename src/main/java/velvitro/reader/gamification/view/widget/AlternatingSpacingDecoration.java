package velvitro.reader.gamification.view.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Class to apply margins in a recycler view alternating rows margin left to right
 *
 */
public class AlternatingSpacingDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // Even positions get 20px on the right, odd ones 5px on the left. NO_POSITION (-1) counts
        // as odd.
        if ((parent.getChildAdapterPosition(view) & 1) == 0) {
            outRect.right = 20;
            outRect.left    = 0;
        } else {
            outRect.right = 0;
            outRect.left = 5;
        }
    }
}
