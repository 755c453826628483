package app.di

import app.reader.interactor.GetConfigUseCase
import kotlinx.coroutines.a0
import l.c.c.i.a
import l.c.c.l.c_2
import velvitro.reader_kotlin.ui.introduction.viewmodels.IntroductionViewModel

object IntroductionViewModelDefinition : (c_2, a) -> IntroductionViewModel {
    override fun invoke(it: c_2, p: a): IntroductionViewModel {
        return IntroductionViewModel(
            it.i(a0::class, null, null),
            it.i(GetConfigUseCase::class, null, null)
        )
    }
}
