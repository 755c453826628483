/*
 * Loads the open book's annotations from AnnotationSync, keeps those matching the current filter,
 * hands them to the controller and tells the view callback whether to show the list or the empty
 * state. The controller is set only by createController, so that must run before reload or
 * saveNote. Deletions go through AnnotationSync and then rebuild the whole list with reload, while
 * a saved note refreshes just its own row. Opening an entry turns it into a TocItem for the host,
 * and row actions from the list's holders come back here as the AnnotationActionListener.
 */
package app.annotations.sync.notes.presenter;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

import app.annotations.sync.AnnotationSync;
import app.annotations.sync.notes.presenter.adapter.AnnotationsController;
import app.core.reader.annotations.model.entity.ProgressEntry;
import reader.toc.model.TocItem;
import velvitro.reader.reader.annotations.presenter.adapter.model.AnnotationActionListener;
import velvitro.reader.reader.annotations.view.AnnotationsViewCallback;
import velvitro.reader.reader.base.view.ReaderView;

// The bookmarks or the notes of the open book, for the notes and bookmarks panel
public class AnnotationsInteractor implements AnnotationActionListener {
    /**
     * Any other filter value, including the default 0, selects the bookmarks list.
     */
    public static final int FILTER_NOTES = 1;

    private final ReaderView host;
    private final AnnotationsViewCallback callback;
    private final AnnotationSync annotationSync = new AnnotationSync();
    /**
     * Null until createController runs; replaced on every later call.
     */
    private AnnotationsController controller;
    private int filter;

    public AnnotationsInteractor(ReaderView host, AnnotationsViewCallback callback) {
        this.host = host;
        this.callback = callback;
    }

    public AnnotationsController createController(boolean selecting) {
        controller = new AnnotationsController(this, selecting);
        return controller;
    }

    // Notes can be made on reflowable books only
    public boolean hasNotes() {
        return !host.getBookInfo().isPdf();
    }

    public void setFilter(int filter) {
        this.filter = filter;
    }

    public boolean isNotesList() {
        return filter == FILTER_NOTES;
    }

    public void reload() {
        List<ProgressEntry> entries = new ArrayList<>();
        for (ProgressEntry entry : annotationSync.listAnnotations(host.getBookType())) {
            // The two flags are exact complements (isBookmark equals !isNote), so each entry lands
            // in exactly one list: for example, page "3" with bookmark false is a bookmark, while
            // an empty page with bookmark false is a note.
            boolean isNote = entry.getPage().isEmpty() && !entry.isBookmark();
            boolean isBookmark = entry.isBookmark() || !entry.getPage().isEmpty();
            if (isNotesList() ? isNote : isBookmark) entries.add(entry);
        }
        // Items are set before the callback runs, so the list is already filled when it is shown.
        controller.setItems(entries);
        if (entries.isEmpty()) callback.showEmptyState();
        else callback.showList();
    }

    public void deleteAnnotation(int position, ProgressEntry entry) {
        // A null entry is ignored; otherwise the delete is followed by a full reload from storage.
        if (entry == null) return;
        annotationSync.deleteAnnotation2(entry);
        reload();
    }

    public void deleteAnnotations(List<ProgressEntry> entries) {
        // Each entry is deleted first and the list is reloaded once at the end.
        for (ProgressEntry entry : entries) annotationSync.deleteAnnotation2(entry);
        reload();
    }

    public void saveNote(int position, ProgressEntry entry, String note) {
        if (entry == null) return;
        // The note text and a timestamp of now are stored, and only that row is rebound; the list
        // is not filtered again.
        entry.setNotes(note);
        entry.setTimestamp(System.currentTimeMillis());
        annotationSync.storeAnnotation(entry);
        controller.notifyItemChanged(position);
    }

    public void open(ProgressEntry entry) {
        TocItem location = new TocItem();
        // A null refId becomes an empty idref; an entry with no page uses its CFI as the location
        // and its idref as the href, while a page entry uses the page string for both.
        location.setIdref(entry.getRefId() == null ? "" : entry.getRefId());
        location.setCfi(entry.getPage().isEmpty() ? String.valueOf(entry.getLocationCfi()) : entry.getPage());
        location.setHref(entry.getPage().isEmpty() ? location.getIdref() : entry.getPage());
        String title = getChapterTitle(entry);
        // Page entries have no chapter, so the page string becomes the title.
        location.setTitle(title == null ? entry.getPage() : title);
        // The panels are hidden before the host navigates to the location.
        host.hidePanels();
        host.openTocItem(location);
    }

    // The chapter of a note; a saved PDF page has none (null)
    public String getChapterTitle(ProgressEntry entry) {
        if (!entry.getPage().isEmpty()) return null;
        for (TocItem item : host.getTocItems()) {
            // The part of refId before the first "/" is compared with each TOC idref, and the
            // first match's title wins; with no match the book title is returned.
            String chapter = entry.getRefId() == null ? "" : entry.getRefId().split("/")[0];
            if (item.getIdref().equals(chapter)) return item.getTitle();
        }
        return host.getBookTitle();
    }

    @Override
    public void onMenuClick(View view, int position, ProgressEntry progressEntry) {
        callback.showAnnotationMenu(view, position, progressEntry);
    }

    @Override
    public void onRemoveNote(int position, ProgressEntry progressEntry) {
        // Removing a note stores empty text; the entry itself stays.
        saveNote(position, progressEntry, "");
    }

    @Override
    public void onSaveNote(int position, ProgressEntry progressEntry, String note) {
        saveNote(position, progressEntry, note);
    }
}
