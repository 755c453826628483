/*
 * Checks the word first, then runs the translate request on the IO scheduler and delivers the
 * response or the error message to the callback on the main thread.
 */
package app.reader.features.selectedtext.model;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import velvitro.reader.reader.selectedText.model.network.ApiServiceFactory;

// Translates a selected word through the library's translate service
public class TranslationInteractor {
    private final ApiServiceFactory services = new ApiServiceFactory();

    public void getTranslation(String targetLanguage, String word, TranslationCallback callback) {
        // Null, empty or blank words fail at once without a request; any other word is sent
        // trimmed.
        if (word == null || word.trim().isEmpty()) {
            callback.onError("No word to translate");
            return;
        }
        services.getTranslateService().getTranslation(word.trim(), targetLanguage)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback::onSuccess, error -> callback.onError(String.valueOf(error.getMessage())));
    }
}
