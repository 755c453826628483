/*
 * Shows one notification's title and description as rendered HTML, plus its date, and lets the
 * user delete it from a toolbar action. `newInstance` packs the values into the argument bundle,
 * and `onAttach` reads them back. `onViewCreated` then fills the bound views and starts collecting
 * the view model's state. Choosing delete opens a confirmation dialog whose positive button asks
 * the view model to delete the stored id. The resulting `Deleted` state either leaves the screen
 * or shows an error.
 */
package app.notification.info

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.core.text.HtmlCompat
import androidx.lifecycle.lifecycleScope
import app.base.ui.ToolbarFragment
import app.databinding2.FragmentNotificationInfoBinding
import es.velvitro.edutecarm.R
import kotlinx.coroutines.flow.collect
import velvitro.reader.base.view.App
import velvitro.reader_kotlin.ui.notification.viewmodels.NotificationInfoViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class NotificationInfoFragment : ToolbarFragment() {
    private lateinit var _notificationId: String
    private var _notificationTitle: String? = null
    private var _notificationDescription: String? = null
    private var _notificationDate: String? = null
    private lateinit var _binding: FragmentNotificationInfoBinding
    private val _viewModel: NotificationInfoViewModel by viewModel()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // `_notificationId` is lateinit and is read later by the delete dialog, so it must be set
        // here; a missing key gives the supplied default instead of null.
        _notificationId = requireArguments().getString("bundler_notification_id", "")
        _notificationTitle = requireArguments().getString("bundler_noti_title")
        _notificationDescription = requireArguments().getString("bundler_noti_des")
        _notificationDate = requireArguments().getString("bundler_noti_date")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentNotificationInfoBinding.inflate(inflater, container, false)
        // Setting the lifecycle owner lets LiveData bound in the layout update along with this
        // fragment's lifecycle.
        _binding.lifecycleOwner = this

        showToolbar(getString(R.string.NOTIFICATION_DETAIL_TITLE), true)
        // Without this call the fragment never receives `onCreateOptionsMenu`, so the delete
        // action would not appear.
        setHasOptionsMenu(true)

        return _binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // `FROM_HTML_MODE_LEGACY` turns markup in the title into styled text instead of showing
        // raw tags.
        _binding.textTitle.text = HtmlCompat.fromHtml(_notificationTitle.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY)
        _binding.textDescription.text = HtmlCompat.fromHtml(_notificationDescription.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY)
        _binding.textDate.text = _notificationDate

        // The coroutine is tied to the view's lifecycle, so it pauses below STARTED and ends when
        // the view is destroyed, which avoids touching a dead binding.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            _viewModel.viewState.collect { viewState -> handleViewState(viewState) }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first drops items contributed by the activity or other fragments, leaving only
        // this screen's delete menu.
        menu.clear()
        inflater.inflate(R.menu.toolbar_delete_title_list_cab, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the delete action is handled here; every item, delete included, still returns
        // whatever the superclass reports.
        if (item.itemId == R.id.action_delete) {
            showDeleteConfirmation()
        }

        return super.onOptionsItemSelected(item)
    }

    private fun handleViewState(viewState: NotificationInfoViewModel.ViewState) {
        when (viewState) {
            is NotificationInfoViewModel.ViewState.Deleted -> {
                // On success the screen closes through the activity's back handling; on failure it
                // stays open with an error message.
                if (viewState.isSuccess()) {
                    (requireActivity() as AppCompatActivity).onBackPressed()
                } else {
                    showErrorRes(R.string.NOTIFICATION_DELETE_ERROR)
                }
            }
            NotificationInfoViewModel.ViewState.Idle -> { }
        }
    }

    private fun showDeleteConfirmation() {
        // The delete request runs only from the positive button, and its outcome comes back
        // asynchronously through `viewState`.
        showDualDialog(
            messageRes = -1,
            titleRes = R.string.REUSABLE_KEY_CONFIRM_DELETE,
            positiveRes = R.string.STRING_DELETE_BUTTON,
            onPositive = DialogInterface.OnClickListener { _, _ ->
                _viewModel.notifyDeleteNotification(_notificationId)
            },
            negativeRes = R.string.REUSABLE_KEY_CANCEL,
            onNegative = DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
                // After the dialog is dismissed, `initUiState` is called on the view model.
                _viewModel.initUiState()
            }
        )
    }

    companion object Factory {
         fun newInstance(
            notificationId: String,
            subject: String,
            content: String,
            creationDate: Long
        ): NotificationInfoFragment {
            val args = Bundle()
            args.putString("bundler_notification_id", notificationId)
            args.putString("bundler_noti_title", subject)
            args.putString("bundler_noti_des", content)
            // The timestamp is formatted once here, so the fragment stores and shows a ready-made
            // string rather than a Long.
            args.putString("bundler_noti_date", App.createDateFormat().format(creationDate))
            // Values go through `arguments` so they are still available when the system recreates
            // the fragment.
            return NotificationInfoFragment().apply { arguments = args }
        }
    }
}
