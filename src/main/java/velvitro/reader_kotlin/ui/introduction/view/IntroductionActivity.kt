/*
 * Shows the introduction screen and renders the states emitted by IntroductionViewModel. onCreate
 * inflates the binding, starts collecting the view model's state flow, and then notifies the view
 * model that the view exists. An Image state loads a remote picture with rounded corners into an
 * image view sized relative to the screen height. A Closed state finishes the activity. Every
 * other state is ignored.
 */
package velvitro.reader_kotlin.ui.introduction.view

import android.graphics.Point
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import app.base.ui.BaseActivity
import app.databinding2.IntroductionBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import kotlinx.coroutines.flow.collect
import velvitro.reader.utils.AppUtils
import velvitro.reader_kotlin.ui.introduction.viewmodels.IntroductionViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class IntroductionActivity : BaseActivity() {

    private val viewModel by viewModel<IntroductionViewModel>()

    private lateinit var binding: IntroductionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding is assigned before any state can be handled, because loadImage reaches the
        // image view through it.
        binding = IntroductionBinding.inflate(
            layoutInflater
        ).apply {
            setContentView(root)
            lifecycleOwner = this@IntroductionActivity
            viewModel = this@IntroductionActivity.viewModel
        }
        // Collection is suspended while the activity is below STARTED, so state handling only runs
        // while the screen is started.
        lifecycleScope.launchWhenStarted {
            viewModel.viewState.collect { state ->
                handleState(state)
            }
        }

        viewModel.notifyViewCreated()
    }

    private fun handleState(state: IntroductionViewModel.ViewState) {
        // States other than Image and Closed fall through to Unit and change nothing.
        when (state) {
            is IntroductionViewModel.ViewState.Image -> loadImage(imageUrl = state.urlImage)
            is IntroductionViewModel.ViewState.Closed -> close()
            else -> Unit
        }
    }

    fun close() {
        this@IntroductionActivity.finish()
    }

    fun loadImage(imageUrl: String) {
        // Addresses that are not network URLs are skipped, leaving the image view at its
        // layout-defined size and content.
        if (AppUtils.isNetworkUrl(imageUrl)) {
            val size = with(Point()) {
                windowManager.defaultDisplay.getSize(this)
                // Height is 42% of the display height, truncated by toInt; for example, a 2000 px
                // tall display gives 840.0, which becomes 840 px.
                1.0 * y * 0.42
            }.toInt()

            binding.introductionImage.layoutParams.height = size
            binding.introductionImage.requestLayout()

            Glide.with(this)
                .load(imageUrl)
                .apply(
                    RequestOptions().transform(RoundedCorners(20))
                )
                .into(object : CustomViewTarget<AppCompatImageView, Drawable>(binding.introductionImage) {
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        // The update is posted to the view's queue so it runs as a separate step
                        // on the UI thread. On failure, the image is cleared and the view hidden
                        // so it takes no space.
                        binding.introductionImage.post {
                            binding.introductionImage.setImageDrawable(null)
                            binding.introductionImage.visibility = View.GONE
                        }
                    }

                    // Nothing is done when Glide clears the resource, so the last drawable stays
                    // set.
                    override fun onResourceCleared(placeholder: Drawable?) = Unit

                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        // On success, the view is made visible again, which undoes any earlier
                        // GONE from a failed load.
                        binding.introductionImage.post {
                            binding.introductionImage.setImageDrawable(resource)
                            binding.introductionImage.visibility = View.VISIBLE
                        }
                    }
                })
        }
    }
}
