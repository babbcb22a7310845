/*
 * Holds features in the order they were added and passes each lifecycle call to all of them in
 * that order. A name lookup returns the first match.
 */
package com.kwai.editor_module.feature

import android.content.Context

class FeatureManager {
    private val registry = FeatureRegistry()

    /**
     * A live view of the registry's list, not a copy.
     */
    val features: List<EditFeature> get() = registry.all

    fun addFeature(feature: EditFeature) {
        registry.add(feature)
    }

    fun findFeature(featureName: String): EditFeature? {
        return registry.findByName(featureName)
    }

    fun attachAll(context: Context) {
        features.forEach { it.onAttach(context) }
    }

    fun startAll() {
        features.forEach { it.onStart() }
    }

    fun stopAll() {
        features.forEach { it.onStop() }
    }

    fun detachAll(context: Context) {
        features.forEach { it.onDetach(context) }
    }
}
