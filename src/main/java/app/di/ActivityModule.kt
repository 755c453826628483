/*
 * Builds the Koin scope declarations for the app's activities as a lambda with a Module receiver,
 * which KoinModules passes to module() to make the activities module. Each of the twenty-one
 * scope<T> { } calls declares a scope keyed by that activity class, with no scoped definitions
 * inside. Nothing here creates instances; the lambda only runs when module() applies it to a new
 * Module.
 */
package app.di

import org.koin.core.module.Module
import velvitro.reader.deactivateDevice.view.DeactivateActivity
import velvitro.reader.findaway.view.FindawayActivity
import velvitro.reader.galleryImages.view.GalleryImageActivity
import velvitro.reader.gamification.view.InformationPointActivity
import velvitro.reader.gamification.view.RankingPanelActivity
import velvitro.reader.gamification.view.RankingPointActivity
import velvitro.reader.information.view.InformationActivity
import velvitro.reader.libraryInformationBook.view.LibraryInformationBookActivity
import velvitro.reader.logIn.view.LoginActivity
import velvitro.reader.main.view.MainActivity
import velvitro.reader.main.view.MainBottomNavigationActivity
import velvitro.reader.media.view.ExoPlayerActivity
import velvitro.reader.nubePlayer.view.NubePlayerActivity
import velvitro.reader.onboarding.view.OnBoardingActivity
import velvitro.reader.picture.view.PictureAppCompatActivity
import velvitro.reader.reader.base.view.ReaderViewActivity
import velvitro.reader.record.view.ExternalLinkActivity
import velvitro.reader.recoverPass.view.RecoverPassActivity
import velvitro.reader_kotlin.ui.settings.view.LanguageActivity
import velvitro.reader.signUp.view.SignUpActivity
import velvitro.reader.suggestPurchase.view.AddSuggestPurchaseActivity

/**
 * defineActivities is a value holding the lambda, not a function, so callers pass
 * ActivityModule.defineActivities itself rather than calling it. Supporting a new activity means
 * adding another scope<...> { } line. Any definition placed inside a pair of braces would belong
 * only to that activity's scope.
 */
object ActivityModule {

    // Declares an empty Koin scope for each activity
    val defineActivities: Module.() -> Unit = {
        scope<MainActivity> { }
        scope<LoginActivity> { }
        scope<MainBottomNavigationActivity> { }
        scope<InformationActivity> { }
        scope<RecoverPassActivity> { }
        scope<ReaderViewActivity> { }
        scope<LibraryInformationBookActivity> { }
        scope<LanguageActivity> { }
        scope<NubePlayerActivity> { }
        scope<ExternalLinkActivity> { }
        scope<AddSuggestPurchaseActivity> { }
        scope<PictureAppCompatActivity> { }
        scope<FindawayActivity> { }
        scope<ExoPlayerActivity> { }
        scope<GalleryImageActivity> { }
        scope<SignUpActivity> { }
        scope<OnBoardingActivity> { }
        scope<DeactivateActivity> { }
        scope<InformationPointActivity> { }
        scope<RankingPanelActivity> { }
        scope<RankingPointActivity> { }
    }

}
