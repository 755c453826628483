package app.common.utils.widget

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

/** The download size choices of a spinner; the chosen one is shown selected in the drop-down. */
class SizeListAdapter(context: Context, resource: Int, sizes: List<String>) :
    ArrayAdapter<String>(context, resource, sizes) {

    /**
     * -1 means none is shown selected.
     */
    private var selectedPosition = -1

    /**
     * Redraws so the drop-down marks the new choice.
     */
    fun selectItem(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
        super.getDropDownView(position, convertView, parent).apply { isSelected = position == selectedPosition }
}
