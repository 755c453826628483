package app.reader.data.repository

import app.data.repository.VelvitroRepository

// The app has one repository; its users name it in these three ways.
typealias ReaderRepository = VelvitroRepository
/**
 * All three names are the same type, so values pass between them with no conversion.
 */
typealias DataRepository = VelvitroRepository
typealias AppRepository = VelvitroRepository
