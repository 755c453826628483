/*
 * A list of VisualizationDto items with a total count, neither nullable.
 */
package velvitro.reader_kotlin.data.server.d

data class VisualizationPage(val items: List<VisualizationDto>, val total: Int)
