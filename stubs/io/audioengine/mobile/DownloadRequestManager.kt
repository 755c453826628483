// Stands in for the Findaway AudioEngine SDK (io.audioengine.mobile), which no registry serves.
package io.audioengine.mobile

import android.content.Context
import okhttp3.OkHttpClient
import okhttp3.Request
import rx.Observable
import rx.Observer
import java.io.File
import java.util.concurrent.Executors

/** Runs the download requests: fetches the playlist of a licence, stores each chapter file and reports progress. */
class DownloadRequestManager internal constructor(
    private val context: Context,
    private val persistence: PersistenceEngine,
    private val service: AudioEngineService,
    private val storage: StorageManager,
    private val eventBus: DownloadEventBus,
    private val queue: DownloadQueue) : Observer<DownloadRequest> {

    private val client = OkHttpClient()
    private val executor = Executors.newSingleThreadExecutor()

    override fun onCompleted() {}

    override fun onError(e: Throwable) = log("Download request bus failed: " + e.message)

    override fun onNext(request: DownloadRequest) {
        when (request.action) {
            DownloadRequest.Action.START -> start(request)
            DownloadRequest.Action.STOP, DownloadRequest.Action.PAUSE -> stop(request, DownloadStatus.PAUSED, DownloadEvent.DOWNLOAD_PAUSED)
            DownloadRequest.Action.CANCEL -> stop(request, DownloadStatus.NOT_DOWNLOADED, DownloadEvent.DOWNLOAD_CANCELLED)
            DownloadRequest.Action.PAUSE_ALL -> downloadRequests().forEach { stop(it, DownloadStatus.PAUSED, DownloadEvent.DOWNLOAD_PAUSED) }
            DownloadRequest.Action.CANCEL_ALL -> downloadRequests().forEach { stop(it, DownloadStatus.NOT_DOWNLOADED, DownloadEvent.DOWNLOAD_CANCELLED) }
            DownloadRequest.Action.DELETE -> {
                queue.keys.filter { it.contentId == request.contentId }.forEach { queue.remove(it)?.stop() }
                storage.deleteContent(request.contentId)
                persistence.deleteContent(request.contentId)
                send(DownloadEvent(request.id, false, DownloadEvent.DELETE_COMPLETE, "Content deleted", Content(request.contentId)))
            }
            DownloadRequest.Action.DELETE_ALL -> {
                deleteAll()
                storage.deleteAllContent()
                send(DownloadEvent(request.id, false, DownloadEvent.DELETE_ALL_CONTENT_COMPLETE, "All content deleted"))
            }
        }
    }

    private fun start(request: DownloadRequest) {
        val download = Download(request)
        queue[request] = download
        executor.execute { run(download) }
    }

    private fun stop(request: DownloadRequest, status: DownloadStatus, code: Int) {
        queue.remove(request)?.stop()
        persistence.setPendingStatus(request.contentId, status)
        send(DownloadEvent(request.id, false, code, "Download stopped", Content(request.contentId)))
    }

    private fun run(download: Download) {
        val request = download.request
        val content = Content(request.contentId)
        try {
            val response = service.playlist(request.contentId, PlaylistRequest(request.licenseId, null)).toBlocking().first()
            if (!response.isSuccessful) {
                send(DownloadEvent(request.id, true, DownloadEvent.UNKNOWN_DOWNLOAD_ERROR, "Playlist refused: " + response.code() + " " + response.message(), content))
                return
            }
            val all = response.body()!!.chapters.map { it.toBuilder().contentId(request.contentId).build() }
            persistence.saveChapters(request.contentId, all)
            val chapters = select(all, request)
            chapters.forEach { persistence.setStatus(request.contentId, it.part, it.chapter, DownloadStatus.QUEUED, null) }
            val root = storage.getCurrentRootPath(request.contentId)
            persistence.setAudioRoot(request.contentId, root)
            send(DownloadEvent(request.id, false, DownloadEvent.DOWNLOAD_STARTED, "Download started", content))
            val stored = persistence.getChapters(request.contentId).toBlocking().first()
            chapters.forEachIndexed { index, chapter ->
                if (!download.isRunning) return
                if (stored.firstOrNull { it == chapter }?.downloadStatus == DownloadStatus.DOWNLOADED) return@forEachIndexed
                val file = fetch(download, chapter, File(root, request.contentId)) { percent ->
                    send(DownloadEvent(request.id, false, DownloadEvent.DOWNLOAD_PROGRESS_UPDATE, "Download progress", content, chapter,
                        percent, (index * 100 + percent) / chapters.size))
                } ?: return
                persistence.setStatus(request.contentId, chapter.part, chapter.chapter, DownloadStatus.DOWNLOADED, file.absolutePath)
                send(DownloadEvent(request.id, false, DownloadEvent.CHAPTER_DOWNLOAD_COMPLETED, "Chapter downloaded", content, chapter, 100,
                    (index + 1) * 100 / chapters.size))
            }
            send(DownloadEvent(request.id, false, DownloadEvent.CONTENT_DOWNLOAD_COMPLETED, "Download complete", content, null, 100, 100))
        } catch (e: Exception) {
            persistence.setPendingStatus(request.contentId, DownloadStatus.NOT_DOWNLOADED)
            send(DownloadEvent(request.id, true, DownloadEvent.ERROR_DOWNLOADING_FILE, e.message, content))
        } finally {
            if (queue[request] === download) queue.remove(request)
        }
    }

    /** The chapters a request asks for: one, from one to the end, or from one to the end and then the rest. */
    private fun select(all: List<Chapter>, request: DownloadRequest): List<Chapter> {
        val from = all.indexOfFirst { it.part == request.part && it.chapter == request.chapter }
        if (from < 0) return all
        return when (request.type) {
            DownloadRequest.Type.SINGLE -> listOf(all[from])
            DownloadRequest.Type.TO_END -> all.subList(from, all.size)
            DownloadRequest.Type.TO_END_WRAP -> all.subList(from, all.size) + all.subList(0, from)
        }
    }

    private fun fetch(download: Download, chapter: Chapter, dir: File, progress: (Int) -> Unit): File? {
        persistence.setStatus(chapter.contentId, chapter.part, chapter.chapter, DownloadStatus.DOWNLOADING, null)
        if (!dir.isDirectory && !dir.mkdirs()) throw IllegalStateException("Cannot create $dir")
        val file = File(dir, "${chapter.part}-${chapter.chapter}.mp3")
        client.newCall(Request.Builder().url(chapter.url!!).build()).execute().use { response ->
            if (!response.isSuccessful) throw IllegalStateException("Chapter file refused: " + response.code())
            val body = response.body()!!
            val total = body.contentLength()
            var read = 0L
            var last = -1
            body.byteStream().use { input ->
                file.outputStream().use { out ->
                    val buffer = ByteArray(8192)
                    while (true) {
                        if (!download.isRunning) {
                            out.close()
                            file.delete()
                            return null
                        }
                        val n = input.read(buffer)
                        if (n < 0) break
                        out.write(buffer, 0, n)
                        read += n
                        val percent = if (total > 0) (read * 100 / total).toInt() else 0
                        if (percent != last) {
                            last = percent
                            progress(percent)
                        }
                    }
                }
            }
        }
        return file
    }

    fun events(): Observable<DownloadEvent> = eventBus.toObserverable()

    fun events(contentId: String): Observable<DownloadEvent> = events().filter { it.content?.id == contentId }

    fun haveRequest(request: DownloadRequest): Boolean = queue.containsKey(request)

    fun status(content: Content, chapter: Chapter): Observable<DownloadStatus> = persistence.status(content.id, chapter.part, chapter.chapter)

    fun getDownload(request: DownloadRequest): Download? = queue[request]

    /** Percentage of the chapters of a content item stored on the device. */
    fun downloaded(contentId: String): Observable<Float> = persistence.getChapters(contentId).map { chapters ->
        if (chapters.isEmpty()) 0f else chapters.count { it.downloadStatus == DownloadStatus.DOWNLOADED } * 100f / chapters.size
    }

    fun downloadRequests(): List<DownloadRequest> = ArrayList(queue.keys)

    fun downloadRequest(downloadId: String): DownloadRequest? = queue.keys.firstOrNull { it.id == downloadId }

    fun exists(downloadRequest: DownloadRequest): Boolean = queue.containsKey(downloadRequest)

    fun deleteAll() {
        queue.values.forEach { it.stop() }
        queue.clear()
        persistence.deleteAll()
    }

    fun send(event: DownloadEvent) = eventBus.send(event)
}
