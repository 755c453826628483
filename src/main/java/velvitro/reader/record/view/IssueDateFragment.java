/*
 * Lets the user choose one issue date of a record and shows availability and loan actions for it.
 * The record comes from the parent RecordScreenView in onAttach or from the bundler_record
 * argument, and its yyyyMMdd issue dates are sorted newest first. onCreateView builds a
 * RecordDetailPresenter, shows either an issue carousel or a calendar limited to the issue range,
 * and requests data for the newest date. Each selection stores selectedDate, asks the presenter
 * for data and shows the progress overlay, which onRecordAction, onRecordRefresh and
 * showNoInternetDialog hide again.
 */
package velvitro.reader.record.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import app.core.record.domain.model.RecordItem;
import app.databinding.record.presenter.RecordDetailPresenter;

import es.velvitro.edutecarm.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import velvitro.reader.base.view.BaseFragment;
import velvitro.reader.library.view.LibraryFragment;
import velvitro.reader.record.presenter.adapter.IssueSelectionListener;
import velvitro.reader.record.view.decorators.DateDecorator;
import velvitro.reader.record.view.decorators.HighlightDecorator;
import velvitro.reader.record.view.decorators.SelectionDecorator;
import velvitro.reader.utils.widgets.calendar.TodayDecorator;
import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.recycler.CarouselLayoutManager;

public class IssueDateFragment extends BaseFragment implements OnDateSelectedListener, RecordActionListener, IssueSelectionListener {

    @BindView(R.id.calendarView)
    MaterialCalendarView calendarView;

    @BindView(R.id.copys_recycle_view)
    RecyclerView mAvailabilityRecyclerView;

    @BindView(R.id.dateSelected)
    AppCompatTextView dateSelected;

    @BindView(R.id.btnPreview)
    ButtonView btnPreview;

    @BindView(R.id.btnLoan)
    ButtonView btnLoan;

    @BindView(R.id.recycleMagazine)
    RecyclerView mMagazineRecyclerView;

    @BindView(R.id.progressBar)
    NotTouchableLoadingView progressBar;

    CalendarDay selectedDay;
    SelectionDecorator selectionDecorator;
    DateDecorator dateDecorator;
    private RecordScreenView hostActivity;
    private RecordItem issue;
    /**
     * Dates are yyyyMMdd strings. bindIssue sorts them descending, and with this fixed-width
     * format string order equals date order, so index 0 is the newest issue and the last index is
     * the oldest.
     */
    private List<String> issueDates;
    private AppCompatTextView titleView;
    private RecordDetailPresenter presenter;
    private String selectedDate;
    /**
     * Stays true until the first onRecordAction that finds the carousel visible; that call
     * refreshes and scrolls the carousel, and later calls only refresh it.
     */
    private boolean scrollPending = true;

    private void setProgressVisible(boolean isVisible) {
        progressBar.setVisibility((isVisible) ? View.VISIBLE : View.GONE);
    }

    /**
     * Compares the year and month of a yyyyMMdd string with today. The regex drops leading zeros
     * but keeps a lone zero, so 05 becomes 5, and months are compared as 1-based numbers.
     */
    private boolean isCurrentMonth(String date) {
        CalendarDay current = CalendarDay.today();
        int year = Integer.valueOf(date.substring(0,4));
        int month = Integer.valueOf(date.substring(4,6).replaceFirst("^0+(?!$)", ""));
        return (current.getYear() == year && current.getMonth() == month);
    }

    /**
     * Pages relative to today's month, so the widget must still be showing today's month when this
     * runs. With today in year Y at Calendar.MONTH 2 and a target in year Y-1 at Calendar.MONTH
     * 10, diffMonths is 1 * 12 + 2 - 10 = 4, so goToPrevious runs four times; a negative value
     * pages forward. If parsing fails, initial stays at now and no paging happens.
     */
    private void moveCalendarToDate(String dateInitial) {
        Calendar initial = Calendar.getInstance();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        try {
            Date date = formatter.parse(dateInitial);
            initial.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar current = Calendar.getInstance();
        int diffMonths = (current.get(Calendar.YEAR) - initial.get((Calendar.YEAR))) * 12 + current.get(Calendar.MONTH) - initial.get((Calendar.MONTH));
        int steps = Math.abs(diffMonths);

        for (int i = 0; i < steps; i++) {
            if (diffMonths < 0) {
                calendarView.goToNext();
            } else if (diffMonths > 0) {
                calendarView.goToPrevious();
            }
        }
        calendarView.requestLayout();
    }

    /**
     * View.post queues the change on the UI thread, and posts run in order, so a show followed by
     * a hide ends hidden.
     */
    private void setProgressVisibleLater(boolean isVisible) {
        progressBar.post(() -> setProgressVisible(isVisible));
    }

    /**
     * Stores the record, sorts its dates newest first and updates the titles. It can run twice,
     * from onAttach and from onCreateView's arguments, and the later call wins.
     */
    private void bindIssue(RecordItem issue) {
        this.issue = issue;
        this.issueDates = issue.getIssueDates();

        setTitleAndFlag(issue.getTitle());
        // Update toolbar title only tablet
        if (AppUtils.isTablet()) {
            if (titleView != null) {
                titleView.setText(issue.getTitle());
            }
        }
        Collections.sort(this.issueDates, Collections.reverseOrder());
    }

    /**
     * Inverse of parseDay: it zero-pads month and day so the key is always eight digits, e.g.
     * month 3 and day 7 become 03 and 07.
     */
    private String formatDate(CalendarDay selectedDate) {
        String year = String.valueOf(selectedDate.getYear());
        String month = String.valueOf(selectedDate.getMonth());
        String day = String.valueOf(selectedDate.getDay());

        if(month.length() == 1){
            month = "0" + month;
        }

        if(day.length() == 1){
            day = "0" + day;
        }

        return year + month + day;
    }

    private CalendarDay parseDay(String date) {
        int year = Integer.valueOf(date.substring(0,4));
        int month = Integer.valueOf(date.substring(4,6).replaceFirst("^0+(?!$)", ""));
        int day = Integer.valueOf(date.substring(6,8).replaceFirst("^0+(?!$)", ""));
        return CalendarDay.from(year,month,day);
    }

    private CalendarDay parseMonthStart(String initialDate) {
        int year = Integer.valueOf(initialDate.substring(0,4));
        int month = Integer.valueOf(initialDate.substring(4,6).replaceFirst("^0+(?!$)", ""));
        return CalendarDay.from(year,month,1);
    }

    /**
     * The arguments bundle starts empty, so unless a caller adds bundler_record later, the record
     * must come from the parent in onAttach.
     */
    public static IssueDateFragment newInstance() {
        final Bundle bundle = new Bundle();
        final IssueDateFragment fragment = new IssueDateFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * getActualMaximum gives the real length of that month, so a February date ends on the 28th or
     * 29th depending on the year. Calendar.MONTH is 0-based, hence the +1 for CalendarDay. A parse
     * failure falls back to today.
     */
    private CalendarDay parseMonthEnd(String initialDate) {
        Calendar initial = Calendar.getInstance();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");

        try {
            Date date = formatter.parse(initialDate);
            initial.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return CalendarDay.today();
        }
        return CalendarDay.from(initial.get(Calendar.YEAR), initial.get(Calendar.MONTH) + 1, initial.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /**
     * Needs a non-empty issueDates. Adds the decorators, highlights every issue date, selects the
     * newest issue, pages to its month and limits navigation to the months from the oldest issue
     * to the newest.
     */
    private void setupCalendar() {
        calendarView.setVisibility(View.VISIBLE);
        selectionDecorator = new SelectionDecorator(this.activity);
        dateDecorator = new DateDecorator(this.activity);
        HighlightDecorator highlightDecorator = new HighlightDecorator();

        calendarView.setOnDateChangedListener(this);
        calendarView.addDecorators(new TodayDecorator(this.activity),
                dateDecorator,
                selectionDecorator,
                highlightDecorator);

        for (String date : this.issueDates) {
            highlightDecorator.addDate(parseDay(date));
        }

        // set initial date as selected
        String initialDate = this.issueDates.get(0);

        // Check if initial date is equal current day
        if (!parseDay(initialDate).getDate().toString().equals(CalendarDay.today().getDate().toString())) {
            // When the newest issue is not today, it is selected in the widget and kept in
            // selectedDay; when it is today, only the selection decorator marks it.
            calendarView.setDateSelected(parseDay(initialDate), true);
            selectionDecorator.setDate(parseDay(initialDate));
            selectedDay = parseDay(initialDate);
        } else {
            selectionDecorator.setDate(parseDay(initialDate));
        }

        // Check if initial date is on same month as current day
        if (isCurrentMonth(initialDate)) {
            calendarView.setDateSelected(CalendarDay.today(), true);
        }
        moveCalendarToDate(initialDate);

        // Set magazine range calendar
        String endDate = this.issueDates.get(this.issueDates.size() - 1);
        // Because the list is sorted descending, the first date sets the maximum at its month end
        // and the last date sets the minimum at its month start.
        MaterialCalendarView.StateBuilder rangeBuilder = calendarView.state().edit();
        rangeBuilder.setMaximumDate(parseMonthEnd(initialDate));
        rangeBuilder.setMinimumDate(parseMonthStart(endDate));
        rangeBuilder.commit();
    }

    private void refreshAvailabilityAdapter() {
        mAvailabilityRecyclerView.getAdapter().notifyDataSetChanged();
    }

    private void refreshMagazineAdapter() {
        mMagazineRecyclerView.getAdapter().notifyDataSetChanged();
    }

    private void scrollMagazineToEnd() {
        mMagazineRecyclerView.smoothScrollToPosition(mMagazineRecyclerView.getAdapter().getItemCount() - 1);
    }

    private void showLoanButton() {
        btnLoan.setVisibility(View.VISIBLE);
    }

    private void setLoanButtonType(int typeLoan) {
        btnLoan.setTypeButton(typeLoan);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Carousel path: records the chosen date and requests its data, leaving the calendar and the
     * date label untouched.
     */
    @Override
    public void onIssueSelected(String date) {
        this.selectedDate = date;
        this.presenter.requestRecordData(this.issue, date);
        setProgressVisibleLater(true);
    }

    /**
     * Calendar path: converts the day to yyyyMMdd, deselects the previous day, updates the label,
     * requests data, marks the new day for the selection decorator and redraws the decorators so
     * the change shows. selectedDay only moves when selected is true.
     */
    @Override
    public void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected) {
        this.selectedDate = formatDate(date);

        // Remove decorator in selectedDay if not null
        if (selectedDay != null && selectedDay != date) {
            calendarView.setDateSelected(selectedDay, false);
        }

        dateSelected.setText(AppUtils.formatRelativeDate(this.selectedDate));

        presenter.requestRecordData(this.issue, this.selectedDate);
        setProgressVisibleLater(true);

        calendarView.setDateSelected(date, true);

        selectionDecorator.setDate(date);

        // refresh calendar
        widget.invalidateDecorators();

        if(selected)
            selectedDay = date;
    }

    /**
     * Hides progress and refreshes the availability grid on the UI thread. If the carousel is
     * visible, it does either the one-time refresh and scroll or a label update plus a carousel
     * refresh.
     */
    @Override
    public void onRecordAction() {
        // Update frecuency view and update adapter
        onRecordRefresh();

        if(mAvailabilityRecyclerView != null){
            mAvailabilityRecyclerView.post(() -> refreshAvailabilityAdapter());
        }

        if(mMagazineRecyclerView != null && mMagazineRecyclerView.getVisibility() == View.VISIBLE){
            if(scrollPending){
                mMagazineRecyclerView.post(() -> refreshMagazineAdapter());
                // Posted 200 ms after the refresh, so the scroll targets the item count after
                // notifyDataSetChanged has run.
                mMagazineRecyclerView.postDelayed(() -> scrollMagazineToEnd(), 200);
                scrollPending = false;
            }else{
                dateSelected.setText(AppUtils.formatRelativeDate(this.selectedDate));
                presenter.getMagazineAdapter(this).refresh();
            }
        }
    }

    @Override
    public void onRecordRefresh() {
        setProgressVisibleLater(false);
    }

    public void showProgress() {
        setProgressVisibleLater(true);
    }

    /**
     * hostActivity stays null unless the parent fragment implements RecordScreenView, and that
     * value is what onCreateView passes to the presenter.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getParentFragment() instanceof RecordScreenView) {
            this.hostActivity = (RecordScreenView) getParentFragment();

            if (this.hostActivity.getRecord() != null) {
                bindIssue(this.hostActivity.getRecord());
            }
        }
    }
    /**
     * Acts on the type set by onRecordTabSelected: LOAN and HOLD show progress and request a
     * renewal or a pickup for selectedDate, ONLOAN opens the loan in LibraryFragment, CANCEL_HOLD
     * returns the record, and both download types open the downloaded record; any other type does
     * nothing.
     */
    @OnClick(R.id.btnLoan)
    public void onClickLoan(View view){
        if (btnLoan.getTypeButton() == ButtonView.ButtonType.LOAN.getValue()){
            showProgress();
            presenter.requestRenewal(this.selectedDate);
        } else if (btnLoan.getTypeButton() == ButtonView.ButtonType.HOLD.getValue()){
            showProgress();
            presenter.requestPickup(this.selectedDate);
        }else if (btnLoan.getTypeButton() == ButtonView.ButtonType.ONLOAN.getValue()){
            showProgress();
            LibraryFragment.getDefaultInstance().openLoan(this.issue.getRecordId());
        }else if (btnLoan.getTypeButton() == ButtonView.ButtonType.CANCEL_HOLD.getValue()){
            presenter.returnRecord();
        }else if (btnLoan.getTypeButton() == ButtonView.ButtonType.DOWNLOAD_EPUB.getValue()){
            presenter.openDownloadedRecord();
        }else if (btnLoan.getTypeButton() == ButtonView.ButtonType.DOWNLOAD_PDF.getValue()){
            presenter.openDownloadedRecord();
        }
    }

    @OnClick(R.id.btnPreview)
    public void onClickPreview(View view){
        presenter.downloadRecord();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (menu != null) {
            menu.clear();
        }
    }

    @Override
    public void onRecordTabSelected(int type) {
        btnLoan.post(() -> showLoanButton());
        btnLoan.post(() -> setLoanButtonType(type));
    }

    /**
     * Order matters: views are bound first, the record may come from the arguments, and the
     * presenter exists before any adapter is requested. setupCalendar and the final request both
     * read issueDates, and that request uses index 0, so a record with at least one date must be
     * bound by this point.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_issue_date, container, false);
        ButterKnife.bind(this, view);

        setHasOptionsMenu(true);

        // Get toolbar title for tablet only
        if (AppUtils.isTablet())
            titleView = view.findViewById(es.velvitro.edutecarm.R.id.title);

        // binding frecuency from parent activity
        if (getArguments() != null && getArguments().containsKey("bundler_record")) {
            bindIssue(getArguments().getParcelable("bundler_record"));
        }

        this.presenter = new RecordDetailPresenter(this, hostActivity, getContext());
        mAvailabilityRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mAvailabilityRecyclerView.setAdapter(this.presenter.getStatusAdapter());
        mAvailabilityRecyclerView.setNestedScrollingEnabled(false);

        // Carousel and calendar are alternatives: the issue config selects the carousel, otherwise
        // setupCalendar runs.
        if (this.issue != null && this.issue.getIssueConfig() != null && this.issue.getIssueConfig().showsCarousel() ) {
            mMagazineRecyclerView.setVisibility(View.VISIBLE);
            mMagazineRecyclerView.setLayoutManager(new CarouselLayoutManager(this.activity));
            mMagazineRecyclerView.setAdapter(this.presenter.getMagazineAdapter(this));
            mMagazineRecyclerView.setNestedScrollingEnabled(false);

        } else {
            setupCalendar();
        }

        this.presenter.requestRecordData(this.issue, this.issueDates.get(0));
        setProgressVisibleLater(true);
        dateSelected.setText(AppUtils.formatRelativeDate(this.issueDates.get(0)));

        return view;
    }

    /**
     * Hides the progress overlay so it does not stay up behind the dialog.
     */
    @Override
    public void showNoInternetDialog() {
        super.showNoInternetDialog();
        setProgressVisibleLater(false);
    }
}
