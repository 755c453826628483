/*
 * Shows a form to add or edit a reminder, with a title, selected days and a 24-hour time picker.
 * After the view is created, the view model loads the reminder whose id came from the arguments.
 * Each view state it emits fills the form and sets the add or edit toolbar title. Save checks that
 * days are chosen, builds a timestamp from the picker and calls createOrUpdateAlarm. When
 * isRefresh then emits, and also on cancel, the closed callback is told whether anything was done
 * and the activity goes back.
 */
package app.reminder.settings

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.base.ui.BaseActivity
import app.base.ui.ToolbarFragment
import app.base.ui.custom.dialog.AlertDialogHelper
import app.databinding2.FragmentAddReminderBinding
import app.utils.DeviceUtils
import es.velvitro.edutecarm.R
import kotlinx.coroutines.flow.collect
import java.util.Calendar
import velvitro.reader_kotlin.ui.reminder.viewmodels.SettingsAddReminderViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class AddReminderFragment: ToolbarFragment() {

    private val viewModel: SettingsAddReminderViewModel by viewModel()
    private lateinit var binding: FragmentAddReminderBinding
    /**
     * Caches the inflated view so the binding is built only once; later onCreateView calls reuse
     * it but still relaunch collection, rebind clicks and re-observe refresh on the new
     * viewLifecycleOwner.
     */
    private var rootView: View? = null
    private var messagePresenter: AlertDialogHelper? = null
    /**
     * Set in renderState and read in onSaveClicked, where it is passed on so the view model can
     * choose between creating and updating.
     */
    private var isEditMode = false

    private lateinit var baseActivity: BaseActivity

    companion object {
        private const val ARGS_REMINDER_ID = "args_reminder_id"
        /**
         * onViewCreated reads the id with requireArguments, so the fragment must be built here or
         * given a bundle with the same key.
         */
        fun newInstance(reminderId: Int) = AddReminderFragment().apply {
            arguments = Bundle().apply {
                putInt(ARGS_REMINDER_ID, reminderId)
            }
        }
    }

    interface ClosedCallback {
        fun onDialogClosed(hasPerformedAction: Boolean)
    }

    /**
     * Must be set through setClosedCallback before cancel or a refresh, or the lateinit access
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var callback: ClosedCallback

    fun setClosedCallback(closedDialog: ClosedCallback) {
        callback = closedDialog
    }

    /**
     * Loaded with isEdit but a null alarm, and Loaded without isEdit, only clear the days; the
     * toolbar title and isEditMode stay as they were.
     */
    private fun renderState(it: SettingsAddReminderViewModel.ViewState){
        when (it) {
            SettingsAddReminderViewModel.ViewState.Loading -> {
            }
            is SettingsAddReminderViewModel.ViewState.Loaded -> {
                val alarm = it.alarm
                if (it.isEdit && alarm != null) {
                    isEditMode = true
                    setToolbarTitle(
                        getString(R.string.STRING_REMINDERS_EDIT_ALARM),
                        true
                    )
                    binding.titleInput.setText(alarm.title)
                    binding.dayWidget.setDayOfWeek(alarm.repeat)
                    // hour and minute exist on TimePicker from API 23; older versions use
                    // currentHour and currentMinute.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        binding.timePicker.hour = DeviceUtils.getHour(alarm.timestamp)
                        binding.timePicker.minute = DeviceUtils.getMinute(alarm.timestamp)
                    } else {
                        binding.timePicker.currentHour = DeviceUtils.getHour(alarm.timestamp)
                        binding.timePicker.currentMinute = DeviceUtils.getMinute(alarm.timestamp)
                    }
                } else {
                    binding.dayWidget.clearDays(null)
                }
            }
            SettingsAddReminderViewModel.ViewState.Empty -> {
                isEditMode = false
                binding.dayWidget.clearDays(null)
                setToolbarTitle(
                    getString(R.string.STRING_REMINDERS_ADD_ALARM),
                    true
                )
            }
        }
    }

    private fun bindClickListeners() {
        binding.saveButton.setOnClickListener(::onSaveClicked)
        binding.cancelButton.setOnClickListener(::onCancelClicked)
    }

    private fun onSaveClicked(view: View) {
        val daySelected = binding.dayWidget.daySelected

        // Both null and an empty selection stop the save and show the error.
        if (daySelected.isNullOrEmpty()) {
            showErrorRes(R.string.READING_REMINDERS_NO_DAYS_SELECTED)
            return
        }

        // Only hour and minute are replaced, so the date, seconds and milliseconds come from now;
        // at 10:15:42 today, choosing 08:30 gives today at 08:30:42, earlier than the current
        // time.
        val calendarDate: Calendar = Calendar.getInstance()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            calendarDate.set(Calendar.HOUR_OF_DAY, binding.timePicker.hour)
            calendarDate.set(Calendar.MINUTE, binding.timePicker.minute)
        } else {
            calendarDate.set(Calendar.HOUR_OF_DAY, binding.timePicker.currentHour)
            calendarDate.set(Calendar.MINUTE, binding.timePicker.currentMinute)
        }
        viewModel.createOrUpdateAlarm(
            alarmTimestamp = calendarDate.timeInMillis,
            message = binding.titleInput.text.toString(),
            isActive = true,
            daysIds = binding.dayWidget.daySelected,
            isEditMode = isEditMode
        )
    }

    private fun onCancelClicked(view: View) {
        callback.onDialogClosed(false)
        baseActivity.onBackPressed()
    }

    private fun observeRefresh() {
        viewModel.isRefresh.observe(viewLifecycleOwner, ::onRefreshChanged)
    }

    /**
     * Any emitted value, true or false, reports an action and closes the screen.
     */
    private fun onRefreshChanged(isRefresh: Boolean) {
        callback.onDialogClosed(true)
        baseActivity.onBackPressed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.loadData(requireArguments().getInt(ARGS_REMINDER_ID))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host activity is not a BaseActivity.
        baseActivity = context as BaseActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (rootView == null) {
            binding = FragmentAddReminderBinding.inflate(inflater, container, false).apply {
                lifecycleOwner = this@AddReminderFragment
                viewModel = this@AddReminderFragment.viewModel
                timePicker.setIs24HourView(true)
            }
            rootView = binding.root
        }

        //CollectStateFlows
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect {
                renderState(it)
            }
        }
        //Presenters
        messagePresenter = activity?.let { AlertDialogHelper(it) }

        messagePresenter?.setTitle(getString(R.string.STRING_ERROR))

        bindClickListeners()
        observeRefresh()

        return rootView
    }
}
