/*
 * Backs a form that creates a reading reminder or edits a stored one. loadData either clears the
 * form for a negative id or loads the reminder from the repository, publishing Loading, then
 * Loaded or Empty through viewState and remembering the loaded reminder. createOrUpdateAlarm uses
 * that remembered reminder. In edit mode it saves a copy with the form's values through the
 * bookmark model; otherwise it adds a new reminder through the store. isRefresh then reports true
 * on success or false on failure. A save in edit mode before any reminder has loaded is added as a
 * new reminder.
 */
package velvitro.reader_kotlin.ui.reminder.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.reader.interactor.reminders.ReminderRepository
import app.reader.interactor.reminders.ReminderStore
import app.reader.interactor.settings.BookmarkModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import velvitro.reader.domain.Reminder
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

/** Adding a reading reminder, or editing one: its title, time and days. */
class SettingsAddReminderViewModel(
    dispatcher: CoroutineDispatcher,
    private val bookmarkModel: BookmarkModel,
    private val reminderRepository: ReminderRepository,
    private val reminderStore: ReminderStore
) : ScopedViewModel(dispatcher) {

    private val _viewState = MutableStateFlow<ViewState>(ViewState.Loading)
    val viewState: StateFlow<ViewState> get() = _viewState

    private val _isRefresh = MutableLiveData<Boolean>()
    val isRefresh: LiveData<Boolean> = _isRefresh

    /**
     * Set only by loadData. While it is null, createOrUpdateAlarm adds instead of updating.
     */
    private var reminder: Reminder? = null

    /** [reminderId] -1 opens an empty form. */
    fun loadData(reminderId: Int) {
        // Any negative id, not only -1, takes this branch. It clears the remembered reminder so
        // the next save adds a new one.
        if (reminderId < 0) {
            reminder = null
            _viewState.value = ViewState.Empty
            return
        }
        launch {
            reminderRepository.getReminder(reminderId)
                .onStart { _viewState.value = ViewState.Loading }
                .catch { _viewState.value = ViewState.Empty }
                .collect {
                    reminder = it
                    _viewState.value = ViewState.Loaded(it, true)
                }
        }
    }

    fun createOrUpdateAlarm(alarmTimestamp: Long, message: String, isActive: Boolean, daysIds: String?, isEditMode: Boolean) {
        // Read before launching, so the save uses the reminder that was loaded when the call was
        // made.
        val edited = reminder
        launch {
            if (isEditMode && edited != null) {
                bookmarkModel.updateReminder(
                    edited.copy(title = message, timestamp = alarmTimestamp, repeat = daysIds ?: "", enabled = isActive)
                ).catch { _isRefresh.value = false }.collect { _isRefresh.value = true }
            } else {
                // A null daysIds is stored as an empty string, the same as in the update branch.
                reminderStore.addReminder(Reminder(0, message, alarmTimestamp, daysIds ?: "", isActive))
                    .catch { _isRefresh.value = false }.collect { _isRefresh.value = true }
            }
        }
    }

    sealed class ViewState {
        object Loading : ViewState()
        object Empty : ViewState()
        data class Loaded(val alarm: Reminder?, val isEdit: Boolean) : ViewState()
    }
}
