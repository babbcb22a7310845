/*
 * Builds the FeatureManager that EditHandler uses. createPluginRegistry creates one feature from
 * each module's factory, passing every one the same context, PreviewEditor and Project, and adds
 * them to a fresh manager in a fixed sequence. It then registers the filled manager with
 * ObserverRegistry. EditHandler calls it once the editor has loaded a project, and calls shutdown
 * on release to clear ObserverRegistry. The factory itself keeps no state between calls, and each
 * call returns a new manager.
 */
package com.kwai.editor_module.config

import android.content.Context
import com.kwai.editor_module.adjustsize.AdjustSizeService
import com.kwai.editor_module.ae.effect.AeEffectEditor
import com.kwai.editor_module.audio.edit.AudioEditor
import com.kwai.editor_module.colorfilter.ColorFilterEditor
import com.kwai.editor_module.decoration.DecorationFeature
import com.kwai.editor_module.export.ExportPostFeature
import com.kwai.editor_module.export.ExportVideoFeature
import com.kwai.editor_module.feature.FeatureManager
import com.kwai.editor_module.feature.GlobalRefreshFeature
import com.kwai.editor_module.feature.speed.AdjustSpeedFeature
import com.kwai.editor_module.observer.ObserverRegistry
import com.kwai.editor_module.player_control.PlayerControl
import com.kwai.editor_module.proto.Project
import com.kwai.editor_module.video.VideoComponent
import com.kwai.editor_module.watermark.WaterMarkComponent
import com.kwai.editor_module.editor.feature.record.RecordService

object PluginFactory {

    /**
     * Every factory call receives the same three references, so all features work on one editor
     * and one Project instance.
     */
    fun createPluginRegistry(
        context: Context,
        editService: PreviewEditor,
        editData: Project
    ): FeatureManager {
        // A new manager for each call. Features reach addFeature in the order written below, from
        // size adjustment through speed adjustment.
        val manager = FeatureManager()

        // 1
        manager.addFeature(
            AdjustSizeService.factory.create(
                context,
                editService,
                editData
            )
        )

        // 2
        manager.addFeature(
            VideoComponent.getFactory().create(
                context,
                editService,
                editData
            )
        )

        // 3
        manager.addFeature(
            PlayerControl.factory.create(
                context,
                editService,
                editData
            )
        )

        // 4 加载颜色滤镜
        manager.addFeature(
            ColorFilterEditor.factory.create(
                context,
                editService,
                editData
            )
        )
        // 5 加载ae特效
        manager.addFeature(
            AeEffectEditor.factory.create(
                context,
                editService,
                editData
            )
        )

        // 6 加载音频
        manager.addFeature(
            AudioEditor.factory.create(
                context,
                editService,
                editData
            )
        )

        // 7 加载录音插件
        manager.addFeature(
            RecordService.factory.create(
                context,
                editService,
                editData
            )
        )

        // 加载装饰组件
        manager.addFeature(
            DecorationFeature.factory.create(
                context,
                editService,
                editData
            )
        )

        // 加载水印组件
        manager.addFeature(
            WaterMarkComponent.getFactory().create(
                context,
                editService,
                editData
            )
        )

        // 加载Export组件
        manager.addFeature(
            ExportVideoFeature.FACTORY.create(
                context,
                editService,
                editData
            )
        )

        // 加载导出后处理
        manager.addFeature(
            ExportPostFeature.FACTORY.create(
                context,
                editService,
                editData
            )
        )

        // 加载基础的插件
        manager.addFeature(
            GlobalRefreshFeature.factory.create(
                context,
                editService,
                editData
            )
        )
        // 加载调速插件
        manager.addFeature(
            AdjustSpeedFeature.factory.create(
                context,
                editService,
                editData
            )
        )
        // Registration happens only after all thirteen features have been added.
        ObserverRegistry.register(manager)
        return manager
    }

    /**
     * Called from EditHandler.release. It passes no manager, so the clear is not limited to the
     * releasing handler's registry.
     */
    fun shutdown() {
        ObserverRegistry.clear()
    }
}
