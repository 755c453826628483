package app.notification.domain

/** A notification as the notifications list shows it; [isRead] changes when it is opened, [isSelected] when it is picked. */
data class UiNotification(
    val id: String,
    val title: String,
    val message: String,
    val recordId: String?,
    val date: Long,
    var isRead: Boolean
) {
    /**
     * This property is declared outside the constructor, so it is not part of equals, hashCode or
     * toString, and copy() resets it to false.
     */
    var isSelected: Boolean = false
}
