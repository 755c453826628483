/*
 * Drives the app's launch under Robolectric through static helpers that other tests share. boot
 * seeds device state: a secure id, and a network that has internet capability. It then builds the
 * package's launch activity and passes it to follow, which keeps building whichever activity the
 * last one started. login runs boot, fills and submits the login form, then follows again. Each
 * step idles the main looper so posted work finishes before the next activity is read. The helpers
 * need the stub server on port 8089, so callers must start it first, as this class does around its
 * own test.
 */
package velvitro.reader;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import es.velvitro.edutecarm.R;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import libraryserver.LibraryServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import static org.robolectric.Shadows.shadowOf;

/** The program's start: the host's part of booting the app (App, then the launcher) against the stub server;
 *  writes the first screen to target/start.png and its view tree to target/start.txt. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    /**
     * Starts the stub library server once for the class so boot can reach it on port 8089;
     * stopServer shuts it down after the last test.
     */
    @BeforeClass public static void server() throws Exception { LibraryServer.start(8089); }
    @AfterClass public static void stopServer() { LibraryServer.stop(); }

    /** Starts the launcher activity and follows the activities it starts; returns the one on screen. */
    public static Activity boot() throws Exception {
        // Sets up the lifecycle initializer content provider explicitly, since Robolectric does
        // not create manifest providers on its own, so process lifecycle observers in the app have
        // an owner.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        Context context = RuntimeEnvironment.getApplication();
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "5e7a0c1d2b3f4a69"); // a device has one
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // Registers internet capability for the active network, so connectivity checks in the app
        // see a usable connection instead of none.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), wifi); // as a phone on Wi-Fi
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Resolves the launch intent's component class by name and runs it through create, start
        // and resume with setup(); a class that is not an Activity fails the asSubclass cast.
        Activity launcher = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        // Drains tasks posted during startup, so an activity the launcher starts from them is
        // already recorded when follow looks.
        ShadowLooper.idleMainLooper();
        return follow(launcher);
    }

    /** Logs in through the login screen as a user would; returns the activity on screen afterwards. */
    public static Activity login(String card, String password) throws Exception {
        // Starts from a fresh boot, which must end on the login screen; the ids below are looked
        // up on that activity, and on another screen they would be null.
        Activity login = boot();
        ((TextView) login.findViewById(R.id.edtUserName)).setText(card);
        ((TextView) login.findViewById(R.id.edtPassword)).setText(password);
        ((CheckBox) login.findViewById(R.id.check_box)).setChecked(true);
        // The click submits the login; idling the looper runs its posted work, so any activity it
        // starts is already recorded for follow.
        login.findViewById(R.id.btActivate).performClick();
        ShadowLooper.idleMainLooper();
        return follow(login);
    }

    /** Starts the activities that {@code activity} started, as Android would, while there are any. */
    public static Activity follow(Activity activity) {
        // Returns and removes the oldest intent the activity passed to startActivity, or null when
        // there is none.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Follows at most five hops. For launcher → A → B, i=0 builds A and i=1 builds B; B
        // records no intent, so the loop ends and returns B. A chain that never stops returns the
        // fifth activity built.
        for (int i = 0; intent != null && i < 5; i++) {
            try {
                activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            } catch (ClassNotFoundException e) { throw new IllegalStateException(e); }
            // Lets work posted by the new activity run, so an activity it starts right away is
            // seen on the next pass.
            ShadowLooper.idleMainLooper();
            intent = shadowOf(activity).getNextStartedActivity();
        }
        return activity;
    }

    @Test public void start() throws Exception {
        // The decor view is the root of the whole window, so the capture includes whatever the
        // theme draws around the content.
        View root = boot().getWindow().getDecorView();
        // Exact 480×800 specs and a matching layout give the tree a concrete size; the bitmap
        // below has the same size, so the drawing fills it exactly.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Creates target if it is absent; without it the writers below throw
        // FileNotFoundException.
        new File("target").mkdirs();
        try (FileOutputStream png = new FileOutputStream("target/start.png");
             PrintWriter tree = new PrintWriter("target/start.txt")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
            // Both writers belong to the same try, so both files are closed even if the dump
            // throws.
            dump(root, "", tree);
        }
    }

    private static void dump(View view, String indent, PrintWriter out) {
        // Skips invisible and gone views together with all their children, so the dump lists only
        // what is drawn.
        if (view.getVisibility() != View.VISIBLE) return;
        // Only positive ids get a #name; View.NO_ID is -1, so views without an id print their
        // class alone.
        String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        // Any TextView subclass, buttons and edit fields included, also prints its current text in
        // quotes.
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        out.println(indent + view.getClass().getSimpleName() + id + text);
        // Each level adds two spaces: a child of the root prints with two, and that child's own
        // child with four.
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) dump(((ViewGroup) view).getChildAt(i), indent + "  ", out);
    }
}
