/*
 * Callback that a sign-up row uses to report edits, selections and focus changes.
 */
package velvitro.reader.signUp.presenter.adapters.model;

public interface FieldChangeListener {
    void onFieldChanged(boolean hasFocus);
}
