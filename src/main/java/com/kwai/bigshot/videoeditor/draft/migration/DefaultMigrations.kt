/*
 * Supplies the built-in draft migration, a single step from version 1 to 2 whose migrate only
 * writes a debug log.
 */
package com.kwai.bigshot.videoeditor.draft.migration

import com.kwai.bigshot.videoeditor.model.EditProject
import com.kwai.modules.log.LogFacade

/**
 * 默认数据迁移代码
 */
object DefaultMigrations {
  private val MIGRATION_1_2 = object : DraftMigration(1, 2) {
    override fun migrate(project: EditProject) {
      LogFacade.d("MIGRATION_1_2 ==>")
    }
  }

  /**
   * Returns the same shared instance on every call.
   */
  fun getMigration(): DraftMigration {
    return MIGRATION_1_2
  }
}
