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
    public Response intercept(final Interceptor.a chain) throws IOException {
        Request.a request = chain.request().h();
        request.e("User-Agent", AppUtils.getUserAgent());
        final Response response = chain.c(request.b());
        final Response.a responseBuilder = response.x0();
        responseBuilder.b(new ProgressResponseBody(response.d(), listener));
        return responseBuilder.c();
    }

}
