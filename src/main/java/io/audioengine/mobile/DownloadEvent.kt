package io.audioengine.mobile

/**
 * Both percentages default to 0, so an event sent without progress reads as 0%, not unknown.
 */
data class DownloadEvent(/** The content id **/
    override var id: String? = null,
    /** Whether or not this event represents an error. **/
    override val isError: Boolean = false,
    /** A error code denoting the error **/
    override var code: Int? = null,
    /** A error message **/
    override val message: String? = null,
    /** The download task being related to this event. **/
    val content: Content? = null,
    /** The download chapter being related to this event. **/
    val chapter: Chapter? = null,
    /** The current chapter download progress in percent **/
    val chapterPercentage: Int = 0,
    /** The total content download progress **/
    val contentPercentage: Int = 0) : AudioEngineEvent() {
  /**
   * Codes 400xx report download state, 402xx report content moves and 42000 reports progress.
   * Nothing here links a code to isError, so the sender sets both.
   */
  companion object {
    @JvmField val DOWNLOAD_STARTED = 40000
    @JvmField val CONTENT_DOWNLOAD_COMPLETED = 40001
    @JvmField val CHAPTER_DOWNLOAD_COMPLETED = 40002
    @JvmField val DOWNLOAD_PAUSED = 40003
    @JvmField val DOWNLOAD_CANCELLED = 40004
    @JvmField val DELETE_COMPLETE = 40005
    @JvmField val DELETE_ALL_CONTENT_COMPLETE = 40006
    @JvmField val CONTENT_MOVE_STARTED = 40200
    @JvmField val CONTENT_MOVE_PROGRESS = 40201
    @JvmField val CHAPTER_MOVE_COMPLETE = 40202
    @JvmField val CONTENT_MOVE_COMPLETE = 40203
    @JvmField val CONTENT_MOVE_ERROR = 40204

    /** Download progress update **/
    @JvmField val DOWNLOAD_PROGRESS_UPDATE = 42000

    /**
     * Codes in the 41xxx range are the download error codes.
     */
    @JvmField val UNKNOWN_DOWNLOAD_ERROR = 41000
    @JvmField val UNKNOWN_DOWNLOAD_ACTION = 41002
    @JvmField val CHAPTER_ALREADY_DOWNLOADED = 41003
    @JvmField val CHAPTER_ALREADY_DOWNLOADING = 41004
    @JvmField val NOT_ENOUGH_SPACE_ERROR = 41005
    @JvmField val ERROR_DOWNLOADING_FILE = 41021
  }
}
