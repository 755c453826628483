/*
 * Opens ChangePassActivity for a result under MainRequestCodes.CHANGE_PASS, replacing its default
 * animation with a slide.
 */
package velvitro.changepass.navigation

import android.app.Activity
import android.content.Intent
import es.velvitro.edutecarm.R
import velvitro.reader.main.view.codes.MainRequestCodes
import velvitro.reader_kotlin.ui.changePass.view.ChangePassActivity

/**
 * Class to handle navigation to the change password screen
 */
class ChangePassNavigator(context: Activity) {

    private val intent: Intent
    private val activity: Activity

    init {
        // Assigning flags replaces any flags already on the intent rather than adding to them.
        intent = Intent(context, ChangePassActivity::class.java)
        this.activity = context
        intent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
    }

    /**
     * Launch change password activity for result
     */
    fun launch() {
        activity.startActivityForResult(intent, MainRequestCodes.CHANGE_PASS)
        // Runs after the start call so the slide pair applies to this transition.
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }
}
