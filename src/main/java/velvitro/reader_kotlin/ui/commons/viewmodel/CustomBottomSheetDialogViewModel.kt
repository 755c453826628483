/*
 * Backs a bottom sheet of options. loadData passes the options to the injected adapter, and each
 * option the adapter reports as selected is republished through clickOptionSelected as a
 * SingleEvent for the view to observe.
 */
package velvitro.reader_kotlin.ui.commons.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.CoroutineDispatcher
import velvitro.commons.binding.SingleEvent
import app.platform.commons.binding.adapter.BottomSheetAdapter
import app.platform.commons.binding.item.BottomSheetOption
import org.koin.core.component.inject

class CustomBottomSheetDialogViewModel(uiDispatcher: CoroutineDispatcher):
    ScopedViewModel(uiDispatcher) {

    private val _clickOptionSelected =
        MutableLiveData<SingleEvent<BottomSheetOption>>()
    val clickOptionSelected: LiveData<SingleEvent<BottomSheetOption>> get() = _clickOptionSelected
    val adapter: BottomSheetAdapter by inject()

    fun loadData(list: List<BottomSheetOption>) {
        adapter.setItems(list)
    }

    init {
        // Registering here reads the lazily injected adapter, so Koin resolves it during
        // construction.
        adapter.setOnOptionSelected {
            _clickOptionSelected
                .value = SingleEvent(it)
        }
    }
}
