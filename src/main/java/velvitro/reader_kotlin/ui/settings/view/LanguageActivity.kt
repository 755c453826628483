/*
 * Shows the language picker and decides how leaving it behaves. The layout binds to
 * LanguageViewModel, a LanguageAdapter fills a carousel list, and viewState is collected only
 * while the activity is started. Once showBanner reports a language code, the view model receives
 * the locale. The needRefresh flag then makes back navigation relaunch MainActivity instead of
 * just closing.
 */
package velvitro.reader_kotlin.ui.settings.view

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import app.base.ui.BaseActivity
import app.core.databinding.ActivityLanguageBinding
import app.core.settings.view.adapter.LanguageAdapter
import es.velvitro.edutecarm.R
import kotlinx.coroutines.flow.collect
import velvitro.reader.main.view.MainActivity
import velvitro.reader.utils.recycler.CarouselLayoutManager
import velvitro.reader_kotlin.ui.settings.viewmodels.LanguageViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class LanguageActivity : BaseActivity() {
    private lateinit var binding: ActivityLanguageBinding
    /**
     * Set by showBanner or by the launching intent's extra. While true, back opens MainActivity
     * rather than popping this screen.
     */
    private var needRefresh: Boolean = false
    private val refreshExtraKey = "bundle_need_refresh"
    private val viewModel by viewModel<LanguageViewModel>()

    /**
     * Passing 0, 0 removes the exit animation on every close, including the finish() after
     * MainActivity is relaunched.
     */
    override fun finish() {
        overridePendingTransition(0, 0)
        super.finish()
    }

    override fun showBanner(codeLanguage: String) {
        super.showBanner(codeLanguage)
        viewModel.postPatronsConfigLocale(codeLanguage)
        needRefresh = true
    }

    override fun onBackPressed() {
        if (needRefresh) {
            // The relaunch carries a fixed action, the SettingsFragment class name and the refresh
            // flag. This activity then finishes so it is not left beneath.
            val mainIntent = Intent(this, MainActivity::class.java)
            mainIntent.action = "action_settings_language"
            mainIntent.putExtra("action_load_view_settings", SettingsFragment::class.java.name)
            mainIntent.putExtra(refreshExtraKey, needRefresh)
            startActivity(mainIntent)
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLanguageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        setBackNavigationIcon()
        // launchWhenStarted suspends collection while the activity is below STARTED and cancels it
        // when the lifecycle is destroyed.
        lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect {
                handleViewState(it)
            }
        }

        val adapter = LanguageAdapter(this)
        binding.languageRecycler.adapter = adapter
        binding.languageRecycler.layoutManager = CarouselLayoutManager(this)
        binding.languageRecycler.itemAnimator = DefaultItemAnimator()

        setTitle(getString(R.string.LANGUAGE))

        // An incoming extra replaces the false default, so a caller can make back relaunch
        // MainActivity before any language is chosen here.
        if (intent != null && intent.hasExtra(refreshExtraKey)) {
            needRefresh = intent.getBooleanExtra(refreshExtraKey, false)
        }
    }

    override fun onPause() {
        super.onPause()
        // Suppresses the transition on pause as well, matching finish().
        overridePendingTransition(0, 0)
    }

    private fun handleViewState(state: LanguageViewModel.ViewState) {
    }
}
