/*
 * Base activity that subclasses extend to get shared locale handling, dialogs, a progress
 * indicator and action-bar and system-bar control. The activity's context is wrapped in one built
 * from the stored language code, and applyOverrideConfiguration keeps only the requested night
 * mode on top of the application configuration. Every dialog helper ends in showCustomDialog,
 * which fills one reused LoadingWidget on the UI thread. The toolbar helpers share navIconRes, so
 * a later title or tint call redraws whichever navigation icon was chosen last. Back-stack changes
 * hand toolbar styling to the visible fragment.
 */
package app.base.ui

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.fragment.app.Fragment

import com.google.android.material.appbar.AppBarLayout

import app.data.preferences.HandlePreferences
import app.base.ui.custom.dialog.ProgressDialogHelper

import es.velvitro.edutecarm.R

import java.util.Locale

import velvitro.reader.base.view.App
import velvitro.reader.base.view.BaseFragment
import velvitro.reader.utils.AppUtils
import velvitro.reader.utils.PreferenceStore
import velvitro.reader.utils.analytics.CrashReporter
import velvitro.reader.utils.keystore.KeyStoreManager
import velvitro.reader.utils.widgets.LoadingWidget

import org.koin.androidx.scope.ScopeActivity
import org.koin.core.error.ClosedScopeException

import zendesk.chat.Chat

abstract class BaseActivity : ScopeActivity(), ToolbarFragment.DialogHandler {

    /**
     * Resolved lazily from the Koin scope on first use rather than at construction.
     */
    private val preferences: HandlePreferences by lazy {
        scope.get<HandlePreferences>()
    }
    /**
     * Created in onCreate and reused by every dialog helper; calling a dialog method before
     * onCreate throws UninitializedPropertyAccessException.
     */
    private lateinit var mCustomAlertDialogBuilder: LoadingWidget
    private lateinit var mCustomProgressDialog: ProgressDialogHelper
    /**
     * Last chosen navigation icon resource, used again by setActionBarTitle and
     * setNavigationIconTint so they keep the icon the back or close setters picked.
     */
    private var navIconRes: Int = R.drawable.i_arrow_back_header_24

    val appPreferences: HandlePreferences
        get() = preferences

    override fun onCreate(savedInstanceState: Bundle?) {
        // Orientation is set before super.onCreate, so tablets start with full sensor rotation
        // while other devices keep the manifest setting.
        if (AppUtils.isTablet()) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
        }

        super.onCreate(savedInstanceState)
        mCustomAlertDialogBuilder = LoadingWidget(this)
        mCustomProgressDialog = ProgressDialogHelper(this)

        // After every back-stack push or pop, the now visible fragment restyles the toolbar.
        supportFragmentManager.addOnBackStackChangedListener { resetToolbar() }
    }

    private fun resetToolbar() {
        // ToolbarFragment is tested first, so a fragment that is both types gets only
        // resetToolbar; with no visible fragment nothing happens.
        if (getVisibleFragment() is ToolbarFragment) {
            (getVisibleFragment() as ToolbarFragment).resetToolbar()
        } else if (getVisibleFragment() is BaseFragment) {
            (getVisibleFragment() as BaseFragment).applyDefaultStyle()
        }
    }

    open fun setupEdgeToEdge() {
        // From API 30 content draws behind the system bars, which stay shown and reappear briefly
        // on swipe; older versions only clear FLAG_FULLSCREEN.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false)

            val insetsController = window.insetsController
            insetsController?.let {
                it.show(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                it.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            @Suppress("DEPRECATION")
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

    override fun onResume() {
        super.onResume()
        val context = applicationContext
        updateLocaleContext(context)
        // Runs on each resume, so the device check repeats whenever the user returns to the
        // activity.
        checkRootedDevice()
    }

    /**
     * Reads the stored language code on each call, so a code saved by showBanner applies to the
     * next context this builds.
     */
    private fun updateLocaleContext(context: Context): Context {
        val newLanguageCode = appPreferences.getLanguageCode()
        val locale = Locale(newLanguageCode)
        return createLocalizedContext(context, locale)
    }

    private fun checkRootedDevice() {
        // When AppUtils.isAvailable() is true, the event is recorded and a non-cancelable dialog
        // is shown whose accept button finishes the activity.
        if (AppUtils.isAvailable()) {
            CrashReporter.recordRootedDevice()
            runOnUiThread {
                try {
                    val title = getString(R.string.STRING_ERROR_MESSAGE_DIALOG_TITLE_ROOTED_DEVICES)
                    val message = getString(R.string.STRING_ERROR_MESSAGE_DIALOG_MESSAGE_ROOTED_DEVICES)
                    showCustomDialog(false, title, message, R.string.REUSABLE_KEY_ACCEPT,
                        { _, _ -> finish() })
                } catch (e: ClosedScopeException) {
                }
            }
        }
    }

    private fun createLocalizedContext(context: Context, locale: Locale): Context {
        val configuration = context.resources.configuration
        // Changes the configuration object held by the passed context's resources directly, before
        // the copy is made from it.
        configuration.setLocale(locale)

        applyLocaleConfiguration(context, locale.toString(), configuration)

        // Also sets the JVM default locale, so Locale-dependent formatting elsewhere follows the
        // chosen language; for the code "es" the locale string is "es".
        Locale.setDefault(locale)
        return context.createConfigurationContext(configuration)
    }

    private fun applyLocaleConfiguration(context: Context, newLanguageCode: String, configuration: Configuration) {
        val preferenceStore = PreferenceStore.getInstance()
        // Only when PreferenceStore reports a first run are the resources updated in place and the
        // chat SDK initialised, with the application context and the keystore account key
        // converted to a String.
        if (preferenceStore.isFirstTime) {
            context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
            val appContext = App.getAppContext()
            val accountKey = KeyStoreManager.getInstance().zendeskAccountKey
            Chat.INSTANCE.init(appContext, String(accountKey))
        }
    }

    private fun showCustomDialog(
        cancelable: Boolean, title: String, message: String,
        okText: Int?, okListener: DialogInterface.OnClickListener?,
        cancelText: Int? = null, cancelListener: DialogInterface.OnClickListener? = null
    ) {
        // Posted to the UI thread so callers on any thread can show dialogs; the same widget
        // instance is reconfigured on each call.
        runOnUiThread {
            mCustomAlertDialogBuilder.setCancelable(cancelable)
            mCustomAlertDialogBuilder.setTitle(title)
            mCustomAlertDialogBuilder.setMessage(message)

            // A button is added only when its text resource is non-null, so passing null for
            // cancelText gives a single-button dialog.
            okText?.let { mCustomAlertDialogBuilder.setPositiveButton(okText, okListener) }
            cancelText?.let { mCustomAlertDialogBuilder.setNegativeButton(it, cancelListener) }

            mCustomAlertDialogBuilder.show()
        }
    }

    open fun showDialog(
        title: String, message: String, okRes: Int,
        positiveListener: DialogInterface.OnClickListener
    ) {
        showCustomDialog(false, title, message, okRes, positiveListener)
    }

    /**
     * Exposed to Java as showDialogWithLambda; it wraps the lambda in an OnClickListener and calls
     * the resource-id showDialog below.
     */
    @JvmName("showDialogWithLambda")
    fun showDialog(title: Int, description: Int, positiveButton: Int, listener: (DialogInterface, Int) -> Unit) =
        showDialog(title, description, positiveButton, DialogInterface.OnClickListener { d, i -> listener(d, i) })

    fun showAlertDialog(title: Int, message: Int, okRes: Int, listener: DialogInterface.OnClickListener) =
        showDialog(title, message, okRes, listener)

    open fun showDialogWithButtons(
        title: String, message: String, okRes: Int,
        positiveListener: DialogInterface.OnClickListener,
        cancelRes: Int, negativeListener: DialogInterface.OnClickListener
    ) {
        showCustomDialog(false, title, message, okRes, positiveListener, cancelRes, negativeListener)
    }

    open fun onDialogDismissed() {
    }

    /**
     * The incoming configuration is replaced by the application's own, so locale and other
     * settings match the application, but its uiMode is copied back first so a requested light or
     * dark mode still applies.
     */
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        if (overrideConfiguration != null) {
            val uiMode = overrideConfiguration.uiMode
            overrideConfiguration.setTo(applicationContext.resources.configuration)
            overrideConfiguration.uiMode = uiMode
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    override fun attachBaseContext(base: Context) {
        // Every activity context is built from the stored language before anything is inflated.
        super.attachBaseContext(updateLocaleContext(base))
    }

    fun setImmersiveLayout() {
        // Sticky immersive flags hide both bars until the user swipes; the action bar is still
        // shown afterwards.
        window.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN) // hide status bar
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)

        supportActionBar?.let {
            it.show()
        }
    }

    open fun setElevatedToolbar() {
        // Requires an action bar: the non-null assertion throws if none is set.
        supportActionBar!!.elevation = 4f
        setImmersiveLayout()
    }

    open fun collapseToolbar() {
        supportActionBar!!.elevation = 0f
        setImmersiveLayout()
    }

    fun setToolbarShadow(shadow: Boolean, appLayout: AppBarLayout?) {
        // Elevation is only changed from Lollipop on and for a non-null layout; true gives 4f,
        // false gives 0f.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && appLayout != null) {
            if (shadow)
                appLayout.elevation = 4f
            else
                appLayout.elevation = 0f
        }
    }

    fun hideActionBarIfShown() {
        supportActionBar?.let {
            if (it.isShowing) {
                it.hide()
            }
        }
    }

    fun setSensorOrientation() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR
    }

    fun setPortraitOrientation() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    fun getVisibleFragment(): Fragment? {
        // Returns the first fragment in the manager's list that is visible, or null when none is.
        return supportFragmentManager.fragments.find { it?.isVisible == true }
    }

    // Shows the visible section's secondary frame (the screens stacked over it) or its own main frame again.
    open fun showSecondaryFrame(visible: Boolean) {
        // Does nothing when no fragment is visible or it has no view; missing frame ids are
        // skipped.
        val sectionView = getVisibleFragment()?.view ?: return
        sectionView.findViewById<View>(R.id.secondary_framelayout)?.visibility = if (visible) View.VISIBLE else View.GONE
        sectionView.findViewById<View>(R.id.main_framelayout)?.visibility = if (visible) View.GONE else View.VISIBLE
    }

    fun setImmersiveMode() {
        // Subclasses returning true from shouldUseImmersiveMode skip these flags; with the default
        // false they are always applied.
        if (shouldUseImmersiveMode()) {
            return
        }

        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)

        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
    }

    open fun shouldUseImmersiveMode(): Boolean {
        return false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home triggers back navigation, and the result of super is still returned.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Saves the language and restarts this same activity class in a fresh task with
     * bundle_need_refresh set; the new instance's attachBaseContext then picks up the saved
     * language.
     */
    open fun showBanner(codeLanguage: String) {
        appPreferences.setLanguageCode(codeLanguage)
        val intent = Intent(this, this.javaClass)
        intent.putExtra("bundle_need_refresh", true)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

    override fun showDialog(
        title: Int, message: Int, okRes: Int,
        positiveListener: DialogInterface.OnClickListener
    ) {
        // a title of -1 means the dialog has no title
        val titleText = if (title == -1) "" else getString(title)
        // Unlike the title, the message has no -1 case and is always resolved as a string
        // resource.
        val messageText = getString(message)
        showCustomDialog(false, titleText, messageText, okRes, positiveListener)
    }

    override fun showTwoButtonDialog(
        title: Int,
        message: Int,
        positiveButton: Int,
        positiveListener: DialogInterface.OnClickListener,
        negativeButton: Int,
        negativeListener: DialogInterface.OnClickListener
    ) {
        // Either title or message may be -1 to leave that text empty.
        val titleText = if (title == -1) "" else getString(title)
        val messageText = if (message == -1) "" else getString(message)
        showCustomDialog(false, titleText, messageText, positiveButton,
            positiveListener, negativeButton, negativeListener)
    }

    open fun showErrorMessage(errorMessage: Int) {
        val message = getString(errorMessage)
        showErrorMessage(message)
    }

    override fun showErrorMessage(errorMessage: String) {
        showErrorWithListener(errorMessage) { di, _ -> di.dismiss() }
    }

    open fun showErrorDialog(title: Int, errorMessage: Int) {
        // Any negative title falls back to R.string.empty.
        val actualTitle = if (title < 0) R.string.empty else title
        val titleText = getString(actualTitle)
        val messageText = getString(errorMessage)
        // The trailing empty lambda fills cancelListener, but with cancelText null no negative
        // button is added, so only the accept button appears with no listener.
        showCustomDialog(false, titleText, messageText, R.string.REUSABLE_KEY_ACCEPT, null,
            null) { _, _ -> }
    }

    open fun showErrorDialogRes(title: Int, errorMessage: Int,
                                listener: DialogInterface.OnClickListener) {
        // Same negative-title fallback as showErrorDialog, but the caller's listener handles the
        // accept button.
        val actualTitle = if (title < 0) R.string.empty else title
        val titleText = getString(actualTitle)
        val messageError = getString(errorMessage)
        showCustomDialog(false, titleText, messageError, R.string.REUSABLE_KEY_ACCEPT,
            listener)
    }

    open fun showErrorWithListener(errorMessage: String,
                                   listener: DialogInterface.OnClickListener) {
        var message = errorMessage
        // The raw text "timeout", in any letter case such as "TIMEOUT", is replaced by the generic
        // error string; any other text is shown as given.
        if (message.equals("timeout", ignoreCase = true))
            message = getString(R.string.REUSABLE_KEY_GENERIC_ERROR)
        val title = getString(R.string.STRING_ERROR)
        showCustomDialog(false, title, message, R.string.REUSABLE_KEY_ACCEPT, listener)
    }

    open fun showProgressDialog(title: String, message: String) {
        // The showing check runs on the calling thread, while the isFinishing check runs later on
        // the UI thread so a dialog is never attached to a closing activity.
        if (!mCustomProgressDialog.isShowing()) {
            runOnUiThread {
                if (!isFinishing) { // Only show dialog if activity is not finishing
                    mCustomProgressDialog.setTitle(title)
                    mCustomProgressDialog.setMessage(message)
                    mCustomProgressDialog.setCancelable(false)
                    mCustomProgressDialog.show()
                }
            }
        }
    }

    open fun hideProgressDialog() {
        if (mCustomProgressDialog.isShowing()) {
            mCustomProgressDialog.dismiss()
        }
    }

    open fun onContentReady() {
    }

    fun showActionBar() {
        supportActionBar?.let {
            if (!it.isShowing) {
                it.show()
            }
        }
    }

    /**
     * Calls are serialised on this activity; the title itself is set by the setTitle override,
     * which posts to the UI thread.
     */
    @Synchronized
    fun setActionBarTitle(title: String?, showBack: Boolean) {
        supportActionBar?.let {
            it.show()
            it.setDisplayShowTitleEnabled(true)

            if (showBack) {
                it.setDisplayHomeAsUpEnabled(true)
                it.setHomeButtonEnabled(true)
                // Uses navIconRes, so a close icon chosen earlier stays in place of the back
                // arrow.
                it.setHomeAsUpIndicator(ContextCompat.getDrawable(this, navIconRes))
                it.setHomeActionContentDescription(R.string.STRING_REUSABLE_BACK_BUTTON)
            } else {
                it.setDisplayHomeAsUpEnabled(false)
                it.setHomeButtonEnabled(false)
            }

            setTitle(title)
        }
    }

    private fun setNavigationIcon(icon: Drawable?) {
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowHomeEnabled(true)
            it.setHomeButtonEnabled(true)
            it.setHomeAsUpIndicator(icon)
            it.setHomeActionContentDescription(R.string.STRING_REUSABLE_BACK_BUTTON)
        }
    }

    /**
     * The action bar is shown as well, whether enabling or disabling the home button.
     */
    open fun setHomeButtonEnabled(isEnabled: Boolean) {
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(isEnabled)
            it.setHomeButtonEnabled(isEnabled)

            showActionBar()
        }
    }

    fun setBackNavigationIcon() {
        // Each icon setter stores its resource in navIconRes before applying it, so later title
        // and tint calls use the same icon.
        navIconRes = R.drawable.i_arrow_back_header_24
        setNavigationIcon(ContextCompat.getDrawable(this, navIconRes))
    }

    fun setCloseNavigationIcon() {
        navIconRes = R.drawable.i_close_24
        setNavigationIcon(ContextCompat.getDrawable(this, navIconRes))
    }

    open fun setCloseSuggestIcon() {
        navIconRes = R.drawable.i_close_24_suggest
        setNavigationIcon(ContextCompat.getDrawable(this, navIconRes))
    }

    fun setNavigationIconTint(id: Int) {
        var id = id
        // The value is first tried as a color resource id; if it is not one, it is used directly
        // as a color value.
        try {
            id = ContextCompat.getColor(this, id)
        } catch (ex: Resources.NotFoundException) {
        }

        // A fresh drawable is loaded from navIconRes and tinted with SRC_ATOP, so the tint covers
        // the icon shape.
        val icon = ResourcesCompat.getDrawable(resources, navIconRes, null)
        icon?.setColorFilter(
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(id, BlendModeCompat.SRC_ATOP)
        )
        setNavigationIcon(icon)
    }

    /**
     * Posted to the UI thread, so it can be called from any thread; nothing happens without an
     * action bar.
     */
    override fun setTitle(title: CharSequence?) {
        runOnUiThread {
            supportActionBar?.title = title
        }
    }

    // Reading mode: no action bar and no system bars
    fun hideSystemUi() {
        hideActionBarIfShown()
        setImmersiveMode()
    }

    fun showSystemUi() {
        // Setting SYSTEM_UI_FLAG_VISIBLE clears every flag set by setImmersiveMode or
        // setImmersiveLayout, but FLAG_LAYOUT_IN_SCREEN added to the window stays set.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
        showActionBar()
    }
}
