package core.app.audio.data.storage;

import android.app.ActivityThread;

import app.databinding.library.domain.book.BookRecord;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/** Keeps on the device the Findaway resources of each loan, as JSON, by the loan's record id. */
public class ResourceStorage {
    /**
     * Lives under the app's private files directory; it is created on the first save.
     */
    private final File dir = new File(ActivityThread.currentApplication().getFilesDir(), "findaway");

    public void save(BookRecord record, String json) {
        // Without a directory, the save is skipped without notice.
        if (!dir.isDirectory() && !dir.mkdirs()) return;
        // One file per record id; saving again for the same record overwrites it.
        try (FileOutputStream out = new FileOutputStream(new File(dir, record.getId() + ".json"))) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            android.util.Log.w("ResourceStorage", "Cannot store the resources of " + record.getId(), e);
        }
    }
}
