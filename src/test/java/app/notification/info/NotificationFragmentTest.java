package app.notification.info;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonObject;
import es.velvitro.edutecarm.R;
import java.util.List;
import java.util.function.BooleanSupplier;
import libraryserver.LibraryServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import velvitro.reader.more.view.MoreFragmentTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public abstract class NotificationFragmentTest {
    @BeforeClass public static void server() throws Exception { LibraryServer.start(8089); }
    @AfterClass public static void stopServer() { LibraryServer.stop(); }

    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) { Thread.sleep(100); ShadowLooper.idleMainLooper(); }
        assertTrue(done.getAsBoolean());
    }

    @SuppressWarnings("unchecked")
    public static List<JsonObject> ana() throws Exception {
        java.lang.reflect.Field f = LibraryServer.state().getClass().getDeclaredField("notifications");
        f.setAccessible(true);
        List<JsonObject> all = (List<JsonObject>) f.get(LibraryServer.state());
        all.removeIf(n -> false);
        return all.stream().filter(n -> n.get("patronId").getAsString().equals("1001")).collect(java.util.stream.Collectors.toList());
    }

    static RecyclerView list(Fragment f) throws InterruptedException {
        RecyclerView list = f.getView().findViewById(R.id.recycler_view);
        await(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        return list;
    }



}
