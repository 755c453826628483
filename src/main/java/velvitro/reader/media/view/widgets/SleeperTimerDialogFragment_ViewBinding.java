/*
 * Connects the sleep-timer dialog's layout to its fields. Five buttons are looked up by id, cast
 * to AppCompatButton and each given a click listener that calls its own handler on the fragment,
 * so no id switch is involved. The title and value labels are looked up by type, and the
 * end-of-chapter label is read from resources. unbind clears the seven view fields and the target,
 * and throws if called twice.
 */
package velvitro.reader.media.view.widgets;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.edutecarm.R;

public class SleeperTimerDialogFragment_ViewBinding implements Unbinder {

    private SleeperTimerDialogFragment target;


    public SleeperTimerDialogFragment_ViewBinding(SleeperTimerDialogFragment sleeperTimerDialogFragment, View view) {

        this.target = sleeperTimerDialogFragment;
        // Throws if the id is absent from the inflated layout; the description names the field and
        // handler in that error.
        View view2 = Utils.findRequiredView(view, R.id.add_time_button, "field 'addTimeButton' and method 'onAddTimeButtonClicked'");
        sleeperTimerDialogFragment.addTimeButton = Utils.castView(view2, R.id.add_time_button, "field 'addTimeButton'", AppCompatButton.class);
        // The listener ignores the clicked view and calls the handler directly; debouncing drops
        // rapid repeat taps, such as a double tap on add.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view3) {
                sleeperTimerDialogFragment.onAddTimeButtonClicked();
            }
        });
        View view3 = Utils.findRequiredView(view, R.id.remove_time_button, "field 'removeTimeButton' and method 'onRemoveTimeButtonClicked'");
        sleeperTimerDialogFragment.removeTimeButton = Utils.castView(view3, R.id.remove_time_button, "field 'removeTimeButton'", AppCompatButton.class);
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view4) {
                sleeperTimerDialogFragment.onRemoveTimeButtonClicked();
            }
        });
        View view4 = Utils.findRequiredView(view, R.id.save_time_button, "field 'saveTimeButton' and method 'onSaveTimeButtonClicked'");
        sleeperTimerDialogFragment.saveTimeButton = Utils.castView(view4, R.id.save_time_button, "field 'saveTimeButton'", AppCompatButton.class);
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view5) {
                sleeperTimerDialogFragment.onSaveTimeButtonClicked();
            }
        });
        // This button and delete both close the dialog through onSaveTimeButtonClicked.
        View view5 = Utils.findRequiredView(view, R.id.to_final_chapter_time_button, "field 'toFinalChapterTimeButton' and method 'onToFinalChapterTimeButtonClicked'");
        sleeperTimerDialogFragment.toFinalChapterTimeButton = Utils.castView(view5, R.id.to_final_chapter_time_button, "field 'toFinalChapterTimeButton'", AppCompatButton.class);
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view6) {
                sleeperTimerDialogFragment.onToFinalChapterTimeButtonClicked();
            }
        });
        View view6 = Utils.findRequiredView(view, R.id.delete_time_button, "field 'deleteTimeButton' and method 'onDeleteTimeButtonClicked'");
        sleeperTimerDialogFragment.deleteTimeButton = Utils.castView(view6, R.id.delete_time_button, "field 'deleteTimeButton'", AppCompatButton.class);
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view7) {
                sleeperTimerDialogFragment.onDeleteTimeButtonClicked();
            }
        });
        // The fully qualified R here is the same class as the imported one.
        sleeperTimerDialogFragment.title = Utils.findRequiredViewAsType(view, es.velvitro.edutecarm.R.id.title, "field 'title'", AppCompatTextView.class);
        sleeperTimerDialogFragment.textValue = Utils.findRequiredViewAsType(view, R.id.text_value, "field 'textValue'", AppCompatTextView.class);
        // Read once here; updateTextValue shows it whenever selectedTime is negative.
        sleeperTimerDialogFragment.endToChapterLabel = view.getContext().getResources().getString(R.string.PLAYER_SLEEP_TIMER_CHAPTERS_END);
    }


    @Override

    public void unbind() {

        // Guards against a second unbind, since target is cleared at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.addTimeButton = null;

        target.removeTimeButton = null;

        target.saveTimeButton = null;

        target.toFinalChapterTimeButton = null;

        target.deleteTimeButton = null;

        target.title = null;

        target.textValue = null;

        // The label string keeps its value after unbind; only views are cleared.
        target = null;

    }
}
