package app.databinding.record.repository.model;

import java.util.List;

import app.core.record.domain.model.RecordItem;

/** A titled carousel of records related to the one shown (recommended, also viewed, also borrowed). */
public class RelatedRecordsSection {
    private final List<RecordItem> records;
    private final String title;

    /**
     * The list is kept as given, not copied, so later changes to it show here.
     */
    public RelatedRecordsSection(List<RecordItem> records, String title) {
        this.records = records;
        this.title = title;
    }

    public List<RecordItem> getRecords() { return records; }

    public String getTitle() { return title; }
}
