package velvitro.reader.media.view.intent;

import android.content.Context;
import android.content.Intent;

import velvitro.reader.media.view.ExoPlayerActivity;

/** Opens the built-in audio/video player for a loan's media (the media data is JSON: title, cover, mediaId, tracks). */
public class MediaPlayerIntent extends Intent {
    /**
     * startMediaPlayer adds no FLAG_ACTIVITY_NEW_TASK, so this context needs to be an Activity.
     */
    private final Context context;

    public MediaPlayerIntent(Context context, String recordId, boolean fullVersion, String mediaData) {
        super(context, ExoPlayerActivity.class);
        this.context = context;
        putExtra("record_id", recordId);
        putExtra("full_version", fullVersion);
        putExtra("media_data", mediaData);
        // If the player is already on top, it gets the new record through onNewIntent instead of a
        // second instance.
        addFlags(FLAG_ACTIVITY_SINGLE_TOP);
    }

    public void startMediaPlayer() {
        context.startActivity(this);
    }
}
