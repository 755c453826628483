/*
 * Shows a translation of the selected word inside a reader widget fragment and gives the widget
 * its translation-specific title, link label and URLs. The response's word, translated text and
 * target language are put into a small HTML fragment, which is loaded through the inherited
 * loadContentDelayed. onResume sets the labels each time the fragment resumes, and analytics
 * events are logged when the result is shown, when the tab becomes visible and when the outward
 * link is requested.
 */
package velvitro.reader.reader.selectedText.view.widget.translate;

import android.view.View;

import es.velvitro.edutecarm.R;

import velvitro.reader.base.view.App;
import velvitro.reader.reader.selectedText.model.network.response.TranslationResponse;
import velvitro.reader.reader.selectedText.view.widget.FragmentReaderWidget;
import velvitro.reader.utils.analytics.AnalyticsTracker;

public class TranslateWidget extends FragmentReaderWidget {

    /**
     * Holds no arguments or state, so callers receive a plain instance and configure it through
     * the inherited setters.
     */
    public static TranslateWidget newInstance() {
        TranslateWidget fragment = new TranslateWidget();
        return fragment;
    }

    public void showTranslation2(final TranslationResponse translation) {
        // A null response still clears the widget by loading empty content, and skips the
        // analytics event below.
        if (translation == null) {
            loadContentDelayed("");
            return;
        }
        AnalyticsTracker.getInstance().logEventWithValue("widget_select_text_translate_word", 1);

        String header = "<h3>%s</h3>\n<ul>";
        String body =
                "<li>%s (%s)</li>";

        StringBuilder builder = new StringBuilder();

        String text;

        // Passes the raw response to the inherited handler before the HTML is built, so both paths
        // see the same data.
        showTranslation(translation);

        setOriginLanguage(translation.getDetectedLanguage());
        setDestLanguage(translation.getTargetLanguage());

        text = String.format(header, translation.getWord());
        builder.append(text);

        text = String.format(body, translation.getTranslatedText(), translation.getTargetLanguage());
        builder.append(text);

        text = builder.append("</ul>").toString();

        loadContentDelayed(text);

    }

    @Override
    public void onResume() {
        super.onResume();
        setTitleAndFlag(getString(R.string.STRING_WIDGET_TITLE_TRASLATE));
        setGoToText(getString(R.string.STRING_WIDGET_LABEL_GOTO_TRASLATE));
        setTranslateLabelVisible(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisible) {
        super.setUserVisibleHint(isVisible);
        // isAdded keeps the event from being logged while the fragment is not attached, even if
        // the hint is set.
        if (isVisible && isAdded()) {
            AnalyticsTracker.getInstance().logEvent("widget_select_text_view_translate");
        }
    }

    @Override
    public void goTo(View v) {
        super.goTo(v);
    }

    @Override
    public String getBaseUrl() {
        // The source language is left as "auto" and the target is the app-wide App.language, so
        // the selected text never chooses the target.
        return String.format("https://translate.google.com/#auto/%s", App.language);
    }

    @Override
    public String getTranslateUrl() {
        // Logged on every call, so each request for this URL counts as one navigation event.
        AnalyticsTracker.getInstance().logEvent("widget_select_text_goto_translate");
        return String.format("https://translate.google.com/#auto/%s/", App.language);
    }

}
