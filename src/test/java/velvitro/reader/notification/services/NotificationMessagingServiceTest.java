/*
 * Boots the app and feeds push messages straight into the messaging service's onMessageReceived,
 * then counts what the shadow NotificationManager records.
 */
package velvitro.reader.notification.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import com.google.firebase.messaging.RemoteMessage;
import libraryserver.LibraryServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import velvitro.reader.Start;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationMessagingServiceTest {
    @BeforeClass public static void server() throws Exception { LibraryServer.start(8089); }
    @AfterClass public static void stopServer() { LibraryServer.stop(); }

    /**
     * Builds a RemoteMessage whose data bundle holds title and message keys; a null argument
     * leaves its key out, so a message can lack its text.
     */
    static RemoteMessage message(String title, String text) {
        Bundle data = new Bundle();
        if (title != null) data.putString("title", title);
        if (text != null) data.putString("message", text);
        return new RemoteMessage(data);
    }

    @Test public void aPushMessageIsShownAndAnIncompleteOneIsNot() throws Exception {
        Start.boot();
        NotificationMessagingService service = Robolectric.buildService(NotificationMessagingService.class).create().get();
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        service.onMessageReceived(message("Your hold is ready", "Pick up The Sea within 3 days"));
        service.onMessageReceived(message("No text", null));
        // Two messages arrive, but only the one with both title and text may post a notification,
        // so exactly one is recorded and its title matches the first.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Your hold is ready", shown.extras.getString(Notification.EXTRA_TITLE));
    }
}
