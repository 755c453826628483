/*
 * Reports the URL for a player once ready, or a failure message.
 */
package app.databinding.library.domain;

public interface PlayerUrlListener {

    void onUrlReady(String url);

    void onFailure(String message);
}
