package app.reader.interactor

import app.reader.data.repository.ReaderRepository

// Takes the repository but does not keep it.
class ReaderUseCase(
    repository: ReaderRepository
)
