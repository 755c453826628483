package velvitro.reader.utils.list.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Row of a list whose rows can be picked (see recycler.BaseAdapter). The lists name the same hooks in several ways;
 * each name passes on to the next one, so a row overrides the names it uses and the adapter reaches them all.
 */
abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    // Whether the row is picked
    open val isChecked: Boolean
        get() = itemView.isSelected

    /**
     * Each name returns the one below it, so overriding one name changes what every name above it
     * returns; toggleCheckbox reads isSelectableChecked, the top of the chain.
     */
    open fun isActionSelected(): Boolean = isChecked

    open fun isSelected(): Boolean = isActionSelected()

    open fun isSelectableChecked(): Boolean = isSelected()

    // Selection mode on, row not picked
    open fun showSelectable() = onSelectionStart()

    /**
     * showSelectable runs the whole unpicked chain, ending in onSelectionCancel, unless a row
     * overrides a name on the way.
     */
    open fun onSelectionStart() = showSelectableDefault()

    // Row unpicked
    open fun showSelectableDefault() = resetCheckbox()

    open fun resetCheckbox() = resetActions()

    open fun resetActions() = onSelectionCancel()

    open fun onSelectionCancel() {
        itemView.isSelected = false
    }

    // Row picked
    open fun showSelectableMode() = showCheckbox()

    open fun showCheckbox() = showActions()

    open fun showActions() = onSelectionEnd()

    open fun onSelectionEnd() {
        itemView.isSelected = true
    }

    /**
     * Reads the top name and calls the top name of the opposite chain, so rows that override any
     * link still toggle consistently.
     */
    open fun toggleCheckbox() {
        if (isSelectableChecked()) showSelectableDefault() else showSelectableMode()
    }

    // Selection mode off
    open fun hideSelectable() = clearCheckbox()

    open fun clearCheckbox() = collapseActions()

    open fun collapseActions() = hideActions()

    open fun hideActions() = unbind()

    /**
     * By default this has the same effect as onSelectionCancel; it is kept as a separate end so a
     * row can leave selection mode differently from being unpicked.
     */
    open fun unbind() {
        itemView.isSelected = false
    }

    // The row's own action views: hidden while rows are being picked
    open fun setCheckboxVisibility(visibility: Int) = setActionVisibility(visibility)

    open fun setActionVisibility(visibility: Int) {
        // hook: rows without action views have nothing to hide
    }

    // The row's position, after each bind
    open fun onItemPosition(position: Int) {
        // hook: rows that do not depend on their position ignore it
    }
}
