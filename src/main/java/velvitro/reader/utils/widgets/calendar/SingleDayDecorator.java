/*
 * Marks the one stored day with the one-day selector drawable and the color_04 text colour. The
 * day is set either as a CalendarDay or as epoch millis converted in the default time zone; the
 * dialogs update it on every tap and then call invalidateDecorators. The drawable is loaded once
 * in the constructor.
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

import java.util.Calendar;
import java.util.Locale;

import velvitro.reader.base.view.App;

public class SingleDayDecorator implements DayViewDecorator {

    private final Drawable selectorDrawable;
    private CalendarDay selectedDay;

    public SingleDayDecorator(Activity activity) {
        // Loaded once and applied to the matching day on every decorate call.
        selectorDrawable = ContextCompat.getDrawable(activity, R.drawable.selector_calendar_one_day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setSelectionDrawable(selectorDrawable);
        // The colour is looked up through App's current activity rather than the constructor's
        // activity.
        view.addSpan(new ForegroundColorSpan(ContextCompat.getColor(App.getCurrentActivity(), R.color.color_04)));
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        // Compares Date values, so only the exact stored day matches.
        return day.getDate().equals(selectedDay.getDate());
    }

    public void setSelectedMillis(long selectedDay) {
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.setTimeInMillis(selectedDay);
        // Month and day come from the calendar fields, the same way FutureDaysDecorator converts
        // millis, so both decorators agree on the day.
        this.selectedDay = CalendarDay.from(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
    }

    public void setSelectedDay(CalendarDay selectedDay) {
        this.selectedDay = selectedDay;
    }
}
