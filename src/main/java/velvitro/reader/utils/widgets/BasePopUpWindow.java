package velvitro.reader.utils.widgets;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.PopupWindow;

// Base of the reader's floating panels: sized to their content, never covered by the keyboard
public abstract class BasePopUpWindow extends PopupWindow {

    protected BasePopUpWindow(Context context) {
        super(context);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // The window does not interact with the keyboard and may be placed over it instead of
        // being moved or resized.
        setInputMethodMode(INPUT_METHOD_NOT_NEEDED);
    }
}
