/*
 * Registers ten Koin factory definitions, each delegating to a nested Function2 object that builds
 * an instance with a no-argument constructor. The Scope and DefinitionParameters passed in are
 * ignored. Because they are factory definitions, each injection gets a fresh object and none is
 * shared.
 */
package app.di

import ui.history.HistoryAdapter
import app.holds.adapter.HoldsAdapter
import userlists.adapter.UserListsAdapter
import app.commons.ui.list.adapter.Bookmark
import app.purchase.suggestions.PurchaseSuggestionsAdapter
import app.reminder.list.ReminderAdapter
import app.platform.data.profile.repository.ProfileRepository
import app.presentation.ui.authors.adapter.FollowedAuthorsAdapter
import app.platform.commons.binding.adapter.ReadingSession
import app.platform.commons.binding.adapter.BottomSheetAdapter
import org.koin.core.module.Module
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

/**
 * The lambda and the objects it calls live together, so adding a type means writing a new object
 * and one more factory line.
 */
object DataModule {

    /**
     * Inside each factory block, this is the resolving Scope and it holds the call's parameters,
     * and both are passed straight on. Koin keys each definition by the invoke return type, not
     * the object name. For example, get<HistoryAdapter>() resolves through
     * ReaderPreferencesFactory and returns a new HistoryAdapter on every call.
     */
    val defineDataModule: Module.() -> Unit = {
        factory { ReaderPreferencesFactory.invoke(this, it) }
        factory { ProfileRepositoryFactory.invoke(this, it) }
        factory { BookProgressFactory.invoke(this, it) }
        factory { BookmarkFactory.invoke(this, it) }
        factory { DownloadFactory.invoke(this, it) }
        factory { SyncStateFactory.invoke(this, it) }
        factory { NetworkStateFactory.invoke(this, it) }
        factory { CacheStoreFactory.invoke(this, it) }
        factory { LibraryBookFactory.invoke(this, it) }
        factory { ReadingSessionFactory.invoke(this, it) }
    }

    /**
     * Produces a HistoryAdapter, so the registered type is HistoryAdapter whatever this object is
     * called.
     */
    object ReaderPreferencesFactory : Function2<Scope, DefinitionParameters, HistoryAdapter> {
        override fun invoke(factory: Scope, it: DefinitionParameters) = HistoryAdapter()
    }

    object ProfileRepositoryFactory : Function2<Scope, DefinitionParameters, ProfileRepository> {
        override fun invoke(factory: Scope, it: DefinitionParameters) = ProfileRepository()
    }

    /**
     * Produces a HoldsAdapter, and the same name-versus-type rule holds for every object below.
     */
    object BookProgressFactory : Function2<Scope, DefinitionParameters, HoldsAdapter> {
        override fun invoke(factory: Scope, it: DefinitionParameters) = HoldsAdapter()
    }

    object BookmarkFactory : Function2<Scope, DefinitionParameters, Bookmark> {
        override fun invoke(factory: Scope, it: DefinitionParameters) = Bookmark()
    }

    object DownloadFactory : Function2<Scope, DefinitionParameters, PurchaseSuggestionsAdapter> {
        override fun invoke(factory: Scope, it: DefinitionParameters) = PurchaseSuggestionsAdapter()
    }

    object SyncStateFactory : Function2<Scope, DefinitionParameters, ReminderAdapter> {
        override fun invoke(factory: Scope, it: DefinitionParameters) = ReminderAdapter()
    }

    object NetworkStateFactory : Function2<Scope, DefinitionParameters, UserListsAdapter> {
        override fun invoke(factory: Scope, it: DefinitionParameters) = UserListsAdapter()
    }

    object CacheStoreFactory : Function2<Scope, DefinitionParameters, FollowedAuthorsAdapter> {
        override fun invoke(factory: Scope, it: DefinitionParameters) = FollowedAuthorsAdapter()
    }

    object LibraryBookFactory : Function2<Scope, DefinitionParameters, BottomSheetAdapter> {
        /**
         * The block body with an explicit return type behaves the same as the expression bodies
         * above.
         */
        override fun invoke(factory: Scope, it: DefinitionParameters): BottomSheetAdapter {
            return BottomSheetAdapter()
        }
    }

    object ReadingSessionFactory : Function2<Scope, DefinitionParameters, ReadingSession> {
        override fun invoke(factory: Scope, it: DefinitionParameters): ReadingSession {
            return ReadingSession()
        }
    }

}
