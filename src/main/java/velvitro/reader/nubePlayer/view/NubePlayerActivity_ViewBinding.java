/*
 * Connects a NubePlayerActivity to its inflated layout: the constructor assigns the video
 * container, WebView and progress view by id, failing at once if an id is absent, and unbind
 * clears them and the target so a second call throws.
 */
package velvitro.reader.nubePlayer.view;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.edutecarm.R;

public class NubePlayerActivity_ViewBinding implements Unbinder {
    private NubePlayerActivity target;

    public NubePlayerActivity_ViewBinding(NubePlayerActivity activity, View source) {
        this.target = activity;
        activity.mContainerVideoView = Utils.findRequiredView(source, R.id.container_video_view, "field 'mContainerVideoView'");
        activity.mNubeView = Utils.findRequiredViewAsType(source, R.id.nube_webview, "field 'mNubeView'", WebView.class);
        activity.webProgressBar = Utils.findRequiredView(source, R.id.nube_progress, "field 'webProgressBar'");
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target.mContainerVideoView = null;
        target.mNubeView = null;
        target.webProgressBar = null;
        target = null;
    }
}
