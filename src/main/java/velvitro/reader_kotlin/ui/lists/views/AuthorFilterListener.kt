/*
 * Opens the fragment's search results for a chosen author, passing "author:" alongside it.
 */
package velvitro.reader_kotlin.ui.lists.views

internal class AuthorFilterListener(private val fragment: UserListsFragment) : (String) -> Unit {

    override fun invoke(author: String) {
        fragment.openSearchResults(author, "author:")
    }
}
