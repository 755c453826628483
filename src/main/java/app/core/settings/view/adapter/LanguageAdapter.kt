/*
 * Shows the language codes from the app_languages array resource, one row each, with every
 * language named in itself. Each bind compares the row's code with the code stored in the
 * activity's preferences to tick the current one, and a tap on any other row hands its code to the
 * activity's showBanner.
 */
package app.core.settings.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.ui.BaseActivity
import es.velvitro.edutecarm.R
import java.util.Locale

/** The languages the app is offered in, each named in itself; the current one is ticked, a tap switches to another. */
class LanguageAdapter(private val activity: BaseActivity) : RecyclerView.Adapter<LanguageAdapter.LanguageHolder>() {

    private val codes: Array<String> = activity.resources.getStringArray(R.array.app_languages)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        LanguageHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_language, parent, false))

    override fun onBindViewHolder(holder: LanguageHolder, position: Int) {
        val code = codes[position]
        val locale = Locale(code)
        // Only an exact string match with the stored code counts as current.
        val current = code == activity.appPreferences.getLanguageCode()
        // The language is named in its own language, then its first letter is title-cased with
        // that locale: "es" gives "español", shown as "Español".
        holder.name.text = locale.getDisplayLanguage(locale).replaceFirstChar { it.titlecase(locale) }
        // INVISIBLE rather than GONE keeps the tick's space, so the names stay aligned.
        holder.selected.visibility = if (current) View.VISIBLE else View.INVISIBLE
        holder.itemView.isSelected = current
        holder.itemView.setOnClickListener {
            // The stored code is read again at tap time, not taken from the value seen at bind
            // time.
            if (code != activity.appPreferences.getLanguageCode()) activity.showBanner(code)
        }
    }

    override fun getItemCount() = codes.size

    class LanguageHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.requireViewById<TextView>(R.id.tvLanguageName)
        val selected: ImageView = view.requireViewById<ImageView>(R.id.ivLanguageSelected)
    }
}
