/*
 * Wraps a single-line text field in a FrameLayout and hands its trimmed text to an
 * OnSearchListener when the keyboard's search action or an Enter key press arrives. The listener
 * is set through setSearchText, and setSearchEditText fills the field from code.
 */
package velvitro.reader.utils.widgets;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;

/** A search box: runs the search when the user presses the keyboard's search key. */
public class SearchTextView extends FrameLayout {

    public interface OnSearchListener {
        void searchSuggest(String search);
    }

    private final AppCompatEditText editText;
    private OnSearchListener listener;

    public SearchTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new AppCompatEditText(context);
        editText.setSingleLine(true);
        editText.setInputType(InputType.TYPE_CLASS_TEXT);
        // Asks the keyboard for a search key in place of Enter, and single-line mode keeps a
        // hardware Enter from inserting a newline.
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.setHint(android.R.string.search_go);
        editText.setOnEditorActionListener((v, actionId, event) -> {
            // A hardware Enter counts only on its ACTION_DOWN event, so one press gives one search
            // and not one for the down and one for the up.
            boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_DOWN;
            // Returning true consumes the action; with no listener set, false lets the keyboard
            // apply its default handling.
            if ((actionId == EditorInfo.IME_ACTION_SEARCH || enter) && listener != null) {
                listener.searchSuggest(String.valueOf(editText.getText()).trim());
                return true;
            }
            return false;
        });
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Sets who runs the searches typed here. */
    public void setSearchText(OnSearchListener listener) {
        this.listener = listener;
    }

    public void setSearchEditText(String text) {
        editText.setText(text);
        // Puts the cursor after the new text so typing continues at its end.
        editText.setSelection(editText.length());
    }
}
