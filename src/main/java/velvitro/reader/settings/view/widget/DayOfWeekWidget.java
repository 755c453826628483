/*
 * Shows a horizontal row of DayToggleButtons, one per short weekday name, with the full names as
 * content descriptions. The selection travels as a colon-separated string of day indexes:
 * setDayOfWeek and createDayViews read it to preselect buttons, getDaySelected writes it back, and
 * toDayNames turns it into short names. dayViews must stay in step with the child views, which is
 * why setDayOfWeek removes the children before rebuilding.
 */
package velvitro.reader.settings.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.databinding.StyleableAttrIds;

import es.velvitro.edutecarm.R;

import java.util.ArrayList;
import java.util.List;

import velvitro.reader.utils.AppUtils;

public class DayOfWeekWidget extends LinearLayout {

    private String[] dayNames;
    private Context context;
    private String[] dayDescriptions;
    private List<DayToggleButton> dayViews = new ArrayList<>();
    /**
     * Read from styled attribute index 1 with a default of 16, then passed to each button's
     * setTextSize.
     */
    private int textSize;

    public DayOfWeekWidget(Context context, AttributeSet attr) {
        super(context, attr);

        TypedArray a = context.obtainStyledAttributes(attr, StyleableAttrIds.DayOfWeekWidget);
        try {
            textSize = a.getInt(1, 16);
            a.getBoolean(0, true);
        } finally {
            a.recycle();
        }

        init(context);
    }

    private void init(Context context) {
        this.context = context;
        this.setOrientation(HORIZONTAL);
        this.setGravity(Gravity.CENTER);
        this.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // dayNames starts null, so the first init loads both arrays; createDayViews indexes
        // dayDescriptions with the dayNames index, so the two must match in length and order.
        if (dayNames == null || dayNames.length <= 0){
            dayNames = AppUtils.getShortWeekDayNames();
            dayDescriptions = AppUtils.getWeekDayNames();
        }
    }

    /**
     * Each part of days must be an integer index into the short-name array. For example, "2:5"
     * appends dayNames[2] and dayNames[5], each followed by a space. An empty string splits to a
     * single empty part, so the check below returns an empty builder.
     */
    public static StringBuilder toDayNames(final String days) {
        String[] indexes = days.split(":");
        String[] dayNames = AppUtils.getShortWeekDayNames();
        StringBuilder textDays = new StringBuilder();
        if (!indexes[0].isEmpty()) {
            for (String elem: indexes) {
                int dayIndex = Integer.valueOf(elem);
                textDays.append(dayNames[dayIndex] + " ");
            }
        }
        return textDays;
    }

    public void createDayViews(String daysChecked) {

        dayViews.clear();

        this.setWeightSum(7);
        // All buttons share one 36dp square params object with 4dp side margins, so each day takes
        // 44dp of width, for example 308dp for seven days.
        LayoutParams dayLayoutParam = new LayoutParams(AppUtils.dpToPixelsRounded(36), AppUtils.dpToPixelsRounded(36));
        dayLayoutParam.setMargins(AppUtils.dpToPixelsRounded(4), 0, AppUtils.dpToPixelsRounded(4), 0);

        int index = 0;
        for (String dayName: dayNames) {

            DayToggleButton button = new DayToggleButton(context);
            button.setContentDescription(dayDescriptions[index]);
            button.setTextColor(getResources().getColorStateList(R.color.text_color_widget_day));
            button.setBackground(getResources().getDrawable(R.drawable.background_color_widget_day));
            button.setText(dayName);
            button.setTextSize(textSize);
            button.setClickable(true);
            button.setGravity(Gravity.CENTER);
            button.setLayoutParams(dayLayoutParam);

            // Selection is a substring test on the index digit. For example, "1:4" selects the
            // buttons at index 1 and 4, and a null string selects none.
            if (daysChecked != null && daysChecked.contains(String.valueOf(index))) {
                button.setSelected(true);
            }

            dayViews.add(button);
            this.addView(button);

            button.setContentDescription(dayDescriptions[index]);
            index++;
        }
    }

    /**
     * Lists the indexes of selected buttons in row order, joined by colons. For example,
     * selections at 0, 2 and 6 give "0:2:6", and no selection gives "".
     */
    public String getDaySelected() {
        StringBuilder daysCheckedResult = new StringBuilder();
        int index = 0;
        for (DayToggleButton day : dayViews) {
            if (day.isSelected()) {
                if (daysCheckedResult.length() > 0) {
                    daysCheckedResult.append(":");
                }
                daysCheckedResult.append(index);
            }
            index++;
        }
        return daysCheckedResult.toString();
    }

    // Shows the days again with only [daysChecked] checked (none when null)
    public void clearDays(String daysChecked) {
        setDayOfWeek(daysChecked);
    }

    public void setDayOfWeek(String dayOfWeek) {
        // createDayViews clears only dayViews, not the children, so without this the new buttons
        // would be added after the old ones.
        this.removeAllViews();
        createDayViews(dayOfWeek);
    }
}
