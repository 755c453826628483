package velvitro.reader.main.view.navigation;

import android.content.Context;
import android.content.Intent;

import velvitro.reader.main.view.MainActivity;

/** The intent that brings the main screen back, showing the section of a bottom bar item. */
public class SectionDialog extends Intent {

    private final Context context;

    public SectionDialog(Context context, int idMenu) {
        super(context, MainActivity.class);
        this.context = context;
        // If a MainActivity is already in the task, the screens above it are finished and it gets
        // this intent through onNewIntent instead of being created again.
        setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The value is the id of the bottom bar item whose section is shown.
        putExtra(MainActivity.EXTRA_SECTION, idMenu);
    }

    public void show() {
        context.startActivity(this);
    }
}
