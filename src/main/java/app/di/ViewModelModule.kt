/*
 * Builds one Koin module by hand: it declares a scope keyed by each listed screen or dialog class
 * and registers a view model and its use cases inside that scope. Each registration follows the
 * same steps. A BeanDefinition is made from a scope qualifier, a type, a builder object, a kind
 * and options, and it is added to the module's shared definition set. Each view model definition
 * is also tagged with setIsViewModel. Because lookups go by type within the requesting scope, the
 * same use case type can be built by a different builder in each screen. The class is itself a
 * (Module) -> Unit, so calling INSTANCE on a module runs defineModule against it, and the
 * file-level Suppress lets this code reach Koin members that are marked internal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.di

import reader.authors.followeddetail.FollowedAuthorsDetailFragment
import velvitro.bookclub.view.BookClubFragment
import app.base.ui.CustomBottomListsDialogFragment
import app.base.ui.CustomBottomSheetDialogFragment
import app.base.ui.OptionsBottomSheet
import app.base.ui.UserListsPresenter
import favorites.view.FavoritesFragment
import ui.help.HelpFragment2
import ui.history.views.HistoryFragment
import app.holds.view.HoldsFragment
import information.webview.InformationWebViewFragment
import velvitro.reader.more.view.MoreFragment
import app.notification.info.NotificationFragment
import app.notification.info.NotificationInfoFragment
import purchase.suggestion.view.PurchaseSuggestionsFragment
import app.reminder.settings.AddReminderFragment
import app.reminder.settings.ReminderFragment
import app.presentation.ui.visualizations.view.VisualizationsFragment
import app.reader.interactor.ChangePasswordUseCase
import app.reader.interactor.GetArticleUseCase
import app.reader.interactor.GetBooleanUseCase
import app.reader.interactor.GetCheckoutUseCase
import app.reader.interactor.GetCheckoutsPageUseCase
import app.reader.interactor.GetClientLibraryUseCase
import app.reader.interactor.GetConfigUseCase
import app.reader.interactor.GetIntValueUseCase
import app.reader.interactor.GetIssueUseCase
import app.reader.interactor.GetItemByTypeUseCase
import app.reader.interactor.GetLocaleSettingsUseCase
import app.reader.interactor.GetLoansPageUseCase
import app.reader.interactor.GetRecordFromUseCase
import app.reader.interactor.GetRecordSummariesUseCase
import app.reader.interactor.GetRecordUseCase
import app.reader.interactor.GetRecordsPageUseCase
import app.reader.interactor.GetStringValueUseCase
import app.reader.interactor.GetUserUseCase
import app.reader.interactor.IsLoggedInUseCase
import app.reader.interactor.MarkNotificationsReadUseCase
import app.reader.interactor.ObserveBooleanFlagUseCase
import app.reader.interactor.ObserveIntegerUseCase
import app.reader.interactor.ObserveLoggedInUseCase
import app.reader.interactor.ObserveSettingUseCase
import app.reader.interactor.ObserveStatusUseCase
import app.reader.interactor.ObserveUserAccessUseCase
import app.reader.interactor.ObserveUserFlagUseCase
import app.reader.interactor.ObserveUserStatusUseCase
import app.reader.interactor.ReaderUseCase
import app.reader.interactor.SetCounterUseCase
import app.reader.interactor.SetEnabledUseCase
import app.reader.interactor.SetFeatureUseCase
import app.reader.interactor.SetFlagUseCase
import app.reader.interactor.SetIntValueUseCase
import app.reader.interactor.SetStringUseCase
import app.reader.interactor.SubmitNotificationsUseCase
import app.reader.interactor.UpdateFlagUseCase
import app.reader.interactor.favorites.BindingModel
import app.reader.interactor.favorites.ServiceModel
import app.reader.interactor.cache.CacheModel
import app.reader.interactor.authors.UnFollowAuthors
import app.reader.interactor.authors.UnFollowAllAuthors
import app.reader.interactor.records.RemoveRecordFromList
import app.reader.interactor.listcontent.UpdateListContentUseCase
import app.reader.interactor.library.GetLibraryUrl
import app.reader.interactor.catalog.CatalogModel
import app.reader.interactor.lists.PostUserListUseCase
import app.reader.interactor.lists.GetFloatingListsUseCase
import app.reader.interactor.lists.GetFollowedUserLists
import app.reader.interactor.lists.FollowUserList
import app.reader.interactor.lists.GetUserList
import app.reader.interactor.lists.DeleteUserList
import app.reader.interactor.lists.PutUserListUseCase
import app.reader.interactor.lists.UnFollowUserListUseCase
import app.reader.interactor.purchase.PurchaseSuggestionsBinding
import app.reader.interactor.purchase.PurchaseSuggestionsModel
import app.reader.interactor.recoverpass.SearchModel
import app.reader.interactor.settings.BookmarkModel
import app.reader.interactor.reminders.GetRemindersUseCase
import app.reader.interactor.reminders.ReminderRepository
import app.reader.interactor.reminders.ReminderStore
import app.reader.interactor.settings.SettingsService
import app.reader.interactor.search.GetEmptySearch
import app.reader.interactor.signup.ValidateCodeUseCase

import kotlin.jvm.internal.Lambda

import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.definition.Options
import org.koin.core.module.Module
import org.koin.core.module.addDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.TypeQualifier
import org.koin.androidx.viewmodel.dsl.setIsViewModel
import org.koin.dsl.ScopeDSL

import velvitro.reader_kotlin.ui.authors.viewmodels.FollowedAuthorsDetailViewModel
import velvitro.reader_kotlin.ui.bookclub.viewmodels.BookClubViewModel
import velvitro.reader_kotlin.ui.changePass.view.ChangePassActivity
import velvitro.reader_kotlin.ui.changePass.viewmodels.ChangePassViewModel
import velvitro.reader_kotlin.ui.commons.viewmodel.CustomBottomListsDialogViewModel
import velvitro.reader_kotlin.ui.commons.viewmodel.CustomBottomSheetDialogViewModel
import velvitro.reader_kotlin.ui.commons.viewmodel.UserListsDialogViewModel
import velvitro.reader_kotlin.ui.custom.viewmodel.CustomProgressViewModel
import velvitro.reader_kotlin.ui.favorites.viewmodels.FavoritesViewModel
import velvitro.reader_kotlin.ui.help.viewmodels.HelpViewModel
import velvitro.reader_kotlin.ui.history.viewmodels.HistoryViewModel
import velvitro.reader_kotlin.ui.holds.viewmodels.HoldsViewModel
import velvitro.reader_kotlin.ui.information.viewmodels.InformationWebViewViewModel
import velvitro.reader_kotlin.ui.introduction.view.IntroductionActivity
import velvitro.reader_kotlin.ui.introduction.viewmodels.IntroductionViewModel
import velvitro.reader_kotlin.ui.lists.viewmodels.EditUserListViewModel
import velvitro.reader_kotlin.ui.lists.viewmodels.FloatingListsViewModel
import velvitro.reader_kotlin.ui.lists.viewmodels.FollowedUserListsViewModel
import velvitro.reader_kotlin.ui.lists.viewmodels.OwnUserListsViewModel
import velvitro.reader_kotlin.ui.lists.viewmodels.SelectCoverViewModel
import velvitro.reader_kotlin.ui.lists.viewmodels.UserListDetailViewModel
import velvitro.reader_kotlin.ui.lists.viewmodels.UserListsViewModel
import velvitro.reader_kotlin.ui.lists.views.EditUserListActivity
import velvitro.reader_kotlin.ui.lists.views.FloatingListsFragment
import velvitro.reader_kotlin.ui.lists.views.FollowedUserListsFragment
import velvitro.reader_kotlin.ui.lists.views.OwnUserListsFragment
import velvitro.reader_kotlin.ui.lists.views.SelectCoverDialogFragment
import velvitro.reader_kotlin.ui.lists.views.UserListDetailFragment
import velvitro.reader_kotlin.ui.lists.views.UserListsFragment
import velvitro.reader_kotlin.ui.more.viewmodels.MoreViewModel
import velvitro.reader_kotlin.ui.notification.viewmodels.NotificationInfoViewModel
import velvitro.reader_kotlin.ui.notification.viewmodels.NotificationViewModel
import velvitro.reader_kotlin.ui.purchaseSuggestions.viewmodels.PurchaseSuggestionsViewModel
import velvitro.reader.recoverPass.view.RecoverPassActivity
import velvitro.reader_kotlin.ui.recoverPass.viewmodels.RecoverPassViewModel
import velvitro.reader_kotlin.ui.reminder.viewmodels.ReminderViewModel
import velvitro.reader_kotlin.ui.reminder.viewmodels.SettingsAddReminderViewModel
import velvitro.reader_kotlin.ui.settings.view.LanguageActivity
import velvitro.reader_kotlin.ui.settings.view.SettingsBookshelvesFragment
import velvitro.reader_kotlin.ui.settings.view.SettingsFragment
import velvitro.reader_kotlin.ui.settings.view.SettingsHoldsFragment
import velvitro.reader_kotlin.ui.settings.view.SettingsModeFragment
import velvitro.reader_kotlin.ui.settings.view.SettingsRecommendationsFragment
import velvitro.reader_kotlin.ui.settings.view.SettingsScreenFragment
import velvitro.reader_kotlin.ui.settings.viewmodels.LanguageViewModel
import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsBookshelvesViewModel
import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsHoldsViewModel
import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsModeViewModel
import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsRecommendationsViewModel
import velvitro.reader_kotlin.ui.settings.viewmodels.SettingsScreenViewModel
import velvitro.reader_kotlin.ui.singup.view.SignUpActivity
import velvitro.reader_kotlin.ui.singup.view.ValidateCodeFragment
import velvitro.reader_kotlin.ui.singup.viewmodels.SignUpViewModel
import velvitro.reader_kotlin.ui.singup.viewmodels.ValidateCodeViewModel
import velvitro.reader_kotlin.ui.visualizations.viewmodels.VisualizationViewModel

/**
 * A one-argument function value: Lambda<Unit>(1) supplies arity 1 for the function interface, and
 * invoke takes the Module being filled. It keeps no fields, so the result depends only on the
 * module passed in, and one shared instance can serve every caller.
 */
internal class ViewModelModule : Lambda<Unit>(1), (Module) -> Unit {

    /**
     * Only delegates, so all registration logic lives in defineModule and calling the object as a
     * function or calling defineModule directly has the same effect.
     */
    override fun invoke(module: Module) {
        defineModule(module)
    }

    // Every screen gets its own scope: its view model is a factory, the use cases it needs are singles of that scope.
    fun defineModule(module: Module) {
        // reg and registration both hold the ScopeDSL of the block being built, and blocks switch
        // between them freely. No value in either carries from one block to the next, because each
        // block assigns the one it uses before reading it.
        var reg: ScopeDSL
        var registration: ScopeDSL
        // Holds the current scope's TypeQualifier, which can name an activity, dialog or presenter
        // as well as a fragment. Each block reads it twice: to build its ScopeDSL and, last, to
        // declare the scope in module.scopes.
        var fragment: TypeQualifier
        // factory, factory2 and instance only hold the definition just built until it is added, so
        // which of them a block uses makes no difference. In this method instance is used for the
        // view model definitions, and factory and factory2 for the singles.
        var factory: BeanDefinition<*>
        var factory2: BeanDefinition<*>
        var instance: BeanDefinition<*>

        // qualifier4 and kind are reassigned right before each constructor call that reads them.
        // As long as that pattern is kept, a value left over from an earlier block can never reach
        // a later definition.
        var qualifier4: Qualifier
        var kind: Kind

        // The only definition placed on module.rootScope rather than a screen scope. With
        // Kind.Factory, each time Koin itself is asked for CustomProgressViewModel it runs
        // CustomProgressViewModelDefinition again.
        kind = Kind.Factory
        val definition0 = module.rootScope
        // Arguments in order are the owning scope, the type it is looked up by, no named
        // qualifier, the builder, the kind, no extra types and the options. makeOptions(false)
        // adds no override flag of its own, so the flags follow the module's own settings, unlike
        // the scoped definitions below, which pass Options(false, false) directly. With an empty
        // list of extra types, the definition answers only to CustomProgressViewModel itself and
        // not to any supertype.
        val factory0 = BeanDefinition(definition0, CustomProgressViewModel::class, null, CustomProgressViewModelDefinition, kind, emptyList(), module.makeOptions(false))
        // Building a BeanDefinition registers nothing by itself; only adding it to the module's
        // definition set makes it available when the module is loaded.
        module.definitions.addDefinition(factory0)
        // Tags the definition for Koin's androidx view model support, which obtains it through the
        // Android ViewModelProvider. There the instance is kept in the owner's ViewModelStore, so
        // the builder runs only when no stored view model of that type exists, not on every
        // lookup.
        factory0.setIsViewModel()


        // TypeQualifier keys the scope by the exact KClass, so only a scope opened for
        // CustomBottomSheetDialogFragment itself matches. A subclass has a different class and
        // would not see the definitions in this block.
        fragment = TypeQualifier(CustomBottomSheetDialogFragment::class)
        // The ScopeDSL is built over module.definitions, so its definitions go into the same set
        // as the root-scope one and are told apart only by the scope qualifier they carry.
        reg = ScopeDSL(fragment, module.definitions)

        // The scope qualifier and Kind.Factory are passed inline here instead of through
        // qualifier4 and kind, which gives the same definition as the longer form used in later
        // blocks. Options(false, false) means the definition is not created at start and may not
        // override another one, so a second definition of the same type in this same scope is
        // rejected instead of replacing the first.
        instance = BeanDefinition(reg.scopeQualifier, CustomBottomSheetDialogViewModel::class, null, CustomBottomSheetDialogViewModelFactory, Kind.Factory, emptyList(), Options(false, false))
        reg.definitions.addDefinition(instance)
        instance.setIsViewModel()
        // Declares the scope itself. The definition above only carries the qualifier, so without
        // this call it would point at a scope the module never declares.
        module.scopes.add(fragment)


        // OptionsBottomSheet registers the same view model type as the previous block, but with
        // its own builder. For example, a request for CustomBottomSheetDialogViewModel from an
        // OptionsBottomSheet scope runs CustomBottomSheetDialogViewModelFactory2, while the same
        // request from a CustomBottomSheetDialogFragment scope runs
        // CustomBottomSheetDialogViewModelFactory. The two do not clash because their scope
        // qualifiers differ.
        fragment = TypeQualifier(OptionsBottomSheet::class)
        reg = ScopeDSL(fragment, module.definitions)

        instance = BeanDefinition(reg.scopeQualifier, CustomBottomSheetDialogViewModel::class, null, CustomBottomSheetDialogViewModelFactory2, Kind.Factory, emptyList(), Options(false, false))
        reg.definitions.addDefinition(instance)
        instance.setIsViewModel()
        module.scopes.add(fragment)


        // UserListsPresenter gets a scope just as the screens do, so anything it resolves through
        // that scope uses the view model and four singles of this block rather than another
        // scope's definitions.
        fragment = TypeQualifier(UserListsPresenter::class)
        registration = ScopeDSL(fragment, module.definitions)

        kind = Kind.Factory
        qualifier4 = registration.scopeQualifier
        instance = BeanDefinition(qualifier4, UserListsDialogViewModel::class, null, UserListsDialogViewModelDefinition, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(instance)
        instance.setIsViewModel()


        // Kind.Single under a scope qualifier gives one instance per open scope. For example, the
        // first request for GetStringValueUseCase in a UserListsPresenter scope runs
        // ScopedServiceFactoryG3, and later requests in that same scope get that object back. A
        // second, separately opened UserListsPresenter scope builds its own.
        kind = Kind.Single
        qualifier4 = registration.scopeQualifier
        factory = BeanDefinition(qualifier4, GetStringValueUseCase::class, null, ScopedServiceFactoryG3, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(factory)


        kind = Kind.Single
        qualifier4 = registration.scopeQualifier
        // CatalogModel is also defined for CustomBottomListsDialogFragment with CatalogProvider
        // and for OwnUserListsFragment with ScopedServiceFactoryK1. The builder that runs is
        // always the one belonging to the scope that makes the request.
        factory2 = BeanDefinition(qualifier4, CatalogModel::class, null, ScopedServiceFactoryH3, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(factory2)


        kind = Kind.Single
        qualifier4 = registration.scopeQualifier
        // UpdateListContentUseCase is defined again under EditUserListActivity with
        // ScopedDownloadServiceFactory, so the two scopes never share an instance.
        factory = BeanDefinition(qualifier4, UpdateListContentUseCase::class, null, ScopedXOneDefinition, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(factory)


        kind = Kind.Single
        qualifier4 = registration.scopeQualifier
        // RemoveRecordFromList is also defined for UserListDetailFragment, with
        // ScopedServiceFactoryI3; each scope keeps its own single.
        factory = BeanDefinition(qualifier4, RemoveRecordFromList::class, null, ScopedServiceFactoryH1, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(factory)
        module.scopes.add(fragment)


        // The CustomBottomListsDialogFragment scope holds its view model plus two singles,
        // GetStringValueUseCase and CatalogModel. Both types also appear in the UserListsPresenter
        // scope, built there by other builders.
        fragment = TypeQualifier(CustomBottomListsDialogFragment::class)
        registration = ScopeDSL(fragment, module.definitions)

        kind = Kind.Factory
        qualifier4 = registration.scopeQualifier
        instance = BeanDefinition(qualifier4, CustomBottomListsDialogViewModel::class, null, CustomBottomListsDialogViewModelFactory, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(instance)
        instance.setIsViewModel()


        kind = Kind.Single
        qualifier4 = registration.scopeQualifier
        // GetStringValueUseCase is defined in many scopes in this method, each time with a
        // different builder. With no named qualifier, the only thing that decides which builder
        // runs is the scope the request comes from.
        factory = BeanDefinition(qualifier4, GetStringValueUseCase::class, null, ScopedServiceFactoryL3, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(factory)


        kind = Kind.Single
        qualifier4 = registration.scopeQualifier
        factory = BeanDefinition(qualifier4, CatalogModel::class, null, CatalogProvider, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(factory)
        module.scopes.add(fragment)


        // The HistoryFragment scope holds five use cases. For example, two requests for
        // GetArticleUseCase inside one HistoryFragment scope both get the single object built by
        // ScopedVFactory, while a HoldsFragment scope builds its own GetArticleUseCase with
        // ScopedZThreeDefinition.
        fragment = TypeQualifier(HistoryFragment::class)
        registration = ScopeDSL(fragment, module.definitions)
        kind = Kind.Factory
        qualifier4 = registration.scopeQualifier
        // Each direct Koin request for HistoryViewModel in this scope runs HistoryViewModelFactory
        // again. Reuse of one view model across requests comes from the ViewModelStore, not from
        // this definition.
        instance = BeanDefinition(qualifier4, HistoryViewModel::class, null, HistoryViewModelFactory, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(instance)
        instance.setIsViewModel()


        kind = Kind.Single
        qualifier4 = registration.scopeQualifier
        // GetCheckoutsPageUseCase, GetCheckoutUseCase, GetIssueUseCase and GetRecordFromUseCase
        // are defined only in this scope in this method. A request for any of them from another
        // scope finds none of these definitions.
        factory2 = BeanDefinition(qualifier4, GetCheckoutsPageUseCase::class, null, ProfileProvider, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(factory2)


        kind = Kind.Single
        qualifier4 = registration.scopeQualifier
        factory = BeanDefinition(qualifier4, GetCheckoutUseCase::class, null, AccountProvider, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(factory)


        kind = Kind.Single
        qualifier4 = registration.scopeQualifier
        factory2 = BeanDefinition(qualifier4, GetIssueUseCase::class, null, ConfigProvider, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(factory2)


        kind = Kind.Single
        qualifier4 = registration.scopeQualifier
        factory = BeanDefinition(qualifier4, GetArticleUseCase::class, null, ScopedVFactory, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(factory)


        kind = Kind.Single
        qualifier4 = registration.scopeQualifier
        factory2 = BeanDefinition(qualifier4, GetRecordFromUseCase::class, null, ScopedC0Factory, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(factory2)
        module.scopes.add(fragment)


        // Both singles here, GetRecordSummariesUseCase and GetItemByTypeUseCase, are defined only
        // for VisualizationsFragment in this method.
        fragment = TypeQualifier(VisualizationsFragment::class)
        registration = ScopeDSL(fragment, module.definitions)
        kind = Kind.Factory
        qualifier4 = registration.scopeQualifier
        instance = BeanDefinition(qualifier4, VisualizationViewModel::class, null, VisualizationViewModelFactory, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(instance)
        instance.setIsViewModel()


        kind = Kind.Single
        qualifier4 = registration.scopeQualifier
        factory = BeanDefinition(qualifier4, GetRecordSummariesUseCase::class, null, ScopedTFactory, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(factory)


        kind = Kind.Single
        qualifier4 = registration.scopeQualifier
        factory = BeanDefinition(qualifier4, GetItemByTypeUseCase::class, null, ScopedD2Factory, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(factory)
        module.scopes.add(fragment)


        // The HoldsFragment scope pairs its view model with three singles. GetRecordsPageUseCase
        // and GetRecordUseCase appear in no other scope here, while GetArticleUseCase is shared by
        // type with HistoryFragment but not by instance.
        fragment = TypeQualifier(HoldsFragment::class)
        registration = ScopeDSL(fragment, module.definitions)
        kind = Kind.Factory
        qualifier4 = registration.scopeQualifier
        instance = BeanDefinition(qualifier4, HoldsViewModel::class, null, HoldsViewModelDefinition, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(instance)
        instance.setIsViewModel()


        kind = Kind.Single
        qualifier4 = registration.scopeQualifier
        factory = BeanDefinition(qualifier4, GetRecordsPageUseCase::class, null, ScopedXThreeDefinition, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(factory)


        kind = Kind.Single
        qualifier4 = registration.scopeQualifier
        factory = BeanDefinition(qualifier4, GetRecordUseCase::class, null, ScopedYThreeDefinition, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(factory)


        kind = Kind.Single
        qualifier4 = registration.scopeQualifier
        factory = BeanDefinition(qualifier4, GetArticleUseCase::class, null, ScopedZThreeDefinition, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(factory)
        module.scopes.add(fragment)


        // Six scopes define GetConfigUseCase, each with its own builder: ScopedSyncServiceFactory
        // here, ScopedH2Factory for BookClubFragment, ScopedNotificationServiceFactory for
        // IntroductionActivity, SyncProvider for MoreFragment, ScopedH2Factory2 for
        // InformationWebViewFragment and ScopedXTwoDefinition for ValidateCodeFragment.
        fragment = TypeQualifier(HelpFragment2::class)
        registration = ScopeDSL(fragment, module.definitions)
        kind = Kind.Factory
        qualifier4 = registration.scopeQualifier
        instance = BeanDefinition(qualifier4, HelpViewModel::class, null, HelpViewModelFactory, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(instance)
        instance.setIsViewModel()


        kind = Kind.Single
        qualifier4 = registration.scopeQualifier
        factory = BeanDefinition(qualifier4, GetConfigUseCase::class, null, ScopedSyncServiceFactory, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(factory)
        module.scopes.add(fragment)


        fragment = TypeQualifier(BookClubFragment::class)
        registration = ScopeDSL(fragment, module.definitions)
        kind = Kind.Factory
        qualifier4 = registration.scopeQualifier
        instance = BeanDefinition(qualifier4, BookClubViewModel::class, null, BookClubViewModelFactory, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(instance)
        instance.setIsViewModel()


        kind = Kind.Single
        qualifier4 = registration.scopeQualifier
        // ScopedH2Factory and ScopedH2Factory2, the latter used by InformationWebViewFragment, are
        // separate builder objects, and each scope runs only its own.
        factory = BeanDefinition(qualifier4, GetConfigUseCase::class, null, ScopedH2Factory, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(factory)
        module.scopes.add(fragment)


        // Activities are scoped the same way as fragments, with the activity's class as the
        // qualifier, so an IntroductionActivity scope sees the view model and GetConfigUseCase
        // single defined here.
        fragment = TypeQualifier(IntroductionActivity::class)
        registration = ScopeDSL(fragment, module.definitions)
        kind = Kind.Factory
        qualifier4 = registration.scopeQualifier
        instance = BeanDefinition(qualifier4, IntroductionViewModel::class, null, IntroductionViewModelDefinition, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(instance)
        instance.setIsViewModel()


        kind = Kind.Single
        qualifier4 = registration.scopeQualifier
        factory = BeanDefinition(qualifier4, GetConfigUseCase::class, null, ScopedNotificationServiceFactory, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(factory)
        module.scopes.add(fragment)


        // The LanguageActivity scope holds four singles. ReaderUseCase and
        // GetLocaleSettingsUseCase are defined only here, while SetFlagUseCase and
        // SetStringUseCase use this scope's own builders.
        fragment = TypeQualifier(LanguageActivity::class)
        registration = ScopeDSL(fragment, module.definitions)
        kind = Kind.Factory
        qualifier4 = registration.scopeQualifier
        instance = BeanDefinition(qualifier4, LanguageViewModel::class, null, LanguageViewModelDefinition, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(instance)
        instance.setIsViewModel()


        kind = Kind.Single
        qualifier4 = registration.scopeQualifier
        factory = BeanDefinition(qualifier4, GetLocaleSettingsUseCase::class, null, ScopedUserServiceFactory, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(factory)


        kind = Kind.Single
        qualifier4 = registration.scopeQualifier
        factory = BeanDefinition(qualifier4, ReaderUseCase::class, null, ScopedHistoryServiceFactory, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(factory)


        kind = Kind.Single
        qualifier4 = registration.scopeQualifier
        // SetFlagUseCase is also defined under SettingsHoldsFragment with ZDefinition. A request
        // from a LanguageActivity scope runs ScopedServiceFactoryH instead.
        factory2 = BeanDefinition(qualifier4, SetFlagUseCase::class, null, ScopedServiceFactoryH, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(factory2)


        kind = Kind.Single
        qualifier4 = registration.scopeQualifier
        factory = BeanDefinition(qualifier4, SetStringUseCase::class, null, ScopedServiceFactoryI, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(factory)
        module.scopes.add(fragment)


        // The NotificationFragment scope holds three singles. GetLoansPageUseCase and
        // SubmitNotificationsUseCase are defined only here in this method.
        fragment = TypeQualifier(NotificationFragment::class)
        registration = ScopeDSL(fragment, module.definitions)
        kind = Kind.Factory
        qualifier4 = registration.scopeQualifier
        instance = BeanDefinition(qualifier4, NotificationViewModel::class, null, NotificationViewModelFactory, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(instance)
        instance.setIsViewModel()


        kind = Kind.Single
        qualifier4 = registration.scopeQualifier
        factory = BeanDefinition(qualifier4, GetLoansPageUseCase::class, null, ScopedServiceFactoryK, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(factory)


        kind = Kind.Single
        qualifier4 = registration.scopeQualifier
        // MarkNotificationsReadUseCase is registered here with ScopedServiceFactoryL and under
        // NotificationInfoFragment with SessionProvider. If both scopes are open at once, they
        // hold two separate instances.
        factory = BeanDefinition(qualifier4, MarkNotificationsReadUseCase::class, null, ScopedServiceFactoryL, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(factory)


        kind = Kind.Single
        qualifier4 = registration.scopeQualifier
        factory2 = BeanDefinition(qualifier4, SubmitNotificationsUseCase::class, null, WrapperProvider, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(factory2)
        module.scopes.add(fragment)


        fragment = TypeQualifier(NotificationInfoFragment::class)
        registration = ScopeDSL(fragment, module.definitions)
        kind = Kind.Factory
        qualifier4 = registration.scopeQualifier
        // NotificationInfoFragment has one single beside its view model, so any other type
        // NotificationInfoViewModelFactory resolves must come from outside this scope.
        instance = BeanDefinition(qualifier4, NotificationInfoViewModel::class, null, NotificationInfoViewModelFactory, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(instance)
        instance.setIsViewModel()


        kind = Kind.Single
        qualifier4 = registration.scopeQualifier
        factory2 = BeanDefinition(qualifier4, MarkNotificationsReadUseCase::class, null, SessionProvider, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(factory2)
        module.scopes.add(fragment)


        // This scope is declared without any definitions.
        fragment = TypeQualifier(SettingsFragment::class)
        // reg is assigned, but nothing is added through it, so a lookup in a SettingsFragment
        // scope finds no definition from this method.
        reg = ScopeDSL(fragment, module.definitions)
        module.scopes.add(fragment)


        // The MoreFragment scope holds four singles. ObserveIntegerUseCase,
        // GetClientLibraryUseCase and GetUserUseCase are defined only here, and GetConfigUseCase
        // is built by SyncProvider.
        fragment = TypeQualifier(MoreFragment::class)
        registration = ScopeDSL(fragment, module.definitions)
        kind = Kind.Factory
        qualifier4 = registration.scopeQualifier
        instance = BeanDefinition(qualifier4, MoreViewModel::class, null, MoreViewModelFactory, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(instance)
        instance.setIsViewModel()


        kind = Kind.Single
        qualifier4 = registration.scopeQualifier
        factory2 = BeanDefinition(qualifier4, GetConfigUseCase::class, null, SyncProvider, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(factory2)

        kind = Kind.Single
        qualifier4 = registration.scopeQualifier
        factory = BeanDefinition(qualifier4, ObserveIntegerUseCase::class, null, NetworkProvider, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(factory)

        kind = Kind.Single
        qualifier4 = registration.scopeQualifier
        factory2 = BeanDefinition(qualifier4, GetClientLibraryUseCase::class, null, ScopedG2Factory, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(factory2)

        kind = Kind.Single
        qualifier4 = registration.scopeQualifier
        factory = BeanDefinition(qualifier4, GetUserUseCase::class, null, ScopedSFactory, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(factory)
        module.scopes.add(fragment)

        // SettingsScreenFragment adds a single SetFeatureUseCase, which appears in no other scope
        // in this method.
        fragment = TypeQualifier(SettingsScreenFragment::class)
        registration = ScopeDSL(fragment, module.definitions)
        kind = Kind.Factory
        qualifier4 = registration.scopeQualifier
        instance = BeanDefinition(qualifier4, SettingsScreenViewModel::class, null, SettingsScreenViewModelFactory, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(instance)
        instance.setIsViewModel()

        kind = Kind.Single
        qualifier4 = registration.scopeQualifier
        factory2 = BeanDefinition(qualifier4, SetFeatureUseCase::class, null, ScopedK0Factory, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(factory2)
        module.scopes.add(fragment)


        fragment = TypeQualifier(SettingsHoldsFragment::class)
        // This block builds through reg instead of registration. Both are ScopeDSL objects over
        // the same definition set, so the choice changes nothing as long as every line of the
        // block uses the same variable.
        reg = ScopeDSL(fragment, module.definitions)
        kind = Kind.Factory
        qualifier4 = reg.scopeQualifier
        instance = BeanDefinition(qualifier4, SettingsHoldsViewModel::class, null, SettingsHoldsViewModelFactory, kind, emptyList(), Options(false, false))
        reg.definitions.addDefinition(instance)
        instance.setIsViewModel()

        kind = Kind.Single
        qualifier4 = reg.scopeQualifier
        // Five singles follow. UpdateFlagUseCase, ObserveUserAccessUseCase and
        // ObserveStatusUseCase are defined only in this scope, while SetFlagUseCase and
        // GetStringValueUseCase also exist in other scopes with other builders.
        factory = BeanDefinition(qualifier4, UpdateFlagUseCase::class, null, XDefinition, kind, emptyList(), Options(false, false))
        reg.definitions.addDefinition(factory)

        kind = Kind.Single
        qualifier4 = reg.scopeQualifier
        factory = BeanDefinition(qualifier4, ObserveUserAccessUseCase::class, null, YDefinition, kind, emptyList(), Options(false, false))
        reg.definitions.addDefinition(factory)

        kind = Kind.Single
        qualifier4 = reg.scopeQualifier
        factory = BeanDefinition(qualifier4, SetFlagUseCase::class, null, ZDefinition, kind, emptyList(), Options(false, false))
        reg.definitions.addDefinition(factory)

        kind = Kind.Single
        qualifier4 = reg.scopeQualifier
        factory = BeanDefinition(qualifier4, ObserveStatusUseCase::class, null, ScopedF0Factory, kind, emptyList(), Options(false, false))
        reg.definitions.addDefinition(factory)

        kind = Kind.Single
        qualifier4 = reg.scopeQualifier
        factory = BeanDefinition(qualifier4, GetStringValueUseCase::class, null, ScopedM2Factory, kind, emptyList(), Options(false, false))
        reg.definitions.addDefinition(factory)
        module.scopes.add(fragment)


        // The SettingsRecommendationsFragment scope holds three singles. ObserveUserStatusUseCase
        // and ObserveSettingUseCase are defined only here.
        fragment = TypeQualifier(SettingsRecommendationsFragment::class)
        registration = ScopeDSL(fragment, module.definitions)
        kind = Kind.Factory
        qualifier4 = registration.scopeQualifier
        instance = BeanDefinition(qualifier4, SettingsRecommendationsViewModel::class, null, SettingsRecommendationsViewModelDefinition, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(instance)
        instance.setIsViewModel()

        kind = Kind.Single
        qualifier4 = registration.scopeQualifier
        factory = BeanDefinition(qualifier4, GetStringValueUseCase::class, null, ScopedAccountServiceFactory, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(factory)

        kind = Kind.Single
        qualifier4 = registration.scopeQualifier
        factory = BeanDefinition(qualifier4, ObserveUserStatusUseCase::class, null, ScopedPreferencesServiceFactory, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(factory)

        kind = Kind.Single
        qualifier4 = registration.scopeQualifier
        factory = BeanDefinition(qualifier4, ObserveSettingUseCase::class, null, ScopedSubscriptionServiceFactory, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(factory)
        module.scopes.add(fragment)


        // SettingsModeFragment resolves ObserveLoggedInUseCase and ObserveBooleanFlagUseCase from
        // this scope, and neither is defined anywhere else in this method.
        fragment = TypeQualifier(SettingsModeFragment::class)
        registration = ScopeDSL(fragment, module.definitions)
        kind = Kind.Factory
        qualifier4 = registration.scopeQualifier
        instance = BeanDefinition(qualifier4, SettingsModeViewModel::class, null, SettingsModeViewModelFactory, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(instance)
        instance.setIsViewModel()

        kind = Kind.Single
        qualifier4 = registration.scopeQualifier
        factory = BeanDefinition(qualifier4, ObserveLoggedInUseCase::class, null, ScopedServiceFactoryJ0, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(factory)

        kind = Kind.Single
        qualifier4 = registration.scopeQualifier
        factory = BeanDefinition(qualifier4, ObserveBooleanFlagUseCase::class, null, ScopedServiceFactoryK0, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(factory)
        module.scopes.add(fragment)


        // The SettingsBookshelvesFragment scope holds five singles, SetCounterUseCase,
        // SetEnabledUseCase, SetIntValueUseCase, GetIntValueUseCase and GetBooleanUseCase, and
        // each of them is defined only here.
        fragment = TypeQualifier(SettingsBookshelvesFragment::class)
        registration = ScopeDSL(fragment, module.definitions)
        kind = Kind.Factory
        qualifier4 = registration.scopeQualifier
        instance = BeanDefinition(qualifier4, SettingsBookshelvesViewModel::class, null, SettingsBookshelvesViewModelFactory, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(instance)
        instance.setIsViewModel()

        kind = Kind.Single
        qualifier4 = registration.scopeQualifier
        // Singles are not created at start, so only the types that are actually requested while a
        // SettingsBookshelvesFragment scope is open get built; for example, if only
        // GetBooleanUseCase is asked for, LibraryProvider is the only builder that runs.
        factory = BeanDefinition(qualifier4, SetCounterUseCase::class, null, HolderProvider, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(factory)

        kind = Kind.Single
        qualifier4 = registration.scopeQualifier
        factory2 = BeanDefinition(qualifier4, SetEnabledUseCase::class, null, GatewayProvider, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(factory2)

        kind = Kind.Single
        qualifier4 = registration.scopeQualifier
        factory = BeanDefinition(qualifier4, SetIntValueUseCase::class, null, PreferencesProvider, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(factory)

        kind = Kind.Single
        qualifier4 = registration.scopeQualifier
        factory = BeanDefinition(qualifier4, GetIntValueUseCase::class, null, DownloadProvider, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(factory)

        kind = Kind.Single
        qualifier4 = registration.scopeQualifier
        factory = BeanDefinition(qualifier4, GetBooleanUseCase::class, null, LibraryProvider, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(factory)
        module.scopes.add(fragment)


        // PurchaseSuggestionsModel and PurchaseSuggestionsBinding are defined only in this scope.
        // Its GetStringValueUseCase uses M2ScopedFactoryB, which is a different builder from the
        // M2ScopedFactoryA used by ChangePassActivity.
        fragment = TypeQualifier(PurchaseSuggestionsFragment::class)
        registration = ScopeDSL(fragment, module.definitions)
        kind = Kind.Factory
        qualifier4 = registration.scopeQualifier
        instance = BeanDefinition(qualifier4, PurchaseSuggestionsViewModel::class, null, PurchaseSuggestionsViewModelFactory, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(instance)
        instance.setIsViewModel()

        kind = Kind.Single
        qualifier4 = registration.scopeQualifier
        factory = BeanDefinition(qualifier4, PurchaseSuggestionsModel::class, null, ScopedP0AFactory, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(factory)

        kind = Kind.Single
        qualifier4 = registration.scopeQualifier
        factory = BeanDefinition(qualifier4, GetStringValueUseCase::class, null, M2ScopedFactoryB, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(factory)

        kind = Kind.Single
        qualifier4 = registration.scopeQualifier
        factory = BeanDefinition(qualifier4, PurchaseSuggestionsBinding::class, null, ScopedP0BFactory, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(factory)
        module.scopes.add(fragment)


        // InformationWebViewFragment adds one single, GetConfigUseCase, built by ScopedH2Factory2.
        fragment = TypeQualifier(InformationWebViewFragment::class)
        registration = ScopeDSL(fragment, module.definitions)
        kind = Kind.Factory
        qualifier4 = registration.scopeQualifier
        instance = BeanDefinition(qualifier4, InformationWebViewViewModel::class, null, InformationWebViewViewModelFactory, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(instance)
        instance.setIsViewModel()

        kind = Kind.Single
        qualifier4 = registration.scopeQualifier
        factory = BeanDefinition(qualifier4, GetConfigUseCase::class, null, ScopedH2Factory2, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(factory)
        module.scopes.add(fragment)


        // The ReminderFragment scope holds three singles. GetRemindersUseCase and SettingsService
        // are defined only here.
        fragment = TypeQualifier(ReminderFragment::class)
        registration = ScopeDSL(fragment, module.definitions)
        kind = Kind.Factory
        qualifier4 = registration.scopeQualifier
        instance = BeanDefinition(qualifier4, ReminderViewModel::class, null, ReminderViewModelDefinition, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(instance)
        instance.setIsViewModel()

        kind = Kind.Single
        qualifier4 = registration.scopeQualifier
        factory = BeanDefinition(qualifier4, GetRemindersUseCase::class, null, ScopedYZeroDefinition, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(factory)

        kind = Kind.Single
        qualifier4 = registration.scopeQualifier
        // BookmarkModel is defined in three scopes: here with ScopedZZeroDefinition, for
        // AddReminderFragment with ScopedCatalogServiceFactory and for RecoverPassActivity with
        // BookmarkProvider.
        factory2 = BeanDefinition(qualifier4, BookmarkModel::class, null, ScopedZZeroDefinition, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(factory2)

        kind = Kind.Single
        qualifier4 = registration.scopeQualifier
        factory = BeanDefinition(qualifier4, SettingsService::class, null, ScopedS0BFactory, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(factory)
        module.scopes.add(fragment)


        // AddReminderFragment has its own BookmarkModel single. A reminder screen and an
        // add-reminder screen open together therefore hold two separate BookmarkModel instances.
        fragment = TypeQualifier(AddReminderFragment::class)
        registration = ScopeDSL(fragment, module.definitions)
        kind = Kind.Factory
        qualifier4 = registration.scopeQualifier
        instance = BeanDefinition(qualifier4, SettingsAddReminderViewModel::class, null, SettingsAddReminderViewModelFactory, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(instance)
        instance.setIsViewModel()

        kind = Kind.Single
        qualifier4 = registration.scopeQualifier
        factory = BeanDefinition(qualifier4, BookmarkModel::class, null, ScopedCatalogServiceFactory, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(factory)

        kind = Kind.Single
        qualifier4 = registration.scopeQualifier
        // ReminderRepository and ReminderStore are defined only in this scope in this method.
        factory = BeanDefinition(qualifier4, ReminderRepository::class, null, ScopedLibraryServiceFactory, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(factory)

        kind = Kind.Single
        qualifier4 = registration.scopeQualifier
        factory = BeanDefinition(qualifier4, ReminderStore::class, null, ScopedSearchServiceFactory, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(factory)
        module.scopes.add(fragment)


        // UserListsFragment's scope holds only its view model. Nothing else carries this
        // qualifier, so any dependency UserListsViewModelDefinition resolves has to come from
        // outside this scope.
        fragment = TypeQualifier(UserListsFragment::class)
        registration = ScopeDSL(fragment, module.definitions)
        kind = Kind.Factory
        qualifier4 = registration.scopeQualifier
        instance = BeanDefinition(qualifier4, UserListsViewModel::class, null, UserListsViewModelDefinition, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(instance)
        instance.setIsViewModel()
        module.scopes.add(fragment)


        // FloatingListsFragment pairs its view model with GetFloatingListsUseCase, which appears
        // in no other scope here.
        fragment = TypeQualifier(FloatingListsFragment::class)
        registration = ScopeDSL(fragment, module.definitions)
        kind = Kind.Factory
        qualifier4 = registration.scopeQualifier
        instance = BeanDefinition(qualifier4, FloatingListsViewModel::class, null, FloatingListsViewModelDefinition, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(instance)
        instance.setIsViewModel()

        kind = Kind.Single
        qualifier4 = registration.scopeQualifier
        factory = BeanDefinition(qualifier4, GetFloatingListsUseCase::class, null, ScopedZOneDefinition, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(factory)
        module.scopes.add(fragment)


        // The OwnUserListsFragment scope holds four singles. CatalogModel and BindingModel also
        // appear in other scopes, each time built by a different builder.
        fragment = TypeQualifier(OwnUserListsFragment::class)
        registration = ScopeDSL(fragment, module.definitions)
        kind = Kind.Factory
        qualifier4 = registration.scopeQualifier
        instance = BeanDefinition(qualifier4, OwnUserListsViewModel::class, null, OwnUserListsViewModelFactory, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(instance)
        instance.setIsViewModel()

        kind = Kind.Single
        qualifier4 = registration.scopeQualifier
        factory2 = BeanDefinition(qualifier4, GetStringValueUseCase::class, null, ScopedServiceFactoryJ1, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(factory2)

        kind = Kind.Single
        qualifier4 = registration.scopeQualifier
        factory2 = BeanDefinition(qualifier4, CatalogModel::class, null, ScopedServiceFactoryK1, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(factory2)

        kind = Kind.Single
        qualifier4 = registration.scopeQualifier
        // GetEmptySearch is defined in five scopes: here with ScopedServiceFactoryL1, and for
        // FollowedUserListsFragment, UserListDetailFragment, FollowedAuthorsDetailFragment and
        // FavoritesFragment with their own builders.
        factory = BeanDefinition(qualifier4, GetEmptySearch::class, null, ScopedServiceFactoryL1, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(factory)

        kind = Kind.Single
        qualifier4 = registration.scopeQualifier
        // BindingModel is also defined for FavoritesFragment, with ScopedServiceFactoryK2.
        factory = BeanDefinition(qualifier4, BindingModel::class, null, BindingProvider, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(factory)
        module.scopes.add(fragment)


        // FollowedUserListsFragment holds four singles. GetFollowedUserLists is defined only here,
        // and CacheModel is defined again under FollowedAuthorsDetailFragment.
        fragment = TypeQualifier(FollowedUserListsFragment::class)
        registration = ScopeDSL(fragment, module.definitions)
        kind = Kind.Factory
        qualifier4 = registration.scopeQualifier
        instance = BeanDefinition(qualifier4, FollowedUserListsViewModel::class, null, FollowedUserListsViewModelFactory, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(instance)
        instance.setIsViewModel()

        kind = Kind.Single
        qualifier4 = registration.scopeQualifier
        factory2 = BeanDefinition(qualifier4, GetStringValueUseCase::class, null, LocalStoreProvider, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(factory2)

        kind = Kind.Single
        qualifier4 = registration.scopeQualifier
        factory = BeanDefinition(qualifier4, GetFollowedUserLists::class, null, ReadingStateProvider, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(factory)

        kind = Kind.Single
        qualifier4 = registration.scopeQualifier
        factory = BeanDefinition(qualifier4, CacheModel::class, null, CacheProvider, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(factory)

        kind = Kind.Single
        qualifier4 = registration.scopeQualifier
        factory2 = BeanDefinition(qualifier4, GetEmptySearch::class, null, ScopedServiceFactoryI2, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(factory2)
        module.scopes.add(fragment)


        // UserListDetailFragment has the largest scope in this method, with nine singles.
        // FollowUserList, GetUserList, GetLibraryUrl, DeleteUserList, UnFollowUserListUseCase and
        // IsLoggedInUseCase are defined only here.
        fragment = TypeQualifier(UserListDetailFragment::class)
        registration = ScopeDSL(fragment, module.definitions)
        kind = Kind.Factory
        qualifier4 = registration.scopeQualifier
        instance = BeanDefinition(qualifier4, UserListDetailViewModel::class, null, UserListDetailViewModelFactory, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(instance)
        instance.setIsViewModel()

        kind = Kind.Single
        qualifier4 = registration.scopeQualifier
        factory = BeanDefinition(qualifier4, FollowUserList::class, null, ScopedServiceFactoryH2, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(factory)

        kind = Kind.Single
        qualifier4 = registration.scopeQualifier
        factory2 = BeanDefinition(qualifier4, GetEmptySearch::class, null, ScopedT0AFactory, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(factory2)

        kind = Kind.Single
        qualifier4 = registration.scopeQualifier
        factory2 = BeanDefinition(qualifier4, GetUserList::class, null, ScopedE2Factory, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(factory2)

        kind = Kind.Single
        qualifier4 = registration.scopeQualifier
        factory = BeanDefinition(qualifier4, GetStringValueUseCase::class, null, ScopedYOneDefinition, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(factory)

        kind = Kind.Single
        qualifier4 = registration.scopeQualifier
        // Within this scope each type appears once, so no two definitions of one type share a
        // qualifier here. That matters because the options forbid override.
        factory = BeanDefinition(qualifier4, RemoveRecordFromList::class, null, ScopedServiceFactoryI3, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(factory)

        kind = Kind.Single
        qualifier4 = registration.scopeQualifier
        factory2 = BeanDefinition(qualifier4, GetLibraryUrl::class, null, ScopedServiceFactoryJ3, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(factory2)

        kind = Kind.Single
        qualifier4 = registration.scopeQualifier
        factory = BeanDefinition(qualifier4, DeleteUserList::class, null, ScopedM0AFactory, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(factory)

        kind = Kind.Single
        qualifier4 = registration.scopeQualifier
        factory2 = BeanDefinition(qualifier4, UnFollowUserListUseCase::class, null, ScopedReadingServiceFactory, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(factory2)

        kind = Kind.Single
        qualifier4 = registration.scopeQualifier
        factory = BeanDefinition(qualifier4, IsLoggedInUseCase::class, null, ScopedUFactory, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(factory)
        module.scopes.add(fragment)


        // The FollowedAuthorsDetailFragment scope holds five singles. UnFollowAllAuthors and
        // UnFollowAuthors are defined only here.
        fragment = TypeQualifier(FollowedAuthorsDetailFragment::class)
        registration = ScopeDSL(fragment, module.definitions)
        kind = Kind.Factory
        qualifier4 = registration.scopeQualifier
        instance = BeanDefinition(qualifier4, FollowedAuthorsDetailViewModel::class, null, FollowedAuthorsDetailViewModelDefinition, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(instance)
        instance.setIsViewModel()

        kind = Kind.Single
        qualifier4 = registration.scopeQualifier
        // This CacheModel is built by ScopedAuthorServiceFactory; a FollowedUserListsFragment
        // scope uses CacheProvider instead.
        factory = BeanDefinition(qualifier4, CacheModel::class, null, ScopedAuthorServiceFactory, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(factory)

        kind = Kind.Single
        qualifier4 = registration.scopeQualifier
        factory = BeanDefinition(qualifier4, GetStringValueUseCase::class, null, ScopedRecommendationServiceFactory, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(factory)

        kind = Kind.Single
        qualifier4 = registration.scopeQualifier
        factory = BeanDefinition(qualifier4, UnFollowAllAuthors::class, null, ScopedFavoriteServiceFactory, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(factory)

        kind = Kind.Single
        qualifier4 = registration.scopeQualifier
        factory = BeanDefinition(qualifier4, UnFollowAuthors::class, null, ScopedO0BFactory, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(factory)

        kind = Kind.Single
        qualifier4 = registration.scopeQualifier
        factory2 = BeanDefinition(qualifier4, GetEmptySearch::class, null, ScopedT0AFactoryAlt, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(factory2)
        module.scopes.add(fragment)


        // The FavoritesFragment scope holds four singles. ServiceModel is defined only here, and
        // GetEmptySearch is built by ShelfProvider.
        fragment = TypeQualifier(FavoritesFragment::class)
        registration = ScopeDSL(fragment, module.definitions)
        kind = Kind.Factory
        qualifier4 = registration.scopeQualifier
        instance = BeanDefinition(qualifier4, FavoritesViewModel::class, null, FavoritesViewModelFactory, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(instance)
        instance.setIsViewModel()

        kind = Kind.Single
        qualifier4 = registration.scopeQualifier
        factory = BeanDefinition(qualifier4, BindingModel::class, null, ScopedServiceFactoryK2, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(factory)

        kind = Kind.Single
        qualifier4 = registration.scopeQualifier
        factory2 = BeanDefinition(qualifier4, GetStringValueUseCase::class, null, ScopedServiceFactoryL2, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(factory2)

        kind = Kind.Single
        qualifier4 = registration.scopeQualifier
        factory2 = BeanDefinition(qualifier4, ServiceModel::class, null, ServiceProvider, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(factory2)

        kind = Kind.Single
        qualifier4 = registration.scopeQualifier
        factory = BeanDefinition(qualifier4, GetEmptySearch::class, null, ShelfProvider, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(factory)
        module.scopes.add(fragment)


        // RecoverPassActivity has two singles. SearchModel is defined only here, and BookmarkModel
        // is built by BookmarkProvider.
        fragment = TypeQualifier(RecoverPassActivity::class)
        registration = ScopeDSL(fragment, module.definitions)
        kind = Kind.Factory
        qualifier4 = registration.scopeQualifier
        instance = BeanDefinition(qualifier4, RecoverPassViewModel::class, null, RecoverPassViewModelFactory, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(instance)
        instance.setIsViewModel()

        kind = Kind.Single
        qualifier4 = registration.scopeQualifier
        factory2 = BeanDefinition(qualifier4, BookmarkModel::class, null, BookmarkProvider, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(factory2)

        kind = Kind.Single
        qualifier4 = registration.scopeQualifier
        factory2 = BeanDefinition(qualifier4, SearchModel::class, null, SearchProvider, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(factory2)
        module.scopes.add(fragment)


        // The ChangePassActivity scope holds three singles. ChangePasswordUseCase and
        // ObserveUserFlagUseCase are defined only here, and GetStringValueUseCase uses
        // M2ScopedFactoryA.
        fragment = TypeQualifier(ChangePassActivity::class)
        registration = ScopeDSL(fragment, module.definitions)
        kind = Kind.Factory
        qualifier4 = registration.scopeQualifier
        instance = BeanDefinition(qualifier4, ChangePassViewModel::class, null, ChangePassViewModelFactory, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(instance)
        instance.setIsViewModel()

        kind = Kind.Single
        qualifier4 = registration.scopeQualifier
        factory = BeanDefinition(qualifier4, GetStringValueUseCase::class, null, M2ScopedFactoryA, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(factory)

        kind = Kind.Single
        qualifier4 = registration.scopeQualifier
        factory = BeanDefinition(qualifier4, ChangePasswordUseCase::class, null, ScopedZFactory, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(factory)

        kind = Kind.Single
        qualifier4 = registration.scopeQualifier
        factory = BeanDefinition(qualifier4, ObserveUserFlagUseCase::class, null, ScopedB0Factory, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(factory)
        module.scopes.add(fragment)


        // SignUpActivity's scope holds only its view model; nothing else in this method carries
        // this qualifier.
        fragment = TypeQualifier(SignUpActivity::class)
        registration = ScopeDSL(fragment, module.definitions)
        kind = Kind.Factory
        qualifier4 = registration.scopeQualifier
        instance = BeanDefinition(qualifier4, SignUpViewModel::class, null, SignUpViewModelFactory, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(instance)
        instance.setIsViewModel()
        module.scopes.add(fragment)


        // The ValidateCodeFragment scope pairs its view model with two singles.
        // ValidateCodeUseCase is defined only here, and GetConfigUseCase uses
        // ScopedXTwoDefinition.
        fragment = TypeQualifier(ValidateCodeFragment::class)
        registration = ScopeDSL(fragment, module.definitions)
        kind = Kind.Factory
        qualifier4 = registration.scopeQualifier
        instance = BeanDefinition(qualifier4, ValidateCodeViewModel::class, null, ValidateCodeViewModelDefinition, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(instance)
        instance.setIsViewModel()

        kind = Kind.Single
        qualifier4 = registration.scopeQualifier
        factory2 = BeanDefinition(qualifier4, GetConfigUseCase::class, null, ScopedXTwoDefinition, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(factory2)

        kind = Kind.Single
        qualifier4 = registration.scopeQualifier
        factory = BeanDefinition(qualifier4, ValidateCodeUseCase::class, null, ScopedYTwoDefinition, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(factory)
        module.scopes.add(fragment)


        // The EditUserListActivity scope holds four singles. PostUserListUseCase and
        // PutUserListUseCase are defined only here, and UpdateListContentUseCase uses
        // ScopedDownloadServiceFactory.
        fragment = TypeQualifier(EditUserListActivity::class)
        registration = ScopeDSL(fragment, module.definitions)
        kind = Kind.Factory
        qualifier4 = registration.scopeQualifier
        instance = BeanDefinition(qualifier4, EditUserListViewModel::class, null, EditUserListViewModelDefinition, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(instance)
        instance.setIsViewModel()

        kind = Kind.Single
        qualifier4 = registration.scopeQualifier
        factory = BeanDefinition(qualifier4, GetStringValueUseCase::class, null, ScopedM2BFactory, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(factory)

        kind = Kind.Single
        qualifier4 = registration.scopeQualifier
        factory2 = BeanDefinition(qualifier4, PostUserListUseCase::class, null, ScopedSessionServiceFactory, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(factory2)

        kind = Kind.Single
        qualifier4 = registration.scopeQualifier
        factory = BeanDefinition(qualifier4, UpdateListContentUseCase::class, null, ScopedDownloadServiceFactory, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(factory)

        kind = Kind.Single
        qualifier4 = registration.scopeQualifier
        factory = BeanDefinition(qualifier4, PutUserListUseCase::class, null, ScopedPlaybackServiceFactory, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(factory)
        module.scopes.add(fragment)


        // The last scope declared, SelectCoverDialogFragment, holds only SelectCoverViewModel. As
        // in every block, the scope is added to module.scopes after its definition.
        fragment = TypeQualifier(SelectCoverDialogFragment::class)
        registration = ScopeDSL(fragment, module.definitions)
        kind = Kind.Factory
        qualifier4 = registration.scopeQualifier
        instance = BeanDefinition(qualifier4, SelectCoverViewModel::class, null, SelectCoverViewModelDefinition, kind, emptyList(), Options(false, false))
        registration.definitions.addDefinition(instance)
        instance.setIsViewModel()
        module.scopes.add(fragment)
    }

    /**
     * Holds the one shared instance. Because the class has no state, that one object is enough for
     * every module it is applied to.
     */
    companion object {
        @JvmField
        val INSTANCE: ViewModelModule = ViewModelModule()
    }
}
