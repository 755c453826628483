/*
 * Notified when a session expires or brings a message to show.
 */
package velvitro.reader.logIn.model;

public interface SessionCallback {

    void onSessionExpired();

    void onMessage(String message);
}
