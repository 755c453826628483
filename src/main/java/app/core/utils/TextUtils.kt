package app.core.utils

import android.content.Context
import android.content.Intent
import velvitro.reader.utils.TimeFormatter

/** The date of this timestamp as dd/MM/yyyy. */
fun Long.formatDate(): String = TimeFormatter.formatDate(this)

/** Offers [text] to the apps that can share plain text. */
fun shareText(context: Context, text: String) {
    val send = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        putExtra(Intent.EXTRA_TEXT, text)
    }
    // FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an activity, such as the
    // application context.
    context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
