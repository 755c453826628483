// Stands in for the Findaway AudioEngine SDK (io.audioengine.mobile), which no registry serves.
package io.audioengine.mobile

class Chapter @JvmOverloads constructor(
    val contentId: String = "",
    val part: Int = 0,
    val chapter: Int = 0,
    val duration: Long = 0,
    val size: Long = 0,
    val key: String? = null,
    val url: String? = null,
    val playlistToken: String? = null,
    val downloadStatus: DownloadStatus = DownloadStatus.NOT_DOWNLOADED) {

    fun playlistToken(): String? = playlistToken

    fun friendlyName(): String = "Part $part, chapter $chapter"

    fun toBuilder(): Builder = Builder().contentId(contentId).part(part).chapter(chapter).duration(duration).size(size)
        .key(key).url(url).playlistToken(playlistToken).downloadStatus(downloadStatus)

    override fun equals(other: Any?): Boolean =
        other is Chapter && other.contentId == contentId && other.part == part && other.chapter == chapter

    override fun hashCode(): Int = (contentId.hashCode() * 31 + part) * 31 + chapter

    override fun toString(): String = "Chapter($contentId, $part, $chapter, $downloadStatus)"

    class Builder {
        private var contentId = ""
        private var part = 0
        private var chapter = 0
        private var duration = 0L
        private var size = 0L
        private var key: String? = null
        private var url: String? = null
        private var playlistToken: String? = null
        private var downloadStatus = DownloadStatus.NOT_DOWNLOADED

        fun contentId(v: String?) = apply { contentId = v ?: "" }
        fun part(v: Int) = apply { part = v }
        fun chapter(v: Int) = apply { chapter = v }
        fun duration(v: Long) = apply { duration = v }
        fun size(v: Long) = apply { size = v }
        fun key(v: String?) = apply { key = v }
        fun url(v: String?) = apply { url = v }
        fun playlistToken(v: String?) = apply { playlistToken = v }
        fun downloadStatus(v: DownloadStatus) = apply { downloadStatus = v }
        fun build() = Chapter(contentId, part, chapter, duration, size, key, url, playlistToken, downloadStatus)
    }

    companion object {
        @JvmStatic fun builder() = Builder()
    }
}
