package io.audioengine.mobile

import rx.functions.Func1

/**
 * Truncates a downloaded progress value to an [Int].
 */
internal object ProgressFloatToInt : Func1<Float, Int> {
    override fun call(progress: Float): Int {
        // toInt truncates toward zero, so 99.9 becomes 99, not 100.
        return progress.toInt()
    }
}
