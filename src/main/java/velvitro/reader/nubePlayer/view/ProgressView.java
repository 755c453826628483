/*
 * A single callback for hiding a progress indicator; NubePlayerActivity implements it.
 */
package velvitro.reader.nubePlayer.view;

public interface ProgressView {
    void hideProgress();
}
