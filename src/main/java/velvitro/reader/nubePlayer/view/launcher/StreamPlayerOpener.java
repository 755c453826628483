/*
 * Starts the NubePlayer screen in reader mode for the given URL with an empty title, using the
 * same extra keys as NubePlayerIntent and LocalPlayerOpener.
 */
package velvitro.reader.nubePlayer.view.launcher;

import android.app.Activity;
import android.content.Intent;

import velvitro.reader.nubePlayer.view.NubePlayerActivity;
import velvitro.reader.nubePlayer.view.data.type.NubeContentType;

/** Opens streamed (protected or free) content in the NubeReader web view. */
public class StreamPlayerOpener {

    private final Activity activity;
    private final String url;

    public StreamPlayerOpener(Activity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    public void open() {
        // With no activity, nothing starts and no error is raised.
        if (activity == null) return;
        activity.startActivity(new Intent(activity, NubePlayerActivity.class)
                .putExtra("bundle_nubereader_url", url)
                .putExtra("bundle_nubereader_type", NubeContentType.NUBEREADER)
                .putExtra("bundle_nubereader_title", ""));
    }
}
