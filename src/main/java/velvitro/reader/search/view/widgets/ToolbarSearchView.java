/*
 * Wraps an inflated layout of a text field and two icons, and turns their events into calls on one
 * ToolbarSearchListener. The type icon toggles a menu-open flag. The clear icon empties the field
 * and asks to hide the search container. The keyboard's search action or Enter submits the trimmed
 * text. The typeMenuOpen flag is shared by the click handler, resetSearch, setSearchTypeIcon and
 * closeSearchTypeMenu, so the listener hears a close only when the flag was set. Every callback is
 * skipped while no listener is set.
 */
package velvitro.reader.search.view.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import es.velvitro.edutecarm.R;

/** The search box of the search screen: the search-type button, the text, clear and search. */
public class ToolbarSearchView extends LinearLayout {

    public interface ToolbarSearchListener {
        void onSearchTypeMenuToggled(boolean showBackground);

        void onSearchTextChanged(CharSequence text);

        void onSearch(String text);

        void onSearchAll();

        void hideSearchContainer();
    }

    private final EditText searchText;
    private final ImageView typeIcon;
    private ToolbarSearchListener listener;
    /**
     * True while the listener was last told the type menu is shown; closeSearchTypeMenu reads it,
     * so closing twice reports only once.
     */
    private boolean typeMenuOpen;

    public ToolbarSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_toolbar_search, this, true);
        searchText = findViewById(R.id.txtSearch);
        typeIcon = findViewById(R.id.ivSearchType);
        typeIcon.setOnClickListener(v -> {
            typeMenuOpen = !typeMenuOpen;
            if (listener != null) listener.onSearchTypeMenuToggled(typeMenuOpen);
        });
        findViewById(R.id.ivClearSearch).setOnClickListener(v -> {
            resetSearch();
            if (listener != null) listener.hideSearchContainer();
        });
        searchText.setOnEditorActionListener((view, actionId, event) -> {
            // Accepts either the IME search action or a hardware Enter key-down. The event is null
            // for plain IME actions, hence the null check. Enter's key-up is not matched, so one
            // key press searches once.
            boolean search = actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN);
            if (search && listener != null) {
                // A blank or whitespace-only field asks for everything rather than searching an
                // empty string; otherwise the text is trimmed, so "  cat " searches "cat".
                if (getSearchText().trim().isEmpty()) listener.onSearchAll();
                else listener.onSearch(getSearchText().trim());
            }
            return search;
        });
        searchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // the change is reported once done
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires on every edit, including the setText calls in setSearchText and
                // resetSearch, so the listener also hears changes made from code.
                if (listener != null) listener.onSearchTextChanged(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // reported in onTextChanged
            }
        });
    }

    public void setToolBarSearch(ToolbarSearchListener listener) {
        this.listener = listener;
    }

    public String getSearchText() {
        return searchText.getText().toString();
    }

    public void setSearchText(String text) {
        searchText.setText(text);
        // Moves the cursor to the end of the new text so further typing appends.
        searchText.setSelection(searchText.getText().length());
    }

    public void resetSearch() {
        searchText.setText("");
        closeSearchTypeMenu();
    }

    /** Shows the chosen search type's icon in its colour and closes the type menu. */
    public void setSearchTypeIcon(Drawable icon, String colorCode) {
        if (icon != null) typeIcon.setImageDrawable(icon);
        typeIcon.setColorFilter(Color.parseColor(colorCode));
        closeSearchTypeMenu();
    }

    public void closeSearchTypeMenu() {
        if (typeMenuOpen) {
            typeMenuOpen = false;
            if (listener != null) listener.onSearchTypeMenuToggled(false);
        }
    }
}
