/*
 * Greys out and disables every day later than today in the calendar; the calendar asks
 * shouldDecorate about each day and applies decorate to the ones that match, using a colour
 * resolved once in the constructor.
 */
package velvitro.reader.record.view.decorators;

import android.app.Activity;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import es.velvitro.edutecarm.R;

/** Greys out the days after today: no issue is published yet. */
public class DateDecorator implements DayViewDecorator {

    private final int color;

    public DateDecorator(Activity activity) {
        color = ContextCompat.getColor(activity, R.color.calendar_day_disabled);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return day.isAfter(CalendarDay.today());
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(new ForegroundColorSpan(color));
        // Disabling the days as well as colouring them keeps future days from being picked, not
        // just shown grey.
        view.setDaysDisabled(true);
    }
}
