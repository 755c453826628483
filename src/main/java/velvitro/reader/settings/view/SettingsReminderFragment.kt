/*
 * Shows the reminders from ReminderViewModel in a list and swaps the list for an empty view when
 * there are none. onCreateView binds the views, attaches the view model's adapter, starts
 * collecting its state flow and then asks for data. Each state either sets visibilities, opens the
 * editor for one reminder, or asks to confirm a deletion. The editor reports back through
 * onDialogClosed, which restores the title and reloads only when something was changed.
 */
package velvitro.reader.settings.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.reminder.settings.AddReminderFragment
import butterknife.ButterKnife
import es.velvitro.edutecarm.R
import kotlinx.coroutines.flow.collect
import org.koin.androidx.viewmodel.ext.android.viewModel
import velvitro.reader.main.view.MainContainerFragment
import velvitro.reader_kotlin.ui.reminder.viewmodels.ReminderViewModel

/** The reading reminders of the settings: their list, and the button that adds one. */
class SettingsReminderFragment : MainContainerFragment(), AddReminderFragment.ClosedCallback {
    /**
     * Set by the ButterKnife binding in onCreateView; until then they are null, which is why they
     * are read with safe calls.
     */
    @JvmField var rwReminder: RecyclerView? = null
    @JvmField var mAppCompatTextView: AppCompatTextView? = null
    @JvmField var mReminderEmpty: View? = null
    @JvmField var mTitleApp: String? = null
    @JvmField var mEmptyLabel: String? = null

    private val viewModel: ReminderViewModel by viewModel()

    override fun getLayoutRes(): Int = R.layout.settings_reminder_list

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        ButterKnife.bind(this, view!!)
        applyTitleWithFlag(mTitleApp, true)
        mAppCompatTextView?.text = mEmptyLabel
        rwReminder?.layoutManager = LinearLayoutManager(requireContext())
        rwReminder?.itemAnimator = DefaultItemAnimator()
        rwReminder?.adapter = viewModel.adapter
        // Collection suspends while the view is below started and is cancelled when the view is
        // destroyed, so a recreated view does not keep an old collector.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted { viewModel.viewState.collect { handleState(it) } }
        viewModel.loadData()
        return view
    }

    private fun handleState(state: ReminderViewModel.UiState) {
        when (state) {
            is ReminderViewModel.UiState.Content -> {
                // The empty view shows only after loading has ended with no reminders, so a load
                // in progress keeps the list visible instead of flashing the empty message.
                val empty = !state.hasReminders && !state.loading
                rwReminder?.visibility = if (empty) View.GONE else View.VISIBLE
                mReminderEmpty?.visibility = if (empty) View.VISIBLE else View.GONE
            }
            is ReminderViewModel.UiState.Edit -> openReminder(state.id)
            is ReminderViewModel.UiState.ConfirmDelete -> showTwoButtonDialog(-1, R.string.REUSABLE_KEY_CONFIRM_DELETE,
                R.string.STRING_DELETE_BUTTON, { _, _ -> viewModel.deleteItems(state.items) },
                R.string.REUSABLE_KEY_CANCEL, { dialog, _ -> dialog.dismiss() })
            else -> mReminderEmpty?.visibility = View.GONE
        }
    }

    fun clickFloatingButton() = openReminder(-1)

    private fun openReminder(reminderId: Int) {
        val fragment = AddReminderFragment.newInstance(reminderId)
        // Registering this fragment as the callback is what brings control back to onDialogClosed
        // when the editor closes.
        fragment.setClosedCallback(this)
        showFragment(fragment, AddReminderFragment::class.java.name)
    }

    override fun onDialogClosed(hasPerformedAction: Boolean) {
        applyTitleWithFlag(mTitleApp, true)
        if (hasPerformedAction) viewModel.loadData()
    }
}
