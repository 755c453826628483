package velvitro.reader.more.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import es.velvitro.edutecarm.R;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import org.robolectric.shadows.ShadowLooper;
import velvitro.reader.Start;

/** Test side: logs in, opens a section of the "More" menu as the user does, reads the screen and the stub server. */
public final class MoreScreens {
    private MoreScreens() { }

    public static FragmentActivity login() throws Exception {
        return (FragmentActivity) Start.login("11001001", "ana123");
    }

    /** Presses the More tab, then the menu entry; returns the section's fragment once it has loaded. */
    public static <T extends Fragment> T open(FragmentActivity main, int entry, Class<T> type) throws Exception {
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_more);
        settle();
        main.findViewById(entry).performClick();
        settle();
        T found = find(main.getSupportFragmentManager(), type);
        if (found == null) throw new AssertionError("no " + type.getSimpleName() + " in\n" + text(main.getWindow().getDecorView()));
        return found;
    }

    /** Runs the main looper while background calls (RxJava io, coroutines) answer. */
    public static void settle() throws InterruptedException {
        // Runs 25 rounds of 40 ms looper time plus 40 ms real sleep, about 1 s of each. This gives
        // background threads time to post their results back. The last idle runs what the final
        // round posted.
        for (int i = 0; i < 25; i++) {
            ShadowLooper.idleMainLooper(40, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(40);
        }
        ShadowLooper.idleMainLooper();
    }

    public static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            // Only added fragments are searched for children. The search is depth first, so a
            // parent is matched before its children and the first match in manager order wins.
            T inner = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (inner != null) return inner;
        }
        return null;
    }

    /** The visible texts under {@code view}, one a line. */
    public static String text(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // A hidden view skips its whole subtree, so texts under a GONE or INVISIBLE parent never
        // appear. Empty texts are left out too.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
    }

    /** Presses a button of the dialog on screen. */
    public static void press(int button) throws InterruptedException {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The AndroidX and platform dialogs share no getButton, so each is cast separately. button
        // is a DialogInterface.BUTTON_* constant.
        if (d instanceof androidx.appcompat.app.AlertDialog) ((androidx.appcompat.app.AlertDialog) d).getButton(button).performClick();
        else ((android.app.AlertDialog) d).getButton(button).performClick();
        settle();
    }

    /** The texts of the dialog on screen. */
    public static String dialogText() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Returns an empty string when no dialog was shown or the latest one is dismissed.
        return d == null || !d.isShowing() ? "" : text(d.getWindow().getDecorView());
    }

    /** A call to the stub server, as another client would make it (to read or prepare its state). */
    public static JsonElement call(String method, String path, String json) throws Exception {
        // The path must begin with "/", since it is appended right after the port.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:8089" + path).openConnection();
        c.setRequestMethod(method);
        if (json != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            try (OutputStream o = c.getOutputStream()) { o.write(json.getBytes(StandardCharsets.UTF_8)); }
        }
        // Codes of 400 and above are read from the error stream, so the server's JSON error body
        // is returned instead of getInputStream throwing.
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
