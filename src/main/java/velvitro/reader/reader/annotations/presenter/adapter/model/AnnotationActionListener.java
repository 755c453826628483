/*
 * Callback that the annotation row uses to hand menu taps, note removal and note saves back to its
 * owner, each with the row's adapter position and its ProgressEntry.
 */
package velvitro.reader.reader.annotations.presenter.adapter.model;

import android.view.View;

import app.core.reader.annotations.model.entity.ProgressEntry;

public interface AnnotationActionListener {
    void onMenuClick(View view, int position, ProgressEntry progressEntry);

    void onRemoveNote(int position, ProgressEntry progressEntry);

    void onSaveNote(int position, ProgressEntry progressEntry, String note);
}
