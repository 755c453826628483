package core.shared.ui.authors.model

/** A followed author as the lists screen shows it. */
data class AuthorUi(val id: String, val name: String)
