package velvitro.commons.binding

/**
 * Holds content that is handed out only once; later calls get null.
 */
open class SingleEvent<out T>(private val content: T) {
    /**
     * Set on the first read, so any later reader of the same event gets null.
     */
    private var consumed = false

    fun getContentIfNotHandled(): T? {
        return if (consumed) {
            null
        } else {
            consumed = true
            content
        }
    }
}
