package velvitro.reader.utils.lifecycle;

/** Told when the app comes to the foreground or goes to the background. */
public interface AppStateListener {

    /** @param count how many times the app has come to the foreground since it started */
    void onAppForeground(int count);

    /**
     * Called when the last started activity stops.
     */
    void onAppBackground();
}
