/*
 * Turns a nullable Boolean into a plain one, reading null as false.
 */
package app.preferences.theme

object PreferenceValues {
    @JvmStatic
    fun orFalse(value: Boolean?): Boolean = value ?: false
}
