/*
 * An author's id and name, both non-null strings.
 */
package velvitro.reader_kotlin.data.server.dto.author

data class AuthorResponse(val id: String, val name: String)
