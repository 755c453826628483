/*
 * Runs the sign-up screen. It inflates the data-binding layout, gives the layout the Koin-injected
 * SignUpViewModel, sets a titled action bar and collects the view model's state flow, passing each
 * state to handleViewState.
 */
package velvitro.reader_kotlin.ui.singup.view

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import app.base.ui.BaseActivity
import app.databinding2.SignUpBinding
import es.velvitro.edutecarm.R
import kotlinx.coroutines.flow.collect
import velvitro.reader_kotlin.ui.singup.viewmodels.SignUpViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class SignUpActivity : BaseActivity() {

    private val viewModel: SignUpViewModel by viewModel()

    private lateinit var binding: SignUpBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SignUpBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Without a lifecycle owner, LiveData bound in the layout would not push updates to the
        // views.
        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        setActionBarTitle(getString(R.string.SIGNUP_SECTION), true)

        // launchWhenStarted suspends collection while the activity is below STARTED and cancels it
        // when the activity is destroyed.
        lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect { state ->
                handleViewState(state)
            }
        }

    }

    private fun handleViewState(state: SignUpViewModel.ViewState) {
    }
}
