/*
 * Marks an observer of CanvasSizeChangeInfo, so ObserverRegistry can route it to featureObservers.
 */
package com.kwai.editor_module.observer.feature

import com.kwai.editor_module.adjustsize.CanvasSizeChangeInfo
import com.kwai.editor_module.observer.Observer2

interface FeatureObserver : Observer2<CanvasSizeChangeInfo>
