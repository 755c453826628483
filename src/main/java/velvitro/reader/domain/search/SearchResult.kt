/*
 * Search hits: a total count plus nullable items carrying title, author, cover and format.
 */
package velvitro.reader.domain.search

data class SearchResult(val total: Int, val items: List<Item>?) {
    data class Item(val id: String, val title: String, val author: String, val cover: String, val format: String)
}
