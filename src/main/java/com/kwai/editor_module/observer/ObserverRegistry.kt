/*
 * Process-wide holder of two observer lists filled from a FeatureManager: features that are
 * FeatureObservers receive canvas size changes, and every feature also joins a list of Project
 * observers.
 */
package com.kwai.editor_module.observer

import com.kwai.editor_module.feature.FeatureManager
import com.kwai.editor_module.adjustsize.CanvasSizeChangeInfo
import com.kwai.editor_module.observer.feature.FeatureObserver
import com.kwai.editor_module.proto.Project

object ObserverRegistry {

    private val observers = DataObservable<Project, Observer2<Project>>()

    val featureObservers = DataObservable<CanvasSizeChangeInfo, FeatureObserver>()

    fun register(featureHandler: FeatureManager) {
        for (e in featureHandler.features) {
            if (e is FeatureObserver) {
                featureObservers.addObserver(e)
            }

            // The type argument is unchecked, so any feature that does not implement Observer2 at
            // all throws ClassCastException here; calling register twice only logs the duplicates.
            observers.addObserver(e as Observer2<Project>)
        }
    }

    fun clear() {
        featureObservers.clearObservers()
        observers.clearObservers()
    }
}
