/*
 * A result count plus its items, each holding one record's id, title, author, cover and format.
 */
package velvitro.reader_kotlin.data.server.d

data class SearchResult(val total: Int?, val items: List<Item>?) {
    data class Item(val id: String?, val title: String?, val author: String?, val coverUrl: String?, val format: String?)
}
