/*
 * Immutable app settings of a library. Every field has a default: flags false, texts null, and
 * profile Profile(false). Partial data can therefore still build an instance, with each missing
 * feature switched off.
 */
package velvitro.reader.domain

// The library's configuration for this app, as stored after sign-in.
data class ConfigurationData(
    val holdsEnabled: Boolean = false,
    val recordsEnabled: Boolean = false,
    val checkoutsEnabled: Boolean = false,
    val notificationsEnabled: Boolean = false,
    val searchEnabled: Boolean = false,
    val readingEnabled: Boolean = false,
    val fullName: String? = null,
    val profile: Profile = Profile(false),
    val htmlMessage: String? = null,
    val introduction: IntroductionInfo? = null,
    val hasDescription: Boolean = false,
    val description: String? = null,
    val related: Related? = null,
    val isRelatedEnabled: Boolean? = null,
    val bookClubUrl: String? = null,
    val bookClubName: String? = null,
    val helpUrl: String? = null,
    val terms: String? = null,
    val privatePolicyApps: String? = null
) {
    data class Profile(val isSupported: Boolean)
    data class Related(val items: List<String>?)

    /**
     * Replaces a missing full name with an empty string for display.
     */
    fun fullNameOrEmpty(): String = fullName ?: ""
    fun introduction(): IntroductionInfo? = introduction
    fun bookClubUrl(): String? = bookClubUrl
    fun bookClubName(): String? = bookClubName
}
