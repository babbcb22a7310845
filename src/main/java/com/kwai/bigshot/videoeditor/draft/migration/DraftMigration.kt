/*
 * Base for one draft migration step, changing an EditProject in place from startVersion to
 * endVersion.
 */
package com.kwai.bigshot.videoeditor.draft.migration

import com.kwai.bigshot.videoeditor.model.EditProject

/**
 * 草稿数据版本迁移
 */
abstract class DraftMigration(val startVersion: Int, val endVersion: Int) {

    abstract fun migrate(project: EditProject)
}
