/*
 * Hosts the password-change form. Text watchers flag format and mismatch errors while the user
 * types, and the submit button re-checks every field before asking ChangePassViewModel to save.
 * The outcome comes back through the view model's viewState flow, which toggles the progress bar
 * and opens an error or success dialog. Accepting the success dialog closes the screen with
 * RESULT_OK.
 */
package velvitro.reader_kotlin.ui.changePass.view

import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.base.ui.BaseActivity
import app.reader.databinding.ActivityChangePassBinding
import es.velvitro.edutecarm.R
import kotlinx.coroutines.flow.collect
import velvitro.reader.utils.PasswordValidator
import velvitro.reader_kotlin.ui.changePass.viewmodels.ChangePassViewModel
import velvitro.reader_kotlin.ui.changePass.viewmodels.ChangePassViewModel.ViewState
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChangePassActivity : BaseActivity(){

    private val viewModel by viewModel<ChangePassViewModel>()
    private lateinit var binding: ActivityChangePassBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChangePassBinding.inflate(layoutInflater).also {
            setContentView(it.root)
            // The layout gets the view model and this activity as lifecycle owner, so its bound
            // values follow the activity's lifecycle.
            it.lifecycleOwner = this
            it.viewModel = viewModel
        }

        setActionBarTitle(getString(R.string.USER_DATA_NEW_PASSWORD), false)
        // launchWhenStarted pauses the collector while the activity is below STARTED, so no dialog
        // is opened while the screen is stopped.
        lifecycleScope.launchWhenStarted {
            viewModel
                .viewState
                .collect {
                    handleState(it)
                }
        }
        setupEdgeToEdge()
        bindListeners()
        bindUserInfo()
    }

    // Back navigation is disabled on this screen.
    override fun onBackPressed() { }

    private fun bindListeners(){
        binding.apply {
            newPassword.addTextChangedListener(object: TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit

                override fun afterTextChanged(s: Editable) {
                    // Each edit to the new password re-runs the format check, which also re-checks
                    // the confirmation once the format passes.
                    validateNewPassword(s)
                }
            })
            confirmPassword.addTextChangedListener(object: TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit

                override fun afterTextChanged(s: Editable) {
                    validateConfirmPassword(s.toString())
                }
            })
            submitButton.setOnClickListener { onSubmitClick(it) }
        }
    }

    private fun onSubmitClick(view: View) {
        submitForm()
    }

    private fun bindUserInfo() {
        binding.apply {
            userName.setText(appPreferences.userName)
            userInfo.refreshEndIconDrawableState()
        }
    }

    private fun showEmptyPasswordError() =
        showErrorMessage(getString(R.string.STRING_ERROR_MESSAGE_DIALOG_EMPTY_PASSWORD))

    private fun showPasswordMismatchError() =
        showErrorMessage(getString(R.string.STRING_ERROR_MESSAGE_DIALOG_PASSWORD_MISMATCH))

    private fun showChangeError() =
        showErrorMessage(getString(R.string.USER_DATA_CHANGE_PASSWORD_ERROR))

    private fun showInvalidFormatError() =
        showErrorMessage(getString(R.string.SIGNUP_PASS_NOT_VALID_FORMAT))

    private fun handleState(viewState: ViewState) {
        when (viewState) {
            is ViewState.ErrorState -> {
                binding.progressBar.visibility = View.INVISIBLE
                // A non-empty message is shown as is; a null or empty message leads to the
                // no-connection dialog, whose accept button only cancels it.
                viewState.message?.takeIf { it.isNotEmpty() }
                    ?.let { showErrorMessage(it.toString()) } ?: showDialog(
                    title = R.string.STRING_ERROR_LABEL_NO_INTERNET_CONNECTION,
                    description = R.string.STRING_ERROR_LABEL_NO_INTERNET_CONNECTION_FUNCTIONALITY,
                    positiveButton = R.string.REUSABLE_KEY_ACCEPT
                ) { d, i ->
                    cancelDialog(d, i)
                }
            }
            is ViewState.SuccessState -> {
                binding.progressBar.visibility = View.INVISIBLE
                // This is the only place in this class that calls finish, since back presses are
                // ignored.
                showDialog(
                    title = R.string.MENU_POPUP_INFORMATION_LABEL,
                    description = R.string.USER_DATA_SUCCESS_MESSAGE,
                    positiveButton = R.string.REUSABLE_KEY_ACCEPT
                ) { d, i ->
                    finishWithSuccess(d, i)
                }
            }

            is ViewState.LoadingState -> {
                binding.progressBar.visibility = View.VISIBLE
            }
            else -> Unit
        }
    }

    private fun cancelDialog(d: DialogInterface, i: Int) {
        d.cancel()
    }

    private fun finishWithSuccess(d: DialogInterface, i: Int) {
        d.dismiss()
        setResult(RESULT_OK)
        finish()
    }

    internal fun validateConfirmPassword(confirmPass: String) {
        // An empty confirmation clears both errors instead of reporting a mismatch, so no error
        // appears before the user types there.
        if (confirmPass.isNotEmpty()) {
            if (confirmPass != binding.newPassword.text.toString()) {
                binding.apply {
                    // The layout's error reuses its own hint while the field carries the mismatch
                    // text. For example, new "abcd" with confirm "abc" is flagged, and typing the
                    // final "d" clears both errors.
                    confirmPasswordLayout.error = confirmPasswordLayout.hint
                    confirmPassword.error =
                        baseContext.getString(R.string.STRING_ERROR_MESSAGE_DIALOG_PASSWORD_MISMATCH)
                }
            } else {
                binding.apply {
                    confirmPassword.error = null
                    confirmPasswordLayout.error = null
                }
            }
        } else {
            binding.apply {
                confirmPassword.error = null
                confirmPasswordLayout.error = null
            }
        }
    }

    internal fun validateNewPassword(password: Editable) {

        // Only non-empty text that fails PasswordValidator is flagged; empty fields are reported
        // by submitForm instead.
        if (password.isNotEmpty() && !PasswordValidator.isValid(password.toString())) {
            binding.newPasswordLayout.error = binding.newPasswordLayout.hint
            binding.newPassword.error =
                baseContext.getString(R.string.SIGNUP_PASS_NOT_VALID_FORMAT)
        } else {
            binding.newPassword.error = null
            binding.newPasswordLayout.error = null
            // Changing the new password can make an earlier match or mismatch out of date, so the
            // confirmation is checked again.
            validateConfirmPassword(binding.confirmPassword.text.toString())
        }
    }

    // Submits the form.
    @Suppress("LongMethod")
    internal fun submitForm() {
        // Checks stop at the first failure, in this order: any empty field, a current password
        // unlike the stored one, an invalid new format, then a confirmation mismatch. Only when
        // all of them pass does savePassword run.
        if (TextUtils.isEmpty(binding.currentPassword.text)
            || TextUtils.isEmpty(binding.newPassword.text)
            || TextUtils.isEmpty(binding.confirmPassword.text)
        ) {
            showEmptyPasswordError()
        } else {
            val currentPassword = binding.currentPassword.text.toString()
            // The current password is compared locally with appPreferences, so a wrong entry shows
            // the change error without a save request.
            if (currentPassword != appPreferences.password) {
                showChangeError()
            } else if (!PasswordValidator.isValid(binding.newPassword.text.toString())) {
                showInvalidFormatError()
            } else if (binding.newPassword.text.toString().contentEquals(binding.confirmPassword.text.toString())) {
                // Arguments are passed in the order new password, current password, stored user
                // token.
                viewModel.savePassword(
                    binding.newPassword.text.toString(), currentPassword,
                    appPreferences.userToken
                )
            } else {
                showPasswordMismatchError()
            }
        }
    }
}
