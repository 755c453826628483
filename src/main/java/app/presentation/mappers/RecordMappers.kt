/*
 * Maps domain checkouts, holds and items to the models the history, holds and viewed-titles
 * screens use, wrapping each raw format in BookFormat.
 */
package app.presentation.mappers

import app.book.format.BookFormat
import app.holds.model.UiHold
import app.main.domain.user.model.VisualizationItem
import ui.history.model.UiRecordHistory
import velvitro.reader.domain.Checkout
import velvitro.reader.domain.DomainItem
import velvitro.reader.domain.Hold

/** A checkout of the history; its action button is unknown (-1) until the record's availability comes. */
fun Checkout.toUiRecordHistory(): UiRecordHistory = UiRecordHistory(
    recordId ?: "", id, title, cover, BookFormat(format), author, startDate, endDate, -1, issueDate
)

fun Hold.toUiHold(): UiHold = UiHold(
    id, recordId, title, author, status, dateHold, availableUntil, notifiedTime, cover, BookFormat(format), issueDate
)

/**
 * Builds the row that ProfileRepository binds; its id is what that adapter uses for selection and
 * removal.
 */
fun DomainItem.toPresentationModel(): VisualizationItem =
    VisualizationItem(id, recordId, type, title, author, thumbnail, BookFormat(format), date)
