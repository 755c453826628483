package app.reader.interactor

import app.reader.data.repository.ReaderRepository
import kotlinx.coroutines.flow.Flow
import velvitro.reader.domain.DomainItem

/**
 * Use case for marking a Item as visualized in the system.
 */
class GetItemByTypeUseCase(private val repository: ReaderRepository)  {
    /**
     * The flow may emit null, so collectors must handle a missing item.
     */
    fun getItemByType(id: String, type: String): Flow<DomainItem?>{
        return repository.deleteVisualization(
            id = id,
            type = type
        )
    }
}
