/*
 * Context checks for tablet size and landscape orientation; the tablet test is delegated to
 * DeviceUtils.
 */
package app.base.utils

import android.content.Context
import android.content.res.Configuration
import app.utils.DeviceUtils

fun Context.isTablet(): Boolean = DeviceUtils.isTablet(this)

fun Context.isLandscape(): Boolean =
    resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
