/*
 * Shows a dialog with a title field: saving passes the trimmed, non-empty title to the listener
 * and closes the dialog, while cancelling just closes it. The mode given to newInstance is stored
 * in the arguments, so a video-mode dialog keeps the video background colour even after the
 * fragment is recreated.
 */
package velvitro.reader.media.view.widgets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import es.velvitro.edutecarm.R;

/** Asks for the title of a bookmark at the current playback position. */
public class BookmarkDialogFragment extends DialogFragment {
    /**
     * May stay null, in which case saving closes the dialog without reporting the title. As a
     * plain field, it is not restored when the fragment is recreated.
     */
    private OnBookmarkSelectedListener listener;

    public interface OnBookmarkSelectedListener {
        void onBookmarkSelected(String bookmark);
    }

    public static BookmarkDialogFragment newInstance(int mode) {
        BookmarkDialogFragment fragment = new BookmarkDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("MODE", mode);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setListener(OnBookmarkSelectedListener listener) {
        this.listener = listener;
    }

    public void show(FragmentManager fragmentManager) {
        show(fragmentManager, BookmarkDialogFragment.class.getName());
    }

    public void showDialog(FragmentManager fragmentManager) {
        // Prevents showing the same instance twice, since adding a fragment that is already added
        // throws.
        if (!isAdded()) show(fragmentManager);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_bookmark_dialog, container, false);
        if (getArguments() != null && getArguments().getInt("MODE", 0) == ExoPlayerMotionView.MODE_VIDEO) {
            root.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.color_119));
        }
        EditText title = root.findViewById(R.id.bookmark_title);
        root.findViewById(R.id.bookmark_cancel).setOnClickListener(v -> dismiss());
        root.findViewById(R.id.bookmark_save).setOnClickListener(v -> {
            String text = title.getText().toString().trim();
            // A blank or whitespace-only title shows an error on the field and keeps the dialog
            // open.
            if (text.isEmpty()) {
                title.setError(getString(R.string.PLAYER_BOOKMARK_TITLE_REQUIRED));
                return;
            }
            if (listener != null) listener.onBookmarkSelected(text);
            title.setText("");
            dismiss();
        });
        return root;
    }
}
