/*
 * The patron's profile and settings flags; only syncEnabled is a var, so it alone can change after
 * construction.
 */
package velvitro.reader_kotlin.data.server.d

data class Patron(
    val id: String?,
    val name: String?,
    val email: String?,
    val locale: String?,
    val autoAcceptHolds: Boolean?,
    val showRecommendations: Boolean?,
    val termsAccepted: Boolean?,
    var syncEnabled: Boolean?
)
