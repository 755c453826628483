package velvitro.reader.reader.annotations.view;

import android.view.View;

import app.annotations.sync.notes.data.model.ProgressEntry;

public interface AnnotationsViewCallback {
    void showAnnotationMenu(View view, int position, ProgressEntry progressEntry);
    void showList();
    void showEmptyState();
}
