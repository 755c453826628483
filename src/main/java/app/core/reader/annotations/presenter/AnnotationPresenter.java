/*
 * toggleSelection flips a row's selection in the shared AnnotationsController, redraws the row's
 * check circle, and then shows, retitles or dismisses a single indefinite Snackbar based on the
 * selected count. The bar's action asks the controller to delete the selected rows.
 */
package app.core.reader.annotations.presenter;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

import app.annotations.sync.notes.presenter.adapter.AnnotationsController;
import app.core.reader.annotations.model.entity.ProgressEntry;
import es.velvitro.edutecarm.R;
import velvitro.reader.utils.widgets.SelectableCircle;

// Picking notes or bookmarks of the list: a bar counts the picked rows and deletes them
public class AnnotationPresenter {
    private final AnnotationsController controller;
    /**
     * Reused while it is showing; once it is dismissed or swiped away, the next selection creates
     * a new one.
     */
    private Snackbar bar;

    public AnnotationPresenter(AnnotationsController controller) {
        this.controller = controller;
    }

    /**
     * With dismiss true it hides the bar if one exists; with false it changes nothing, and either
     * way it returns this presenter.
     */
    public AnnotationPresenter getMenu(boolean dismiss) {
        if (dismiss && bar != null) bar.dismiss();
        return this;
    }

    // Picks or unpicks the row and updates the bar ("n selected", delete)
    public void toggleSelection(View row, int titlePlural) {
        // The row's tag must hold its ProgressEntry, or the cast fails.
        boolean picked = controller.toggleSelected((ProgressEntry) row.getTag());
        SelectableCircle circle = row.findViewById(R.id.ivSelectableCircle);
        if (picked) circle.showChecked();
        else circle.showUnchecked();
        int count = controller.getSelectedCount();
        // With no row left selected the bar is dismissed and not updated.
        if (count == 0) {
            getMenu(true);
            return;
        }
        // The count is both the plural selector and the format argument, so three selected rows
        // give the plural form filled with 3.
        String title = row.getResources().getQuantityString(titlePlural, count, count);
        if (bar == null || !bar.isShown()) {
            bar = Snackbar.make(row.getRootView().findViewById(android.R.id.content), title, Snackbar.LENGTH_INDEFINITE);
            bar.setAction(R.string.EREADER_DELETE_ANNOTATION, v -> controller.deleteSelected());
            bar.show();
        } else {
            bar.setText(title);
        }
    }
}
