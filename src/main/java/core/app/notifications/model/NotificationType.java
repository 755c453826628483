package core.app.notifications.model;

/** The kinds of local notification: a plain one from the library, or a reading reminder. */
public enum NotificationType {
    /**
     * name() and valueOf() use these constant names, so a rename changes both.
     */
    NOTIFICATION_NORMAL,
    NOTIFICATION_REMINDER
}
