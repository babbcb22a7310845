/*
 * Singleton that brings an EditProject up to the current projectVersion by running registered
 * DraftMigration steps in order. Steps live in a MigrationRegistry that is seeded with the 1→2
 * step at construction and can be extended through addMigrations before migrate runs.
 */
package com.kwai.bigshot.videoeditor.draft.migration

import com.kwai.bigshot.videoeditor.model.EditProject
import com.kwai.bigshot.videoeditor.model.projectVersion
import com.kwai.common.util.Preconditions2

/**
 * 草稿版本迁移管理
 */
class DraftMigrationManager  private constructor() {
    private val registry: MigrationRegistry = MigrationRegistry()

    init {
        addMigrations(DraftMigrations.getMigration1To2())
    }

    companion object {
        val instance: DraftMigrationManager = DraftMigrationManager()
    }

    fun addMigrations(vararg migrations: DraftMigration) {
        registry.addMigrations(*migrations)
    }

    fun migrate(project: EditProject) {
        val draftVersion = project.version
        // Only older drafts are migrated, so a draft at or above projectVersion is left untouched.
        if (draftVersion >= projectVersion) return

        val path: List<DraftMigration>? = registry.findMigrationPath(draftVersion, projectVersion)
        if (path != null) {
            for (migration in path) {
                // Every step changes the same project, so each later step sees the results of the
                // earlier ones.
                migration.migrate(project)
            }
        } else {
            Preconditions2.checkState(false) {
                "您没有配置 从 ${draftVersion} 到 ${projectVersion} 的 DraftMigration，请确保您通过 addMigrations() 方法添加 DraftMigration"
            }
        }
    }
}
