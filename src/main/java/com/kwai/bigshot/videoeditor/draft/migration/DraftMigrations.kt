/*
 * Holds the built-in DraftMigration instances, whose 1→2 step only writes a debug log and leaves
 * the project unchanged.
 */
package com.kwai.bigshot.videoeditor.draft.migration

import com.kwai.bigshot.videoeditor.model.EditProject
import com.kwai.modules.log.LogFacade

object DraftMigrations {

    /**
     * 版本迁移示例 1 -> 2
     */
    private val MIGRATION_1_2: DraftMigration = object: DraftMigration(1, 2) {
        override fun migrate(project: EditProject) {
            LogFacade.d("MIGRATION_1_2 ==>")
        }
    }

    fun getMigration1To2() : DraftMigration {
        return MIGRATION_1_2
    }
}
