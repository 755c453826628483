/*
 * Callbacks for three record-screen events: selecting a tab by index, refreshing, and an action.
 */
package velvitro.reader.record.view;

public interface RecordActionListener {
    void onRecordTabSelected(int i);

    void onRecordRefresh();

    void onRecordAction();
}
