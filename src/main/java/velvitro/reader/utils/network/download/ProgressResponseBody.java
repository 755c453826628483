/*
 * Wraps a response body and counts bytes as they are read. After every read it calls the
 * ProgressListener with the running total, the content type, the declared length and whether the
 * end was reached. Length and type come straight from the wrapped body.
 */
package velvitro.reader.utils.network.download;

import okhttp3.ResponseBody;
import okhttp3.MediaType;

import java.io.IOException;

import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {
    private final ResponseBody responseBody;
    private okio.BufferedSource bufferedSource;
    private final ProgressListener progressListener;

    ProgressResponseBody(ResponseBody responseBody, ProgressListener progressListener) {
        this.responseBody = responseBody;
        this.progressListener = progressListener;
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public okio.BufferedSource source() {
        // The wrapping source is created once and cached, so repeated source() calls share one
        // running total.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(wrapSource(responseBody.source()));
        }
        return bufferedSource;
    }

    private Source wrapSource(Source source) {
        return new okio.ForwardingSource(source) {
            long totalRead = 0;
            long lastPercent = -1;

            @Override
            public long read(okio.Buffer sink, long byteCount) throws IOException {
                long read = super.read(sink, byteCount);
                // A read returning -1 marks the end and adds nothing, so the last call repeats the
                // previous total with done set to true.
                totalRead += read != -1 ? read : 0;
                if (progressListener != null) {
                    if (responseBody.contentLength() > 0) {
                        if (lastPercent != totalRead * 100 / responseBody.contentLength()) {
                            String message = totalRead + " " + responseBody.contentLength() + " ---> " + (totalRead * 100 / responseBody.contentLength()) + " % ";
                            lastPercent = totalRead * 100 / responseBody.contentLength();
                        }
                    }
                    // Called on every read, including the final one and when the length is unknown
                    // (0 or -1). ThrottledProgressListener then drops reports whose percent has
                    // not risen.
                    progressListener.onProgress(totalRead, responseBody.contentType(), responseBody.contentLength(), read == -1);
                }
                return read;
            }
        };
    }
}
