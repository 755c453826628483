/*
 * Callbacks a list controller uses to open an entry's menu and switch list or empty view.
 */
package velvitro.reader.reader.annotations.view;

import android.view.View;

import app.core.reader.annotations.model.entity.ProgressEntry;

public interface AnnotationsViewCallback {
    void showAnnotationMenu(View view, int position, ProgressEntry progressEntry);
    void showList();
    void showEmptyState();
}
