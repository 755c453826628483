/*
 * Popup that shows the selected passage above a note editor. show fills both, puts the caret after
 * any existing note, applies the reading theme and centres the popup on the activity's window.
 * Save hands the trimmed note to the listener and dismisses; Cancel only dismisses.
 */
package velvitro.reader.reader.annotations.view.floatingMenu;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import es.velvitro.edutecarm.R;
import velvitro.reader.reader.navigationBar.view.settings.ReadingTheme;
import velvitro.reader.utils.widgets.BasePopUpWindow;

// Panel to write the note of a highlight
public class FloatingAddAnnotation extends BasePopUpWindow {

    public interface OnAddAnnotationListener {
        void onNoteSaved(String note);
    }

    private final Activity activity;
    private final OnAddAnnotationListener listener;
    private final View root;
    private final TextView selectedText;
    private final EditText noteText;
    private final TextView saveButton;
    private final TextView cancelButton;

    public FloatingAddAnnotation(Activity activity, OnAddAnnotationListener listener) {
        super(activity);
        this.activity = activity;
        this.listener = listener;
        root = LayoutInflater.from(activity).inflate(R.layout.layout_floating_add_annotation, null, false);
        selectedText = root.findViewById(R.id.tvAnnotationText);
        noteText = root.findViewById(R.id.etAnnotationNote);
        saveButton = root.findViewById(R.id.btnAnnotationSave);
        cancelButton = root.findViewById(R.id.btnAnnotationCancel);
        setContentView(root);
        // Focusable with INPUT_METHOD_NEEDED so the note field can take keyboard input while the
        // popup is open.
        setFocusable(true);
        setInputMethodMode(INPUT_METHOD_NEEDED);
        saveButton.setOnClickListener(v -> save());
        cancelButton.setOnClickListener(v -> dismiss());
    }

    public void show(String note, String text, ReadingTheme theme) {
        selectedText.setText(text);
        noteText.setText(note);
        // The caret goes to the end of the loaded note, so typing continues it.
        noteText.setSelection(noteText.getText().length());
        applyTheme(theme);
        showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    // A note for the highlight just made (rangeKey names it in the page)
    public void showAnnotation(String rangeKey, String text, ReadingTheme theme) {
        // Opens with an empty note over the text just highlighted.
        show("", text, theme);
    }

    private void save() {
        // Surrounding whitespace is trimmed, so a note of only spaces reaches the listener as an
        // empty string.
        listener.onNoteSaved(noteText.getText().toString().trim());
        dismiss();
    }

    private void applyTheme(ReadingTheme theme) {
        // Without a theme, the layout's own colours and backgrounds stay.
        if (theme == null) return;
        root.setBackground(theme.getPopUpBackground());
        // Theme colours are strings parsed by Color.parseColor, which throws
        // IllegalArgumentException on a format it does not know.
        selectedText.setTextColor(Color.parseColor(theme.getBody2Color()));
        noteText.setTextColor(Color.parseColor(theme.getBody1Color()));
        saveButton.setBackground(theme.getButtonOkBackground());
        saveButton.setTextColor(Color.parseColor(theme.getButtonOkTextColor()));
        cancelButton.setBackground(theme.getButtonCancelBackground());
        cancelButton.setTextColor(Color.parseColor(theme.getButtonCancelTextColor()));
    }
}
