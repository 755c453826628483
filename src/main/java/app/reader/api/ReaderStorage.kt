/*
 * Declares the suspending local store for reminders, notifications, visualizations (kept as
 * DomainItem), checkouts, holds and purchase suggestions. Visualizations, checkouts and holds each
 * have a list save, a single save, a get-all and a clear, while the other kinds have only part of
 * that set. Every method suspends, so calls must run inside a coroutine.
 */
package app.reader.api

import velvitro.reader.domain.Checkout
import velvitro.reader.domain.DomainItem
import velvitro.reader.domain.Hold
import velvitro.reader.domain.Notification
import velvitro.reader.domain.PurchaseSuggestion
import velvitro.reader.domain.Reminder

interface ReaderStorage {
    suspend fun deleteNotification(notification: Notification)
    suspend fun saveReminder(domainItem: Reminder)
    suspend fun saveVisualizations(domainRecords: List<DomainItem>)
    suspend fun saveVisualization(domainRecord: DomainItem)
    suspend fun saveNotifications(domainNotifications: List<Notification>)
    suspend fun saveCheckouts(domainCheckouts: List<Checkout>)
    suspend fun saveHolds(domainRecords: List<Hold>)
    suspend fun savePurchaseSuggestions(suggestions: List<PurchaseSuggestion>)
    suspend fun saveHold(domainRecord: Hold)
    suspend fun getReminders(): List<Reminder>
    /**
     * Returns a non-null Reminder, unlike getNotificationById, whose result may be null.
     */
    suspend fun getReminder(id: Int): Reminder
    suspend fun getNotifications(): List<Notification>
    suspend fun getVisualizations(): List<DomainItem>
    suspend fun getCheckouts(): List<Checkout>
    suspend fun clearPurchaseSuggestions()
    suspend fun clearHolds()
    suspend fun clearCheckouts()
    suspend fun clearVisualizations()
    suspend fun getHolds(): List<Hold>
    suspend fun clearNotifications()
    suspend fun getNotificationById(notificationID: String): Notification?
    suspend fun insertReminder(reminder: Reminder): Int
    /**
     * Takes a whole Reminder object, and the next two saves likewise take a whole Checkout and
     * PurchaseSuggestion.
     */
    suspend fun deleteReminder(id: Reminder)
    suspend fun saveCheckout(id: Checkout)
    suspend fun savePurchaseSuggestion(id: PurchaseSuggestion)

}
