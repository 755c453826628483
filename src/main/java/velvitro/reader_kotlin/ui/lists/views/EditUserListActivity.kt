/*
 * Shows the screen for creating or editing a user list, bound to EditUserListViewModel through
 * data binding. createIntent packs an optional resource id, cover URL and list into extras.
 * onCreate reads them back into loadData and collects the model's view state while the screen is
 * started. handleUiState maps each state onto the UI: Content returns RESULT_OK with a refresh
 * flag, Cancelled returns RESULT_CANCELED, and both finish the screen. Error states only hide the
 * progress bar and show a message. Cover picking starts from a one-shot model event that opens a
 * dialog, and the dialog feeds its choice back to the model.
 */
package velvitro.reader_kotlin.ui.lists.views

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.base.ui.BaseActivity
import app.presentation.ui.lists.models.UserListUi
import app.presentation.common.lists.model.CoverUi
import app.base.utils.isTablet
import app.databinding2.ActivityEditUserListBinding
import es.velvitro.edutecarm.R
import kotlinx.coroutines.flow.collect
import velvitro.reader_kotlin.ui.lists.viewmodels.EditUserListViewModel
import velvitro.reader_kotlin.ui.lists.viewmodels.EditUserListViewModel.ViewState
import org.koin.androidx.viewmodel.ext.android.viewModel

class EditUserListActivity : BaseActivity() {
    private lateinit var binding: ActivityEditUserListBinding
    private val viewModel: EditUserListViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The dialog theme and the outside-touch rule are set before super.onCreate, so the theme
        // is in place before the window's views are created.
        if (isTablet()) {
            setFinishOnTouchOutside(false)
            setTheme(R.style.AppTheme_Dialog)
        }
        super.onCreate(savedInstanceState)
        binding = ActivityEditUserListBinding.inflate(layoutInflater).apply {
            lifecycleOwner = this@EditUserListActivity
            viewModel = this@EditUserListActivity.viewModel
        }
        setSupportActionBar(binding.toolbar)
        setCloseNavigationIcon()
        if (isTablet()) {
            // On tablets the screen is shown as a floating dialog
            val displayMetrics = resources.displayMetrics
            // The dialog fills 80% of each screen dimension; for example, a 1600x2560 pixel
            // display gives a 1280x2048 window.
            val width = (displayMetrics.widthPixels * 0.8).toInt()
            val height = (displayMetrics.heightPixels * 0.8).toInt()

            this.window.setLayout(width, height)

            // Tablets hide the app bar and toolbar, so the close icon set above is not visible
            // there; the scroll view gets a rounded background instead.
            binding.appbarLayout.visibility = View.GONE
            binding.toolbar.visibility = View.GONE
            binding.scrollView.background =
                ContextCompat.getDrawable(this, R.drawable.background_rounded)
        }
        setContentView(binding.root)
        // launchWhenStarted suspends collection while the activity is below STARTED, so
        // handleUiState does not touch views while the screen is stopped.
        lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect {
                handleUiState(it)
            }
        }
        setTitle(getString(R.string.LISTS_NEW_LIST))
        viewModel.loadData(
            resourceId = intent.getStringExtra("key_arg_resource_id"),
            coverUrl = intent.getStringExtra("key_arg_cover_url") ?: "",
            userList = intent.getParcelableExtra("key_arg_edit_list")
        )

        observeCoverSelection()
    }

    private fun observeCoverSelection() = viewModel.onClickSelectCover.observe(this) {
        // A null content skips the event, so the dialog opens only when the event yields its
        // covers.
        val items = it.getContentIfNotHandled() ?: return@observe
        // The dialog gets a copy of the covers and the current index; a pick updates the model's
        // selection and then closes the dialog.
        SelectCoverDialogFragment.create(ArrayList<CoverUi>(items), viewModel.selectedCoverIdx).apply {
            onItemSelected = { coverIdx ->
                viewModel.changeSelectedCover(coverIdx)
                dismiss()
            }
            show(supportFragmentManager, this::class.java.name)
        }
    }

    fun handleUiState(uiState: ViewState) {
        when (uiState) {
            ViewState.Error -> {
                binding.progressBar.isVisible = false
                showErrorMessage(R.string.REUSABLE_KEY_GENERIC_ERROR)
            }
            ViewState.ErrorInfo -> {
                binding.progressBar.isVisible = false
                showErrorMessage(R.string.LISTS_ERROR_EMPTY_TITLE)
            }
            ViewState.Loading -> {
                binding.progressBar.isVisible = true
            }
            ViewState.Initial -> {
                binding.progressBar.isVisible = false
            }
            is ViewState.Content -> {
                binding.progressBar.isVisible = false

                val intent = Intent().apply {
                    // The refresh flag passes the Content state's success value back to the
                    // caller.
                    putExtra("key_arg_refresh_list", uiState.success)
                }
                setResult(RESULT_OK, intent)
                finish()
            }
            ViewState.Cancelled -> {
                setResult(RESULT_CANCELED)
                finish()
            }
        }
    }

    override fun onDestroy() {
        binding.unbind()
        super.onDestroy()
    }

    companion object {
        fun createIntent(
            context: Context,
            idFile: String? = null,
            coverUrl: String? = null,
            editUserListUi: UserListUi? = null
        ) =
            Intent(context, EditUserListActivity::class.java).apply {
                putExtra("key_arg_resource_id", idFile)
                putExtra("key_arg_cover_url", coverUrl)
                putExtra("key_arg_edit_list", editUserListUi)
            }
    }
}

/**
 * Hiding uses GONE rather than INVISIBLE, so a hidden progress bar takes no layout space.
 */
private var View.isVisible: Boolean
    get() = visibility == View.VISIBLE
    set(value) { visibility = if (value) View.VISIBLE else View.GONE }
