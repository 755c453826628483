/*
 * One loan of a record: its format, start and end times and issue date, all nullable.
 */
package velvitro.reader_kotlin.data.server.d

data class CheckoutLoanDto(
    val id: String?,
    val recordId: String?,
    val format: String?,
    val startTime: Long?,
    val endTime: Long?,
    val issueDate: String?
)
