/*
 * An OkHttp interceptor that sets the app's User-Agent on each request and wraps each response
 * body so that reading it reports progress to the given listener.
 */
package velvitro.reader.utils.network.download;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;

import java.io.IOException;

import velvitro.reader.utils.AppUtils;

public class ProgressInterceptor implements Interceptor {
    private final ProgressListener listener;

    public ProgressInterceptor(ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(final Interceptor.Chain chain) throws IOException {
        Request.Builder request = chain.request().newBuilder();
        request.header("User-Agent", AppUtils.getUserAgent());
        final Response response = chain.proceed(request.build());
        final Response.Builder responseBuilder = response.newBuilder();
        // Swapping the body before returning means Retrofit and the file copy read through the
        // progress-counting source.
        responseBuilder.body(new ProgressResponseBody(response.body(), listener));
        return responseBuilder.build();
    }

}
