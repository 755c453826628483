package core.shared.ui.lists.model

/** An author named in a list of authors. */
data class AuthorListItem(val name: String)
