/*
 * Shows the code-validation step of sign-up. Its view model reports results as a state flow, and a
 * Failure state either tells the host activity to hide this step or shows an error. It also loads
 * a configuration through LiveData and shows that configuration's optional HTML message with
 * clickable links. The host is reached through the SignUpView cast made in onAttach, so the host
 * must implement that interface.
 */
package velvitro.reader_kotlin.ui.singup.view

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.base.ui.ToolbarFragment
import app.generated.binding.ValidateCodeBinding
import es.velvitro.edutecarm.R
import kotlinx.coroutines.flow.collect
import velvitro.reader.base.view.App
import velvitro.reader.domain.ConfigurationData
import velvitro.reader.signUp.view.SignUpView
import velvitro.reader_kotlin.ui.singup.viewmodels.ValidateCodeViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class ValidateCodeFragment : ToolbarFragment() {

    private val viewModel: ValidateCodeViewModel by viewModel()

    private lateinit var binding: ValidateCodeBinding
    private var rootView: View? = null

    private var signUpListener: SignUpView? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host activity does not implement SignUpView, this cast throws ClassCastException.
        signUpListener = context as SignUpView
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The inflated view is kept and reused on later calls
        if (rootView == null) {
            binding = ValidateCodeBinding.inflate(inflater, container, false).apply {
                lifecycleOwner = this@ValidateCodeFragment
                viewModel = this@ValidateCodeFragment.viewModel
            }
            rootView = binding.root
        }

        // A new collector starts on every onCreateView call, even when the old view is reused. It
        // is tied to the view lifecycle, so it is cancelled when that view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect { state ->
                handleViewState(state)
            }
        }

        // The configuration is requested again each time the view is created. The observer
        // registered next is removed with the view lifecycle.
        viewModel.getConfiguration()
        observeConfiguration()

        return rootView
    }

    private fun observeConfiguration() {
        viewModel.configuration.observe(viewLifecycleOwner) { dto ->
            showHtmlMessage(dto)
        }
    }

    private fun showHtmlMessage(configuration: ConfigurationData) {

        // A null or empty message leaves messageText with whatever visibility the layout gives it.
        configuration.htmlMessage?.let { message ->
            if(message.isNotEmpty()) {
                binding.messageText.visibility = View.VISIBLE
                // API 24 and later use the overload that takes a mode flag. Older devices fall
                // back to the deprecated one-argument call.
                binding.messageText.text = if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N) {
                    Html.fromHtml(configuration.htmlMessage, Html.FROM_HTML_MODE_LEGACY)
                } else {
                    @Suppress("DEPRECATION")
                    Html.fromHtml(configuration.htmlMessage)
                }
                // Without LinkMovementMethod, links in the rendered HTML would show but would not
                // respond to taps.
                binding.messageText.movementMethod = LinkMovementMethod.getInstance()
            }
        }

    }

    private fun handleViewState(state: ValidateCodeViewModel.ViewState) {
        when (state) {
            is ValidateCodeViewModel.ViewState.Failure -> {
                // A Failure whose isValid is true counts as success, and the host is told to hide
                // this step.
                if (state.isValid) {
                    signUpListener?.hideValidateCode()
                } else {
                    // A null or empty error message, or one that contains the generic error text,
                    // is replaced by the wrong-code message. For example, a null errorMessage
                    // shows SIGNUP_PROMOCODE_WRONG_CODE.
                    if(state.errorMessage.isNullOrEmpty() || state.errorMessage?.contains(App.getStringRes(R.string.REUSABLE_KEY_GENERIC_ERROR)) == true) {
                        showErrorRes(R.string.SIGNUP_PROMOCODE_WRONG_CODE)
                    } else {
                        showError(state.errorMessage)
                    }
                }
            }
            is ValidateCodeViewModel.ViewState.Other -> {

            }
        }
    }

}
