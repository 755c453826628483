/*
 * Dialog that lets the user choose which challenge roles, manager and own, to filter by, and
 * reports the choice to a FilterListener. onCreateDialog inflates the checkbox layout, seeds each
 * box from the listener and builds the dialog through LoadingWidget with confirm and cancel
 * buttons. On confirm the box states are copied into one shared map, handed to the listener and
 * logged as analytics events. Tapping either label text toggles its checkbox.
 */
package velvitro.reader.challenge.view.widgets;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.HashMap;

import es.velvitro.edutecarm.R;

import app.challenge.model.ChallengeRole;
import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.analytics.AnalyticsTracker;
import velvitro.reader.utils.widgets.LoadingWidget;

public class FloatingMenuFilterChallenge extends DialogFragment {

    @BindView(R.id.check_manager)
    CheckBox checkManager;
    @BindView(R.id.check_own)
    CheckBox checkOwn;
    @BindView(R.id.check_text_manager)
    AppCompatTextView checkTextManager;
    @BindView(R.id.check_text_own)
    AppCompatTextView checkTextOwn;

    /**
     * Starts with both roles true; the same map instance goes to the listener on each confirm, and
     * later confirms overwrite its entries.
     */
    private final HashMap<ChallengeRole, Boolean> filters = new HashMap<>();

    /**
     * May be null, as with the no-argument constructor; then the boxes keep their layout defaults
     * and confirm only logs and dismisses.
     */
    private final FilterListener listener;

    /**
     * No-argument constructor of the kind the platform uses to recreate fragments; it yields a
     * dialog with no listener.
     */
    public FloatingMenuFilterChallenge() {
        this(null);
    }

    public FloatingMenuFilterChallenge(FilterListener listener) {
        this.listener = listener;
        filters.put(ChallengeRole.MANAGER, true);
        filters.put(ChallengeRole.OWN, true);
    }

    /**
     * Reads the boxes at confirm time, so toggles made while the dialog is open take effect only
     * here; cancel leaves the map and listener untouched. Each checked role logs its own event, so
     * checking both logs two.
     */
    private void onFilterConfirmed(DialogInterface dialog, int which) {
        filters.put(ChallengeRole.MANAGER, checkManager.isChecked());
        filters.put(ChallengeRole.OWN, checkOwn.isChecked());
        if (listener != null) {
            listener.onFiltersChanged(filters);
        }
        if (checkManager.isChecked()) {
            AnalyticsTracker.getInstance().logEvent("event_filter_challenges_by_admin");
        }
        if (checkOwn.isChecked()) {
            AnalyticsTracker.getInstance().logEvent("event_filter_challenges_by_user");
        }

        dialog.dismiss();
    }

    /**
     * Lets a tap on the label text flip the box, as a tap on the box itself would.
     */
    @OnClick(R.id.check_text_manager)
    void checkManager(View view) {
        checkManager.setChecked(!checkManager.isChecked());
    }

    @OnClick(R.id.check_text_own)
    void checkOwn(View view) {
        checkOwn.setChecked(!checkOwn.isChecked());
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog supplies the container, so the root is null; bind must run before the
        // checkboxes are read or set.
        View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_menu_filter_challenge, null);
        ButterKnife.bind(this, view);
        if (listener != null) {
            checkManager.setChecked(listener.isFilterEnabled(ChallengeRole.MANAGER));
            checkOwn.setChecked(listener.isFilterEnabled(ChallengeRole.OWN));
        }

        // LoadingWidget is assigned to an AlertDialog.Builder, so it serves as the builder here.
        AlertDialog.Builder builder = new LoadingWidget(getActivity());
        builder.setView(view);
        builder.setTitle(R.string.STRING_POPUP_MENU_LABEL_FILTER_ELEMENTS);
        builder.setPositiveButton(R.string.STRING_POPUP_MENU_LABEL_FILTER_BUTTON, this::onFilterConfirmed);
        builder.setNegativeButton(R.string.REUSABLE_KEY_CANCEL, (dialog, which) -> dialog.dismiss());

        final AlertDialog alertDialog = builder.create();
        // Buttons can be read only once the dialog is shown, hence the show listener. Both get a
        // 36dp height; the positive one a 16dp left margin, the negative one a 16dp top margin,
        // while setPadding takes 16 raw pixels.
        alertDialog.setOnShowListener(dialog -> {
            LinearLayout.LayoutParams param =
                    (LinearLayout.LayoutParams) alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).getLayoutParams();
            param.height = AppUtils.dpToPixelsRounded(36);
            param.setMargins(AppUtils.dpToPixelsRounded(16), 0, 0, 0);
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setLayoutParams(param);
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setPadding(16, 0, 16, 0);
            param = (LinearLayout.LayoutParams) alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).getLayoutParams();
            param.height = AppUtils.dpToPixelsRounded(36);
            param.setMargins(0, AppUtils.dpToPixelsRounded(16), 0, 0);
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setLayoutParams(param);
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setPadding(16, 0, 16, 0);
        });

        return alertDialog;
    }

    /**
     * isFilterEnabled seeds the checkboxes when the dialog is built; onFiltersChanged receives the
     * map on confirm.
     */
    public interface FilterListener {
        void onFiltersChanged(HashMap<ChallengeRole, Boolean>
                                      filters);

        boolean isFilterEnabled(ChallengeRole filter);
    }
}
