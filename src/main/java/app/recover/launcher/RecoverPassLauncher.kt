/*
 * Starts RecoverPassActivity from the supplied activity, swapping the default transition for a
 * right-to-left slide.
 */
package app.recover.launcher

import android.app.Activity
import android.content.Intent
import es.velvitro.edutecarm.R
import velvitro.reader.recoverPass.view.RecoverPassActivity

class RecoverPassLauncher(context: Activity) {
    private val intent: Intent
    private val activity: Activity

    init {
        activity = context
        intent = Intent(context, RecoverPassActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NO_ANIMATION
    }

    fun launch() {
        activity.startActivity(intent)
        // Must follow startActivity, because overridePendingTransition applies to the transition
        // that was just requested.
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

}
