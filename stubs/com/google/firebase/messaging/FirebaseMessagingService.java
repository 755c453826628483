// Stand-in for Firebase Cloud Messaging's service: no push service here; messages arrive only through onMessageReceived.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

public class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage message) {
        Log.d("FCM", "message " + message.getData());
    }

    public void onDeletedMessages() {
        Log.d("FCM", "messages deleted");
    }

    public void onNewToken(String token) {
        Log.d("FCM", "new token");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
