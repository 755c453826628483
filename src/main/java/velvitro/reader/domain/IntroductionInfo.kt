/*
 * Optional introduction content; only header, image, button text and countdown have defaults.
 */
package velvitro.reader.domain

data class IntroductionInfo(
    val title: String?,
    val subtitle: String?,
    val description: String?,
    val author: String?,
    val link: String?,
    val header: String? = null,
    val image: String? = null,
    val hyperlinkButtonText: String? = null,
    val countdown: Int = 0
) {
    fun description(): String? = description
    fun header(): String? = header
    fun hyperlinkButtonText(): String? = hyperlinkButtonText
    fun urlLink(): String? = link
    /**
     * Countdown widened to Long; it is 0 when not given.
     */
    fun timer(): Long = countdown.toLong()
    fun imageUrl(): String? = image
}
