/*
 * Callback receiving the user's suggestion records once they have loaded.
 */
package app.book.suggestion;

import java.util.List;

import velvitro.reader.suggestPurchase.model.network.entity.SuggestionRecord;

public interface UserSuggestionsListener {

    void onUserSuggestionsLoaded(List<SuggestionRecord> suggestions);
}
