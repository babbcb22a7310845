package com.kwai.bigshot.data.cache

object CategoryRepositoryProvider {
    /**
     * Declared nullable, so callers must handle a missing repository.
     */
    fun getRepository(): CategoryRepository? {
        return CacheDataRepository.getInstance()
    }

    /** The shared repository (always a CacheDataRepository); the search screen reads and writes its history here. */
    fun get(): CacheDataRepository = CacheDataRepository.getInstance() as CacheDataRepository
}
