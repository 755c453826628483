/*
 * Answers word lookups for the reader through a listener in two ways. translate goes through
 * TranslationInteractor and reduces its outcome to a result or a failure. lookUp starts two
 * independent requests at once, each with its own timeout and its own listener method. A failed
 * request reports null to its listener method, and a timeout failure also reports
 * onSelectionTimeout.
 */
package app.reader.features.selectedtext.presenter;

import java.net.SocketTimeoutException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import app.reader.features.selectedtext.model.TranslationCallback;
import app.reader.features.selectedtext.model.TranslationInteractor;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import velvitro.reader.reader.containerReader.view.ContainerReaderController;
import velvitro.reader.reader.selectedText.model.network.ApiServiceFactory;
import velvitro.reader.reader.selectedText.model.network.response.TranslationResponse;
import velvitro.reader.reader.selectedText.model.network.response.WikiResponse;

// Looks a selected word up in the dictionary, the encyclopedia and the translator, and hands the answers to the reader
public class SelectedTextPresenter {
    /**
     * Applied to each lookUp request separately, so the encyclopedia and dictionary calls can each
     * time out.
     */
    private static final long TIMEOUT_SECONDS = 15;
    private final ContainerReaderController.SelectedTextListener listener;
    private final ApiServiceFactory services = new ApiServiceFactory();
    private final TranslationInteractor translator = new TranslationInteractor();

    public SelectedTextPresenter(ContainerReaderController.SelectedTextListener listener) {
        this.listener = listener;
    }

    public void translate(String targetLanguage, String word) {
        translator.getTranslation(targetLanguage, word, new TranslationCallback() {
            @Override
            public void onSuccess(TranslationResponse translation) {
                listener.onSelectionResult(translation);
            }

            @Override
            public void onError(String message) {
                // The error message is dropped; the listener only learns that the translation
                // failed.
                listener.onSelectionFailed();
            }
        });
    }

    public void lookUp(String language, String word) {
        // Unlike translate, a null word is not checked here, so trim throws before any request.
        String term = word.trim();
        services.getWikiService().getWikiContent(language, term)
                .timeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> listener.onTranslationResult(withContent(response, term)), error -> {
                    // A failure first reports null, then onLookUpError decides whether to also
                    // report a timeout.
                    listener.onTranslationResult(null);
                    onLookUpError(error);
                });
        // Runs alongside the first request; either may report first, and if both time out,
        // onSelectionTimeout is called twice.
        services.getWikiService().getWiktionaryContent(language, term)
                .timeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> listener.onDefinitionResult(withContent(response, term)), error -> {
                    listener.onDefinitionResult(null);
                    onLookUpError(error);
                });
    }

    private static WikiResponse withContent(WikiResponse response, String word) {
        // Sets the content to the trimmed word and returns the same response object, not a copy.
        response.setContent(word);
        return response;
    }

    private void onLookUpError(Throwable error) {
        // TimeoutException comes from the Rx timeout, SocketTimeoutException from the network
        // call; any other error gives only the null result.
        if (error instanceof TimeoutException || error instanceof SocketTimeoutException) {
            listener.onSelectionTimeout();
        }
    }
}
