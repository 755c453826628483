/*
 * A bottom navigation view that removes the padding from each item's large label every time its
 * menu is requested, then returns the normal menu. The padding pass walks the first child, taken
 * as the menu view, and changes only labels found as TextViews.
 */
package velvitro.reader.utils.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import es.velvitro.edutecarm.R;

public class MainViewBottomNavigationView extends BottomNavigationView {

    public MainViewBottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void clearLabelPadding() {
        com.google.android.material.bottomnavigation.BottomNavigationMenuView menuView = (com.google.android.material.bottomnavigation.BottomNavigationMenuView) getChildAt(0);
        // With no child yet, getChildAt(0) is null and the pass does nothing.
        if (menuView != null) {
            for (int j = 0; j < menuView.getChildCount(); j++) {
                BottomNavigationItemView itemView = (BottomNavigationItemView) menuView.getChildAt(j);
                View largeTextView = itemView.findViewById(R.id.navigation_bar_item_large_label_view);
                if (largeTextView instanceof TextView) {
                    largeTextView.setPadding(0, 0, 0, 0);
                }
            }
        }
    }

    @Override
    public Menu getMenu() {
        // Because padding is cleared before returning, each call that fetches the menu also
        // reapplies zero padding to the items present at that moment.
        clearLabelPadding();
        return super.getMenu();
    }
}
