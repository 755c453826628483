/*
 * A single shared Observable that passes each dispatched value, such as a media key code, to its
 * registered observers.
 */
package velvitro.reader.utils.player;

import java.util.Observable;

public class MediaButtonNotifier extends Observable {

	private static MediaButtonNotifier instance = new MediaButtonNotifier();

	private MediaButtonNotifier() {
		super();
	}

	public static MediaButtonNotifier getInstance() {
		return instance;
	}

	public void dispatch(Object dispatchedValue) {
		synchronized (this) {
			// notifyObservers does nothing unless the changed flag is set first; the lock keeps
			// that pair together across threads.
			setChanged();
			notifyObservers(dispatchedValue);
		}
	}
}
