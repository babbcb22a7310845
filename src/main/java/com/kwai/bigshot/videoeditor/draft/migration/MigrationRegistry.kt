/*
 * Indexes DraftMigration steps by start and end version and finds a chain of steps between two
 * versions. addMigrations fills a two-level map keyed first by startVersion and then by
 * endVersion, and findMigrationPath walks that map recursively, taking one step per walkPath call.
 */
package com.kwai.bigshot.videoeditor.draft.migration

import android.util.Log

import androidx.collection.SparseArrayCompat

import kotlin.collections.emptyList

internal class MigrationRegistry {
    //      start     end
    private val migrations: SparseArrayCompat<SparseArrayCompat<DraftMigration>> = SparseArrayCompat()

    fun addMigrations(vararg migrations: DraftMigration) {
        for (migration in migrations) {
            addMigration(migration)
        }
    }

    private fun addMigration(migration: DraftMigration) {
        val start = migration.startVersion
        val end = migration.endVersion
        var outKeys = migrations.get(start)

        if (outKeys == null) {
            outKeys = SparseArrayCompat()
            migrations.put(start, outKeys)
        }

        val exist = outKeys.get(end)
        if (exist != null) {
            Log.w("DraftMigrationManager", "Overriding migration $exist with $migration")
        }

        // An existing step for the same start and end is replaced, after the warning above.
        outKeys.append(end, migration)
    }

    fun findMigrationPath(start: Int, end: Int): List<DraftMigration>? {
        if (start == end) {
            // The same version needs no steps, so the result is an empty list rather than null.
            return emptyList()
        }
        val upgrade = end > start
        return walkPath(ArrayList(), upgrade, start, end)
    }

    /**
     * 递归查找迁移路径
     *
     * @param out      : 已找到的迁移
     * @param upgrade  : 方向，true 为升级
     * @param start    : 起始版本
     * @param end      : 目标版本
     * @return 迁移路径，找不到时返回 null
     */
    private fun walkPath(out: MutableList<DraftMigration>, upgrade: Boolean,
                         start: Int, end: Int): List<DraftMigration>? {
        var start = start
        val targetVersions = migrations.get(start) ?: return null
        var found = false
        // SparseArrayCompat keeps keys ascending, so upgrades scan target versions from highest to
        // lowest and downgrades from lowest to highest, and the first match is the farthest jump
        // that does not pass end; for example, steps 1→2, 1→3 and 3→4 give the path 1→3, 3→4 when
        // going from 1 to 4.
        var i = if (upgrade) targetVersions.size() - 1 else 0
        val last = if (upgrade) -1 else targetVersions.size()
        val step = if (upgrade) -1 else 1
        while (i != last) {
            val targetVersion = targetVersions.keyAt(i)
            if (!if (upgrade) start + 1 <= targetVersion && targetVersion <= end else end <= targetVersion && targetVersion < start) {
                i += step
                continue
            }
            found = true
            // 升级 or 降级
            out.add(targetVersions.valueAt(i))
            if (targetVersion == end) {
                // 已经找到迁移路径，直接结束迭代
                return out
            }
            // 从该版本继续查找
            start = targetVersion
            // The chosen step is not revisited: if its target has no onward step, the whole result
            // is null.
            break
        }
        return if (found) {
            walkPath(out, upgrade, start, end)
        } else {
            // 迁移失败
            null
        }
    }
}
