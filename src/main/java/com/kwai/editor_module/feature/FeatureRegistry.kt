/*
 * Keeps features in insertion order and allows duplicates. findByName returns the earliest feature
 * with that name.
 */
package com.kwai.editor_module.feature

class FeatureRegistry {
    private val _features = mutableListOf<EditFeature>()

    val all: List<EditFeature> get() = _features

    fun add(feature: EditFeature) {
        _features.add(feature)
    }

    fun findByName(featureName: String): EditFeature? {
        return _features.firstOrNull { it.getFeatureName() == featureName }
    }
}
