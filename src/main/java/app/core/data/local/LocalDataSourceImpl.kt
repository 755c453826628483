/*
 * Stores each kind of record as one JSON array string under its own key in a private
 * SharedPreferences file. Every public method works through a Store descriptor and the load,
 * write, upsert, remove and clear helpers, which read the whole list, change it in memory and
 * write it back. The helpers are synchronized on this instance, so one read-modify-write cannot
 * interleave with another. The lock is reentrant, so upsert can call load and write.
 */
package app.core.data.local

import android.content.Context
import app.reader.api.ReaderStorage
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import velvitro.reader.domain.Checkout
import velvitro.reader.domain.DomainItem
import velvitro.reader.domain.Hold
import velvitro.reader.domain.Notification
import velvitro.reader.domain.PurchaseSuggestion
import velvitro.reader.domain.Reminder

// Keeps the last pages read from the server (for use offline) and the reading reminders,
// each kind as a JSON list in the app's private preferences.
class LocalDataSourceImpl(context: Context) : ReaderStorage {
    private val prefs = context.getSharedPreferences(FILE, Context.MODE_PRIVATE)
    private val gson = Gson()

    /**
     * Describes one list: its preference key, its element class for Gson, and how upsert and
     * remove get an item's id.
     */
    private class Store<T>(val key: String, val type: Class<T>, val id: (T) -> Any)

    private val reminders = Store("reminders", Reminder::class.java) { it.id }
    private val notifications = Store("notifications", Notification::class.java) { it.id }
    private val visualizations = Store("visualizations", DomainItem::class.java) { it.id }
    private val checkouts = Store("checkouts", Checkout::class.java) { it.id }
    private val holds = Store("holds", Hold::class.java) { it.id }
    private val suggestions = Store("purchase_suggestions", PurchaseSuggestion::class.java) { it.id }

    /**
     * A missing key gives an empty list. The parameterized List type makes Gson build T elements
     * rather than generic maps.
     */
    @Synchronized
    private fun <T> load(store: Store<T>): List<T> = prefs.getString(store.key, null)
        ?.let { gson.fromJson<List<T>>(it, TypeToken.getParameterized(List::class.java, store.type).type) }
        ?: emptyList()

    @Synchronized
    private fun <T> write(store: Store<T>, items: List<T>) {
        // commit writes synchronously, so the data is saved by the time the call returns.
        prefs.edit().putString(store.key, gson.toJson(items)).commit()
    }

    /**
     * Replaces saved items that share an id, in place, and appends new ones in the given order.
     * Saved A1, B1 with items B2, C1 gives A1, B2, C1. If items holds two entries with one id, the
     * last one wins when that id is saved, but both are appended when it is new.
     */
    @Synchronized
    private fun <T> upsert(store: Store<T>, items: List<T>) {
        val saved = load(store)
        val ids = saved.map(store.id).toSet()
        val byId = items.associateBy(store.id)
        write(store, saved.map { byId[store.id(it)] ?: it } + items.filterNot { store.id(it) in ids }) // a saved item keeps its place
    }

    /**
     * Drops every saved item with the given item's id. An absent id writes the list back
     * unchanged.
     */
    @Synchronized
    private fun <T> remove(store: Store<T>, item: T) = write(store, load(store).filterNot { store.id(it) == store.id(item) })

    /**
     * Removing the key makes the next load return an empty list.
     */
    @Synchronized
    private fun clear(store: Store<*>) {
        prefs.edit().remove(store.key).commit()
    }

    override suspend fun deleteNotification(notification: Notification) = remove(notifications, notification)
    override suspend fun saveReminder(domainItem: Reminder) = upsert(reminders, listOf(domainItem))
    override suspend fun saveVisualizations(domainRecords: List<DomainItem>) = upsert(visualizations, domainRecords)
    override suspend fun saveVisualization(domainRecord: DomainItem) = upsert(visualizations, listOf(domainRecord))
    override suspend fun saveNotifications(domainNotifications: List<Notification>) = upsert(notifications, domainNotifications)
    override suspend fun saveCheckouts(domainCheckouts: List<Checkout>) = upsert(checkouts, domainCheckouts)
    override suspend fun saveHolds(domainRecords: List<Hold>) = upsert(holds, domainRecords)
    override suspend fun savePurchaseSuggestions(suggestions: List<PurchaseSuggestion>) = upsert(this.suggestions, suggestions)
    override suspend fun saveHold(domainRecord: Hold) = upsert(holds, listOf(domainRecord))
    override suspend fun getReminders(): List<Reminder> = load(reminders)
    /**
     * Throws NoSuchElementException when no saved reminder has the id.
     */
    override suspend fun getReminder(id: Int): Reminder =
        load(reminders).firstOrNull { it.id == id } ?: throw NoSuchElementException("No reminder $id")
    override suspend fun getNotifications(): List<Notification> = load(notifications)
    override suspend fun getVisualizations(): List<DomainItem> = load(visualizations)
    override suspend fun getCheckouts(): List<Checkout> = load(checkouts)
    override suspend fun clearPurchaseSuggestions() = clear(suggestions)
    override suspend fun clearHolds() = clear(holds)
    override suspend fun clearCheckouts() = clear(checkouts)
    override suspend fun clearVisualizations() = clear(visualizations)
    override suspend fun getHolds(): List<Hold> = load(holds)
    override suspend fun clearNotifications() = clear(notifications)
    override suspend fun getNotificationById(notificationID: String): Notification? =
        load(notifications).firstOrNull { it.id == notificationID }

    override suspend fun insertReminder(reminder: Reminder): Int = addReminder(reminder)

    /**
     * Gives the reminder the highest saved id plus 1 and ignores the id passed in. Saved ids 3 and
     * 7 give 8; an empty list gives 1. Holding the lock across the read and the write keeps two
     * inserts on this instance from getting the same id.
     */
    @Synchronized
    private fun addReminder(reminder: Reminder): Int {
        val id = (load(reminders).maxOfOrNull { it.id } ?: 0) + 1
        upsert(reminders, listOf(reminder.copy(id = id)))
        return id
    }

    override suspend fun deleteReminder(id: Reminder) = remove(reminders, id)
    override suspend fun saveCheckout(id: Checkout) = upsert(checkouts, listOf(id))
    override suspend fun savePurchaseSuggestion(id: PurchaseSuggestion) = upsert(suggestions, listOf(id))

    companion object {
        // Name of the preferences file that holds every list.
        const val FILE = "reader_storage"
    }
}
