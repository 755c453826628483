/*
 * Builds the intent that opens a book's information and starts it from the stored context. The
 * record travels under the same key the activity reads.
 */
package velvitro.reader.libraryInformationBook.view.navigation;

import android.content.Context;
import android.content.Intent;

import app.core.record.domain.model.RecordItem;

import velvitro.reader.libraryInformationBook.view.LibraryInformationBookActivity;
import velvitro.reader.main.view.MainActivity;

public class LibraryInformationBookIntent {

    public static String actionName = "velvitro.reader.libraryInformationBook.view.action";

    private Intent intent;
    private Context context;

    public LibraryInformationBookIntent(Context context, RecordItem record, boolean goMain) {
        this.context = context;
        // When goMain is true, the same action and record go to MainActivity instead.
        Class<?> clazz = goMain? MainActivity.class : LibraryInformationBookActivity.class;
        this.intent = new Intent(context, clazz);
        intent.setAction(actionName);
        // NEW_TASK lets start() launch from a context that is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("bundler_record_id", record);
    }

    public void start() {
        context.startActivity(intent);
    }
}
