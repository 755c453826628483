/*
 * Holds an author's display name.
 */
package velvitro.reader.domain.authors

data class AuthorInfo(val name: String)
