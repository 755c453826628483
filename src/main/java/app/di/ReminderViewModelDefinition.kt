package app.di

import app.reader.interactor.settings.BookmarkModel
import app.reader.interactor.settings.ReminderModel
import app.reader.interactor.settings.SettingsService
import kotlinx.coroutines.a0
import l.c.c.i.a
import velvitro.reader_kotlin.ui.reminder.viewmodels.ReminderViewModel
import org.koin.core.scope.Scope

val ReminderViewModelDefinition: Function2<Scope, a, ReminderViewModel> = {
    scope: Scope, params: a ->
        ReminderViewModel(
            dispatcher = scope.get<a0>(),
            reminderModel = scope.get<ReminderModel>(),
            bookmarkModel = scope.get<BookmarkModel>(),
            settingsService = scope.get<SettingsService>(),
        )

}
