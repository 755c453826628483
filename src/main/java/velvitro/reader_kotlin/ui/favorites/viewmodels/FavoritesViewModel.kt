package velvitro.reader_kotlin.ui.favorites.viewmodels

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import velvitro.reader.domain.favorites.Favorite
import velvitro.reader.domain.favorites.FavoritesPage
import ui.mapper.favorites.mapToRecord

class FavoritesViewModel : BaseViewModel() {

    inner class UnfollowAllCollector : FlowCollector<List<Favorite>> {
        override suspend fun emit(value: List<Favorite>) {
            if (value.isNotEmpty()) {
                listFavorite.clear()
                handleCollect(FavoritesPage(mutableListOf(), 0))
                _viewState.value = ViewState.Loading
            } else {
                _viewState.value = ViewState.Empty
            }
        }
    }

    private inner class UnfollowAllErrorHandler : suspend (FlowCollector<List<Favorite>>, Throwable) -> Unit {
        override suspend fun invoke(collector: FlowCollector<List<Favorite>>, throwable: Throwable) {
            _viewState.value = ViewState.Empty
        }
    }

    private inner class UnfollowSelectedTask(private val ids: List<String>) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            ids.asFlow()
                .onEach {

                }.flatMapMerge {
                    deleteFavorites(profileId = getLocalUserId(), id = it)
                }.onStart {
                    _viewState.value = ViewState.Initial
                }.catch {
                    _viewState.value = ViewState.Content(true, false, "")
                }.collect {
                    it.forEach { favorite ->
                        // Records are only updated when a list is already present
                        records.value?.minus(mapToRecord(favorite = favorite))?.let { updated ->
                            _records.value = updated
                        }
                        _viewState.value = ViewState.DeleteItem(favorite = favorite)
                    }
                }
        }
    }
}
