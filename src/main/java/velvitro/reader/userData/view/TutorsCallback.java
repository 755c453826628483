/*
 * Declares one no-argument callback, onTutorsAction, for reacting to a tutors action.
 */
package velvitro.reader.userData.view;

public interface TutorsCallback {
    void onTutorsAction();
}
