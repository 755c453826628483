/*
 * Shows the dictionary definitions for the selected text in a reader widget by joining the text of
 * every section of a Wiktionary response, one per line. Unlike the Wikipedia widget it adds no
 * section headings. The API base URL always follows App.language, while the full-definition link
 * uses the language given to setLanguage when that is not empty.
 */
package velvitro.reader.reader.selectedText.view.widget.wiki;

import es.velvitro.edutecarm.R;

import velvitro.reader.base.view.App;
import velvitro.reader.reader.selectedText.model.network.response.WikiResponse;
import velvitro.reader.reader.selectedText.view.widget.FragmentReaderWidget;
import velvitro.reader.utils.analytics.AnalyticsTracker;

public class WiktionaryWidget extends FragmentReaderWidget {

    /**
     * Empty means no language was chosen, and getTranslateUrl then uses App.language.
     */
    private String language = "";

    public static WiktionaryWidget newInstance() {
        WiktionaryWidget fragment = new WiktionaryWidget();
        return fragment;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    @Override
    public void onResume() {
        super.onResume();
        setTitleAndFlag(getString(R.string.STRING_WIDGET_TITLE_DICTIONARY));
        setGoToText(getString(R.string.STRING_WIDGET_LABEL_FULL_DEFINITION));
        setTranslateLabelVisible(false);
    }

    @Override
    public void setUserVisibleHint(boolean isVisible) {
        super.setUserVisibleHint(isVisible);
        // The isAdded check stops the view event from firing while the fragment is not attached.
        if (isVisible && isAdded()) {
            AnalyticsTracker.getInstance().logEvent("wiget_select_text_view_wiktionary");
        }
    }

    public void showDefinitions(final WikiResponse response) {
        // A null response clears the widget instead of keeping the previous definitions.
        if (response == null) {
            loadContentDelayed("");
            return;
        }
        StringBuilder content = new StringBuilder();
        WikiResponse.WikiSection[] sections = response.getSections();
        // Section headings are left out here, so two sections "a" and "b" give "a\nb\n".
        for (WikiResponse.WikiSection section : sections) {
            content.append(section.getText());
            content.append('\n');
        }
        showWord(response.getContent(), content.toString());
    }

    @Override
    public String getBaseUrl() {
        // Uses App.language whatever was passed to setLanguage.
        return String.format("https://%s.wiktionary.org/api/rest_v1/page/mobile-sections-remaining/", App.language);
    }

    @Override
    public String getTranslateUrl() {
        AnalyticsTracker.getInstance().logEvent("wiget_select_text_goto_wiktionary");
        return String.format("https://%s.wiktionary.org/wiki/", language.isEmpty() ? App.language : language);
    }

}
