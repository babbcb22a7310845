/*
 * Upgrades an EditProject draft by running registered migration steps one after another. The
 * single shared instance is seeded with the default step at construction, and more steps can be
 * added before migrate is called.
 */
package com.kwai.bigshot.videoeditor.draft.migration

import com.kwai.bigshot.videoeditor.model.EditProject
import com.kwai.bigshot.videoeditor.model.currentVersion
import com.kwai.common.util.Preconditions

class DraftMigrationRunner private constructor() {
  private val manager = DraftMigrationManager()

  init {
    addMigrations(DefaultMigrations.getMigration())
  }

  fun addMigrations(vararg migrations: DraftMigration) {
    manager.addMigrations(*migrations)
  }

  /**
   * Runs the registered migrations from the project's version up to the current one.
   */
  fun migrate(project: EditProject) {
    val version = project.version
    /**
     * 最大的版本
     */
    val currentVersion = currentVersion()
    // Drafts at or above the current version need no migration and are returned unchanged.
    if (version >= currentVersion) {
      return
    }
    val path: List<DraftMigration>? = manager.getMigrationPath(version, currentVersion)
    // A null path means the registered steps cannot link the two versions, so Preconditions.check
    // is given false and no step runs.
    if (path == null) {
      Preconditions.check(false) {
        "您没有配置 从 $version 到 $currentVersion 的 DraftMigration，请确保您通过 addMigrations() 方法添加 DraftMigration"
      }
    } else {
      // Steps run in the order the manager returned them, each receiving the same project object.
      path.forEach { migration ->
        migration.migrate(project)
      }
    }
  }

  companion object {
    val instance = DraftMigrationRunner()
  }
}
