package app.reader.interactor.catalog

import app.reader.data.repository.ReaderRepository
import kotlinx.coroutines.flow.Flow
import velvitro.reader.domain.userlists.UserList

/**
 * Use case for retrieving a page of the lists a user owns.
 */
class CatalogModel(private val repository: ReaderRepository) {
    /**
     * offset and limit go to the repository unchecked; zero or negative values are not rejected
     * here.
     */
    operator fun invoke(userId: String, offset: Int, limit: Int): Flow<List<UserList>> {
        return repository.getUserLists(
            userId = userId,
            offset = offset,
            limit = limit
        )
    }
}
