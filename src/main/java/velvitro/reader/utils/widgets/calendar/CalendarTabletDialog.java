/*
 * Day picker shown as a plain DialogFragment with the BaseCalendarDialog style, reusing the bottom
 * sheet's layout and the same three decorators. onViewCreated sets up the decorators and the
 * initial day, then wires the buttons. Tapping a day updates the stored selection and the
 * highlight. Select sends the stored millis to the CalendarTabletListener and Cancel calls its
 * onCancel; both then dismiss. Unlike the bottom sheet version, nothing expands a sheet when the
 * dialog is shown.
 */
package velvitro.reader.utils.widgets.calendar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import es.velvitro.edutecarm.R;

import java.util.Calendar;

import velvitro.reader.utils.widgets.ButtonView;

public class CalendarTabletDialog extends DialogFragment
        implements OnDateSelectedListener {

    TodayDecorator todayDecorator;
    private final velvitro.reader.utils.widgets.calendar.FutureDaysDecorator futureDecorator = new velvitro.reader.utils.widgets.calendar.FutureDaysDecorator();
    private SingleDayDecorator singleDayDecorator;
    private CalendarDay selectedDay;
    /**
     * Either the initial millis passed in, unchanged, or noon local time of the most recently
     * tapped day.
     */
    private long selectedMillis;
    private final CalendarTabletListener listener;
    /**
     * A value of -1, which the no-argument constructor also uses, selects today instead of a given
     * day.
     */
    private final long initialMillis;
    private boolean fromToday;
    @BindView(R.id.btnCancel)
    ButtonView btCancel;
    @BindView(R.id.btnSelect)
    ButtonView btSelect;
    @BindView(R.id.calendarView)
    MaterialCalendarView calendarView;

    public CalendarTabletDialog() {
        this(null, -1L);
    }

    public CalendarTabletDialog(CalendarTabletListener listener, long initialSelection) {
        this.listener = listener;
        this.initialMillis = initialSelection;
    }

    /** For a deadline: any day from today on can be picked, instead of the days up to the selected one. */
    public CalendarTabletDialog fromToday() {
        // setupCalendar is the only reader, so this must be called before the view is created; it
        // returns this for chaining.
        fromToday = true;
        return this;
    }

    private void setupCalendar() {
        calendarView.setVisibility(View.VISIBLE);

        todayDecorator = new TodayDecorator(requireActivity());
        singleDayDecorator = new SingleDayDecorator(getActivity());

        calendarView.setOnDateChangedListener(this);
        calendarView.addDecorators(todayDecorator, futureDecorator, singleDayDecorator);

        CalendarDay today = CalendarDay.today();
        // Without fromToday, days after the selected day are disabled. With it, that limit is
        // removed and days before today are blocked instead.
        if (fromToday) {
            calendarView.removeDecorator(futureDecorator);
            calendarView.state().edit().setMinimumDate(today).commit();
        }

        calendarView.setDateSelected(today, true);
        if (initialMillis > -1L) {
            selectedMillis = initialMillis;
            // Both decorators convert the millis in the default time zone. The dialog then reuses
            // the future decorator's CalendarDay for its own selection and for the page it shows.
            futureDecorator.setSelectedMillis(initialMillis);
            singleDayDecorator.setSelectedMillis(initialMillis);
            selectedDay = futureDecorator.getSelectedDay();
            calendarView.setDateSelected(futureDecorator.getSelectedDay(), true);
            calendarView.setCurrentDate(futureDecorator.getSelectedDay());
        } else {
            selectedMillis = toMillis(today.getDay(), today.getMonth(), today.getYear());
            futureDecorator.setSelectedDay(today);
            singleDayDecorator.setSelectedDay(today);
            selectedDay = today;
            calendarView.setDateSelected(today, true);
            calendarView.setCurrentDate(today);
        }
        // Runs the decorators again now that they hold the selected day.
        calendarView.invalidateDecorators();
    }


    private void setupListeners() {
        btCancel.setOnClickListener(this::onCancelClicked);
        btSelect.setOnClickListener(this::onSelectClicked);
    }


    private void onCancelClicked(View view) {
        // Cancel also informs the listener here, so callers can tell a dismissal apart from a
        // pick.
        if (listener != null) {
            listener.onCancel();
        }
        dismiss();
    }

    private void onSelectClicked(View view) {
        if (listener != null) {
            listener.onDateSelected(selectedMillis);
        }
        dismiss();
    }

    private long toMillis(int day, int month, int year) {
        Calendar calendar = Calendar.getInstance();
        // For example, a tap on a day gives the millis at 12:00 local time on it, with the current
        // second and millisecond kept.
        calendar.set(year, month, day, 12, 0);
        return calendar.getTime().getTime();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupCalendar();
        setupListeners();
    }

    @Override
    public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
        selectedMillis = toMillis(date.getDay(), date.getMonth(), date.getYear());
        // Deselects the previous day only when it is a different CalendarDay instance, then
        // re-selects the tapped day so that a deselect callback still leaves one day marked.
        if (selectedDay != null && selectedDay != date) {
            calendarView.setDateSelected(selectedDay, false);
        }
        calendarView.setDateSelected(date, true);
        singleDayDecorator.setSelectedDay(date);
        calendarView.invalidateDecorators();
        // selectedDay changes only on a select event; selectedMillis above changes on every
        // callback.
        if (selected) {
            selectedDay = date;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.BaseCalendarDialog);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The same layout as the bottom sheet, so the same ids are bound.
        View rootView = inflater.inflate(R.layout.dialog_calendar_bottom, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    public interface CalendarTabletListener {
        void onDateSelected(long timeMillis);
        void onCancel();
    }


}
