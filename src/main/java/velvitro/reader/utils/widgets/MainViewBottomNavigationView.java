package velvitro.reader.utils.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import d.b.a.d.p.a;
import d.b.a.d.p.e_2;

import es.velvitro.edutecarm.R;

public class MainViewBottomNavigationView extends e_2 {

    public MainViewBottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void clearLabelPadding() {
        d.b.a.d.p.c_2 menuView = (d.b.a.d.p.c_2) getChildAt(0);
        if (menuView != null) {
            for (int j = 0; j < menuView.getChildCount(); j++) {
                a itemView = (a) menuView.getChildAt(j);
                View largeTextView = itemView.findViewById(R.id.largeLabel);
                if (largeTextView instanceof TextView) {
                    largeTextView.setPadding(0, 0, 0, 0);
                }
            }
        }
    }

    @Override
    public Menu getMenu() {
        clearLabelPadding();
        return super.getMenu();
    }
}
