/*
 * ExoPlayer DataSource that serves a local file or a network URL in fixed-size blocks fetched
 * through the shared ChunkCache, passing the reader key from KeyStoreManager. open stores the
 * DataSpec, works out the total length and loads the first block at the requested position. read
 * drains the current block and fetches the next one when it is empty. Failed block loads are
 * retried before an IllegalStateException is thrown.
 */
package velvitro.reader.utils.cache.chunked;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import velvitro.reader.utils.cache.CacheProvider;
import velvitro.reader.utils.cache.ChunkCache;
import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.keystore.KeyStoreManager;

/**
 * Lee el recurso por bloques de {@link #CHUNK_SIZE} bytes.
 */
public class ChunkedDataSource implements DataSource {

    /**
     * 10 × 128,000 = 1,280,000 bytes per block; block n (counting from 0) of a read that opens at
     * position p starts at p + n × 1,280,000.
     */
    public static int CHUNK_SIZE = 10  * (128 * 1000);

    private ByteArrayInputStream chunkBuffer;

    /**
     * A negative value means the length is unknown, and resolveContentLength fills it in on open.
     */
    private long contentLength = -1;
    /**
     * Index of the next block to fetch, relative to the opening position; open resets it to 1
     * because it loads block 0 itself.
     */
    int chunkIndex = 1;

    private DataSpec dataSpec;

    private ChunkCache cache;

    /**
     * Counts consecutive failures for the current block and is reset after any success.
     */
    private int retryCount = 0;

    public ChunkedDataSource(long contentLength) {
        this.contentLength = contentLength;
        this.cache = CacheProvider.getCache();
    }

    private void loadChunk(String resourceUrl, long chunkStart) {

        // Clamps a start past the end down to the end, so the cache is not asked for an offset
        // beyond the content.
        if (chunkStart > contentLength) {
            chunkStart = contentLength;
        }

        try {
            if (chunkBuffer != null) {
                chunkBuffer.close();
            }
            // Chooses remote or local reading from the DataSpec URI, so dataSpec must already be
            // set; open assigns it before the first load.
            if(AppUtils.isNetworkUrl(dataSpec.uri.toString())){
                chunkBuffer = new ByteArrayInputStream(cache.readRemoteChunk(
                        resourceUrl,
                        CHUNK_SIZE,
                        chunkStart,
                        KeyStoreManager.getInstance().getReaderKey(),
                        contentLength
                ));
            }else{
                 chunkBuffer = new ByteArrayInputStream(cache.readLocalChunk(
                        resourceUrl,
                        CHUNK_SIZE,
                        chunkStart,
                         KeyStoreManager.getInstance().getReaderKey()
                ));
            }

            retryCount = 0;

        } catch (GeneralSecurityException | IOException e) {
            // Retries by recursion: the first try plus four retries give five attempts. After that
            // the buffer is cleared, the counter is reset and the error is rethrown as
            // IllegalStateException.
            retryCount++;
            if (retryCount < 5) {
                loadChunk(resourceUrl, chunkStart);
            } else {
                e.printStackTrace();
                retryCount = 0;
                chunkBuffer = null;
                throw new IllegalStateException(e);
            }
        }
    }

    @Override
    public void addTransferListener(TransferListener transferListener) {
    }

    @Override
    public long open(DataSpec dataSpec) {
        this.dataSpec = dataSpec;

        "open ".concat(String.valueOf(dataSpec.position));

        chunkIndex = 1;
        // The length is resolved before the first block loads because remote reads pass the total
        // size to the cache.
        long resolvedLength = resolveContentLength(dataSpec);
        loadChunk(dataSpec.uri.toString(), dataSpec.position);

        "available ".concat(String.valueOf(contentLength));

        // Returns the total content length, or -1 when the remote length could not be fetched.
        return resolvedLength;
    }

    private long resolveContentLength(DataSpec dataSpec) {
        if (contentLength < 0) {

            if(AppUtils.isNetworkUrl(dataSpec.uri.toString())){
                try {
                    // URLConnection reports -1 when the server sends no length. An IOException
                    // returns -1 without storing it, so the next open tries again.
                    contentLength = new URL(dataSpec.uri.toString()).openConnection().getContentLength();
                } catch (IOException e) {
                    return -1;
                }
            }else{
                // File.length returns 0 when the file does not exist.
                contentLength = new File(dataSpec.uri.toString()).length();
            }

        }
        return contentLength;
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) {

        // Example with position 0: open loads from byte 0, the first empty buffer loads from
        // 1,280,000 with chunkIndex 1, and the next from 2,560,000.
        if (chunkBuffer == null || chunkBuffer.available() == 0) {
            loadChunk(dataSpec.uri.toString(), dataSpec.position + chunkIndex * CHUNK_SIZE);
            chunkIndex++;
        }

        // When a block comes back empty, ByteArrayInputStream returns -1, which ends the stream
        // for ExoPlayer.
        return chunkBuffer == null ? -1 : chunkBuffer.read(buffer, offset, readLength);
    }

    @Override
    public final Uri getUri() {
        return dataSpec.uri;
    }

    /**
     * Nothing is released here; the current block stays until the next load replaces it.
     */
    @Override
    public void close() {
    }

    @Override
    public final Map<String, List<String>> getResponseHeaders() {
        // Returns a new empty map on each call, so no response headers are exposed.
        return new HashMap<>();
    }

}
