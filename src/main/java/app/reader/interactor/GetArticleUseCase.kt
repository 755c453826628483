/*
 * Delegates to the repository's checkoutLoan and returns its Flow of Article as-is.
 */
package app.reader.interactor

import app.reader.data.repository.ReaderRepository
import kotlinx.coroutines.flow.Flow
import velvitro.reader.domain.Article

/**
 * Use case for retrieving an article.
 */
class GetArticleUseCase(private val repository: ReaderRepository) {
    /**
     * type is forwarded as bookingType and may be null; from passes through unchanged.
     */
    fun getArticle(recordId: String, type: String?, from: String): Flow<Article>{
        return repository.checkoutLoan(
            recordId = recordId,
            bookingType = type,
            from = from
        )
    }
}
