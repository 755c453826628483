/*
 * Drives the reminders screen through the injected `ReminderAdapter` and a `viewState` flow.
 * Adapter callbacks open the editor, ask to confirm a deletion, or switch a reminder on or off.
 * Switching and deleting both end with `loadData`, which refills the adapter from position 0.
 * Errors in switching or deleting are dropped without a state change.
 */
package velvitro.reader_kotlin.ui.reminder.viewmodels

import app.reader.interactor.reminders.GetRemindersUseCase
import app.reader.interactor.settings.BookmarkModel
import app.reader.interactor.settings.SettingsService
import app.presentation.mappers.toReminder
import app.presentation.mappers.toUiReminder
import app.reminder.list.ReminderAdapter
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import app.reminder.model.Reminder
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

/** The reading reminders: listing them, switching one on or off, editing and deleting. */
class ReminderViewModel(
    dispatcher: CoroutineDispatcher,
    private val reminderModel: GetRemindersUseCase,
    private val bookmarkModel: BookmarkModel,
    private val settingsService: SettingsService
) : ScopedViewModel(dispatcher) {

    val adapter: ReminderAdapter by inject()

    /**
     * Starts as content still loading, with no reminders yet.
     */
    private val _viewState = MutableStateFlow<UiState>(UiState.Content(hasReminders = false, loading = true))
    val viewState: StateFlow<UiState> get() = _viewState

    init {
        adapter.setItemClickListener { _viewState.value = UiState.Edit(it.id) }
        adapter.setDeleteListener { _viewState.value = UiState.ConfirmDelete(it) }
        // A change to a reminder's switch is saved at once through `switchReminder`.
        adapter.itemSelectedListener = { switchReminder(it) }
    }

    fun notifyOnHiddenChanged(hidden: Boolean) {
        // Hiding the screen takes the adapter out of selection mode.
        if (hidden) adapter.setSelectionMode(false)
    }

    fun loadData() = launch {
        reminderModel.getReminders()
            .onStart { _viewState.value = UiState.Loading }
            .catch { _viewState.value = UiState.Content(hasReminders = adapter.itemCount > 0, loading = false) }
            .collect { reminders ->
                adapter.setItems(0, reminders.map { it.toUiReminder() })
                _viewState.value = UiState.Content(hasReminders = reminders.isNotEmpty(), loading = false)
            }
    }

    fun deleteItems(items: List<Reminder>) = launch {
        // Deletes run one after another. An error stops the remaining deletes and is dropped
        // silently.
        items.asFlow()
            .flatMapConcat { settingsService.deleteReminder(it.id) }
            .catch { }
            .collect { }
        // Reloads whether or not every delete succeeded.
        loadData()
    }

    private fun switchReminder(reminder: Reminder) = launch {
        bookmarkModel.updateReminder(reminder.toReminder())
            .catch { }
            .collect { loadData() }
    }

    sealed class UiState {
        object Loading : UiState()
        data class Content(val hasReminders: Boolean, val loading: Boolean) : UiState()
        data class Edit(val id: Int) : UiState()
        data class ConfirmDelete(val items: List<Reminder>) : UiState()
    }
}
