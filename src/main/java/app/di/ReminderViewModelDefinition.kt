/*
 * Builds a ReminderViewModel from a dispatcher, a reminders use case, a BookmarkModel and a
 * SettingsService, all resolved by type from the calling Koin scope.
 */
package app.di

import app.reader.interactor.settings.BookmarkModel
import app.reader.interactor.reminders.GetRemindersUseCase
import app.reader.interactor.settings.SettingsService
import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.DefinitionParameters
import velvitro.reader_kotlin.ui.reminder.viewmodels.ReminderViewModel
import org.koin.core.scope.Scope

/**
 * The value passed as reminderModel is a GetRemindersUseCase, built by ScopedYZeroDefinition.
 * BookmarkModel comes from ScopedZZeroDefinition.
 */
val ReminderViewModelDefinition: Function2<Scope, DefinitionParameters, ReminderViewModel> = {
    scope: Scope, params: DefinitionParameters ->
        ReminderViewModel(
            dispatcher = scope.get<CoroutineDispatcher>(),
            reminderModel = scope.get<GetRemindersUseCase>(),
            bookmarkModel = scope.get<BookmarkModel>(),
            settingsService = scope.get<SettingsService>(),
        )

}
