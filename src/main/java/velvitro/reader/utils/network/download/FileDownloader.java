/*
 * Downloads one file per instance over Retrofit and OkHttp, copies the body to a target file on an
 * IO thread, and records the book's size and format. A caller first prepares the request with
 * downloadToFile (any absolute URL) or downloadRecord (the library's record endpoint). These store
 * the item, target and callback in fields. The caller then calls startDownload to send it, and may
 * call cancel afterwards. Replies whose content type is not a book, audio or video file are
 * retried or reported as errors. Every outcome reaches the DownloadCallback, while byte progress
 * travels separately through the interceptor to the ProgressListener.
 */
package velvitro.reader.utils.network.download;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import es.velvitro.edutecarm.R;

import app.databinding.library.domain.book.BookMetadata;
import app.databinding.library.domain.book.DownloadStore;

import okhttp3.ResponseBody;
import okhttp3.OkHttpClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.schedulers.Schedulers;

import velvitro.reader.base.view.App;
import velvitro.reader.record.model.network.RecordServices;
import velvitro.reader.record.model.network.navigation.NavigationOrigin;
import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.PreferenceStore;
import velvitro.reader.utils.analytics.CrashReporter;
import velvitro.reader.utils.network.ConnectivityUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public class FileDownloader {

    private static final String TAG = "velvitro.reader.utils.network.download.f";

    /**
     * Set by both setup methods; onResponse only runs its content-type check once this is true.
     */
    private boolean started = false;
    /**
     * Counts retries of HTML replies for the current download; each setup method resets it to
     * zero.
     */
    private int retryCount;

    private File targetFile;
    /**
     * Shared by the one client this object builds, so every request it sends reports progress to
     * the same listener.
     */
    private final ProgressInterceptor progressInterceptor;
    /**
     * The prepared request. handleError and writeBodyToFile read its cancel state, so a setup
     * method must have set it before startDownload runs.
     */
    private Call<ResponseBody> call;
    /**
     * Built lazily and then reused, so each Retrofit instance created here shares the same
     * interceptor and timeouts.
     */
    private OkHttpClient client;
    private Retrofit retrofit;
    private DownloadCallback listener;
    private boolean inProgress;
    private BookMetadata item;

    public FileDownloader(final ProgressListener progressListener) {
        progressInterceptor = new ProgressInterceptor(progressListener);
    }

    private DownloadService createDownloadService(String fullUrl) {
        if (AppUtils.isNetworkUrl(fullUrl)) {
            Uri uri = Uri.parse(fullUrl);
            String baseUrl = uri.getScheme().concat("://").concat(uri.getHost());
            try {
                retrofit = new Retrofit.Builder()
                        .baseUrl(baseUrl)
                        .client(buildClient())
                        .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                        .build();
                return retrofit.create(DownloadService.class);
            } catch (IllegalArgumentException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Uses the library URL stored in preferences as the base. Returns null when that is not a
     * network URL, in which case downloadRecord does not set call.
     */
    private RecordServices createRecordServices() {
        if (AppUtils.isNetworkUrl(PreferenceStore.getInstance().getLibraryUrl())) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(PreferenceStore.getInstance().getLibraryUrl())
                    .client(buildClient())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
            return retrofit.create(RecordServices.class);
        }
        return null;
    }

    private OkHttpClient buildClient() {
        if (client == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.addInterceptor(progressInterceptor);
            builder.retryOnConnectionFailure(true);
            // 3600 seconds gives one hour each for connecting, reading and writing, so slow large
            // files are not cut off early.
            builder.connectTimeout(3600L, TimeUnit.SECONDS);
            builder.readTimeout(3600L, TimeUnit.SECONDS);
            builder.writeTimeout(3600L, TimeUnit.SECONDS);
            client = builder.build();
        }
        return client;
    }

    /**
     * A Retrofit call can run only once, so a retry enqueues a clone of the previous call with the
     * same callback.
     */
    private void retryCall(Call<ResponseBody> requestCall, Callback<ResponseBody> requestCallback) {
        retryCount++;
        requestCall.clone().enqueue(requestCallback);
    }

    /**
     * Clears inProgress first. A live call is reported to the crash reporter and the listener,
     * while a cancelled one is not reported and loses its partly written target file instead.
     */
    private void handleError(Throwable e) {
        inProgress = false;
        if (!call.isCanceled()) {
            CrashReporter.recordDownloadError(call.request().url().toString(), e);
            listener.onError(e);
        }
        if (call.isCanceled() && targetFile != null) targetFile.delete(); // a cancelled download leaves no part of its file
    }

    /**
     * Creates any missing parent directories, removes an existing file, and copies the body in
     * 4096-byte chunks. Returns true when the copy completes. On an IOException or
     * OutOfMemoryError it calls handleError and returns false.
     */
    private boolean writeBodyToFile(File file, ResponseBody body) {
        try {
            if (call.isCanceled()) throw new IOException("Canceled"); // a body buffered before the cancel is not written

            if (file.getParentFile() != null && !file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }

            if (file.exists()) {
                file.delete();
            }

            try (
                    InputStream inputStream = body.byteStream();
                    OutputStream outputStream = new FileOutputStream(file)
            ) {
                byte[] buffer = new byte[4096];
                int read;
                // Reading this stream pulls data through the interceptor's ProgressResponseBody,
                // so progress reports are raised from inside this loop.
                while ((read = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, read);
                }
                outputStream.flush();
            }

        } catch (OutOfMemoryError | IOException e) {
            handleError(e);
            return false;
        }
        return true;
    }

    /**
     * Once cancelled, the call's isCanceled state makes handleError and writeBodyToFile delete the
     * target instead of reporting an error.
     */
    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }

    /**
     * Only prepares the request; nothing is sent until startDownload. call is assigned only when a
     * service could be built from the URL.
     */
    public void downloadToFile(BookMetadata item, String resourceUrl, File target, DownloadCallback listener) {
        CrashReporter.logError(TAG, "downloadToFile: " + resourceUrl);
        CrashReporter.setDownloadResponseUrl(resourceUrl);
        this.item = item;
        this.targetFile = target;
        this.listener = listener;
        this.started = true;
        this.retryCount = 0;
        final DownloadService downloadService = createDownloadService(resourceUrl);
        if (downloadService != null) {
            call = downloadService.download("", resourceUrl);
        }
    }

    /**
     * Prepares a request for the item's record id on the library service. It is authorised with
     * the stored token as a Bearer value and carries a map holding the patron id and origin
     * screen. As with downloadToFile, nothing is sent yet.
     */
    public void downloadRecord(BookMetadata item, File target, DownloadCallback listener) {
        this.item = item;
        this.targetFile = target;
        this.listener = listener;
        this.started = true;
        this.retryCount = 0;

        Map<String, String> qmeta = new HashMap<>();
        qmeta.put("patronId", PreferenceStore.getInstance().getUserId());
        qmeta.put("fromScreen", NavigationOrigin.USER_SCREENS.getValue());

        final RecordServices recordServices = createRecordServices();
        if (recordServices != null) {
            call = recordServices.downloadResource("Bearer ".concat(PreferenceStore.getInstance().getOtkToken()), item.getRecordId(), qmeta);

        }
    }

    public boolean isInProgress() {
        return inProgress;
    }

    /**
     * Without a connection or a prepared call, the listener gets an error at once and inProgress
     * stays false.
     */
    public void startDownload() {
        if (ConnectivityUtils.isConnected() && call != null) {
            inProgress = true;
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // A failed request whose URL contains streamId= is added to the
                    // pending-resource list in preferences before the error is reported.
                    if (call.request().url().toString().contains("streamId=")) {
                        PreferenceStore.getInstance().addPendingResourceRequest(call.request().url().toString());
                    }
                    handleError(t);
                }

                @Override
                public void onResponse(Call<ResponseBody> requestCall, Response<ResponseBody> response) {
                    CrashReporter.setDownloadRequest(response.raw());
                    // OkHttp header lookup ignores case, so this also finds a Content-Type header.
                    String contentType = response.headers().get("Content-type");
                    // a response that is not a book, audio or video file is treated as an error page
                    if (started
                            && contentType != null
                            && !contentType.contains("epub+zip")
                            && !contentType.contains("pdf")
                            && !contentType.contains("octet-stream")
                            && !contentType.contains("audio/")
                            && !contentType.contains("video/")) {
                        // With retryDownload on, an HTML reply is retried after 3 seconds while
                        // retryCount is 0 to 4. That allows five retries, so the sixth HTML reply
                        // in a row is reported as an error.
                        if (App.getBooleanRes(R.bool.retryDownload) && contentType.contains("text/html") && retryCount < 5) {
                            new Handler(Looper.getMainLooper()).postDelayed(() -> retry(requestCall), 3000);
                        } else {
                            try {
                                // For a 2xx reply errorBody is null, so the Throwable carries no
                                // text from it.
                                handleError(new Throwable(response.errorBody() != null ? response.errorBody().string() : ""));
                            } catch (Throwable e) {
                                // the error body could not be read
                            }
                        }
                    } else if (response.isSuccessful()) {
                        // The copy runs on an RxJava IO thread. Both onDownloadComplete and any
                        // handleError from the write therefore arrive off the main thread.
                        rx.Observable.fromCallable(() -> writeBodyToFile(targetFile, response.body()))
                                .flatMap(isWritten -> {
                                    if (isWritten) {
                                        // The format is EPUB or PDF from the content type; audio,
                                        // video and octet-stream replies save an empty format. The
                                        // size is the body's declared length, which OkHttp gives
                                        // as -1 when the server sent none.
                                        if (item != null && contentType != null) {
                                            String format;
                                            if (contentType.contains("epub+zip")) {
                                                format = "EPUB";
                                            } else if (contentType.contains("pdf")) {
                                                format = "PDF";
                                            } else {
                                                format = "";
                                            }
                                            item.setFileSize(response.body().contentLength());
                                            item.setFormat(format);
                                            new DownloadStore().save(item);
                                        }
                                        listener.onDownloadComplete(item);
                                        inProgress = false;
                                    }
                                    // Emits nothing. A successful write has already been delivered
                                    // through the listener, and a failed one was already reported
                                    // by handleError.
                                    return rx.Observable.empty();
                                })
                                .subscribeOn(Schedulers.io())
                                .onErrorResumeNext(error -> {
                                    handleError(error);
                                    return rx.Observable.empty();
                                })
                                .subscribe();
                    } else {
                        try {
                            // Non-2xx replies with an accepted content type, or with none, are
                            // reported as status code plus error text, for example "404 : "
                            // followed by the body.
                            handleError(new Throwable(response.code() + " : " + response.errorBody().string()));
                        } catch (IOException e) {
                            // the error body could not be read
                        }
                    }
                }

                // Passes this same callback to the clone, so a retried reply goes through the same
                // checks and the same retryCount.
                private void retry(Call<ResponseBody> requestCall) {
                    retryCall(requestCall, this);
                }

            });
        } else {
            listener.onError(new Throwable());
        }
    }
}
