package io.audioengine.mobile

import rx.functions.Func1

/**
 * Filters out any event that is not of type 42000
 * or does not relate to the given content and chapter.
 */
internal class ChapterProgressFilter constructor(private val contentId: String,
                                        private val part: Int,
                                        private val chapter: Int) : Func1<DownloadEvent, Boolean> {
    /**
     * A null code, content or chapter rejects the event before any field is compared, so events
     * with missing fields never pass.
     */
    override fun call(event: DownloadEvent): Boolean {
        return when {
            event.code == null -> false
            event.code != 42000 -> false
            event.content == null -> false
            event.content.id != contentId -> false
            event.chapter == null -> false
            // Both part and chapter must match, so the same chapter number in another part is
            // dropped.
            event.chapter.part != part || event.chapter.chapter != chapter -> false
            else -> true
        }
    }
}
