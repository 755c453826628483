/*
 * Shows a non-cancelable dialog holding a TutorsEmailFrame, served from a lazily created static
 * instance. onCreateView inflates the layout, finds the frame, binds ButterKnife click handlers
 * for the two buttons and lets the frame initialise itself from the root view. Confirm closes the
 * dialog only when the frame reports its emails valid, while remember closes it whenever a dialog
 * exists.
 */
package velvitro.reader.userData.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import es.velvitro.edutecarm.R;

import velvitro.reader.userData.view.widgets.TutorsEmailFrame;

public class TutorsDialogFragment extends DialogFragment {

    private TutorsEmailFrame tutorsFrame;
    /**
     * Shared by all callers: after the first getInstance call the same fragment object is returned
     * each time.
     */
    private static TutorsDialogFragment instance;

    public static TutorsDialogFragment getInstance() {
        if (instance == null) {
            instance = new TutorsDialogFragment();
        }
        return instance;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tutors_layout, container);
        tutorsFrame = view.findViewById(R.id.tutorField);
        ButterKnife.bind(this, view);
        tutorsFrame.init(view);
        // Back press and outside touches no longer close it, so the button handlers below are what
        // cancel it.
        setCancelable(false);
        return view;
    }

    @OnClick({R.id.btnConfirm, R.id.btnRemember})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnConfirm:
                // The null check comes first, so validateEmails is only called when there is a
                // dialog to close.
                if(getDialog() != null && tutorsFrame.validateEmails()) {
                    getDialog().cancel();
                }

                break;
            case R.id.btnRemember:
                if(getDialog() != null) {
                    getDialog().cancel();
                }

                break;
            default:
                break;
        }
    }
}
