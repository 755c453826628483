/*
 * Maps a status string to one of three label and colour pairs in setStatus and applies both,
 * resolving the colour against the view's context.
 */
package velvitro.reader.suggestPurchase.view.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import es.velvitro.edutecarm.R;

/** The state of a purchase suggestion (waiting, bought or refused) as a label in the state's colour. */
public class SuggestPurchaseStatusTextView extends AppCompatTextView {

    public SuggestPurchaseStatusTextView(Context context) {
        super(context);
    }

    public SuggestPurchaseStatusTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStatus(String status) {
        int label;
        int color;
        // Matching is exact and case-sensitive. Two spellings are accepted for each final state.
        // Null, unknown values and other casings such as "bought" all fall to the waiting state.
        switch (status == null ? "" : status) {
            case "BOUGHT":
            case "ACCEPTED":
                label = R.string.SUGGEST_STATUS_BOUGHT;
                color = R.color.suggest_status_bought;
                break;
            case "REFUSED":
            case "REJECTED":
                label = R.string.SUGGEST_STATUS_REFUSED;
                color = R.color.suggest_status_refused;
                break;
            default:
                label = R.string.SUGGEST_STATUS_WAITING;
                color = R.color.suggest_status_waiting;
        }
        setText(label);
        setTextColor(ContextCompat.getColor(getContext(), color));
    }
}
