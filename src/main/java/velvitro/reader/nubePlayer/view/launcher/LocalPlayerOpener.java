/*
 * Starts the NubePlayer screen in player mode with the given URL and title, using the same extra
 * keys as NubePlayerIntent.
 */
package velvitro.reader.nubePlayer.view.launcher;

import android.app.Activity;
import android.content.Intent;

import velvitro.reader.nubePlayer.view.NubePlayerActivity;
import velvitro.reader.nubePlayer.view.data.type.NubeContentType;

/** Plays a record's media file (a preview) in the NubePlayer, under the record's title. */
public class LocalPlayerOpener {

    private final Activity activity;
    private final String title;
    private final String url;

    public LocalPlayerOpener(Activity activity, String title, String url) {
        this.activity = activity;
        this.title = title;
        this.url = url;
    }

    public void open() {
        // With no activity, open does nothing.
        if (activity == null) return;
        // A null title is sent as empty text, so the screen always receives a string.
        activity.startActivity(new Intent(activity, NubePlayerActivity.class)
                .putExtra("bundle_nubereader_url", url)
                .putExtra("bundle_nubereader_type", NubeContentType.NUBEPLAYER)
                .putExtra("bundle_nubereader_title", title == null ? "" : title));
    }
}
