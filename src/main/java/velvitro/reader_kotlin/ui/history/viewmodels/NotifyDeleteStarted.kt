/*
 * Accepts the item id of a delete notification and performs no work.
 */
package velvitro.reader_kotlin.ui.history.viewmodels

class NotifyDeleteStarted : suspend (String) -> Unit {
    override suspend fun invoke(itemId: String) {
    }
}
