/*
 * Receives the record behind a tapped record row.
 */
package velvitro.reader.record.presenter.adapter;

import app.core.record.domain.model.RecordItem;

public interface RecordRowListener {
    void onRecordSelected(RecordItem item);
}
