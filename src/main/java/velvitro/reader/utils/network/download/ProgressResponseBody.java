package velvitro.reader.utils.network.download;

import j.d0;
import j.v;

import java.io.IOException;

import k.p;
import k.z;

public class ProgressResponseBody extends d0 {
    private final d0 responseBody;
    private k.h_2 bufferedSource;
    private final ProgressListener progressListener;

    ProgressResponseBody(d0 responseBody, ProgressListener progressListener) {
        this.responseBody = responseBody;
        this.progressListener = progressListener;
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public v contentType() {
        return responseBody.contentType();
    }

    @Override
    public k.h_2 source() {
        if (bufferedSource == null) {
            bufferedSource = p.d(wrapSource(responseBody.source()));
        }
        return bufferedSource;
    }

    private z wrapSource(z source) {
        return new k.k_2(source) {
            long totalRead = 0;
            long lastPercent = -1;

            @Override
            public long read(k.f_2 sink, long byteCount) throws IOException {
                long read = super.read(sink, byteCount);
                totalRead += read != -1 ? read : 0;
                if (progressListener != null) {
                    if (responseBody.contentLength() > 0) {
                        if (lastPercent != totalRead * 100 / responseBody.contentLength()) {
                            String message = totalRead + " " + responseBody.contentLength() + " ---> " + (totalRead * 100 / responseBody.contentLength()) + " % ";
                            lastPercent = totalRead * 100 / responseBody.contentLength();
                        }
                    }
                    progressListener.onProgress(totalRead, responseBody.contentType(), responseBody.contentLength(), read == -1);
                }
                return read;
            }
        };
    }
}
