package app.core.settings.model

/** When borrowed titles are downloaded: always, up to a size, or never; [code] is what is stored. */
enum class DownloadStatus(val code: Int) {
    ALWAYS(0), SIZE_LIMITED(1), NEVER(2);

    companion object {
        /**
         * Unknown codes fall back to ALWAYS, so fromCode(5) gives ALWAYS.
         */
        fun fromCode(code: Int): DownloadStatus = values().firstOrNull { it.code == code } ?: ALWAYS
    }
}
