/*
 * Shows a strip with the sentence being spoken and drives the platform TextToSpeech engine through
 * the inner Presenter. The presenter keeps a filtered sentence list and a current index, and
 * speaks each sentence with its index as the utterance id. When a sentence finishes, it moves to
 * the next one only if that id still matches the current index. Engine callbacks arrive off the
 * main thread and post their work to this view. setContainerTTSPlayerView must be called before
 * show, hide, pause or the first spoken sentence, because those use the callback unguarded.
 */
package velvitro.reader.reader.readerTts.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import es.velvitro.edutecarm.R;
import lib.reader.core.tts.model.data.SpokenText;
import velvitro.reader.reader.containerReader.view.ContainerReaderController;
import velvitro.reader.reader.navigationBar.view.settings.ReadingTheme;

// The read-aloud strip over the page: the sentence being read and a button to stop
public class ReaderTTSItemView extends LinearLayout {
    private final TextView spokenText;
    private final TextView languageText;
    private final Presenter presenter;
    private ContainerReaderController.TtsCallback callback;

    public ReaderTTSItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_reader_tts_item, this, true);
        spokenText = findViewById(R.id.tvTtsText);
        languageText = findViewById(R.id.tvTtsLanguage);
        findViewById(R.id.ibTtsClose).setOnClickListener(v -> hide());
        presenter = new Presenter(context);
        // The strip stays hidden until show is called.
        setVisibility(GONE);
    }

    public Presenter getPresenter() {
        return presenter;
    }

    public void setContainerTTSPlayerView(ContainerReaderController.TtsCallback callback) {
        this.callback = callback;
    }

    public void show() {
        setVisibility(VISIBLE);
        // The callback is notified before playback starts; if the engine is not ready, play
        // reports an error and the strip still stays visible.
        callback.onTtsStart();
        presenter.play();
    }

    public void hide() {
        // stop also resets the index to 0, so the next show starts again from the first sentence.
        presenter.stop();
        setVisibility(GONE);
        callback.onTtsStop();
    }

    // After the reader comes back, reading goes on where it paused
    public void resume() {
        // isShown is true only when the view is attached and it and all its ancestors are visible,
        // so a hidden strip never restarts here.
        if (isShown() && !presenter.isPlaying()) presenter.play();
    }

    // Colours the strip like the page theme
    public void playSegment(ReadingTheme theme) {
        setBackgroundColor(Color.parseColor(theme.getBackgroundPopUpColor()));
        spokenText.setTextColor(Color.parseColor(theme.getBody1Color()));
        languageText.setTextColor(Color.parseColor(theme.getCaption1Color()));
    }

    // Speaks the sentences of the page with the device's text-to-speech engine
    public class Presenter extends UtteranceProgressListener {
        private final TextToSpeech engine;
        private final List<SpokenText> texts = new ArrayList<>();
        private boolean ready;
        private boolean playing;
        private int index;
        private float speed = 1f;

        Presenter(Context context) {
            // The init listener sets ready asynchronously; until it reports SUCCESS, play only
            // reports an error.
            engine = new TextToSpeech(context, status -> {
                ready = status == TextToSpeech.SUCCESS;
                if (!ready && callback != null) callback.showTtsError();
            });
            engine.setOnUtteranceProgressListener(this);
        }

        public void setSpokenTexts(List<SpokenText> chapters) {
            // Current speech is stopped before the list is replaced; if playback was on, it
            // restarts from the first kept sentence.
            engine.stop();
            texts.clear();
            // Keeps only speakable entries with non-blank text; for example, of 5 entries where
            // one is not speakable and one is "  ", 3 remain, at indexes 0 to 2.
            for (SpokenText text : chapters) if (text.isSpeakable() && !text.getText().trim().isEmpty()) texts.add(text);
            index = 0;
            if (playing) speakCurrent();
        }

        public void setLanguage(String languageName) {
            languageText.setText(languageName);
            for (Locale locale : Locale.getAvailableLocales()) {
                // The first locale wins whose display name in the default locale, or whose ISO
                // language code, matches case-insensitively, as with "English" or "en". With no
                // match, the engine language stays unchanged while the label still shows the given
                // name.
                if (locale.getDisplayLanguage().equalsIgnoreCase(languageName) || locale.getLanguage().equalsIgnoreCase(languageName)) {
                    engine.setLanguage(locale);
                    return;
                }
            }
        }

        public boolean isPlaying() {
            return playing;
        }

        public void play() {
            if (!ready) {
                if (callback != null) callback.showTtsError();
                return;
            }
            setPlaying(true);
            speakCurrent();
        }

        public void pause() {
            setPlaying(false);
            engine.stop();
            callback.onTtsPause();
        }

        public void stop() {
            setPlaying(false);
            engine.stop();
            index = 0;
        }

        public void togglePlay() {
            if (playing) pause();
            else play();
        }

        public void setSpeed(double rate) {
            speed = (float) rate;
            // A rate of 1.0 is normal speed and 2.0 is twice as fast; during playback, the current
            // sentence restarts from its beginning at the new rate.
            engine.setSpeechRate(speed);
            if (playing) speakCurrent();
        }

        public void skipNext() {
            // The index stops at the last sentence, just as skipPrevious stops at the first, so
            // repeated skips re-speak the end sentence.
            if (index < texts.size() - 1) index++;
            if (playing) speakCurrent();
        }

        public void skipPrevious() {
            if (index > 0) index--;
            if (playing) speakCurrent();
        }

        public void release() {
            engine.stop();
            // After shutdown the engine cannot speak again, so the presenter is unusable from then
            // on.
            engine.shutdown();
        }

        private void setPlaying(boolean playing) {
            this.playing = playing;
            if (callback != null) callback.setNightMode(playing);
        }

        private void speakCurrent() {
            // For example, with 3 sentences, index 3 after the last one finishes triggers
            // onScrollEnd; an empty list ends silently.
            if (index >= texts.size()) {
                if (!texts.isEmpty()) callback.onScrollEnd();
                return;
            }
            SpokenText text = texts.get(index);
            callback.showTooltip(text.getText(), index);
            // QUEUE_FLUSH drops anything already speaking or queued, so skips and speed changes
            // take effect at once; the id is the index, read back in onStart and onDone.
            engine.speak(text.getText(), TextToSpeech.QUEUE_FLUSH, new Bundle(), String.valueOf(index));
        }

        @Override
        public void onStart(String utteranceId) {
            int spoken = Integer.parseInt(utteranceId);
            post(() -> {
                // The bounds check matters because setSpokenTexts may replace the list between the
                // engine's callback and this posted run.
                if (spoken < texts.size()) spokenText.setText(texts.get(spoken).getText());
            });
        }

        @Override
        public void onDone(String utteranceId) {
            post(() -> {
                // Only the utterance for the current index advances playback; for example, after
                // skipNext moves the index from 2 to 3, a late onDone for "2" is ignored.
                if (playing && String.valueOf(index).equals(utteranceId)) {
                    index++;
                    speakCurrent();
                }
            });
        }

        @Override
        public void onError(String utteranceId) {
            // Any utterance error is reported through the callback on the main thread.
            post(() -> callback.showTtsError());
        }
    }
}
