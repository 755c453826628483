/*
 * Shows the reminder list screen and reacts to UI states collected from ReminderViewModel. It
 * inflates the view once and reuses it on later onCreateView calls. Adding or editing opens
 * AddReminderFragment: tablets show it in a side panel and other devices show it as a secondary
 * fragment. Data is loaded when the view is created, when the fragment becomes visible again, and
 * when the add dialog closes asking for a reload. Back first closes an open tablet panel before
 * deferring to the base class.
 */
package app.reminder.settings

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import app.base.ui.MainPaneFragment
import app.databinding2.ReminderFragmentBinding
import es.velvitro.edutecarm.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import velvitro.reader.main.view.MainView
import velvitro.reader.utils.AppUtils
import velvitro.reader.utils.widgets.recyclerview.GridSpacingItemDecoration
import velvitro.reader.utils.recycler.CarouselLayoutManager
import velvitro.reader_kotlin.ui.reminder.viewmodels.ReminderViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ReminderFragment : MainPaneFragment(), AddReminderFragment.ClosedCallback {
    private val viewModel: ReminderViewModel by viewModel()
    private var rootView: View? = null
    private lateinit var binding: ReminderFragmentBinding
    /**
     * Set only by showAddReminderPanel and cleared by onBackPressed2, so it is true only while the
     * tablet panel is open.
     */
    private var addingReminder = false
    /**
     * showAddReminder assigns this before addingReminder can become true, which onBackPressed2
     * relies on when it removes the fragment.
     */
    private lateinit var addReminderFragment: AddReminderFragment
    private var hostActivity: MainView? = null
    /**
     * Kept so each onCreateView cancels the previous collector before starting a new one, which
     * prevents duplicate handleState calls.
     */
    private var stateJob: Job? = null
    private fun setupClicks() {
        // The add button passes -1 as the position, while Edit states pass the reminder's id.
        binding.addButton.setOnClickListener { showAddReminder(-1) }
    }

    private fun setupList() {
        // Tablets get a two-column grid with spacing; other devices get a carousel with vertical
        // dividers.
        if (AppUtils.isTablet()) {
            binding.reminderList.layoutManager = GridLayoutManager(context, 2)
            binding.reminderList.addItemDecoration(GridSpacingItemDecoration(resources.getDimensionPixelSize(R.dimen.tablet_list_spacing), 2))
        } else {
            binding.reminderList.layoutManager = CarouselLayoutManager(requireContext())
            val dividerItemDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
            // The custom divider drawable is applied only if it resolves; otherwise the decoration
            // keeps its default drawable.
            ContextCompat.getDrawable(requireContext(), R.drawable.line_tablet_divider)?.let { dividerItemDecoration.setDrawable(it) }
            binding.reminderList.addItemDecoration(dividerItemDecoration)
        }
        binding.reminderList.itemAnimator = DefaultItemAnimator()
    }

    private fun loadReminders() {
        viewModel.loadData()
    }

    private fun showAddReminder(position: Int) {
        addReminderFragment = AddReminderFragment.newInstance(position)
        addReminderFragment.setClosedCallback(this)
        if (AppUtils.isTablet()) {
            showAddReminderPanel(addReminderFragment)
        } else {
            showSecondaryFragment(addReminderFragment, AddReminderFragment::class.java.name)
        }
    }

    // The side panel only exists in the tablet layout
    private fun showAddReminderPanel(fragment: AddReminderFragment) {
        addingReminder = true
        binding.addReminderLayout?.visibility = View.VISIBLE
        binding.addReminderLayout?.transitionToEnd()
        val fragmentManager = childFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.replace(R.id.fragment_add_reminder, fragment, fragment.tag)
        // Allowing state loss avoids an exception if the state was already saved, and executing
        // pending transactions attaches the fragment before this method returns.
        transaction.commitAllowingStateLoss()
        fragmentManager.executePendingTransactions()
    }

    private fun handleState(state: ReminderViewModel.UiState) {
        // While loading, both the list and the empty view are hidden.
        if (state == ReminderViewModel.UiState.Loading) {
            binding.reminderList.visibility = View.GONE
            binding.emptyView.root.visibility = View.GONE
        } else if (state is ReminderViewModel.UiState.Content) {
            // The list appears only when reminders exist and loading has finished; any other
            // Content state shows the empty message.
            if (state.hasReminders && !state.loading) {
                binding.reminderList.visibility = View.VISIBLE
                binding.emptyView.root.visibility = View.GONE
            } else {
                binding.reminderList.visibility = View.GONE
                binding.emptyView.root.visibility = View.VISIBLE
            }
        } else if (state is ReminderViewModel.UiState.Edit) {
            showAddReminder(state.id)
        } else if (state is ReminderViewModel.UiState.ConfirmDelete) {
            // Confirming deletes exactly the items carried by the state, and cancelling only
            // dismisses the dialog.
            showDualDialog(-1, R.string.REUSABLE_KEY_CONFIRM_DELETE, R.string.STRING_DELETE_BUTTON, { _, _ -> viewModel.deleteItems(state.items) }, R.string.REUSABLE_KEY_CANCEL, { di, _ -> di.dismiss() })
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        setTitle2(getString(R.string.READING_REMINDERS_TITLE))
        viewModel.notifyOnHiddenChanged(hidden)
        // Becoming visible reloads the data so that changes made elsewhere appear.
        if (!hidden) {
            viewModel.loadData()
        }
    }

    override fun onDialogClosed(reload: Boolean) {
        setTitle2(getString(R.string.READING_REMINDERS_TITLE))
        if (reload) {
            viewModel.loadData()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadReminders()
    }

    override fun onBackPressed2(): Boolean {
        if (addingReminder) {
            setTitle2(getString(R.string.READING_REMINDERS_TITLE))
            AppUtils.hideKeyboard()
            addingReminder = false
            val fragmentManager = childFragmentManager
            val transaction = fragmentManager.beginTransaction()
            transaction.remove(addReminderFragment)
            // Returning true tells the caller the back press was handled, so the base class is not
            // consulted.
            transaction.commit()
            binding.addReminderLayout?.transitionToStart()
            return true
        }
        return super.onBackPressed2()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host activity does not implement MainView.
        hostActivity = context as MainView
    }

    override fun createPlaceholderView(): View {
        // rootView is assigned in the first onCreateView, so calling this earlier throws
        // NullPointerException.
        return rootView!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is inflated and the list set up only once; later calls reuse rootView and
        // the same binding.
        if (rootView == null) {
            binding = ReminderFragmentBinding.inflate(inflater, container, false)
            binding.lifecycleOwner = this
            binding.viewModel = viewModel
            setTitle2(getString(R.string.READING_REMINDERS_TITLE))
            setupList()
            rootView = binding.root
        }
        binding.emptyView.messageText.text = getString(R.string.READING_REMINDERS_EMPTY)
        stateJob?.cancel()
        // launchWhenStarted suspends collection while the lifecycle is below STARTED and resumes
        // it afterwards.
        stateJob = lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect { handleState(it) }
        }
        setupClicks()
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun setSecondaryVisible(visible: Boolean) {
        super.setSecondaryVisible(visible)
        // The secondary visibility flag is passed as hidden, so showing the secondary pane treats
        // this fragment as hidden and closing it triggers a reload.
        onHiddenChanged(visible)
    }

    companion object {
        @JvmStatic
        fun newInstance(): ReminderFragment {
            return ReminderFragment()
        }
    }
}
