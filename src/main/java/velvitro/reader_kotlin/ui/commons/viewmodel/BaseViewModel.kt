/*
 * Empty ViewModel base that the item view models and ScopedViewModel extend.
 */
package velvitro.reader_kotlin.ui.commons.viewmodel

import androidx.lifecycle.ViewModel

abstract class BaseViewModel: ViewModel()
