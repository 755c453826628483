/*
 * Supplies the three pages of the selected-text pager and forwards data and state to them:
 * position 0 is a WiktionaryWidget, 1 a WikipediaWidget and 2 a TranslateWidget. All three
 * fragments are created once with the adapter and returned from getItem, so calls such as
 * showLoading reach the instances that getItem hands out. Wiki replies go to the first two pages
 * and translations to the third.
 */
package velvitro.reader.reader.selectedText.view.widget;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.reader.features.selectedtext.presenter.SelectedTextPresenter;

import velvitro.reader.reader.readium.view.webview.style.ReaderStyle;
import velvitro.reader.reader.selectedText.model.network.response.TranslationResponse;
import velvitro.reader.reader.selectedText.model.network.response.WikiResponse;
import velvitro.reader.reader.selectedText.view.widget.translate.TranslateWidget;
import velvitro.reader.reader.selectedText.view.widget.wiki.WikipediaWidget;
import velvitro.reader.reader.selectedText.view.widget.wiki.WiktionaryWidget;

public class SelectedTextPagerAdapter extends FragmentPagerAdapter {

    /**
     * Page 0; its type is WiktionaryWidget.
     */
    private final WiktionaryWidget wikiFragment = WiktionaryWidget.newInstance();
    private final WikipediaWidget wiktionaryFragment;
    private final TranslateWidget translationFragment;

    /**
     * languageCode goes to both wiki pages and not to the translation page; this form sets no
     * style.
     */
    SelectedTextPagerAdapter(FragmentManager fm, String languageCode) {
        super(fm);

        wikiFragment.setLanguage(languageCode);
        wiktionaryFragment = WikipediaWidget.newInstance();
        wiktionaryFragment.setLanguage(languageCode);

        translationFragment = TranslateWidget.newInstance();
    }

    /**
     * Same as the other constructor, but it also hands readerStyle to all three pages.
     */
    SelectedTextPagerAdapter(FragmentManager fm, String languageCode, ReaderStyle readerStyle) {
        super(fm);

        wikiFragment.setLanguage(languageCode);
        wikiFragment.setReaderStyle(readerStyle);
        wiktionaryFragment = WikipediaWidget.newInstance();
        wiktionaryFragment.setLanguage(languageCode);
        wiktionaryFragment.setReaderStyle(readerStyle);

        translationFragment = TranslateWidget.newInstance();
        translationFragment.setReaderStyle(readerStyle);
    }

    /**
     * Returning POSITION_NONE makes ViewPager treat every page as removed whenever
     * notifyDataSetChanged is called, so it asks for the pages again.
     */
    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE
        return -2;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return wikiFragment;
            case 1:
                return wiktionaryFragment;
            case 2:
                return translationFragment;
        }
        return null;
    }

    void showTranslation(TranslationResponse response) {
        translationFragment.showTranslation2(response);
    }

    /**
     * This fills page 1, the WikipediaWidget, through showSections, while setWikiContent fills
     * page 0, the WiktionaryWidget, through showDefinitions. A null content is passed straight
     * through.
     */
    void setWiktionaryContent(WikiResponse content) {
        wiktionaryFragment.showSections(content);
    }

    void setWikiContent(WikiResponse content) {
        wikiFragment.showDefinitions(content);
    }

    @Override
    public int getCount() {
        return 3;
    }

    public void setReaderStyle(ReaderStyle readerStyle) {

        if (wikiFragment != null) {
            wikiFragment.setReaderStyle(readerStyle);
        }

        if (wiktionaryFragment != null) {
            wiktionaryFragment.setReaderStyle(readerStyle);
        }

        if (translationFragment != null) {
            translationFragment.setReaderStyle(readerStyle);
        }
    }

    /**
     * Only the translation page receives the presenter here.
     */
    void setPresenter(SelectedTextPresenter presenter) {
        translationFragment.setPresenter(presenter);
    }

    /**
     * Puts all three pages into their loading state.
     */
    void showLoading() {
        translationFragment.showLoading();
        wiktionaryFragment.showLoading();
        wikiFragment.showLoading();
    }

    void showNoInternet() {
        translationFragment.showNoInternetError();
        wiktionaryFragment.showNoInternetError();
        wikiFragment.showNoInternetError();
    }
}
