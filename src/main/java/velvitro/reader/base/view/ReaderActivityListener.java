/*
 * Receives the BaseActivity instances that ActivityLifecycleTracker forwards on lifecycle events.
 */
package velvitro.reader.base.view;

import app.base.ui.BaseActivity;

public interface ReaderActivityListener {

    void onReaderStarted(BaseActivity baseActivity);
}
