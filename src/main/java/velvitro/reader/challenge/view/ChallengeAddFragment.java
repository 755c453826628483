/*
 * Form that creates a challenge for the stored library. submit turns the typed amount into a
 * number, shows progress and passes everything with this fragment as callback to
 * ChallengeRepository. The repository answers through onCreated or through one of the failure
 * callbacks, and each of them clears the busy state. Picking a deadline opens a calendar dialog
 * that reports back through onDateSelected. On success the parent handles a back press and its
 * dashboard reloads.
 */
package velvitro.reader.challenge.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import es.velvitro.edutecarm.R;

import java.text.DateFormat;
import java.util.Date;

import app.challenge.data.ChallengeCreateCallback;
import app.challenge.data.ChallengeRepository;
import velvitro.reader.base.view.BaseFragment;
import velvitro.reader.challenge.model.network.response.Challenge;
import velvitro.reader.main.view.MainContainerFragment;
import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.PreferenceStore;
import velvitro.reader.utils.analytics.AnalyticsTracker;
import velvitro.reader.utils.widgets.calendar.CalendarBottomSheetDialog;
import velvitro.reader.utils.widgets.calendar.CalendarTabletDialog;

/** The form of a new challenge: name, description, target amount, kind and deadline (picked on a calendar). */
public class ChallengeAddFragment extends BaseFragment implements ChallengeCreateCallback,
        CalendarBottomSheetDialog.CalendarBottomSheetListener, CalendarTabletDialog.CalendarTabletListener {

    private EditText name;
    private EditText description;
    private EditText amount;
    private RadioGroup type;
    private TextView deadline;
    private Button create;
    private ProgressBar progress;
    /**
     * Stays 0 until a date is picked, and 0 is what submit sends if none was chosen.
     */
    private long endDate;
    private final ChallengeRepository repository = new ChallengeRepository();

    public static ChallengeAddFragment newInstance() {
        return new ChallengeAddFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_challenge_add, container, false);
        name = view.findViewById(R.id.etChallengeName);
        description = view.findViewById(R.id.etChallengeDescription);
        amount = view.findViewById(R.id.etChallengeAmount);
        type = view.findViewById(R.id.rgChallengeType);
        deadline = view.findViewById(R.id.tvChallengeDeadline);
        create = view.findViewById(R.id.btCreateChallenge);
        progress = view.findViewById(R.id.pbCreateChallenge);
        deadline.setOnClickListener(v -> pickDeadline());
        create.setOnClickListener(v -> submit());
        setTitleAndFlag(getString(R.string.CHALLENGES_NEW_TITLE));
        return view;
    }

    private void pickDeadline() {
        // The calendar opens on the date already picked, or on now when none is set.
        long initial = endDate > 0 ? endDate : System.currentTimeMillis();
        if (AppUtils.isTablet()) {
            new CalendarTabletDialog(this, initial).fromToday().show(getChildFragmentManager(), CalendarTabletDialog.class.getName());
        } else {
            new CalendarBottomSheetDialog(this, initial).fromToday().show(getChildFragmentManager(), CalendarBottomSheetDialog.class.getName());
        }
    }

    /**
     * Maps the checked radio button to an enum name. No selection, or any other button, gives
     * READING_TIME_CHALLENGE.
     */
    private String selectedType() {
        int checked = type.getCheckedRadioButtonId();
        if (checked == R.id.rbChallengeCheckouts) {
            return ChallengeType.CHECKOUT_TITLES_CHALLENGE.name();
        }
        if (checked == R.id.rbChallengeTitlesRead) {
            return ChallengeType.TITLES_READ_CHALLENGE.name();
        }
        return ChallengeType.READING_TIME_CHALLENGE.name();
    }

    private void submit() {
        String typed = amount.getText().toString().trim();
        // Only 1 to 9 digits are parsed, so parseInt cannot overflow int. "12" gives 12, while
        // "-5", "abc", "" and the ten-digit "1234567890" all give 0 instead of throwing.
        int target = typed.matches("\\d{1,9}") ? Integer.parseInt(typed) : 0;
        // Disables the button before the request so it cannot be sent twice. Every callback below
        // turns busy off again.
        setBusy(true);
        repository.createChallenge(PreferenceStore.getInstance().getLibraryId(), name.getText().toString(),
                description.getText().toString(), target, selectedType(), endDate, this);
    }

    private void setBusy(boolean busy) {
        progress.setVisibility(busy ? View.VISIBLE : View.GONE);
        create.setEnabled(!busy);
    }

    private void fail(String message) {
        setBusy(false);
        showErrorMessage(message);
    }

    @Override
    public void onDateSelected(long timeMillis) {
        // The picked value is kept as epoch milliseconds and later sent as the challenge's
        // endDate.
        endDate = timeMillis;
        deadline.setText(DateFormat.getDateInstance(DateFormat.MEDIUM).format(new Date(timeMillis)));
    }

    @Override
    public void onCancel() {
        deadline.requestFocus();
    }

    @Override
    public void onCreated(Challenge response) {
        setBusy(false);
        AnalyticsTracker.getInstance().logEvent("event_create_challenge");
        // handleBackPress runs first. Then the dashboard, phone or tablet kind, reloads so the new
        // challenge appears.
        Fragment parent = getParentFragment();
        if (parent != null) {
            ((MainContainerFragment) parent).handleBackPress();
            if (parent instanceof ChallengesDashboardFragment) {
                ((ChallengesDashboardFragment) parent).refreshChallenges();
            } else if (parent instanceof ChallengesDashboardTabletFragment) {
                ((ChallengesDashboardTabletFragment) parent).resetAndReload();
            }
        }
    }

    @Override
    public void onFailure(String message) {
        // A null or empty server message is replaced by the generic error string.
        fail(message == null || message.isEmpty() ? getString(R.string.REUSABLE_KEY_GENERIC_ERROR) : message);
    }

    @Override
    public void onInvalidAmount() {
        fail(getString(R.string.CHALLENGES_ERROR_AMOUNT));
    }

    @Override
    public void onPastDeadline() {
        fail(getString(R.string.CHALLENGES_ERROR_DEADLINE));
    }

    @Override
    public void onEmptyName() {
        fail(getString(R.string.CHALLENGES_ERROR_NAME));
    }
}
