/*
 * Keeps the local annotation store for a book in step with the remote annotation service.
 * fetchAnnotations downloads the remote list for the current library, user and book, and
 * syncAnnotations merges it in two passes: first remote entries into the store, then local entries
 * back to the server. Reader edits go through storeAnnotation, which posts or puts depending on
 * whether the store already held the id. Deletes go through removeAnnotation. Network calls are Rx
 * subscriptions whose outcome only updates the dirty and deleted flags in the store.
 */
package app.annotations.sync;

import com.google.gson.Gson;

import app.core.library.data.model.BookProgress;
import app.core.annotations.model.sync.db.AnnotationStore;
import app.core.reader.annotations.model.entity.ProgressEntry;
import app.core.annotations.model.sync.json.AnnotationJson;

import java.util.ArrayList;
import java.util.List;

import velvitro.reader.base.view.App;
import velvitro.reader.reader.annotations.model.network.AnnotationServiceProvider;
import velvitro.reader.reader.annotations.model.network.entity.Annotation;
import velvitro.reader.utils.PreferenceStore;

public class AnnotationSync {

    private final AnnotationServiceProvider annotationApi;
    private final AnnotationStore annotationStore;
    private final Gson gson;

    public AnnotationSync() {

        // The library URL is read once here, so this instance keeps using the URL that was stored
        // when it was built.
        this.annotationApi = new AnnotationServiceProvider(PreferenceStore.getInstance().getLibraryUrl());
        this.annotationStore = new AnnotationStore();
        this.gson = new Gson();
    }

    /**
     * The entry is marked deleted and clean in the store as soon as the request is subscribed,
     * before any reply. A failed request sets it dirty again but leaves the deleted flag set.
     * onErrorReturn turns the error into a null item, so the bare subscribe() has no error to
     * rethrow.
     */
    private void removeAnnotation(final ProgressEntry annotation) {
        annotationApi.createService()
                .deleteAnnotation(annotation.getAnnotationId())
                .doOnSubscribe(() -> markAsDeleted(annotation))
                .doOnError(throwable -> markDeleteFailed(annotation, null))
                .onErrorReturn(throwable -> null)
                .subscribe();
    }

    private void markAsDeleted(ProgressEntry annotation) {
        annotation.setDirty(false);
        annotation.setDeleted(true);
        annotationStore.put(annotation);
    }

    /**
     * The response argument is not read. Only the dirty flag is set and persisted through
     * markDirty.
     */
    private void markDeleteFailed(ProgressEntry annotation, String response) {
        annotation.setDirty(true);
        annotationStore.markDirty(annotation);
    }

    private void clearDirty(ProgressEntry annotation) {
        annotation.setDirty(false);
        annotationStore.put(annotation);
    }

    private void setDirty(ProgressEntry annotation, Annotation _ignore) {
        annotation.setDirty(true);
        annotationStore.put(annotation);
    }

    /**
     * Example: for a remote entry created at 100, a local copy stamped 200 is pushed with a put,
     * one stamped 100 is left alone, and one stamped 50, or no local copy at all, is replaced by
     * the remote version. After that, local entries are checked against the set of remote ids.
     */
    private void syncAnnotations(String bookId, List<Annotation> networkAnnotations) {
        // Collects every remote annotation id seen. contains() on it is a linear scan.
        List<String> tagsFound = new ArrayList<>();

        if (networkAnnotations != null) {
            for (Annotation annotation : networkAnnotations) {
                ProgressEntry localProgress = annotationStore.find(annotation.getBookId(), annotation.getAnnotationId());

                // A missing local entry, or one older than the remote creation date, falls to the
                // else branch, where the remote copy overwrites the store.
                if (localProgress != null && localProgress.getTimestamp() >= annotation.getCreateDate()) {
                    if (localProgress.getTimestamp() > annotation.getCreateDate()) {
                        updateAnnotation(localProgress);
                    }
                } else {
                    annotationStore.put(new ProgressEntry(annotation));
                }

                tagsFound.add(annotation.getAnnotationId());
            }
        }

        // Reads the store after the first pass, so it includes entries just written from the
        // remote list.
        List<ProgressEntry> localAnnotations = listAnnotations(bookId);

        for (ProgressEntry annotation : localAnnotations) {
            if (tagsFound.contains(annotation.getAnnotationId())) {
                // A local entry that is dirty and still present remotely is sent as a delete
                // request.
                if (annotation.isDirty()) {
                    deleteAnnotation2(annotation);
                }
            } else if (!tagsFound.contains(annotation.getAnnotationId())) {
                // Entries the server lacks are only re-flagged dirty if they are already dirty or
                // deleted. Clean ones are posted as new.
                if (annotation.isDirty() || annotation.isDeleted()) {
                    annotationStore.markDirty(annotation);
                } else {
                    postNewAnnotation(annotation);
                }
            }
        }
    }

    /**
     * Dirty is cleared both when the request is subscribed and again on success. Errors become a
     * null item, so nothing else happens on failure.
     */
    private void postNewAnnotation(final ProgressEntry progress) {
        annotationApi.createService()
                .postAnnotation(new Annotation(progress))
                .doOnSubscribe(() -> clearDirty(progress))
                .doOnSuccess(annotation -> clearDirty(progress))
                .onErrorReturn(throwable -> null)
                .subscribe();
    }

    /**
     * Sends the whole entry, keyed by its id. Results and errors are dropped, and the store is not
     * touched.
     */
    private void updateAnnotation(final ProgressEntry annotation) {
        annotationApi.createService()
                .putAnnotation(annotation.getAnnotationId(), new Annotation(annotation))
                .subscribe(new rx.Observer<Annotation>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Annotation annotation) {
                    }
                });
    }

    public void removeMatching(final String bookId, final String refId, final String userId, final String libraryId) {
        ProgressEntry annotation = annotationStore.findMatching(bookId, refId, userId, libraryId);

        if (annotation != null) {
            deleteAnnotation2(annotation);
        }
    }

    /**
     * The library and user ids are read from preferences at call time. The merge runs inside
     * doOnSuccess on whatever thread the service emits on.
     */
    public void fetchAnnotations(final String bookId) {
        annotationApi.createService()
                .getAnnotations(
                        PreferenceStore.getInstance().getLibraryId(),
                        PreferenceStore.getInstance().getUserId(),
                        bookId
                )
                .doOnSuccess(networkAnnotations -> syncAnnotations(bookId, networkAnnotations))
                .onErrorReturn(throwable -> null)
                .subscribe();

    }

    public void saveAnnotation(ProgressEntry localAnnotation) {
        storeAnnotation(localAnnotation);
    }

    public void storeAnnotation(ProgressEntry existingAnnotation) {
        // Existence must be checked before the put, because after it find would always return the
        // entry and every save would become an update.
        boolean isCreating = annotationStore.find(existingAnnotation.getBookId(), existingAnnotation.getAnnotationId()) == null;

        annotationStore.put(existingAnnotation);

        if (isCreating) {
            postNewAnnotation(existingAnnotation);
        } else {
            updateAnnotation(existingAnnotation);
        }
    }

    /**
     * Builds an entry from the JSON and reuses a stored one with the same book, ref and user if
     * there is one. It does not save anything; callers pass the result to saveAnnotation.
     */
    public ProgressEntry createAnnotation(String bookId, String userId, String json, boolean bookmark, boolean deleted, String note) {
        ProgressEntry annotation = new ProgressEntry(gson.fromJson(json, AnnotationJson.class));
        annotation.getAnnotationId();

        ProgressEntry existingAnnotation = annotationStore.findExisting(
                bookId,
                annotation.getRefId(),
                annotation.getUserId() == null ? userId : annotation.getUserId()
        );

        if (existingAnnotation == null) {
            existingAnnotation = annotation;
        }

        existingAnnotation.setDeleted(deleted);
        existingAnnotation.setBookmark(bookmark);
        existingAnnotation.setBookId(bookId);
        existingAnnotation.setUserId(userId);
        existingAnnotation.setColor(annotation.getColor());
        // The progress field is filled from the book's stored reading progress at creation time.
        existingAnnotation.setProgress(getColorIndex(bookId));
        existingAnnotation.setNotes(note == null ? "" : note);

        return existingAnnotation;
    }

    public List<ProgressEntry> listAnnotations(String bookId) {
        return annotationStore.listByBook(bookId);
    }

    public ProgressEntry findAnnotation(String bookId, String refId) {
        return annotationStore.findByRef(bookId, refId);
    }

    public List<ProgressEntry> findAnnotations(String bookId, String refId) {
        return annotationStore.findAllByRef(bookId, refId);
    }

    /**
     * Returns 0 when there is no progress row for the book; otherwise the value is cast to int,
     * dropping any fraction.
     */
    public int getColorIndex(String bookId) {
        BookProgress bookProgress = App.getDatabase().getBookProgressDao().findByBookId(bookId);
        return bookProgress != null ? (int) bookProgress.getProgress() : 0;
    }

    public boolean hasAnnotation(String bookId, String refId, String userId, String libraryId) {
        return annotationStore.containsMatching(bookId, refId, userId, libraryId);
    }

    public void deleteAnnotation2(ProgressEntry existingAnnotation) {
        removeAnnotation(existingAnnotation);
    }

    /**
     * A position lookup in the store. Nothing is sent when no entry exists at that index.
     */
    public void deleteAnnotationAt(String bookId, int index) {
        ProgressEntry existingAnnotation = annotationStore.findAt(bookId, index);

        if (existingAnnotation != null) {
            deleteAnnotation2(existingAnnotation);
        }
    }

}
