/*
 * Koin definition that builds a BookClubViewModel, resolving both constructor arguments from the
 * given scope by their parameter types; each invoke constructs a new one.
 */
package app.di

import velvitro.reader_kotlin.ui.bookclub.viewmodels.BookClubViewModel
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

internal object BookClubViewModelFactory : Function2<Scope, DefinitionParameters, BookClubViewModel> {

    operator override fun invoke(scope: Scope, parameters: DefinitionParameters): BookClubViewModel {
        return BookClubViewModel(scope.get(), scope.get())
    }
}
