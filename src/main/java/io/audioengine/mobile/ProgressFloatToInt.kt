package io.audioengine.mobile

import m.n.d_2

/**
 * Truncates a downloaded progress value to an [Int].
 */
internal object ProgressFloatToInt : d_2<Float, Int> {
    override fun call(progress: Float): Int {
        return progress.toInt()
    }
}
