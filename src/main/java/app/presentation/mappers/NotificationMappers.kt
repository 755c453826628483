/*
 * Converts notifications between the domain and UI models field by field, in the same order both
 * ways.
 */
package app.presentation.mappers

import app.notification.domain.UiNotification
import velvitro.reader.domain.Notification

fun Notification.toUiNotification(): UiNotification = UiNotification(id, title, message, recordId, date, isRead)

fun UiNotification.toNotification(): Notification = Notification(id, title, message, recordId, date, isRead)
