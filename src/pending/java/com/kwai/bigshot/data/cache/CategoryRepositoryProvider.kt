package com.kwai.bigshot.data.cache

object CategoryRepositoryProvider {
    /**
     * Declared nullable, so callers must handle a missing repository.
     */
    fun getRepository(): CategoryRepository? {
        return CacheDataRepository.getInstance()
    }
}
