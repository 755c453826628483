/*
 * The patron's profile; nullable flags may be absent.
 */
package velvitro.reader.domain

data class PatronInfo(
    val id: String,
    val name: String,
    val email: String?,
    val locale: String?,
    val autoAcceptHolds: Boolean?,
    val showRecommendation: Boolean?,
    val termsAccepted: Boolean?,
    val syncEnabled: Boolean?
)
