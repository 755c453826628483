/*
 * Data Binding adapters that push attribute values, mostly LiveData, into Android widgets. Most
 * adapters find the hosting AppCompatActivity by walking the view's context chain. If that
 * activity and the data are both non-null, they register an observer through observeFor, and a
 * small private function applies each value it emits. observeFor keeps one LiveData/observer pair
 * per attribute name in a map stored as a view tag, so binding a view again swaps its old observer
 * for the new one. Observers follow the activity's lifecycle, not the view's, and image URLs are
 * loaded through Glide with options built from the bound attributes.
 */
@file:JvmName("ViewBindingsKt")

package velvitro.commons.binding

import android.content.Context
import android.content.ContextWrapper
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.SwitchCompat
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ItemAnimator
import app.book.format.BookFormat
import com.bumptech.glide.Glide
import com.bumptech.glide.TransitionOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import app.commons.ui.binding.items.model.AuthorItem
import es.velvitro.edutecarm.R
import velvitro.reader.domain.PurchaseSuggestionStatus as SuggestPurchaseStatus
import velvitro.reader.suggestPurchase.view.widgets.SuggestPurchaseStatusTextView
import velvitro.reader.utils.widgets.SelectableImageView
import velvitro.reader_kotlin.ui.commons.recordlistview.view.RecyclerRecordsView

@BindingAdapter("resourceId")
fun bindText(
    view: TextView,
    data: LiveData<String>?
) {
    // Unlike the other adapters, this one hides the view when no activity is found or the data is
    // null, instead of leaving it unchanged.
    val activity = view.findActivity()
    if (activity != null && data != null) {
        observeFor(view, "resourceId", activity, data) {
          applyText(view, it)
        }
    } else {
       view.setVisibility(View.GONE)
    }
}

@BindingAdapter("suggestionStatus")
fun SuggestPurchaseStatusTextView.bindStatus(
    data: LiveData<SuggestPurchaseStatus>?
) {
    val activity = this.findActivity()
    if (activity != null && data != null) {
        observeFor(this, "suggestionStatus", activity, data) {
            applyStatus(it)
        }
    }
}

/**
 * Passes the status's name string, not the status object, to the view.
 */
private fun SuggestPurchaseStatusTextView.applyStatus(status: SuggestPurchaseStatus) {
    this.setStatus(status.name)
}

private fun applyText(
    view: TextView,
    text: String
) {
    // An empty string hides the view, so "" gives GONE (the text is still set); any other value
    // gives VISIBLE.
    view.setVisibility(
        if (text.isEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }
    )
    view.text = text
}

/**
 * Data Binding's requireAll defaults to true, so this adapter is chosen only when an element sets
 * all seven attributes.
 */
@BindingAdapter(
    "imageUrl",
    "placeholderDrawable",
    "errorDrawable",
    "center",
    "circular",
    "transition",
    "cache"
)
fun AppCompatImageView.bindImageUrl(
    url: LiveData<String>?,
    placeholderDrawable: Int?,
    errorDrawable: Int?,
    center: Boolean?,
    circular: Boolean?,
    transition: TransitionOptions<*, in Drawable>?,
    cache: Boolean?
) {
    val activity = this.findActivity()
    if (activity != null && url != null) {
        // Each URL the LiveData emits starts a new Glide load into this view, using the same
        // options captured at binding time.
        observeFor(this, "imageUrl", activity, url) {
            loadImageUrl(
                activity,
                placeholderDrawable,
                errorDrawable,
                center,
                circular,
                transition,
                cache,
                this,
                it
            )
        }
    }
}

private fun loadImageUrl(
    activity: AppCompatActivity,
    placeholderDrawable: Int?,
    errorDrawable: Int?,
    center: Boolean?,
    circular: Boolean?,
    transition: TransitionOptions<*, in Drawable>?,
    cache: Boolean?,
    view: AppCompatImageView,
    it: String?
) {
    // Glide.with(activity) ties the request to the activity's lifecycle.
    val requestBuilder = Glide.with(activity).asDrawable()
    // Caches everything on disk by default; the cache check further down overrides this when cache
    // is false, because the later call on the builder wins.
    requestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL)
    if (placeholderDrawable != null) {
        requestBuilder.placeholder(placeholderDrawable)
    }
    if (errorDrawable != null) {
        requestBuilder.error(errorDrawable)
    }
    if (center != null && center) {
        requestBuilder.apply(RequestOptions.centerInsideTransform())
    }
    if (circular != null && circular) {
        // Crops to fill, then rounds the corners with a radius of 8 pixels.
        requestBuilder.transform(CenterCrop(), RoundedCorners(8))
    }
    if (transition != null) {
        requestBuilder.transition(transition)
    }
    // Only an explicit false turns caching off; null keeps the disk and memory caches on.
    if(cache != null && !cache) {
        requestBuilder.diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
    }
    requestBuilder.load(it).into(view)
}

@BindingAdapter("visibility")
fun View.bindVisibility(
    data: LiveData<Int>?
) {
    val activity = this.findActivity()

    if (activity != null && data != null) {
        // Values are passed straight to setVisibility, so they must be View.VISIBLE,
        // View.INVISIBLE or View.GONE.
        observeFor(this, "visibility", activity, data) {
           applyVisibility(it)
        }
    }
}

private fun View.applyVisibility(visibility: Int) {
    this.setVisibility(visibility)
}

@BindingAdapter("adapter")
fun RecyclerView.bindAdapter(pAdapter: RecyclerView.Adapter<*>) {
    this.setAdapter(pAdapter)
}

@BindingAdapter("itemAnimator")
fun RecyclerView.bindItemAnimator(itemAnimator: ItemAnimator?) {
    // A null animator leaves the RecyclerView's current animator in place.
    itemAnimator?.let(this::setItemAnimator)
}

@BindingAdapter("itemDecoration")
fun RecyclerView.addItemDecoration(divider: Drawable?) {
    val activity = this.findActivity()

    if (activity != null && divider != null) {
        // Builds a vertical divider drawn with the bound drawable; nothing is added when the
        // activity or the drawable is null.
        val itemDecoration =
            DividerItemDecoration(activity, RecyclerView.VERTICAL)
        itemDecoration.setDrawable(divider)
        this.addItemDecoration(itemDecoration)
    }
}

@BindingAdapter("checked")
fun SwitchCompat.bindChecked(checked: LiveData<Boolean>?) {
    val activity = this.findActivity()

    if (activity != null && checked != null) {
        observeFor(this, "checked", activity, checked) {
            applyChecked(it)
        }
    }
}

private fun SwitchCompat.applyChecked(checked: Boolean) {
    this.isChecked = checked
}

@BindingAdapter("cardBackground")
fun CardView.bindCardBackground(data: LiveData<Int>?) {
    val activity = this.findActivity()

    if (activity != null && data != null) {
        observeFor(this, "cardBackground", activity, data) {
            // The emitted Int is a color resource id, resolved to a color through
            // ContextCompat.getColor.
            applyCardBackground(activity, it)
        }
    }
}

private fun CardView.applyCardBackground(activity: AppCompatActivity, color: Int) {
    this.setCardBackgroundColor(ContextCompat.getColor(activity, color))
}

/**
 * Observes [data] for [view] in the place of what [adapter] observed for it before,
 * so a view that is bound again (a recycled row) follows only its new data.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> observeFor(view: View, adapter: String, activity: AppCompatActivity, data: LiveData<T>, observer: Observer<T>) {
    // The map is created once per view and stored under the bound_observers tag; its keys are
    // attribute names such as "imageUrl".
    val bound = view.getTag(R.id.bound_observers) as? MutableMap<String, Pair<LiveData<T>, Observer<T>>>
        ?: HashMap<String, Pair<LiveData<T>, Observer<T>>>().also { view.setTag(R.id.bound_observers, it) }
    // put returns the pair it replaced, if any. Example: a row bound to A and then to B under
    // "imageUrl" gets (A, obsA) back, so obsA is removed from A before B is observed.
    bound.put(adapter, Pair(data, observer))?.let { it.first.removeObserver(it.second) }
    // The activity is the lifecycle owner, so this observer stays active until the activity is
    // destroyed or the view is bound again.
    data.observe(activity, observer)
}

fun View.findActivity() : AppCompatActivity? {
    var context: Context = this.context
    // Unwraps ContextWrapper layers through baseContext; returns null once it reaches a
    // non-wrapper context without finding an AppCompatActivity.
    while (context is ContextWrapper) {
        if (context is AppCompatActivity) {
            return context
        }
        context = context.baseContext
    }
    return null
}

@BindingAdapter("formatIcon")
fun AppCompatImageView.bindIcon(bookFormat: BookFormat?) {
    // A null format throws NullPointerException here.
    val nonNullBookFormat = bookFormat!!
    val iconId = nonNullBookFormat.iconResource
    // A positive icon id shows the icon with the format label as its description; otherwise the
    // view becomes INVISIBLE, keeping its layout space, and its description is cleared.
    if (iconId > 0) {
        this.setVisibility(View.VISIBLE)
        this.setImageResource(iconId)
        this.setContentDescription(nonNullBookFormat.formatLabel)
    } else {
        this.setVisibility(View.INVISIBLE)
        this.setContentDescription("")
    }
}

@BindingAdapter("contentDescription")
fun AppCompatImageView.bindContentDescription(
    data: LiveData<String>?
) {
    val activity = this.findActivity()
    if (activity != null && data != null) {
        observeFor(this, "contentDescription", activity, data) {
            applyContentDescription(it)
        }
    }
}

private fun AppCompatImageView.applyContentDescription(text: String?) {
    this.setContentDescription(text)
}

@BindingAdapter("listRecords")
fun RecyclerRecordsView.bindRecords(data: LiveData<List<AuthorItem>>?) {
    val activity = this.findActivity()
    if (activity != null && data != null) {
        // The whole list from each emission replaces the view's records, with false as the second
        // argument.
        observeFor(this, "listRecords", activity, data) { records ->
            applyRecords(records)
        }
    }
}

private fun RecyclerRecordsView.applyRecords(records: List<AuthorItem>) {
    this.setRecords(records, false)
}

@BindingAdapter("imageId")
fun AppCompatImageView.bindImageResource(resId: Int?) {
    val activity = this.findActivity()
    if (activity != null && resId != null) {
        // The activity only gates the call; -1 clears the image, and any other id is set as the
        // image resource.
        if (resId == -1) {
            this.setImageDrawable(null)
        } else {
            this.setImageResource(resId)
        }
    }
}

@BindingAdapter("disablePins")
fun RecyclerRecordsView.bindSelectable(
    data: LiveData<Boolean>?
) {
    val activity = this.findActivity()
    if (activity != null && data != null) {
        observeFor(this, "disablePins", activity, data) {
            // Each emitted Boolean goes to setIsTypeSelectable unchanged.
            applySelectable(it)
        }
    }
}

private fun RecyclerRecordsView.applySelectable(selectable: Boolean) {
    this.setIsTypeSelectable(selectable)
}

@BindingAdapter("img")
fun SelectableImageView.bindSelectableImage(
    data: Any?
) {
    val activity = this.findActivity()
    if (activity != null && data != null) {
        // An Int is treated as a resource id and a String goes to setSelectableImage; values of
        // any other type are ignored.
        when (data) {
            is Int -> this.setSelectableImageResource(data)
            is String -> this.setSelectableImage(data)
        }
    }
}
