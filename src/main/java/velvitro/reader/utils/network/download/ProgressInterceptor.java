package velvitro.reader.utils.network.download;

import j.a0;
import j.c0;
import j.u;

import java.io.IOException;

import velvitro.reader.utils.AppUtils;

public class ProgressInterceptor implements u {
    private final ProgressListener listener;

    public ProgressInterceptor(ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public c0 intercept(final u.a chain) throws IOException {
        a0.a request = chain.request().h();
        request.e("User-Agent", AppUtils.getUserAgent());
        final c0 response = chain.c(request.b());
        final c0.a responseBuilder = response.x0();
        responseBuilder.b(new ProgressResponseBody(response.d(), listener));
        return responseBuilder.c();
    }

}
