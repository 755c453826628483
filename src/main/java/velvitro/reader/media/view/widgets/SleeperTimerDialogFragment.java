package velvitro.reader.media.view.widgets;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.velvitro.edutecarm.R;

import velvitro.reader.utils.TimeFormatter;

public class SleeperTimerDialogFragment extends DialogFragment {
    public static int endOfChapterTime = -1;
    public static int defaultTime = 0;
    @BindView(R.id.add_time_button)
    AppCompatButton addTimeButton;
    @BindView(R.id.delete_time_button)
    AppCompatButton deleteTimeButton;
    @BindString(R.string.PLAYER_SLEEP_TIMER_CHAPTERS_END)
    String endToChapterLabel;
    @BindView(R.id.remove_time_button)
    AppCompatButton removeTimeButton;
    @BindView(R.id.save_time_button)
    AppCompatButton saveTimeButton;
    @BindView(R.id.text_value)
    AppCompatTextView textValue;
    @BindView(es.velvitro.edutecarm.R.id.title)
    AppCompatTextView title;
    @BindView(R.id.to_final_chapter_time_button)
    AppCompatButton toFinalChapterTimeButton;
    private OnTimeSelectedListener listener;
    private View rootView;
    private long selectedTime;

    private void applyTheme(int mode) {
        if (mode == ExoPlayerMotionView.MODE_VIDEO) {
            rootView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_119));
            title.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_default));
            textValue.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_default));
            addTimeButton.setTextColor(ContextCompat.getColor(getContext(), R.color.color_video_80));
            addTimeButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_video_07));
            removeTimeButton.setTextColor(ContextCompat.getColor(getContext(), R.color.color_video_80));
            removeTimeButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_video_07));
            saveTimeButton.setTextColor(ContextCompat.getColor(getContext(), R.color.color_video));
            saveTimeButton.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.background_button_video));
            toFinalChapterTimeButton.setTextColor(ContextCompat.getColor(getContext(), R.color.color_video));
            toFinalChapterTimeButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_video_07));
            deleteTimeButton.setTextColor(ContextCompat.getColor(getContext(), R.color.color_video_80));
            deleteTimeButton.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_video_07));
        }
        if (this.selectedTime != 0) {
            this.addTimeButton.setVisibility(View.GONE);
            this.removeTimeButton.setVisibility(View.GONE);
            this.saveTimeButton.setVisibility(View.GONE);
            this.toFinalChapterTimeButton.setVisibility(View.GONE);
            this.deleteTimeButton.setVisibility(View.VISIBLE);
            return;
        }
        this.addTimeButton.setVisibility(View.VISIBLE);
        this.removeTimeButton.setVisibility(View.VISIBLE);
        this.saveTimeButton.setVisibility(View.VISIBLE);
        this.toFinalChapterTimeButton.setVisibility(View.VISIBLE);
        this.deleteTimeButton.setVisibility(View.GONE);
    }

    public static SleeperTimerDialogFragment newInstance(int i) {
        SleeperTimerDialogFragment sleeperTimerDialogFragment = new SleeperTimerDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("MODE", i);
        sleeperTimerDialogFragment.setArguments(bundle);
        return sleeperTimerDialogFragment;
    }

    private void updateTextValue() {
        if (this.textValue != null) {
            int minutes = TimeFormatter.toMinutes(this.selectedTime);
            String strValue = minutes < 10 ? "0".concat(String.valueOf(minutes)) : String.valueOf(minutes);
            this.textValue.setText(this.selectedTime < 0 ? this.endToChapterLabel : strValue.concat(":00"));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        updateTextValue();
    }

    public void setListener(OnTimeSelectedListener listener) {
        this.listener = listener;
    }

    public void saveDefaultTime() {
        this.selectedTime = defaultTime;
        onSaveTimeButtonClicked();
    }

    @OnClick(R.id.add_time_button)
    public void onAddTimeButtonClicked() {
        this.selectedTime += 300000;
        updateTextValue();
    }

    @OnClick(R.id.delete_time_button)
    public void onDeleteTimeButtonClicked() {
        this.selectedTime = defaultTime;
        onSaveTimeButtonClicked();
    }

    @OnClick(R.id.remove_time_button)
    public void onRemoveTimeButtonClicked() {
        long time = this.selectedTime;
        if (time > 0) {
            this.selectedTime = time - 300000;
        }
        updateTextValue();
    }

    @OnClick(R.id.save_time_button)
    public void onSaveTimeButtonClicked() {
        OnTimeSelectedListener onTimeSelectedListener = this.listener;
        if (onTimeSelectedListener != null) {
            onTimeSelectedListener.onTimeSelected(this.selectedTime);
        }
        if (this.getDialog() != null && isResumed()) {
            dismiss();
        }
    }

    @OnClick(R.id.to_final_chapter_time_button)
    public void onToFinalChapterTimeButtonClicked() {
        this.selectedTime = endOfChapterTime;
        onSaveTimeButtonClicked();
    }

    public void show(FragmentManager fragmentManager) {
        show(fragmentManager, SleeperTimerDialogFragment.class.getName());
    }

    public void setTime(boolean isEndOfChapter, long time) {
        if (!isEndOfChapter) {
            this.selectedTime = time;
        }
        updateTextValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.fragment_sleeper_timer_layout, container);
        ButterKnife.bind(this, this.rootView);
        applyTheme(getArguments().getInt("MODE", 0));
        setCancelable(true);
        setRetainInstance(true);
        return this.rootView;
    }

    public interface OnTimeSelectedListener {
        void onTimeSelected(long millis);
    }
}
