/*
 * Keeps a two-value status and derives the text and enabled state from it in setSuggestedStatus.
 * Both constructors call it, so a new button starts enabled with the suggest text.
 */
package velvitro.reader.suggestPurchase.view.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import es.velvitro.edutecarm.R;

/** The button that suggests a title for purchase; once the patron suggested it, it says so and stays disabled. */
public class AddSuggestPurchaseButton extends AppCompatButton {

    public enum Status {
        SUGGEST,
        SUGGESTED
    }

    private Status status = Status.SUGGEST;

    public AddSuggestPurchaseButton(Context context) {
        super(context);
        setSuggestedStatus(Status.SUGGEST);
    }

    public AddSuggestPurchaseButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSuggestedStatus(Status.SUGGEST);
    }

    public void setSuggestedStatus(Status status) {
        this.status = status;
        setText(status == Status.SUGGESTED ? R.string.SUGGEST_BUTTON_SUGGESTED : R.string.SUGGEST_BUTTON_SUGGEST);
        // Only SUGGEST enables the button, so a SUGGESTED button receives no clicks until the
        // status is set back.
        setEnabled(status == Status.SUGGEST);
    }

    public Status getStatus() {
        return status;
    }
}
