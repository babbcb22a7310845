/*
 * Builds the editor's menu layer. It inflates layout_menus, binds VniEditorMenu through
 * ButterKnife, and gathers sub-menu containers into View arrays that callers show or hide with
 * switchMenuGroup. Taps and long taps arrive from VniEditorMenu as MenuEvent singletons and are
 * routed to EditorActivity, its typesetManager, its chunkEditor or its editor view model. A label
 * callback picks the text and icon for the mute and watermark items from the current clip volume
 * and a saved preference. Editor states are pushed into the menu with updateEditorState and
 * removed with popMenu.
 */
package com.drarotro.videostudio.ui.editor.view;

import android.content.Context;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kwai.bigshot.material.db.entity.MaterialEntityType;
import com.kwai.bigshot.materialcenter.MaterialRedDotManager;
import com.kwai.bigshot.widget.menu.EditorState;
import com.kwai.bigshot.widget.menu.MenuEvent;
import com.kwai.bigshot.widget.menu.VniEditorMenu;
import com.kwai.photopick.album.util.ToastUtil;
import com.kwai.report.ReportManager;
import com.drarotro.R;
import com.drarotro.VNICore.Model.Chunk;
import com.drarotro.utils.AppPrefs;
import com.drarotro.utils.PrefsUtils;
import com.drarotro.utils.ToastUtils;
import com.drarotro.videostudio.ui.editor.EditorActivity;
import com.drarotro.videostudio.view.RecordButton;

import java.util.HashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.Unit;

public class MenusManager {

    /**
     * Root of the inflated layout_menus. It is inflated without a parent, so callers get it from
     * getView and attach it themselves.
     */
    private View view;
    @BindView(R.id.vni_editor_menu)
    public VniEditorMenu vniEditorMenu;
    /**
     * Kept for the manager's whole life. Every menu action reads or drives its selectedIndex,
     * timeline, typesetManager and view model.
     */
    private EditorActivity activity;
    /**
     * Set through setHasSuitMaterial. When false, the SuitPanel event shows a toast instead of
     * opening the panel.
     */
    private boolean hasSuitMaterial = false;

    /** The editor's sub-menus: each group is shown or hidden as a whole by switchMenuGroup. */
    public View[] editMenuViews;
    public View[] bianjiaoMenuViews;
    public View[] audioRecordMenuViews;
    public View[] chunkMenuViews;
    public View[] musicVolumeMenuViews;
    public View[] screenMenuViews;
    public View[] transitionMenuViews;
    /** One option per transition style, in TransitionStyle order. */
    public View[] transitionOptionViews;
    public View viewTransitionCover;
    public RecordButton btnRecord;
    /**
     * Written only by setMusicVolume, as the volume times 100.
     */
    private SeekBar musicVolumeBar;
    /**
     * Its children are indexed by screen-action type, so child i is selected when
     * selectBianjiaoAndScroll gets type i.
     */
    private ViewGroup bianjiaoOptions;

    public MenusManager(EditorActivity activity) {
        this.activity = activity;
        view = LayoutInflater.from(activity).inflate(R.layout.layout_menus, null, false);
        // Fills vniEditorMenu (see MenusManager_ViewBinding). This must come before
        // bindMenuActions, which calls setListeners on that field.
        ButterKnife.bind(this, view);
        bindMenuActions();
        bindMenuGroups();
    }

    private void bindMenuGroups() {
        // Each group array holds one container view, so switchMenuGroup toggles the whole
        // container at once.
        editMenuViews = new View[]{view.findViewById(R.id.menu_group_edit)};
        bianjiaoOptions = view.findViewById(R.id.menu_group_bianjiao);
        bianjiaoMenuViews = new View[]{bianjiaoOptions};
        audioRecordMenuViews = new View[]{view.findViewById(R.id.menu_group_audio_record)};
        chunkMenuViews = new View[]{view.findViewById(R.id.menu_group_chunk)};
        musicVolumeMenuViews = new View[]{view.findViewById(R.id.menu_group_music_volume)};
        screenMenuViews = new View[]{view.findViewById(R.id.menu_group_screen)};
        transitionMenuViews = new View[]{view.findViewById(R.id.menu_group_transition)};
        ViewGroup options = view.findViewById(R.id.menu_transition_options);
        // Sized from the child count, so option i is the i-th child. For example, three children
        // give the indices 0..2 used by selectTransitionOption.
        transitionOptionViews = new View[options.getChildCount()];
        for (int i = 0; i < transitionOptionViews.length; i++) {
            transitionOptionViews[i] = options.getChildAt(i);
        }
        viewTransitionCover = view.findViewById(R.id.view_transition_cover);
        btnRecord = view.findViewById(R.id.btn_record);
        musicVolumeBar = view.findViewById(R.id.music_volume_bar);
    }

    /** Shows or hides every view of a menu group. */
    public void switchMenuGroup(View[] group, boolean show) {
        for (View v : group) {
            // GONE also releases the group's layout space, unlike INVISIBLE.
            v.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /** Marks the option of the transition style index as the chosen one. */
    public void selectTransitionOption(int index) {
        for (int i = 0; i < transitionOptionViews.length; i++) {
            // One option is selected when index is in range. An index outside 0..length-1 clears
            // every selection.
            transitionOptionViews[i].setSelected(i == index);
        }
    }

    /** Marks the clip's screen action (0 none, 1 zoom in) in the clip-edit menu. */
    public void selectBianjiaoAndScroll(int type) {
        for (int i = 0; i < bianjiaoOptions.getChildCount(); i++) {
            // For example, type 1 selects the second child and deselects all others.
            bianjiaoOptions.getChildAt(i).setSelected(i == type);
        }
    }

    /** The menus that only unlocked projects get (effects, recording) are shown or hidden. */
    public void setHiddenMenuVisible(boolean visible) {
        if (!visible) {
            switchMenuGroup(audioRecordMenuViews, false);
            switchMenuGroup(screenMenuViews, false);
        }
    }

    /** Shows a volume of 0..1 on the volume bar. */
    public void setMusicVolume(float volume) {
        // Rounds to the nearest step: 0.456 gives 45.6, which becomes 46.
        musicVolumeBar.setProgress(Math.round(volume * 100));
    }

    /** The watermark item's label and icon follow the saved watermark state. */
    public void updateWatermaskButton() {
        // Makes the menu ask for labels again through getMenuItemLabel, which reads the
        // waterMaskOpened preference.
        vniEditorMenu.invalidateData();
    }

    public void refreshWatermarkState() {
        updateWatermaskButton();
    }

    public View getView() {
        return view;
    }

    public void updateSuitLayout(boolean anim) {
        // Skips the call while the menu view is not bound.
        if (vniEditorMenu != null) {
            vniEditorMenu.setShowSuitLayout(anim);
            vniEditorMenu.invalidateData();
        }
    }

    public void applyWatermark() {
        AppPrefs.setWatermarkEnabled(activity, activity.autoPlayEnabled);
    }

    public void setHasSuitMaterial(boolean hasSuitMaterial) {
        this.hasSuitMaterial = hasSuitMaterial;
    }

    private void bindMenuActions() {
        // Registers the four callbacks VniEditorMenu invokes: tap, long tap, label lookup and menu
        // request.
        vniEditorMenu.setListeners(this::onMenuItemClicked,
                this::onMenuItemLongClicked,
                this::getMenuItemLabel,
                () -> this.onMenuRequested());
    }

    /**
     * Compares the event against each MenuEvent singleton in turn. The first match runs and an
     * unmatched event does nothing. It returns Unit.INSTANCE to fit the Kotlin function type
     * setListeners takes.
     */
    private Unit onMenuItemClicked(MenuEvent menuEvent) {
        if (MenuEvent.ClickChunk.INSTANCE.equals(menuEvent)) {
            // 点击当前 Chunk
            activity.clickCurrentChunk();
        } else if (MenuEvent.ChunkSubtitle.INSTANCE.equals(menuEvent)) {
            // 字幕配置
            if (activity.selectedIndex >= 0) {
                String chunkID = activity.timeline.getChunk(activity.selectedIndex).getChunkId();
                activity.showTextFragment(0);
            }
        } else if (MenuEvent.MuteChunk.INSTANCE.equals(menuEvent)) {
            // 静音
            if (activity.selectedIndex >= 0) {
                Chunk chunk = activity.timeline.getChunk(activity.selectedIndex);
                // Toggles mute on the selected clip. A clip at volume 0 goes back to 1, and any
                // other volume, for example 0.5, goes to 0.
                if (activity.timeline.getClipVolume(activity.selectedIndex) == 0) {
                    activity.typesetManager.setVolume(chunk.getChunkId(), 1);
                } else {
                    activity.typesetManager.setVolume(chunk.getChunkId(), 0);
                }
            }
        } else if (MenuEvent.Reverse.INSTANCE.equals(menuEvent)) {
            // 倒放
            activity.chunkEditor.reverseCurrentChunk();
        } else if (MenuEvent.ClipDelete.INSTANCE.equals(menuEvent)) {
            activity.deleteClip();
        } else if (MenuEvent.ClipCut.INSTANCE.equals(menuEvent)) {
            activity.cutClip();
        } else if (MenuEvent.ClipCopy.INSTANCE.equals(menuEvent)) {
            activity.copyClip();
        } else if (MenuEvent.TextDelete.INSTANCE.equals(menuEvent) || MenuEvent.StickerDelete.INSTANCE.equals(menuEvent)
                || MenuEvent.EffectDelete.INSTANCE.equals(menuEvent) || MenuEvent.AudioDelete.INSTANCE.equals(menuEvent)) {
            // 删除选中的文字、贴纸、特效或音频
            activity.typesetManager.removeTypeset(activity.typesetManager.selectedTag);
        } else if (MenuEvent.TextCopy.INSTANCE.equals(menuEvent) || MenuEvent.StickerCopy.INSTANCE.equals(menuEvent)) {
            activity.typesetManager.copySelected();
        } else if (MenuEvent.RefreshChunk.INSTANCE.equals(menuEvent)) {
            // 刷新 ChunkPreview
            activity.refreshSelectedClip();
        } else if (MenuEvent.Edit.INSTANCE.equals(menuEvent)) {
            // 编辑
            activity.showFilterMenu();
        } else if (MenuEvent.ImportPhoto.INSTANCE.equals(menuEvent)) {
            // 添加照片（导入）
            activity.openCamera();
        } else if (MenuEvent.ImportVideo.INSTANCE.equals(menuEvent)) {
            // 导入视频
            activity.openCamera();
        } else if (MenuEvent.SelectDubbing.INSTANCE.equals(menuEvent)) {
            // 选中配音
            activity.typesetManager.layerSelected = true;
        } else if (MenuEvent.ClearDubbingSelection.INSTANCE.equals(menuEvent)) {
            // 清除选中
            activity.clearTypesetSelection();
        } else if (MenuEvent.RefreshAudio.INSTANCE.equals(menuEvent)) {
            // 音频 timeline 刷新
            activity.typesetManager.refreshAll();
        } else if (MenuEvent.AiDubbing.INSTANCE.equals(menuEvent)) {
            // ai配音
            activity.hideEditLayout();
        } else if (MenuEvent.RecordPanel.INSTANCE.equals(menuEvent)) {
            // 弹出录音面板 (RecordPresenter opens it on tintReset)
            activity.hideEditLayout();
            activity.getEditorViewModel().fireTintReset();
            // Logs the panel's exposure under a fixed element name after opening it. The other
            // panel branches do the same.
            ReportManager.reportElementShow("PANEL_RECORD");
        } else if (MenuEvent.SelectSubtitle.INSTANCE.equals(menuEvent)) {
            // 选中字幕
            activity.typesetManager.layerSelected = true;
        } else if (MenuEvent.ClearSubtitleSelection.INSTANCE.equals(menuEvent)) {
            // 清除选中
            activity.clearTypesetSelection();
        } else if (MenuEvent.FilterPanel.INSTANCE.equals(menuEvent)) {
            // 弹滤镜面板
            activity.showLookupEdit();
            ReportManager.reportElementShow("PANEL_FILTER");
        } else if (MenuEvent.PicTunePanel.INSTANCE.equals(menuEvent)) {
            // 弹调节面板
            activity.showAdjustColor();
            ReportManager.reportElementShow("PANEL_PIC_TUNE");
        } else if (MenuEvent.TextPanel.INSTANCE.equals(menuEvent)) {
            // 弹出文字面板
            activity.showTextFragment(0);
            ReportManager.reportElementShow("PANEL_TEXT");
        } else if (MenuEvent.AddText.INSTANCE.equals(menuEvent)) {
            // 增加文字
            activity.showTextFragment(0);
        } else if (MenuEvent.ClearTextSelection.INSTANCE.equals(menuEvent)) {
            // 取消选中文字模版
            activity.clearTypesetSelection();
        } else if (MenuEvent.DecorationPanel.INSTANCE.equals(menuEvent)) {
            // 弹出画中画面板
            activity.showDecorationFragment(0);
            ReportManager.reportElementShow("PANEL_DECORATION");
        } else if (MenuEvent.ClearDecorationSelection.INSTANCE.equals(menuEvent)) {
            // 取消画中画选中
            activity.clearTypesetSelection();
        } else if (MenuEvent.StickerPanel.INSTANCE.equals(menuEvent)) {
            // 弹出贴纸面板
            activity.showStickerPanel();
            ReportManager.reportElementShow("PANEL_STICKER");
        } else if (MenuEvent.AddSticker.INSTANCE.equals(menuEvent)) {
            // 增加贴纸
            activity.showStickerPanel();
        } else if (MenuEvent.ClearStickerSelection.INSTANCE.equals(menuEvent)) {
            // 取消贴纸选中
            activity.clearTypesetSelection();
        } else if (MenuEvent.EffectPanel.INSTANCE.equals(menuEvent)) {
            // 弹出特效面板
            activity.showAeEffectPanel();
            ReportManager.reportElementShow("PANEL_EFFECT");
        } else if (MenuEvent.ClearEffectSelection.INSTANCE.equals(menuEvent)) {
            // 取消特效选中
            activity.clearTypesetSelection();
        } else if (MenuEvent.SpeedPanel.INSTANCE.equals(menuEvent)) {
            // 弹出倍速面板
            activity.enterAdjustSpeedMode(0);
            ReportManager.reportElementShow("PANEL_SPEED");
        } else if (MenuEvent.AddMusic.INSTANCE.equals(menuEvent)) {
            // 添加音乐
            activity.addMusic();
        } else if (MenuEvent.SoundEffect.INSTANCE.equals(menuEvent)) {
            // 音效: the music panel, whose second page holds the sound effects
            activity.addMusic();
        } else if (MenuEvent.EditVolume.INSTANCE.equals(menuEvent) || MenuEvent.ClipVolume.INSTANCE.equals(menuEvent)
                || MenuEvent.AudioVolume.INSTANCE.equals(menuEvent)) {
            // 音量面板: AudioVolumeLauncherPresenter opens it on this event
            activity.getEditorViewModel().fireMarkerRemoved();
        } else if (MenuEvent.MusicVolumeNode.INSTANCE.equals(menuEvent)) {
            ToastUtils.showToast(activity, "待实现");
        } else if (MenuEvent.Zoom.INSTANCE.equals(menuEvent)) {
            // 变焦 (smart film): EvolvedPresenter opens its panel on this event
            activity.getEditorViewModel().fireMirrorRequested();
        } else if (MenuEvent.Size.INSTANCE.equals(menuEvent)) {
            // 弹出画布比例面板 (RatioPresenter)
            activity.getEditorViewModel().fireRotationConfirmed();
        } else if (MenuEvent.Watermark.INSTANCE.equals(menuEvent)) {
            // 水印开关
            activity.toggleWatermark();
            // Runs after the toggle, so the report reads activity.autoPlayEnabled as
            // toggleWatermark left it.
            reportWatermarkSwitch();
        } else if (MenuEvent.SuitPanel.INSTANCE.equals(menuEvent)) {
            // 弹出素材面板
            if (hasSuitMaterial) {
                ReportManager.reportElementShow("PANEL_KIT");
                // Clears the red dot for the SUIT material type before the panel opens.
                MaterialRedDotManager.INSTANCE.removeType(MaterialEntityType.SUIT.getValue());
                activity.getEditorViewModel().showSuitPanel();
            } else {
                // Without suit material, only a toast is shown and the panel stays closed.
                ToastUtil.showToastOnActivity(activity, activity.getString(R.string.no_material_suit_tip));
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Only MuteChunk has a long-tap action. Every other event is ignored.
     */
    private Unit onMenuItemLongClicked(MenuEvent menuEvent) {
        if (MenuEvent.MuteChunk.INSTANCE.equals(menuEvent)) {
            if (activity.selectedIndex >= 0) {
                if (activity.timeline.getClipVolume(activity.selectedIndex) == 0) {
                    // Applies to every clip. The new level comes from the selected clip: if it is
                    // muted, all clips go to 1, otherwise all go to 0.
                    activity.typesetManager.setVolumeAll(1);
                } else {
                    activity.typesetManager.setVolumeAll(0);
                }
                // A 10 ms vibration confirms the long tap. It runs only when a clip is selected.
                Vibrator vib = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
                vib.vibrate(10);
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Returns a pair of a string resource and a drawable resource for the menu item.
     */
    private Pair<Integer, Integer> getMenuItemLabel(MenuEvent menuEvent) {
        if (MenuEvent.MuteChunk.INSTANCE.equals(menuEvent)) {
            // Clamps -1 (nothing selected) to 0, so the mute label then follows the first clip.
            int index = Math.max(activity.selectedIndex, 0);
            Chunk chunk = activity.timeline.getChunk(index);
            // A null chunk falls back to the plain mute label.
            if (chunk != null && activity.timeline.getClipVolume(index) == 0) {
                // 静音菜单状态转变
                return new Pair<>(R.string.menus_mute_cancel, R.drawable.edit_menu_tab_mute_cancel);
            } else {
                return new Pair<>(R.string.menus_mute, R.drawable.edit_menu_tab_mute);
            }
        } else if (MenuEvent.Watermark.INSTANCE.equals(menuEvent)) {
            // The preference defaults to true, so without a saved value the watermark item shows
            // as open.
            boolean waterMaskOpen = (boolean) PrefsUtils.getValue(activity, "waterMaskOpened", true);
            if (waterMaskOpen) {
                return new Pair<>(R.string.menus_watermask_open, R.drawable.menu_tab_watermark);
            } else {
                return new Pair<>(R.string.menus_watermask_close, R.drawable.ic_menu_watermask_02);
            }
        }
        // Every event other than MuteChunk and Watermark gets null.
        return null;
    }

    private Unit onMenuRequested() {
        activity.handleMenuRequest();
        return Unit.INSTANCE;
    }

    public void resetMenu() {
        // Removes one level from the menu. popState relies on this.
        vniEditorMenu.popMenu();
    }

    public void setMenuListener(EditorState editorState) {
        // Hands the state to the menu. pushState and onStickerApplied both go through here.
        vniEditorMenu.updateEditorState(editorState);
    }

    /** A paid sticker was picked: the sticker VIP gate runs before it can be used. */
    public void onProStickerClicked() {
        activity.checkStickerPermission(true);
    }

    /** A sticker was added: the menu shows the sticker's actions. */
    public void onStickerApplied() {
        setMenuListener(EditorState.StickerSelected.INSTANCE);
    }

    public void refreshMenu() {
        vniEditorMenu.navigateBack();
    }

    public boolean isMenuShowing() {
        // Reports whether the menu has a level to go back to, as counterpart to refreshMenu's
        // navigateBack.
        return vniEditorMenu.canNavigateBack();
    }

    private void reportWatermarkSwitch() {
        // Reads the flag at call time, giving "on" or "off" as the switch_to value.
        String switchState = activity.autoPlayEnabled ? "on" : "off";
        Map<String, String> map = new HashMap<>();
        map.put("switch_to", switchState);
        ReportManager.reportClickEvent("WATERMARK", map);
    }

    // --- added for H3: TypesetManager pushes the typeset/audio menu states (EditorState) and pops them again ---
    public void pushState(EditorState editorState) {
        setMenuListener(editorState);
    }

    public void popState() {
        resetMenu();
    }
}
