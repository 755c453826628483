/*
 * RecyclerView adapter for the entries the interactor hands to setItems. The interactor's filter
 * picks one view type for every row, a note holder or a bookmark holder. In selection mode a row
 * tap goes to the presenter's menu instead of opening the entry, and picked entries are kept in a
 * set. deleteSelected passes them to the interactor, which deletes them and reloads through
 * setItems. The theme goes to each holder when it is created and again on every bind.
 */
package app.annotations.sync.notes.presenter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import app.annotations.sync.notes.presenter.AnnotationsInteractor;
import app.core.reader.annotations.model.entity.ProgressEntry;
import app.core.reader.annotations.presenter.AnnotationPresenter;
import es.velvitro.edutecarm.R;
import velvitro.reader.reader.annotations.presenter.adapter.model.AnnotationViewHolder;
import velvitro.reader.reader.annotations.presenter.adapter.model.BookmarkViewHolder;
import velvitro.reader.reader.navigationBar.view.settings.HighlightColor;
import velvitro.reader.reader.navigationBar.view.settings.ReadingTheme;
import velvitro.reader.utils.list.holder.BaseViewHolder;

// The list of notes or bookmarks of the panel; in selection mode each row can be picked for deletion
public class AnnotationsController extends RecyclerView.Adapter<BaseViewHolder> {
    private final AnnotationsInteractor interactor;
    private final AnnotationPresenter presenter;
    private final List<ProgressEntry> items = new ArrayList<>();
    /**
     * The insertion order is kept, so deleteSelected passes entries in the order they were picked;
     * membership relies on ProgressEntry equality.
     */
    private final Set<ProgressEntry> selected = new LinkedHashSet<>();
    private boolean selecting;
    private ReadingTheme theme = ReadingTheme.WHITE_THEME;

    public AnnotationsController(AnnotationsInteractor interactor, boolean selecting) {
        this.interactor = interactor;
        this.selecting = selecting;
        this.presenter = new AnnotationPresenter(this);
    }

    public void setItems(List<ProgressEntry> entries) {
        items.clear();
        items.addAll(entries);
        // Selected entries that are no longer in the list, such as those just deleted, are
        // dropped, so getSelectedCount counts only rows that are present.
        selected.retainAll(entries);
        notifyDataSetChanged();
    }

    public void setTheme(ReadingTheme theme) {
        this.theme = theme;
        // The rebind runs updateTheme on every visible holder.
        notifyDataSetChanged();
    }

    // Switches the selection mode on or off
    public void refresh() {
        // Flipping the mode in either direction also clears the selection.
        selecting = !selecting;
        selected.clear();
        notifyDataSetChanged();
    }

    public boolean toggleSelected(ProgressEntry entry) {
        // When remove fails the entry was not selected, so it is added and true is returned;
        // otherwise it returns false. Nothing is rebound here.
        if (!selected.remove(entry)) selected.add(entry);
        return selected.contains(entry);
    }

    public int getSelectedCount() {
        return selected.size();
    }

    public void deleteSelected() {
        // A copy is taken because the set is cleared next; selection mode ends before the
        // interactor's reload calls setItems, so that rebind shows plain rows.
        List<ProgressEntry> entries = new ArrayList<>(selected);
        selected.clear();
        selecting = false;
        interactor.deleteAnnotations(entries);
    }

    @Override
    public int getItemViewType(int position) {
        // View type 1 means note rows and 0 means bookmark rows.
        return interactor.isNotesList() ? 1 : 0;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == 1) {
            AnnotationViewHolder holder = new AnnotationViewHolder(inflater.inflate(R.layout.item_annotation_note, parent, false), presenter, theme);
            // The interactor receives the holder's menu and note edit actions.
            holder.setListener(interactor);
            return holder;
        }
        return new BookmarkViewHolder(inflater.inflate(R.layout.item_annotation_bookmark, parent, false), theme);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        ProgressEntry entry = items.get(position);
        View view = holder.itemView;
        // The tag and click listener are reset on every bind because holders are recycled.
        view.setTag(entry);
        view.setOnClickListener(v -> {
            if (selecting) presenter.getMenu(false).toggleSelection(v, R.plurals.STRING_PLURAL_TITLE);
            else interactor.open(entry);
        });
        String chapter = interactor.getChapterTitle(entry);
        // A null chapter means a saved page, which is shown one-based: page "4" becomes 5. The
        // page string must hold an integer, or parseInt throws.
        if (chapter == null) chapter = view.getContext().getString(R.string.EREADER_PAGE_NUMBER, Integer.parseInt(entry.getPage()) + 1);
        if (holder instanceof AnnotationViewHolder) {
            AnnotationViewHolder note = (AnnotationViewHolder) holder;
            note.updateTheme(theme);
            note.setChapter(chapter);
            note.setSelectedText(entry.getSelectedText());
            note.setNote(entry.getNotes());
            // The note is shown again on every bind because recycled holders may have hidden it.
            note.setNoteHidden(false);
            note.setHighlightIcon(entry.isBookmark(), HighlightColor.parse(entry.getColor()));
            note.setPageProgress(entry.getProgress());
        } else {
            BookmarkViewHolder bookmark = (BookmarkViewHolder) holder;
            bookmark.updateTheme(theme);
            bookmark.setChapter(chapter);
            // A saved page shows its percent; any other bookmark shows its progress.
            bookmark.setPageProgress(entry.getPage().isEmpty() ? entry.getProgress() : entry.getPercent());
        }
        // There are three states: no selection mode, picked, and pickable but not picked.
        if (!selecting) holder.hideSelectable();
        else if (selected.contains(entry)) holder.showSelectableMode();
        else holder.showSelectable();
        holder.onItemPosition(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
