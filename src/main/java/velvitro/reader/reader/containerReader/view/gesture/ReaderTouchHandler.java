/*
 * Turns each confirmed single tap into two listener calls, onPageTapped and then showReaderMenu.
 * It also keeps its own copy of the most recent down event for getLastMotionEvent.
 */
package velvitro.reader.reader.containerReader.view.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;

import velvitro.reader.reader.containerReader.view.ContainerReaderController;

// Taps on the page: a tap shows or hides the reader's menus; remembers where the last touch began
public class ReaderTouchHandler extends GestureDetector.SimpleOnGestureListener {
    private final ContainerReaderController.ScrollListener listener;
    private MotionEvent lastMotionEvent;

    public ReaderTouchHandler(ContainerReaderController.ScrollListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // The previous copy is recycled before a new one is obtained, so at most one copied event
        // is held.
        if (lastMotionEvent != null) lastMotionEvent.recycle();
        lastMotionEvent = MotionEvent.obtain(e);
        // Returning false leaves the down unconsumed, so a touch listener that returns this result
        // lets the view run its own gesture handling.
        return false;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        listener.onPageTapped();
        listener.showReaderMenu();
        return true;
    }

    public MotionEvent getLastMotionEvent() {
        return lastMotionEvent;
    }
}
