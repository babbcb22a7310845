package com.kwai.bigshot.videoeditor

/**
 * Marks the editor host that edit panels (e.g. the filter panel) report their project edits to;
 * a panel keeps it when its context implements it.
 */
interface EditProjectCallback
