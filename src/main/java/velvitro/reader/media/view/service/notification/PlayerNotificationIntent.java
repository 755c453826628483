/*
 * Builds an intent addressed to the media player service, tagged with the action the caller
 * chooses; the setters add extras under the keys defined here.
 */
package velvitro.reader.media.view.service.notification;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import velvitro.reader.media.view.service.MediaPlayerService;

/** A request to the media service to show or update the player notification; the action says which. */
public class PlayerNotificationIntent extends Intent {
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_CHAPTER = "chapter";
    public static final String EXTRA_THUMBNAIL = "thumbnail";
    public static final String EXTRA_ICON = "icon";
    public static final String EXTRA_LOADING = "loading";
    public static final String EXTRA_URI = "uri";
    public static final String EXTRA_POSITION = "position";
    public static final String EXTRA_ACTIVITY = "activity";

    public PlayerNotificationIntent(Context context, String action) {
        super(action);
        setClass(context, MediaPlayerService.class);
        // The class of the given context is always recorded, and the service reopens that class
        // from the notification, so callers pass the screen itself.
        putExtra(EXTRA_ACTIVITY, context.getClass().getName());
    }

    /**
     * Each setter adds only one extra; the service keeps its earlier value for any extra that is
     * not set.
     */
    public void setTitle(String title) { putExtra(EXTRA_TITLE, title); }

    public void setChapter(String chapter) { putExtra(EXTRA_CHAPTER, chapter); }

    public void setThumbnail(byte[] thumbnail) { putExtra(EXTRA_THUMBNAIL, thumbnail); }

    public void setIcon(String icon) { putExtra(EXTRA_ICON, icon); }

    public void setLoading(boolean loading) { putExtra(EXTRA_LOADING, loading); }

    public void setUri(Uri uri) { putExtra(EXTRA_URI, uri); }

    public void setPosition(long position) { putExtra(EXTRA_POSITION, position); }
}
