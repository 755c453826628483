/*
 * Converts between server, domain and UI models: a JSON string to ConfigurationData through Gson,
 * PatronInfo to and from Patron, and domain lists and search results to UI models through the
 * presentation mappers.
 */
package velvitro.reader_kotlin.mappers

import com.google.gson.Gson
import velvitro.reader.domain.ConfigurationData
import velvitro.reader.domain.PatronInfo
import velvitro.reader.domain.search.SearchResult
import app.presentation.mappers.toSearchItemUi
import app.presentation.ui.lists.model.SearchItemUi
import velvitro.reader_kotlin.data.server.d.Patron
import velvitro.reader.domain.userlists.UserList
import app.presentation.mappers.toUserListUi as mapUserListUi

object DataMappers {
    /**
     * Malformed JSON makes Gson throw JsonSyntaxException.
     */
    fun toConfigurationData(json: String): ConfigurationData = Gson().fromJson(json, ConfigurationData::class.java)

    fun toPatron(info: PatronInfo): Patron = Patron(
        info.id, info.name, info.email, info.locale, info.autoAcceptHolds,
        info.showRecommendation, info.termsAccepted, info.syncEnabled
    )

    /**
     * The import alias keeps the extension function apart from this method of the same name.
     */
    fun toUserListUi(list: UserList) = list.mapUserListUi()

    /**
     * A null id or name becomes an empty string; the other fields pass through unchanged.
     */
    fun toPatronInfo(patron: Patron): PatronInfo = PatronInfo(
        patron.id ?: "", patron.name ?: "", patron.email, patron.locale, patron.autoAcceptHolds,
        patron.showRecommendations, patron.termsAccepted, patron.syncEnabled
    )

    fun mapSearchResult(result: SearchResult): SearchItemUi = result.toSearchItemUi()
}
