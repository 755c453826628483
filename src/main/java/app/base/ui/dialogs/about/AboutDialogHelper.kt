package app.base.ui.dialogs.about

import android.app.Activity
import android.content.Intent
import velvitro.reader_kotlin.ui.settings.view.LanguageActivity

/** Opens the language chooser over the screen it is attached to. */
class AboutDialogHelper {

    private var activity: Activity? = null

    /**
     * Pass null to drop the held activity; show then does nothing.
     */
    fun attach(activity: Activity?) {
        this.activity = activity
    }

    fun show() {
        val host = activity ?: return
        host.startActivity(Intent(host, LanguageActivity::class.java))
        // The chooser opens without a transition animation.
        host.overridePendingTransition(0, 0)
    }
}
