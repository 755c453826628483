/*
 * A record entry with a type and a date besides its title, author, cover and format; all nullable.
 */
package velvitro.reader_kotlin.data.server.d

data class VisualizationDto(
    val id: String?,
    val recordId: String?,
    val type: String?,
    val title: String?,
    val author: String?,
    val coverUrl: String?,
    val format: String?,
    val date: Long?
)
