/*
 * Extension functions that turn server response objects into domain models, one mapper for each
 * type. Fields written with ?: get a neutral default (empty text, 0 or 0L for numbers, false for
 * flags), so the domain objects carry no null there. Fields passed without it keep whatever the
 * response holds. Nested lists are mapped element by element with these same functions.
 */
package app.data.mappers

import velvitro.reader.domain.Article
import velvitro.reader.domain.Availability
import velvitro.reader.domain.Checkout
import velvitro.reader.domain.DomainItem
import velvitro.reader.domain.Hold
import velvitro.reader.domain.Notification
import velvitro.reader.domain.PatronInfo
import velvitro.reader.domain.PurchaseSuggestion
import velvitro.reader.domain.PurchaseSuggestionStatus
import velvitro.reader.domain.authors.AuthorInfo
import velvitro.reader.domain.authors.FollowedAuthor
import velvitro.reader.domain.favorites.Favorite
import velvitro.reader.domain.favorites.FavoritesPage
import velvitro.reader.domain.lists.ListDeleteResult
import velvitro.reader.domain.lists.ListsPage
import velvitro.reader.domain.search.SearchResult
import velvitro.reader.domain.userlists.UserList
import velvitro.reader_kotlin.data.server.d.AvailabilityDto
import velvitro.reader_kotlin.data.server.d.CheckoutHistoryItem
import velvitro.reader_kotlin.data.server.d.CheckoutLoanDto
import velvitro.reader_kotlin.data.server.d.Patron
import velvitro.reader_kotlin.data.server.d.VisualizationDto
import velvitro.reader_kotlin.data.server.d.p.FavoritesPage as FavoritesPageDto
import velvitro.reader_kotlin.data.server.d.q.PublicList
import velvitro.reader_kotlin.data.server.d.q.RecordListResultDto
import velvitro.reader_kotlin.data.server.dto.author.AuthorResponse
import velvitro.reader_kotlin.data.server.d.Hold as HoldDto
import velvitro.reader_kotlin.data.server.d.Notification as NotificationDto
import velvitro.reader_kotlin.data.server.d.PurchaseSuggestion as PurchaseSuggestionDto
import velvitro.reader_kotlin.data.server.d.SearchResult as SearchResultDto
import velvitro.reader_kotlin.data.server.d.p.Favorite as FavoriteDto
import velvitro.reader_kotlin.data.server.d.q.UserList as UserListDto

// Server DTOs to domain models.

fun AvailabilityDto.toAvailability() = Availability(
    recordId ?: "", totalCopies ?: 0, availableCopies ?: 0, holdsQueue ?: 0, onLoan ?: false, onHold ?: false
)

/**
 * Arguments are positional, so their order must match DomainItem's constructor.
 */
fun VisualizationDto.toDomain() = DomainItem(
    id ?: "", recordId ?: "", type ?: "", title ?: "", author ?: "", coverUrl ?: "", format ?: "", date ?: 0L
)

fun HoldDto.toDomain() = Hold(
    id ?: "", recordId ?: "", title ?: "", author ?: "", status ?: "", available ?: false, startTime ?: 0L,
    availableUntilTime ?: 0L, notifiedTime ?: 0L, coverUrl ?: "", format ?: "", issueDate ?: ""
)

/**
 * recordId goes through as it is, with no default.
 */
fun NotificationDto.toDomain() = Notification(id ?: "", title ?: "", message ?: "", recordId, date ?: 0L, read ?: false)

/**
 * recordId again goes through with no default; missing dates become 0L.
 */
fun CheckoutHistoryItem.toDomain() = Checkout(
    id ?: "", recordId, title ?: "", author ?: "", coverUrl ?: "", format ?: "", startDate ?: 0L, endDate ?: 0L, issueDate ?: ""
)

fun CheckoutLoanDto.toDomain() = Article(id ?: "", recordId ?: "", format ?: "", startTime ?: 0L, endTime ?: 0L, issueDate ?: "")

/**
 * error is passed through untouched, while a missing listId becomes 0.
 */
fun RecordListResultDto.toDomain() = ListDeleteResult(
    listId ?: 0, recordId ?: "", title ?: "", author ?: "", coverUrl ?: "", format ?: "", error
)

/**
 * A missing records list becomes an empty list; each record goes through the RecordListResultDto
 * mapper above.
 */
fun UserListDto.toDomain() = UserList(
    id, listName ?: "", listDescription ?: "", privateList ?: false, ownerId ?: "", ownerName ?: "", followers ?: 0,
    followed ?: false, selectedCoverIdx ?: 0, records?.map { it.toDomain() } ?: emptyList()
)

/**
 * Here a missing lists field stays null instead of becoming an empty list.
 */
fun PublicList.toDomain() = ListsPage(lists?.map { it.toDomain() }, total ?: 0)

/**
 * Only id and name get defaults; email, locale and the four settings flags pass through as they
 * are.
 */
fun Patron.toDomain() = PatronInfo(
    id ?: "", name ?: "", email, locale, autoAcceptHolds, showRecommendations, termsAccepted, syncEnabled
)

/**
 * Only the name goes into AuthorInfo.
 */
fun AuthorResponse.toDomain() = FollowedAuthor(id, AuthorInfo(name))

fun FavoriteDto.toDomain() = Favorite(id ?: "", recordId ?: "", title ?: "", author ?: "", coverURL ?: "", format ?: "")

/**
 * A missing favorites list becomes empty, and a missing total becomes 0.
 */
fun FavoritesPageDto.toDomain() = FavoritesPage(favorites?.map { it.toDomain() } ?: emptyList(), total ?: 0)

/**
 * The status text must equal a constant's name exactly, case included; a null status or any other
 * text yields WAITING.
 */
fun PurchaseSuggestionDto.toDomain() = PurchaseSuggestion(
    id, title ?: "", author ?: "",
    PurchaseSuggestionStatus.values().firstOrNull { it.name == status } ?: PurchaseSuggestionStatus.WAITING,
    creationDate ?: 0L, modificationDate ?: 0L
)

/**
 * Items are copied field by field into SearchResult.Item; a missing items list stays null, and a
 * missing total becomes 0.
 */
fun SearchResultDto.toDomain() = SearchResult(
    total ?: 0, items?.map { SearchResult.Item(it.id ?: "", it.title ?: "", it.author ?: "", it.coverUrl ?: "", it.format ?: "") }
)
