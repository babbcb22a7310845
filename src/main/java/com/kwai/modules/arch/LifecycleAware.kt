package com.kwai.modules.arch

/** What follows a view's start and stop: the tree's Lifecycle2. */
typealias LifecycleAware = Lifecycle2
