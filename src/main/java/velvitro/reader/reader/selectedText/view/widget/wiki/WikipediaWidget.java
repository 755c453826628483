/*
 * Shows the sections of an encyclopedia article for the selected text in a reader widget. Each
 * section becomes a bold heading followed by its text, and the result goes to the inherited
 * showWord together with the response's content. Article data is fetched from the Wikipedia REST
 * endpoint in App.language, while the outward link uses the language set through setLanguage when
 * one is given.
 */
package velvitro.reader.reader.selectedText.view.widget.wiki;

import es.velvitro.edutecarm.R;

import velvitro.reader.base.view.App;
import velvitro.reader.reader.selectedText.model.network.response.WikiResponse;
import velvitro.reader.reader.selectedText.view.widget.FragmentReaderWidget;
import velvitro.reader.utils.analytics.AnalyticsTracker;

public class WikipediaWidget extends FragmentReaderWidget {

    /**
     * The empty string marks "no language chosen", which makes getTranslateUrl fall back to
     * App.language.
     */
    private String language = "";

    public static WikipediaWidget newInstance() {
        WikipediaWidget fragment = new WikipediaWidget();
        return fragment;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    @Override
    public void onResume() {
        super.onResume();
        setTitleAndFlag(getString(R.string.STRING_WIDGET_TITLE_WIKIPEDIA));
        setGoToText(getString(R.string.STRING_WIDGET_LABEL_GOTO_WIKIPEDIA));
        setTranslateLabelVisible(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisible) {
        super.setUserVisibleHint(isVisible);
        // isAdded keeps the view event from being logged while the fragment is detached.
        if (isVisible && isAdded()) {
            AnalyticsTracker.getInstance().logEvent("widget_select_text_view_wikipedia");
        }
    }

    public void showSections(final WikiResponse response) {
        // With no response, the widget is cleared through the inherited delayed load rather than
        // left showing old content.
        if (response == null) {
            loadContentDelayed("");
            return;
        }

        StringBuilder content = new StringBuilder();
        for (WikiResponse.WikiSection section : response.getSections()) {
            // For sections ("Origen", "Texto A") and ("Uso", "Texto B"), the result is
            // "<strong>Origen</strong>\nTexto A\n<strong>Uso</strong>\nTexto B\n".
            content.append("<strong>");
            content.append(section.getLine());
            content.append("</strong>");
            content.append('\n');
            content.append(section.getText());
            content.append('\n');
        }
        showWord(response.getContent(), content.toString());
    }

    @Override
    public String getBaseUrl() {
        // Always uses App.language, even if setLanguage was called, so data and link can point to
        // different language editions.
        return String.format("https://%s.wikipedia.org/api/rest_v1/page/mobile-sections-remaining/", App.language);
    }

    @Override
    public String getTranslateUrl() {
        AnalyticsTracker.getInstance().logEvent("widget_select_text_goto_wikipedia");
        return String.format("https://%s.wikipedia.org/wiki/", language.isEmpty() ? App.language : language);
    }
}
