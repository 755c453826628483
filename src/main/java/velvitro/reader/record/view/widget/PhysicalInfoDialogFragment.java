/*
 * Shows one copy's details in an alert dialog. The item and listener are set on the instance
 * before showing, onCreateDialog builds the title and message from the item, and
 * onSaveInstanceState stores that text so a recreated fragment that has lost its item can still
 * show it. Closing reports to the listener.
 */
package velvitro.reader.record.view.widget;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.catalog.types.LoanStatus;
import es.velvitro.edutecarm.R;
import velvitro.reader.record.model.network.response.PhysicalData;

/** The details of a library's copies of a physical record: library, location, call number, copies and status. */
public class PhysicalInfoDialogFragment extends DialogFragment {

    public interface OnPhysicalInfoListener {
        void onPhysicalInfoClosed();
    }

    private OnPhysicalInfoListener listener;
    private PhysicalData.Item item;
    private CharSequence title;
    private CharSequence message;

    private static final String KEY_TITLE = "title";
    private static final String KEY_MESSAGE = "message";

    public static PhysicalInfoDialogFragment newInstance() {
        return new PhysicalInfoDialogFragment();
    }

    public void setListener(OnPhysicalInfoListener listener) {
        this.listener = listener;
    }

    public void setItem(PhysicalData.Item item) {
        this.item = item;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A listener set through setListener takes priority; otherwise the parent fragment, then
        // the activity, is used if it implements the interface, which also links a recreated
        // fragment again.
        if (listener == null) {
            if (getParentFragment() instanceof OnPhysicalInfoListener) listener = (OnPhysicalInfoListener) getParentFragment();
            else if (getActivity() instanceof OnPhysicalInfoListener) listener = (OnPhysicalInfoListener) getActivity();
        }
        message = item == null ? "" : getString(R.string.PHYSICAL_INFO_DETAILS, item.getLocation(), item.getCode(),
                item.getAvailableCopies(), item.getCopies(), getString(LoanStatus.parse(item.getLoanStatus()).getLabelResId()));
        title = item == null ? "" : item.getLibraryName();
        // The saved text is used only when there is no item, as after recreation, because the item
        // field is not kept in the bundle.
        if (item == null && savedInstanceState != null) {
            title = savedInstanceState.getCharSequence(KEY_TITLE, "");
            message = savedInstanceState.getCharSequence(KEY_MESSAGE, "");
        }
        return new AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(R.string.REUSABLE_KEY_ACCEPT, (dialog, which) -> dialog.dismiss())
                .create();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putCharSequence(KEY_TITLE, title);
        outState.putCharSequence(KEY_MESSAGE, message);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // No callback is sent when neither the setter nor the host supplied a listener.
        if (listener != null) listener.onPhysicalInfoClosed();
    }
}
