package velvitro.reader.record.view.intent;

import android.content.Context;
import android.content.Intent;

import velvitro.reader.main.view.MainActivity;

/** Opens the record screen of a record in the main screen (the keys RecordFragment reads). */
public class RecordIntent extends Intent {

    private final Context context;

    public RecordIntent(Context context, String recordId, String from) {
        super(context, MainActivity.class);
        this.context = context;
        // Reuses the MainActivity already in the task and brings it to the front, rather than
        // stacking a new copy on top.
        setFlags(FLAG_ACTIVITY_REORDER_TO_FRONT);
        putExtra("bundler_record_id", recordId);
        putExtra("bundle_register_visit", from);
    }

    public void startRecord() {
        context.startActivity(this);
    }
}
