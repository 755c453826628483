/*
 * Marks today's date with the selector_calendar drawable and the default text colour. Today is
 * captured once, when the decorator is constructed, and shouldDecorate compares each day's date
 * with that value.
 */
package velvitro.reader.utils.widgets.calendar;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import es.velvitro.edutecarm.R;

import velvitro.reader.base.view.App;

public class TodayDecorator implements DayViewDecorator {

    private final Drawable selectorDrawable;
    private final CalendarDay today;

    public TodayDecorator(Activity activity) {
        // Fixed at construction; later shouldDecorate calls compare against this day, not the
        // current clock.
        today = CalendarDay.today();
        selectorDrawable = ContextCompat.getDrawable(activity, R.drawable.selector_calendar);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setSelectionDrawable(selectorDrawable);
        // The colour is resolved through App's current activity on each decorate call, while the
        // drawable above comes from the constructor's activity.
        view.addSpan(new ForegroundColorSpan(ContextCompat.getColor(App.getCurrentActivity(), R.color.text_color_default)));
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // Matches a single date, the one captured at construction.
        return day.getDate().equals(today.getDate());
    }
}
