/*
 * Supplies a ViewModelOwner built from the wrapped fragment, which acts as both store owner and
 * state registry owner.
 */
package velvitro.reader_kotlin.ui.lists.views

import org.koin.androidx.viewmodel.ViewModelOwner
import androidx.fragment.app.Fragment

class KoinScopeProvider(private val fragment: Fragment) : () -> ViewModelOwner {

    override fun invoke(): ViewModelOwner = ViewModelOwner.from(fragment, fragment)
}
