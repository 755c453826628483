/*
 * Holds the observable display state of one list row: bind copies a UserListUi into LiveData
 * fields and derives the View.VISIBLE or View.GONE flags that the row's layout observes. Each bind
 * call overwrites every field except private, which keeps its previous value while hidePrivate is
 * true, so a reused row may still hold an earlier list's flag.
 */
package velvitro.reader_kotlin.ui.lists.viewmodels

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.presentation.mappers.toAuthorItem
import app.commons.ui.binding.items.model.AuthorItem
import app.presentation.ui.lists.models.UserListUi
import velvitro.reader_kotlin.ui.commons.viewmodel.BaseViewModel

/**
 * ViewModel to bind each View with a list's information
 */
class ItemUserListViewModel : BaseViewModel() {

    private val _name = MutableLiveData<String>()
    /**
     * List's name
     */
    val name: LiveData<String> = _name

    private val _elements = MutableLiveData<Int>()
    /**
     * Items' count on the list
     */
    val elements: LiveData<Int> = _elements

    private val _records = MutableLiveData<List<AuthorItem?>?>()
    /**
     * List's records
     */
    val records: LiveData<List<AuthorItem?>?> = _records

    /**
     * VISIBLE only when the list has no records, and always the opposite of visibilityRecords.
     */
    private val _visibilityEmptyView = MutableLiveData<Int>()
    val visibilityEmptyView: LiveData<Int> = _visibilityEmptyView

    private val _visibilityRecords = MutableLiveData<Int>()
    val visibilityRecords: LiveData<Int> = _visibilityRecords

    private val _navigateContentDescription = MutableLiveData<String>()
    val navigateContentDescription: LiveData<String> = _navigateContentDescription

    private val _private = MutableLiveData<Boolean>()
    val `private`: LiveData<Boolean> = _private

    /**
     * Starts as GONE so the private indicator stays hidden until the first bind.
     */
    private val _visibilityPrivate = MutableLiveData<Int>(View.GONE)
    val visibilityPrivate: LiveData<Int> = _visibilityPrivate

    /**
     * Starts at 0, and bind falls back to 0 whenever the item carries no follower count.
     */
    private val _followers = MutableLiveData<Int?>(0)
    val followers: LiveData<Int?> = _followers

    private val _visibilityFollowers = MutableLiveData<Int>(View.GONE)
    val visibilityFollowers: LiveData<Int> = _visibilityFollowers

    /**
     * Render the item
     *
     * @param item The [UserListUi] that contains all view's information.
     * @param navigateContentDescription The content description associated to navigation action.
     * @param hidePrivate Whether the private indicator is hidden.
     */
    fun bind(
        item: UserListUi, navigateContentDescription: String, hidePrivate: Boolean
    ) {
        // LiveData.setValue must run on the main thread, so bind has to be called from it.
        _name.setValue(item.name)
        // A null records list stays null here instead of becoming an empty list.
        _records.setValue(item.records?.map { it.toAuthorItem() })
        // A null list counts as 0 elements, so null gives 0 and three records give 3.
        _elements.setValue(item.records?.size ?: 0)

        // Null and empty record lists both show the empty view.
        if (item.records.isNullOrEmpty()) {
            _visibilityEmptyView.setValue(View.VISIBLE)
            _visibilityRecords.setValue(View.GONE)
        } else {
            _visibilityRecords.setValue(View.VISIBLE)
            _visibilityEmptyView.setValue(View.GONE)
        }
        if (hidePrivate) {
            _visibilityPrivate.setValue(View.GONE)
        } else {
            _visibilityPrivate.setValue(View.VISIBLE)
            // isPrivate is published only when the indicator is shown.
            _private.setValue(item.isPrivate)
        }
        if (item.followers == null) {
            _followers.setValue(0)
            _visibilityFollowers.setValue(View.GONE)
        } else {
            _followers.setValue(item.followers)
            // The count is shown only for a public list; a private list with 12 followers stores
            // 12 but keeps it hidden.
            if (!item.isPrivate){
                _visibilityFollowers.setValue(View.VISIBLE)
            } else {
                _visibilityFollowers.setValue(View.GONE)
            }
        }
        _navigateContentDescription.setValue(navigateContentDescription)
    }
}
