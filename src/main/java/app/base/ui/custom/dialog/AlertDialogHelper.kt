/*
 * Resolves a CustomAlertViewModel lazily through Koin's Java API for an activity. setTitle affects
 * the dialog only once one has been assigned.
 */
package app.base.ui.custom.dialog

import android.app.Activity

import androidx.appcompat.app.AlertDialog

import velvitro.reader_kotlin.ui.custom.viewmodel.CustomAlertViewModel

import org.koin.java.KoinJavaComponent.inject

class AlertDialogHelper(context: Activity) {

    private var dialog: AlertDialog? = null
    private val alertViewModel: Lazy<CustomAlertViewModel>

    init {
        val builder = AlertDialog.Builder(context)
        alertViewModel = inject(CustomAlertViewModel::class.java)
    }

    fun setTitle(title: String) {
        dialog?.setTitle(title)
    }
}
