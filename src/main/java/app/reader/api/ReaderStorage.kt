package app.reader.api

import velvitro.reader.domain.Checkout
import velvitro.reader.domain.DomainItem
import velvitro.reader.domain.Hold
import velvitro.reader.domain.Notification
import velvitro.reader.domain.PurchaseSuggestion
import velvitro.reader.domain.Reminder

interface ReaderStorage {
    suspend fun deleteNotification(notification: Notification)
    suspend fun saveLoan(domainItem: Reminder)
    suspend fun saveRecordSummaries(domainRecords: List<DomainItem>)
    suspend fun saveRecordSummary(domainRecord: DomainItem)
    suspend fun saveNotifications(domainNotifications: List<Notification>)
    suspend fun saveCheckouts(domainCheckouts: List<Checkout>)
    suspend fun saveRecords(domainRecords: List<Hold>)
    suspend fun savePurchaseSuggestions(suggestions: List<PurchaseSuggestion>)
    suspend fun saveRecord(domainRecord: Hold)
    suspend fun getLoans(): List<Reminder>
    suspend fun getLoan(id: Int): Reminder?
    suspend fun getNotifications(): List<Notification>
    suspend fun getRecordSummaries(): List<DomainItem?>
    suspend fun getCheckouts(): List<Checkout>
    suspend fun clearNotifications()
    suspend fun clearSummaries()
    suspend fun clearLoans()
    suspend fun clearCheckouts()
    suspend fun getRecords(): List<Hold>
    suspend fun clearRecords()
    suspend fun deleteNotifications(list: MutableList<Notification>)
    suspend fun getNotificationById(notificationID: String): Notification?
    suspend fun countLoans(id: Reminder): Int
    suspend fun deleteLoan(id: Reminder)
    suspend fun saveCheckout(id: Checkout)
    suspend fun savePurchaseSuggestion(id: PurchaseSuggestion)

}
