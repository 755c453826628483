package velvitro.reader.domain

// Copies of a record and where the signed-in patron stands with it.
data class Availability(
    val id: String,
    val totalCopies: Int,
    val availableCopies: Int,
    val holdsQueue: Int,
    val onLoan: Boolean,
    val onHold: Boolean
)
