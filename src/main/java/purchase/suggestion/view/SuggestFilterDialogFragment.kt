/*
 * Shows a dialog with three checkboxes, one for each PurchaseSuggestionStatus, and reports the
 * chosen statuses to a FilterListener. The host should call setFilterListener before the dialog is
 * shown, because onCreateDialog asks the listener for each status's current state. Pressing the
 * filter button copies the checkboxes into statusFilters and passes that map to onFiltersChanged.
 * Cancelling only dismisses the dialog, so statusFilters stays as it was and the listener is not
 * called.
 */
package purchase.suggestion.view

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.databinding2.DialogFilterSuggestPurchaseBinding
import es.velvitro.edutecarm.R
import velvitro.reader.domain.PurchaseSuggestionStatus
import velvitro.reader.utils.AppUtils
import velvitro.reader.utils.widgets.LoadingWidget

class SuggestFilterDialogFragment : DialogFragment() {

    /**
     * Without a listener every box starts unchecked, and confirming notifies no one.
     */
    private var listener: FilterListener? = null

    interface FilterListener {
        fun onFiltersChanged(filters: HashMap<PurchaseSuggestionStatus, Boolean>)

        fun isStatusChecked(status: PurchaseSuggestionStatus): Boolean
    }

    private lateinit var binding: DialogFilterSuggestPurchaseBinding
    /**
     * Every confirm overwrites this same map instance and passes it on. All three statuses stay
     * true until the first confirm.
     */
    private val statusFilters = HashMap<PurchaseSuggestionStatus, Boolean>()

    init {
        this.statusFilters[PurchaseSuggestionStatus.WAITING] = true
        this.statusFilters[PurchaseSuggestionStatus.BOUGHT] = true
        this.statusFilters[PurchaseSuggestionStatus.REFUSED] = true
    }

    fun setFilterListener(pListener: FilterListener) {
        this.listener = pListener
    }

    /**
     * Box mapping: First is BOUGHT, Second is WAITING, Third is REFUSED. The status labels, the
     * initial checks and the filter button all use this same mapping.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = requireActivity().layoutInflater
        binding =
            DialogFilterSuggestPurchaseBinding.inflate(inflater, null, false)

        binding.apply {
            statusFirst.setStatus(PurchaseSuggestionStatus.BOUGHT.name)
            statusThird.setStatus(PurchaseSuggestionStatus.REFUSED.name)
            statusSecond.setStatus(PurchaseSuggestionStatus.WAITING.name)

            checkBoxFirst.isChecked = listener?.isStatusChecked(PurchaseSuggestionStatus.BOUGHT) ?: false
            checkBoxSecond.isChecked = listener?.isStatusChecked(PurchaseSuggestionStatus.WAITING) ?: false
            checkBoxThird.isChecked = listener?.isStatusChecked(PurchaseSuggestionStatus.REFUSED) ?: false
        }

        // LoadingWidget is used as the dialog builder, and its create() returns the AlertDialog.
        val loadingDialogBuilder = LoadingWidget(requireContext())
        loadingDialogBuilder.setView(binding.root)
        loadingDialogBuilder.setTitle(R.string.STRING_POPUP_MENU_LABEL_FILTER_ELEMENTS)
        loadingDialogBuilder.setPositiveButton(R.string.STRING_POPUP_MENU_LABEL_FILTER_BUTTON) { dialog, _ ->
            statusFilters[PurchaseSuggestionStatus.WAITING] = binding.checkBoxSecond.isChecked
            statusFilters[PurchaseSuggestionStatus.BOUGHT] = binding.checkBoxFirst.isChecked
            statusFilters[PurchaseSuggestionStatus.REFUSED] = binding.checkBoxThird.isChecked
            listener?.onFiltersChanged(statusFilters)
            dialog.dismiss()
        }

        loadingDialogBuilder.setNegativeButton(R.string.REUSABLE_KEY_CANCEL) { dialog: DialogInterface, _ ->
            dialog.dismiss()
        }
        val alertDialog: AlertDialog = loadingDialogBuilder.create()
        // The buttons exist only once the dialog is shown, so their layout is changed here. Each
        // cast to LinearLayout.LayoutParams throws if the button's parent gives it a different
        // params type.
        alertDialog.setOnShowListener {
            val positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
            val layoutParams = positiveButton.layoutParams as LinearLayout.LayoutParams
            // Height and margins are converted from dp, but the setPadding values below are raw
            // pixels.
            layoutParams.height = AppUtils.dpToPixelsRounded(36)
            layoutParams.setMargins(AppUtils.dpToPixelsRounded(16), 0, 0, 0)
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).layoutParams = layoutParams
            alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setPadding(16, 0, 16, 0)

            val negativeButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
            val negativeLayoutParams = negativeButton.layoutParams as LinearLayout.LayoutParams
            negativeLayoutParams.height = AppUtils.dpToPixelsRounded(36)
            // The negative button gets a 16dp top margin, where the positive one gets a 16dp left
            // margin.
            negativeLayoutParams.setMargins(0, AppUtils.dpToPixelsRounded(16), 0, 0)
            alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).layoutParams =
                negativeLayoutParams
            alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setPadding(16, 0, 16, 0)
        }
        return alertDialog
    }
}
