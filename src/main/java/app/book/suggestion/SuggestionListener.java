/*
 * Callbacks for suggestion results: an error, an updated suggestion, search results, a record's
 * suggestion count as text, and an ISBN's library presence.
 */
package app.book.suggestion;

import velvitro.reader.search.model.network.response.SearchResponse;
import velvitro.reader.suggestPurchase.model.network.entity.SuggestionRecord;

public interface SuggestionListener {

    void onError(Throwable error);

    void onSuggestionUpdated(SuggestionRecord suggestion);

    void onSearchResultsLoaded(SearchResponse response);

    void onSuggestionCountLoaded(String recordId, String count);

    /**
     * A boxed Boolean, so inLibrary may be null.
     */
    void onLibraryAvailabilityLoaded(String isbn, Boolean inLibrary);
}
