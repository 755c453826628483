/*
 * Receives one translation request's outcome: the response, or an error message.
 */
package app.reader.features.selectedtext.model;

import velvitro.reader.reader.selectedText.model.network.response.TranslationResponse;

public interface TranslationCallback {
    void onSuccess(TranslationResponse translation);

    void onError(String message);
}
