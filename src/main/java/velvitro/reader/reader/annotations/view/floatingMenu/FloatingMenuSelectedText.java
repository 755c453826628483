/*
 * Popup placed at screen coordinates over a text selection or an existing highlight. It passes the
 * user's choice to ContainerReaderView: a colour button highlights in that colour, the note button
 * asks for a note in the current colour, and delete, shown only over a highlight, removes it.
 * Every action dismisses the popup first.
 */
package velvitro.reader.reader.annotations.view.floatingMenu;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import es.velvitro.edutecarm.R;
import velvitro.reader.reader.containerReader.view.ContainerReaderView;
import velvitro.reader.reader.navigationBar.view.settings.HighlightColor;
import velvitro.reader.utils.widgets.BasePopUpWindow;

// Menu over a selection or a highlight: the three highlight colours, a note and, on a highlight, delete
public class FloatingMenuSelectedText extends BasePopUpWindow {
    private final Activity activity;
    private final ContainerReaderView reader;
    private final View deleteButton;
    /**
     * Colour the note button passes on; reset to yellow for a new selection and taken from the
     * highlight when the menu opens over one.
     */
    private HighlightColor currentColor = HighlightColor.HIGHLIGHT_YELLOW;

    public FloatingMenuSelectedText(Activity activity, ContainerReaderView reader) {
        super(activity);
        this.activity = activity;
        this.reader = reader;
        View root = LayoutInflater.from(activity).inflate(R.layout.layout_floating_menu_selected_text, null, false);
        setContentView(root);
        setOutsideTouchable(true);
        root.findViewById(R.id.ivHighlightYellow).setOnClickListener(v -> highlight(HighlightColor.HIGHLIGHT_YELLOW));
        root.findViewById(R.id.ivHighlightBlue).setOnClickListener(v -> highlight(HighlightColor.HIGHLIGHT_BLUE));
        root.findViewById(R.id.ivHighlightGreen).setOnClickListener(v -> highlight(HighlightColor.HIGHLIGHT_GREEN));
        root.findViewById(R.id.ivHighlightNote).setOnClickListener(v -> {
            dismiss();
            reader.showNote(currentColor, "");
        });
        deleteButton = root.findViewById(R.id.ivHighlightDelete);
        deleteButton.setOnClickListener(v -> {
            dismiss();
            reader.deleteHighlight();
        });
    }

    public void showAt(int x, int y) {
        currentColor = HighlightColor.HIGHLIGHT_YELLOW;
        open(false, x, y);
    }

    public void showForHighlight(HighlightColor color, int x, int y) {
        currentColor = color;
        open(true, x, y);
    }

    public void clearSelection() {
        if (isShowing()) dismiss();
        currentColor = HighlightColor.HIGHLIGHT_YELLOW;
    }

    private void open(boolean onHighlight, int x, int y) {
        deleteButton.setVisibility(onHighlight ? View.VISIBLE : View.GONE);
        // showAtLocation does not move a popup that is already showing, so it is dismissed first
        // and reopened at the new x and y.
        if (isShowing()) dismiss();
        // NO_GRAVITY makes x and y offsets from the window's top-left corner.
        showAtLocation(activity.getWindow().getDecorView(), Gravity.NO_GRAVITY, x, y);
    }

    private void highlight(HighlightColor color) {
        dismiss();
        currentColor = color;
        reader.highlight(color.getValue(), color);
    }
}
