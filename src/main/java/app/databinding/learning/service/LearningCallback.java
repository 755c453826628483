package app.databinding.learning.service;

/**
 * Each request ends in exactly one of these two calls, on the main thread.
 */
public interface LearningCallback {
    /** Access granted: the learning platform URL carrying the patron's token. */
    void onResult(String url);

    /** No token could be had: open the platform with the patron's plain session. */
    void onFallback();
}
