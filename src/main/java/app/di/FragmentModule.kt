package app.di

import velvitro.reader.challenge.view.ChallengeBannerFragment
import org.koin.core.module.Module

internal object FragmentModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        // Registers an empty scope for the fragment
        module.scope<ChallengeBannerFragment> { }
    }

}
