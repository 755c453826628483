/*
 * A dialog fragment holding a date picker that reports each date the user picks to an optional
 * listener, with a close icon that dismisses it. Callers build it with newInstance, attach a
 * listener through the chaining setter, then call show.
 */
package velvitro.reader.utils.widgets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.edutecarm.R;

import java.util.Calendar;

import velvitro.reader.base.view.App;

public class CalendarPicker extends DialogFragment {

	public interface DateSelectionListener {
		/**
		 * month follows DatePicker numbering, from 0 for January to 11.
		 */
		void onDateSelected(int year, int month, int day);
	}

	@BindView(R.id.ic_close)
	ImageView icClose;

	@BindView(R.id.calendarView)
	DatePicker datePicker;

	private DateSelectionListener listener;

	private void notifyDateSelected(DatePicker view, int year, int month, int day) {
		// When no listener is set, date changes are ignored.
		if (this.listener != null) {
			this.listener.onDateSelected(year, month, day);
		}
	}

	private void onCloseClicked(View v) {
		super.dismiss();
	}

	public static CalendarPicker newInstance() {
		return new CalendarPicker();
	}

	public CalendarPicker setDateSelectionListener(@Nullable DateSelectionListener listener) {
		this.listener = listener;
		return this;
	}

	public void show() {
		// showNow commits the transaction at once on the current activity's fragment manager,
		// tagged with the class name.
		super.showNow(App.getCurrentActivity().getSupportFragmentManager(), CalendarPicker.class.getName());
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_calendar, container);
		ButterKnife.bind(this, view);
		// Dates after the moment the view is created cannot be picked.
		this.datePicker.setMaxDate(System.currentTimeMillis());
		// Opens on today's month and day in the year 2000; after that the listener fires on every
		// change.
		this.datePicker.init(2000, Calendar.getInstance().get(Calendar.MONTH),
				Calendar.getInstance().get(Calendar.DAY_OF_MONTH), this::notifyDateSelected);
		this.icClose.setOnClickListener(this::onCloseClicked);
		return view;
	}

}
