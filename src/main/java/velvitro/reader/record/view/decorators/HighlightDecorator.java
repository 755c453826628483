/*
 * Marks a set of days in the calendar: callers fill the set through addDate, then the calendar
 * asks shouldDecorate about each day and gives each match bold figures and a dot.
 */
package velvitro.reader.record.view.decorators;

import android.graphics.Typeface;
import android.text.style.StyleSpan;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;
import com.prolificinteractive.materialcalendarview.spans.DotSpan;

import java.util.HashSet;
import java.util.Set;

/** Marks the days that have an issue with a dot and bold figures. */
public class HighlightDecorator implements DayViewDecorator {

    /**
     * Lookup uses CalendarDay equality and a HashSet, so a day added twice is stored once and any
     * equal CalendarDay matches.
     */
    private final Set<CalendarDay> dates = new HashSet<>();

    public void addDate(CalendarDay day) {
        dates.add(day);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return dates.contains(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(new StyleSpan(Typeface.BOLD));
        view.addSpan(new DotSpan(4));
    }
}
