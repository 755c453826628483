package app.reader.interactor.lists

import app.reader.data.repository.ReaderRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import velvitro.reader.domain.userlists.UserList

/**
 * Use case for retrieving a page of the public lists with the given ids.
 */
class GetFloatingListsUseCase(private val repository: ReaderRepository) {
    operator fun invoke(listIds: List<String>, page: Int, pageSize: Int): Flow<List<UserList>> {
        // A null page from the repository becomes an empty list, so collectors never receive null.
        return repository.getPublicList(page = page, pageSize = pageSize, listIds = listIds)
            .map { it?.lists.orEmpty() }
    }
}
