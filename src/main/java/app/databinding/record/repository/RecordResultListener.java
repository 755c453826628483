package app.databinding.record.repository;

import app.catalog.RecordView;

/** What the record screen's presenter hears back from the record repository (RecordPresenter): the RecordView calls. */
public interface RecordResultListener extends RecordView {
}
