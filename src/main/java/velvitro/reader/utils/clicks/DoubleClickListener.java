/*
 * Splits clicks by timing: a click within 300 ms of the previous one calls onDoubleClick,
 * otherwise onSingleClick. A double click therefore fires a single click first; clicks at 1000 and
 * 1200 ms give single, then double.
 */
package velvitro.reader.utils.clicks;

import android.view.View;

public abstract class DoubleClickListener implements View.OnClickListener{

    long lastClickTime = 0;

    @Override

    public void onClick(View v) {

        long clickTime = System.currentTimeMillis();
        if (clickTime - lastClickTime < 300)//milliseconds
        {
            onDoubleClick(v);
            lastClickTime = 0;
        }
        else
        {
            onSingleClick(v);
        }

        lastClickTime = clickTime;

    }

    public abstract void onDoubleClick(View v);

    public abstract void onSingleClick(View v);
}
