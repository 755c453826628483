/*
 * Declares Koin scopes for three fragment classes with no definitions inside, so each fragment can
 * own a scope while binding nothing of its own.
 */
package app.di

import velvitro.reader.challenge.view.ChallengeBannerFragment
import velvitro.reader.help.view.HelpFragment
import velvitro.reader.information.view.InformationWebViewFragment
import org.koin.core.module.Module

internal object FragmentModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        // Registers an empty scope for the fragment
        module.scope<ChallengeBannerFragment> { }
        module.scope<InformationWebViewFragment> { }
        module.scope<HelpFragment> { }
    }

}
