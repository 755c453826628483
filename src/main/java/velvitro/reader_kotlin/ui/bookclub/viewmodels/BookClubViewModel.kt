/*
 * Resolves the book-club web address for the screen. A known token becomes a sign-in URL at once.
 * An empty one starts a background token request, and once that token is stored it goes back
 * through the same loading path. Results reach the view through the three LiveData pairs, and the
 * coroutine scope is opened in init and closed in onCleared.
 */
package velvitro.reader_kotlin.ui.bookclub.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.data.preferences.HandlePreferences
import app.reader.interactor.GetConfigUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.inject
import velvitro.reader.utils.PreferenceStore
import velvitro.reader_kotlin.data.server.LibraryServer
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

class BookClubViewModel(
    uiDispatcher: CoroutineDispatcher,
    val getConfiguration: GetConfigUseCase
) : ScopedViewModel(uiDispatcher) {

    private val _bookClubUrl  =  MutableLiveData<String>()
    val bookClubUrl: LiveData<String> = _bookClubUrl

    private val _bookClubName  =  MutableLiveData<String>()
    val bookClubName: LiveData<String> = _bookClubName

    private val _showOtkViewLoading  =  MutableLiveData<Boolean>()
    val showOtkViewLoading: LiveData<Boolean> = _showOtkViewLoading

    private val server: LibraryServer by inject()
    private val preferences: HandlePreferences by inject()

    init {
        initScope()
    }

    /**
     * With an empty token this only shows the loading state, and requestToken later calls back
     * with the fetched token. For example, token "abc" gives
     * <bookClubUrl>auth/tokenin/abc?app=android.
     */
    fun loadBookClub(bookClubToken: String) {
        val config = getConfiguration.getConfig()

        if (bookClubToken.isEmpty()){
            _showOtkViewLoading.setValue(true)
            requestToken()
        } else {
            _showOtkViewLoading.setValue(false)
            _bookClubUrl.setValue("${config?.bookClubUrl()}auth/tokenin/$bookClubToken?app=android")
        }
        // The club name is published in both branches, including while the token request is still
        // running.
        _bookClubName.setValue(config?.bookClubName().orEmpty())
    }

    // The library gives the patron a book-club session token, kept for the next visits.
    private fun requestToken() = launch {
        // Any failure of the server call becomes an empty token, so the else branch publishes an
        // empty URL instead of throwing.
        val token = runCatching {
            withContext(Dispatchers.IO) { server.service.getBookClubToken(preferences.patronId, System.currentTimeMillis().toString()) }
        }.getOrDefault("")
        if (token.isNotEmpty()) {
            PreferenceStore.getInstance().setBookClubToken(token)
            loadBookClub(token)
        } else {
            _bookClubUrl.setValue("")
        }
    }

    override fun onCleared() {
        destroyScope()
        super.onCleared()
    }
}
