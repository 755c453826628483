package velvitro.reader.record.presenter.adapter;

/**
 * Implemented by the fragments that host the physical lists. The adapters pass on only an id,
 * never the row object.
 */
public interface PhysicalCallback {
    /** A descendant record or a fascicle of a physical record was picked: its id. */
    void onPhysicalItemSelected(String id);
}
