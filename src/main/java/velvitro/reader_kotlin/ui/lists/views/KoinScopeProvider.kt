package velvitro.reader_kotlin.ui.lists.views

import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.scope.ScopeFragment

class KoinScopeProvider(private val fragment: ScopeFragment) : () -> ViewModelOwner {

    override fun invoke(): ViewModelOwner = ViewModelOwner.from(fragment, fragment)
}
