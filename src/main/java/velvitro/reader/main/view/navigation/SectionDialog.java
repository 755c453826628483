package velvitro.reader.main.view.navigation;

import android.content.Context;
import android.content.Intent;

import velvitro.reader.main.view.MainActivity;

/** Brings the main screen back, showing the section of a bottom bar item. */
public class SectionDialog {

    private final Context context;
    private final Intent intent;

    public SectionDialog(Context context, int idMenu) {
        this.context = context;
        this.intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(MainActivity.EXTRA_SECTION, idMenu);
    }

    public void show() {
        context.startActivity(intent);
    }
}
