package velvitro.reader.notification.services;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import app.core.notification.NotificationHelper;

/**
 * Service para recibir Mensajes de Notificación de Firebase
 */

public class NotificationMessagingService extends FirebaseMessagingService {

    NotificationHelper notificationHelper;

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();
    }

    /**
     * Se ejecuta cuando llega una notificación.
     * @param remoteMessage Mensaje de notificación
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        notificationHelper = new NotificationHelper(getApplicationContext());
        // A new helper is built on every message, so the field only holds the one from the latest
        // call.
        if (remoteMessage.getData().size() > 0) {
            // Only data payloads the helper accepts are shown; an empty data map or a rejected
            // message goes to onDeletedMessages and nothing is displayed.
            if (notificationHelper.isValidMessage(remoteMessage)) {
                notificationHelper.showNotification(remoteMessage);
            } else {
                onDeletedMessages();
            }
        } else {
            onDeletedMessages();
        }
    }

    /**
     * Se ejecuta cuando se el idendificador de registro ha cambiado
     * @param s identificador de registro
     */
    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
    }
}
