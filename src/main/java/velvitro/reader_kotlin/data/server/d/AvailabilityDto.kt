/*
 * Copy counts, hold queue and loan and hold flags for one record, all nullable.
 */
package velvitro.reader_kotlin.data.server.d

data class AvailabilityDto(
    val recordId: String?,
    val totalCopies: Int?,
    val availableCopies: Int?,
    val holdsQueue: Int?,
    val onLoan: Boolean?,
    val onHold: Boolean?
)
