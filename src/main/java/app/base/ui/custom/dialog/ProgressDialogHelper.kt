/*
 * Shows a progress dialog whose view is a data-bound layout backed by a Koin-injected
 * CustomProgressViewModel. The init block binds the view model and sets the view on a builder.
 * setCancelable and setTitle change that builder, so they take effect only if called before the
 * first show(), which creates the dialog once and then reuses it. setMessage goes to the view
 * model.
 */
package app.base.ui.custom.dialog

import android.app.Activity

import androidx.appcompat.app.AlertDialog

import app.databinding2.LayoutCustomProgressDialogBinding

import velvitro.reader_kotlin.ui.custom.viewmodel.CustomProgressViewModel

import org.koin.java.KoinJavaComponent.inject

class ProgressDialogHelper(context: Activity) {

    private var dialog: AlertDialog? = null
    private val activity: Activity
    private val builder: AlertDialog.Builder
    private val binding: LayoutCustomProgressDialogBinding
    private val progressViewModel: Lazy<CustomProgressViewModel>

    init {
        this.builder = AlertDialog.Builder(context)
        progressViewModel = inject(CustomProgressViewModel::class.java)
        this.activity = context
        binding = LayoutCustomProgressDialogBinding.inflate(context.layoutInflater)
        // Reading value here resolves the lazy injection during construction.
        binding.setViewModel(progressViewModel.value)
        builder.setView(binding.root)
    }

    fun dismiss() {
        dialog?.dismiss()
    }

    fun isShowing(): Boolean {
        // This reports false until show() has created the dialog.
        return dialog?.isShowing ?: false
    }

    fun setCancelable(cancelable: Boolean) {
        builder.setCancelable(cancelable)
    }

    fun setMessage(message: String) {
        progressViewModel.value.setMessage(message)
    }

    fun setTitle(title: String) {
        builder.setTitle(title)
    }

    fun show() {
        if (dialog == null) {
            dialog = builder.create()
        }
        dialog?.show()
    }
}
