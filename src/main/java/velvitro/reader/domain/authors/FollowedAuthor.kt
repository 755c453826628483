/*
 * A followed author's id with its info.
 */
package velvitro.reader.domain.authors

data class FollowedAuthor(val id: String, val info: AuthorInfo)
