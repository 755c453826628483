package io.audioengine.mobile

import android.content.Context
import android.os.Environment
import java.io.File
import java.util.UUID
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rx.Observable
import rx.schedulers.Schedulers

/**
 * Responsible for downloading and persisting audio content and its
 * associated metadata.
 */
class DownloadEngine(
    private val context: Context,
    private val persistenceEngine: PersistenceEngine,
    private val downloadManager: DownloadRequestManager,
    private var requestBus: DownloadRequestBus,
    internal val storageManager: StorageManager) {

    init {
        requestBus.toObserverable()
                .subscribeOn(Schedulers.io())
                // Drops start requests that are already known
                .filter({
                    log("Already have request? " + downloadManager.haveRequest(it))
                    it.action != DownloadRequest.Action.START || !downloadManager.haveRequest(it)
                })
                .doOnError(RequestBusErrorLogger)
                .doOnNext(RequestBusLogger)
                .subscribe(downloadManager)
    }

    /**
     * Moves the audio files from the storage root that is not in use to the current download root.
     *
     * @return true if migrated successfully, false otherwise
     */
    fun migrateExternalStorage(): Boolean {
        val packageName = context.packageName
        val targetDirectory = context.getExternalFilesDir(Environment.DIRECTORY_MUSIC)
        val origin: File

        // The origin is the external audio folder when an SD card is mounted, the internal one otherwise
        origin = if (storageManager.sdCardMounted(targetDirectory)) {
            File(Environment.getExternalStorageDirectory().absolutePath + File.separator
                    + "Android" + File.separator
                    + "data" + File.separator
                    + packageName
                    + File.separator
                    + "files"
                    + File.separator
                    + "audio")
        } else {
            File(context.filesDir.absolutePath + "/" + "audio")
        }

        val destinationDirectory = File(storageManager.audioDir)
        destinationDirectory.mkdirs()
        val origFiles = origin.list()

        origFiles?.forEach {
            val file = File(origin, it)
            val target = File(destinationDirectory, it)
            // A rename cannot cross storage volumes: copy, then delete the original
            if (!file.renameTo(target) && !(file.copyRecursively(target, true) && file.deleteRecursively())) {
                return false
            }
        }
        return true
    }

    /**
     * Move a content item from the current path to a new path.
     * Does nothing while the content is downloading.
     *
     * @param contentId   ID of the content item to move to another root.
     * @param directory New location for the content. Note that this is the new package folder.
     * For example a new location "/special/storage/9939"
     */
    fun move(contentId: String, directory: String) {
        if (getStatus(contentId).toBlocking().first() == DownloadStatus.DOWNLOADING) {
            return
        }

        GlobalScope.launch {
            withContext(Dispatchers.IO) {
                storageManager.moveContent(contentId, directory)
            }
        }
    }

    /**
     * Returns device download root. This would be either "internal" or "external storage root,
     * such as
     * "/storage/removable/sdcard1/Android/data/io.audioengine/files/..."
     *
     * @param contentId ID of content to query for root, if there is need to find out
     * what root a specific piece of content resides.
     * @return absolute root path for the audio files and metadata.
     */
    fun getDownloadRoot(contentId: String): String {
        return storageManager.getCurrentRootPath(contentId)
    }

    /**
     * Returns device download root. This would be either "internal" or "external storage root,
     * such as
     * "/storage/removable/sdcard1/Android/data/io.audioengine/files/..."
     *
     * @return absolute root path for the audio files and metadata.
     */
    fun getDownloadRoot(): String {
        return storageManager.audioDir
    }

    /**
     * Sets the download root for audio files.
     *
     * @param root Absolute path to set the audio root.
     */
    fun setDownloadRoot(root: String) {
        storageManager.audioDir = root
    }

    /**
     * Returns the content with the given [DownloadStatus].
     */
    operator fun get(status: DownloadStatus): Observable<List<String>> {
        return persistenceEngine.getContent(status)
    }

    /**
     * Get all the events.
     */
    fun allEvents(): Observable<DownloadEvent> {
        return downloadManager.events()
    }

    /**
     * Returns the chapters of the given content.
     */
    fun getChapters(id: String): Observable<List<Chapter>> {
        return persistenceEngine.getChapters(id)
    }

    /**
     * Submit a request, which can be a download or delete.
     * Returns the events of the requested content.
     *
     * @param request [DownloadRequest] to submit.
     */
    fun submit(request: DownloadRequest): Observable<DownloadEvent> {
        log("Received " + request.type + " download request for " + request.contentId + ", "
                + request.part + ", " + request.chapter)
        return if (!storageManager.isMoving(request.contentId)) {
            requestBus.send(request)
            events(request.contentId)
        } else {
            events(request.contentId).startWith(
                    DownloadEvent(
                            request.id,
                            true,
                            41000,
                            "Cannot download while move is in progress",
                            Content(request.contentId),
                            Chapter(request.contentId, request.part, request.chapter))
            )
        }
    }

    /**
     * Request for a download.
     * Returns the events of the requested content.
     *
     * @param request [DownloadRequest] to configure this download.
     */
    fun download(request: DownloadRequest): Observable<DownloadEvent> {
        log("Received " + request.type + " download request for " + request.contentId + ", "
                + request.part + ", " + request.chapter)
        return if (!storageManager.isMoving(request.contentId)) {
            request.action = DownloadRequest.Action.START
            requestBus.send(request)
            events(request.contentId)
        } else {
            events(request.contentId).startWith(
                    DownloadEvent(
                            request.id,
                            true,
                            41000,
                            "Cannot download while move is in progress",
                            Content(request.contentId),
                            Chapter(request.contentId, request.part, request.chapter))
            )
        }
    }

    /**
     * Retrieve the download status for a given book.
     *
     * @param contentId ID of the book you want the status for.
     * @param part      Part number.
     * @param chapter   Chapter number.
     * @return The [DownloadStatus].
     */
    fun getStatus(contentId: String, part: Int, chapter: Int): Observable<DownloadStatus> {
        return downloadManager.status(Content(contentId), Chapter(part = part, chapter = chapter))
    }

    /**
     * Retrieve the download status for a book.
     *
     * @param contentId ID of the book you want the status for.
     * @return The [DownloadStatus].
     */
    fun getStatus(contentId: String): Observable<DownloadStatus> {
        return persistenceEngine.status(contentId).map({ status ->
            if (status === DownloadStatus.PAUSED) {
                for (r in downloadRequests()) {
                    if (r.contentId == contentId) {
                        val d = downloadManager.getDownload(r)
                        if (d != null && d.isRunning) {
                            return@map DownloadStatus.DOWNLOADING
                        }
                    }
                }
                return@map status
            }
            status
        })
    }

    /**
     * Observes the download progress of a content item.
     *
     * @param contentId   Content ID of the book you want the progress for.
     * @return The progress as an [Observable] of [Int].
     */
    fun getProgress(contentId: String): Observable<Int> {
        val res = downloadManager.downloaded(contentId)
                .map(ProgressFloatToInt)
                .take(1)
        return res.concatWith(
                downloadManager.events(contentId)
                        .filter(CompletedProgressFilter)
                        .map(ContentPercentageMapper)
        )

    }

    /**
     * Observes the download progress of a chapter.
     *
     * @param contentId ID of the chapter you want the status for.
     * @param part      Part number.
     * @param chapter   Chapter number.
     * @return A observable of the download progress.
     */
    fun getProgress(contentId: String, part: Int, chapter: Int): Observable<Int> {
        return downloadManager.events(contentId).filter(
                ChapterProgressFilter(contentId, part, chapter)
        ).map(ChapterPercentageMapper)
    }

    /**
     * Cancel all current operations.
     */
    fun cancelAll() {
        submit(DownloadRequest("", "", DownloadRequest.Action.CANCEL_ALL))
    }

    /**
     * Cancel specific request.
     */
    fun cancel(request: DownloadRequest) {
        request.action = DownloadRequest.Action.CANCEL
        requestBus.send(request)
    }

    /**
     * Pause all operations.
     */
    fun pauseAll() {
        submit(DownloadRequest("", "", DownloadRequest.Action.PAUSE_ALL))
    }

    /**
     * Pause specific request.
     */
    fun pause(request: DownloadRequest) {
        request.action = DownloadRequest.Action.PAUSE
        requestBus.send(request)
    }

    /**
     * Get all current requests.
     */
    fun downloadRequests(): List<DownloadRequest> {
        return downloadManager.downloadRequests()
    }

    /**
     * Get a single download request.
     */
    fun downloadRequest(downloadId: String): DownloadRequest? {
        return downloadManager.downloadRequest(downloadId)
    }

    /**
     * Check if the request exists.
     */
    fun exists(downloadRequest: DownloadRequest): Boolean {
        return downloadManager.exists(downloadRequest)
    }

    /**
     * Reset all [DownloadRequest] and [Content] status to [DownloadStatus.NOT_DOWNLOADED]
     * This resets upstream only and should only be called if no download processes are actually running.
     * Before calling this method, cancel [.cancelAll].
     *
     * @see cancelAll
     */
    internal fun resetAllDownloadStatus() {
        persistenceEngine.resetAllDownloadStatus()
    }

    /**
     * Cancels all operations and deletes all downloaded [Content] and stored playback errors.
     */
    fun deleteAll() {
        cancelAll()
        context.getSharedPreferences("PLAYBACK_ERRORS", Context.MODE_PRIVATE)
                .edit()
                .clear()
                .apply()
        downloadManager.deleteAll()
        storageManager.deleteAllContent()
        downloadManager.send(DownloadEvent(UUID.randomUUID().toString(),
                code = 40006))
    }

    fun delete(request: DownloadRequest) {
        request.action = DownloadRequest.Action.DELETE
        requestBus.send(request)
    }

    fun events(id: String): Observable<DownloadEvent> {
        return downloadManager.events(id)
    }
}
