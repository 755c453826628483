/*
 * Receives media-button broadcasts, such as from headphones, and forwards the key code of each
 * press to the MediaButtonNotifier singleton.
 */
package velvitro.reader.utils.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

public class MediaButtonHeadphoneReceiver extends BroadcastReceiver {

	public MediaButtonHeadphoneReceiver() {
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String intentAction = intent.getAction();
		if (!Intent.ACTION_MEDIA_BUTTON.equals(intentAction)) {
			return;
		}

		KeyEvent event = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
		if (event == null) {
			return;
		}

		int action = event.getAction();
		// Only key-down events are forwarded, so one press and release gives one notification.
		if (action == KeyEvent.ACTION_DOWN) {
			MediaButtonNotifier.getInstance().dispatch(event.getKeyCode());
		}

		// Stops the ordered broadcast from reaching further receivers, for key-up events too.
		this.abortBroadcast();
	}

}
