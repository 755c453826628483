/*
 * Builds a ReaderConfig from the launching intent's extras and hosts a ContainerReaderFragment
 * under the tag reader, which every other method fetches again through reader(). The index, the
 * search and the search results appear as AlertDialogs kept in panel, one at a time. The notes and
 * bookmarks fragment, tagged notes, is added over the hidden reader, and hidePanels or the back
 * key removes it, then shows and reloads the reader.
 */
package velvitro.reader.reader.base.view;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import app.base.ui.BaseActivity;
import app.core.library.data.model.BookProgress;
import app.reader.settings.SettingsRepository;
import velvitro.reader.base.view.App;
import es.velvitro.edutecarm.R;
import lib.reader.core.settings.model.config.ReaderConfig;
import reader.toc.adapter.TocAdapter;
import reader.toc.model.TocItem;
import reader.toc.navigation.TocNavigator;
import velvitro.reader.reader.annotations.view.AnnotationsAndBookmarksFragment;
import velvitro.reader.reader.base.view.intent.ReaderIntent;
import velvitro.reader.reader.containerReader.view.ContainerReaderFragment;

// The e-book reader screen: the book's pages, its index, search, and its notes and bookmarks
public class ReaderViewActivity extends BaseActivity implements ReaderView {
    private static final String READER = "reader";
    private static final String NOTES = "notes";

    /**
     * Returned as both the book info and the reader settings.
     */
    private ReaderConfig config;
    private List<TocItem> tocItems = new ArrayList<>();
    private AlertDialog panel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reader_view);
        setSupportActionBar((Toolbar) findViewById(R.id.reader_toolbar));
        setBackNavigationIcon();
        Intent intent = getIntent();
        config = new ReaderConfig(intent.getStringExtra(ReaderIntent.RECORD_ID), intent.getStringExtra(ReaderIntent.TITLE),
                intent.getStringExtra(ReaderIntent.COVER), intent.getStringExtra(ReaderIntent.START_DATE),
                intent.getBooleanExtra(ReaderIntent.PDF, false));
        // The fragment manager restores the tagged fragment after recreation, so it is added only
        // once; commitNow makes it findable before onStart.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.reader_container, ContainerReaderFragment.newInstance(), READER).commitNow();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Sets the reader's loading cover on every start, not only on creation.
        reader().setLoadingCover(config.getCover());
    }

    private ContainerReaderFragment reader() {
        return (ContainerReaderFragment) getSupportFragmentManager().findFragmentByTag(READER);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves the reader's state on every pause, before the screen may be stopped or destroyed.
        reader().saveState();
    }

    @Override
    public void onBackPressed() {
        // While the notes fragment is present, back closes it and returns to the book instead of
        // leaving the screen.
        if (getSupportFragmentManager().findFragmentByTag(NOTES) != null) hidePanels();
        else super.onBackPressed();
    }

    @Override
    public ReaderView getReaderController() {
        return this;
    }

    @Override
    public ReaderView getPresenter() {
        return this;
    }

    @Override
    public ReaderConfig getBookInfo() {
        return config;
    }

    @Override
    public ReaderConfig getReaderSettings() {
        return config;
    }

    /**
     * Returns the record id; the index and the notes look up saved settings and book progress by
     * this value.
     */
    @Override
    public String getBookType() {
        return config.getRecordId();
    }

    @Override
    public String getBookTitle() {
        return config.getTitle();
    }

    @Override
    public List<TocItem> getTocItems() {
        return tocItems;
    }

    @Override
    public void setTocItems(List<TocItem> items) {
        // Copies the list, so later changes to the caller's list do not reach the index; a null
        // list throws NullPointerException.
        tocItems = new ArrayList<>(items);
    }

    @Override
    public void showIndex() {
        TocNavigator navigator = new TocNavigator(this);
        TocAdapter adapter = navigator.createAdapter();
        adapter.setTheme(new SettingsRepository().getOrCreateSettings(getBookType()).theme);
        BookProgress progress = App.getDatabase().getBookProgressDao().findByBookId(getBookType());
        // Only a PDF with saved progress passes that progress to the index adapter.
        if (config.isPdf() && progress != null) adapter.setBook(progress);
        ListView list = new ListView(this);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> navigator.navigateTo(position));
        // The neutral button switches to notes and bookmarks; cancel only dismisses.
        showPanel(new AlertDialog.Builder(this).setTitle(R.string.EREADER_INDEX).setView(list)
                .setNeutralButton(R.string.EREADER_MENU_TITLE_NOTES_AND_BOOKMARKS, (d, w) -> showAnnotations())
                .setNegativeButton(R.string.REUSABLE_KEY_CANCEL, null).create());
    }

    @Override
    public void showSearch() {
        EditText query = new EditText(this);
        query.setHint(config.isPdf() ? R.string.EREADER_SEARCH_PAGE_HINT : R.string.EREADER_SEARCH_HINT);
        showPanel(new AlertDialog.Builder(this).setTitle(R.string.EREADER_SEARCH).setView(query)
                .setPositiveButton(R.string.EREADER_SEARCH, (d, w) -> showResults(query.getText().toString()))
                .setNegativeButton(R.string.REUSABLE_KEY_CANCEL, null).create());
    }

    private void showResults(String query) {
        List<TocItem> results = reader().getReaderView().search(query);
        // With no hits, an error is shown and no dialog opens.
        if (results.isEmpty()) {
            showErrorMessage(getString(R.string.STRING_WIDGET_WEBVIEW_MESSAGE_NO_RESULTS_FOUND));
            return;
        }
        List<String> titles = new ArrayList<>();
        for (TocItem item : results) titles.add(item.getTitle());
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.list_item_row, titles);
        // Titles were added in the same order as results, so which picks the matching item.
        showPanel(new AlertDialog.Builder(this).setTitle(query)
                .setAdapter(adapter, (d, which) -> openTocItem(results.get(which))).create());
    }

    private void showPanel(AlertDialog dialog) {
        // Dismisses any open panel first, so at most one dialog is held in panel.
        hideReaderMenus();
        panel = dialog;
        panel.show();
    }

    private void showAnnotations() {
        AnnotationsAndBookmarksFragment notes = AnnotationsAndBookmarksFragment.newInstance();
        notes.setTheme(new SettingsRepository().getOrCreateSettings(getBookType()).theme);
        // The reader is hidden rather than removed, so it keeps its state while the notes are
        // open.
        getSupportFragmentManager().beginTransaction().hide(reader()).add(R.id.reader_container, notes, NOTES).commit();
    }

    @Override
    public void openTocItem(TocItem item) {
        hidePanels();
        reader().loadLocation(item);
    }

    @Override
    public void hideReaderMenus() {
        if (panel != null && panel.isShowing()) panel.dismiss();
        // Cleared even when the dialog was already gone, so the next check starts from null.
        panel = null;
    }

    @Override
    public void hidePanels() {
        hideReaderMenus();
        Fragment notes = getSupportFragmentManager().findFragmentByTag(NOTES);
        if (notes != null) {
            // commitNow shows the reader at once, before reload runs on it.
            getSupportFragmentManager().beginTransaction().remove(notes).show(reader()).commitNow();
            reader().reload();
        }
    }

    @Override
    public void reportBookError(String message) {
        // The listener passed here finishes the activity, closing the reader.
        showErrorWithListener(getString(R.string.EREADER_BOOK_NOT_OPENED), (dialog, which) -> finish());
    }

    @Override
    public void onTextSelectionStarted(int left, int width, boolean fromTop) {
        int height = getResources().getDisplayMetrics().heightPixels;
        int menuWidth = getResources().getDimensionPixelSize(R.dimen.annotation_menu_width);
        reader().observeSelectedText(fromTop);
        // Centres the menu on the selection and clamps it at 0: left 100, width 200 and menu 160
        // give x 120, while left 0 and width 40 give -60, so 0. y is 3/5 of the screen height for
        // a selection from the top (1200 on a 2000 px screen) and 1/5 otherwise (400).
        reader().showSelectedTextAt(Math.max(0, left + width / 2 - menuWidth / 2), fromTop ? height * 3 / 5 : height / 5);
    }

    public void openTextToSpeech() {
        reader().showTtsControls();
    }
}
