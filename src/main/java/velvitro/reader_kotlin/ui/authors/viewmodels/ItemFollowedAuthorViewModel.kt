/*
 * Holds the display data for one followed-author list row: the author's name, plus a background
 * color and a drawable chosen from the row's position. Both bind overloads write all three
 * LiveData values, so a row that is reused for another author is fully refreshed.
 */
package velvitro.reader_kotlin.ui.authors.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import core.shared.ui.authors.model.AuthorUi
import core.shared.ui.lists.model.AuthorListItem
import es.velvitro.edutecarm.R
import velvitro.reader_kotlin.ui.commons.viewmodel.BaseViewModel

class ItemFollowedAuthorViewModel : BaseViewModel() {

    /**
     * Twelve colors cycle independently of the six drawables, so a color and drawable pair repeats
     * only every twelve rows.
     */
    private val colorsBkg = listOf(
        R.color.color_bg_author_01,
        R.color.color_bg_author_02,
        R.color.color_bg_author_03,
        R.color.color_bg_author_04,
        R.color.color_bg_author_05,
        R.color.color_bg_author_06,
        R.color.color_bg_author_07,
        R.color.color_bg_author_08,
        R.color.color_bg_author_09,
        R.color.color_bg_author_10,
        R.color.color_bg_author_11,
        R.color.color_bg_author_12
    )
    private val backgrounds = listOf(
        R.drawable.bg_author_01,
        R.drawable.bg_author_02,
        R.drawable.bg_author_03,
        R.drawable.bg_author_04,
        R.drawable.bg_author_05,
        R.drawable.bg_author_06
    )
    private val _name = MutableLiveData<String>()
    val name: LiveData<String> = _name
    private val _background = MutableLiveData<Int>()
    val background: LiveData<Int> = _background
    private val _colorBackground = MutableLiveData<Int>()
    val colorBackground: LiveData<Int> = _colorBackground

    private fun setBackground(position: Int) {
        // Modulo wraps the position past the end of each list. Position 13 gives color index 1 and
        // drawable index 1, and position 6 gives color index 6 and drawable index 0. The position
        // must be zero or more, because a negative remainder is not a valid index.
        _colorBackground.setValue(colorsBkg[position % colorsBkg.size])
        _background.setValue(backgrounds[position % backgrounds.size])
    }

    fun bind(item: AuthorUi, position: Int) {
        // LiveData.setValue must run on the main thread, so bind must too.
        _name.setValue(item.name)
        setBackground(position)
    }

    fun bind(item: AuthorListItem, position: Int) {
        _name.setValue(item.name)
        setBackground(position)
    }
}
