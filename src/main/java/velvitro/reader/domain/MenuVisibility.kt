package velvitro.reader.domain

// View visibility (View.VISIBLE / View.GONE) of each entry of the user menu.
data class MenuVisibility(
    val holds: Int,
    val history: Int,
    val records: Int,
    val description: Int,
    val checkouts: Int,
    val fullName: Int,
    val defaultOption: Int,
    val notifications: Int,
    val introduction: Int,
    val firstRun: Int,
    val related: Int,
    val search: Int,
    val profile: Int,
    val reading: Int,
    val statistics: Int,
    val limits: ProfileLimits,
    val downloads: Int
)
