/*
 * Builds a nested editor menu on a single MenuStack and changes it as the editor state changes.
 * createMenu builds the root menu once, during construction. Some root items carry lambdas that
 * push a newly built submenu onto the stack. onEditorStateChanged clears the stack, reopens the
 * edit submenu, or pushes a context menu for the selected element. The other methods read the top
 * menu, step back, or pass item presses and long presses to the items, giving them the shared
 * stack.
 */
package com.kwai.bigshot.widget.menu

import com.kwai.bigshot.widget.menu.MenuStack.DSL.create as menu
import com.drarotro.R
import kotlin.properties.Delegates

/**
 * onMenuUpdated goes straight to MenuStack, while textAndIconGetter is kept so pressable items can
 * ask it for a pair of label and icon resources for each MenuEvent.
 */
class EditMenuController(onMenuUpdated: () -> Unit, private val textAndIconGetter: (MenuEvent) -> Pair<Int, Int>) {

    /**
     * createMenu runs during construction, and this works because textAndIconGetter is a
     * constructor property that is already set before this initializer reads it.
     */
    private val menuStack = MenuStack(createMenu(), onMenuUpdated)

    private fun createMenu(): MenuData {
        // Delegates.notNull makes any read before the assignment below throw
        // IllegalStateException; each action lambda takes the stack and pushes a newly built
        // submenu every time it runs.
        var editAction: (MenuStack) -> Unit by Delegates.notNull()
        editAction = { stack ->
            stack.push2(menu {
                addTextItem(R.string.menus_volume, R.drawable.edit_menu_tab_volume, MenuEvent.EditVolume)
                // The two callbacks are no-ops, so the label and icon come only from
                // textAndIconGetter for MuteChunk.
                addPressable(textAndIconGetter, { _, _ -> }, {}, MenuEvent.MuteChunk)
                addTextItem(R.string.menus_daobo, R.drawable.edit_menu_tab_upend, MenuEvent.Reverse)
                addTextItem(R.string.menus_bianjiao, R.drawable.edit_menu_tab_evolved, MenuEvent.Zoom)
            })
        }
        val musicAction: (MenuStack) -> Unit = { stack ->
            stack.push2(menu {
                addTextItem(R.string.menus_music, R.drawable.music_menu_tab_music, MenuEvent.AddMusic)
                addTextItem(R.string.menus_effect, R.drawable.music_menu_tab_sound, MenuEvent.SoundEffect)
                addTextItem(R.string.audiorecord, R.drawable.music_menu_tab_record, MenuEvent.RecordPanel)
            })
        }
        val filterAction: (MenuStack) -> Unit = { stack ->
            stack.push2(menu {
                addTextItem(R.string.menus_filter, R.drawable.filter_menu_tab_filter, MenuEvent.FilterPanel)
                addTextItem(R.string.menus_tiaose, R.drawable.filter_menu_tab_adjust, MenuEvent.PicTunePanel)
            })
        }
        val bg: (MenuStack) -> Unit = { stack ->
            stack.push2(menu {
                addTextItem(R.string.size, R.drawable.bg_menu_tab_size, MenuEvent.Size)
                addTextItem(R.string.menus_bg, R.drawable.bg_menu_tab_bg, MenuEvent.Background)
            })
        }

        // Only the edit item carries both an action and an event, which lets onEditorStateChanged
        // find it again by MenuEvent.Edit; the audio and filter action items are added without an
        // event.
        return menu {
            addActionItem(R.string.menus_edit, R.drawable.menu_tab_edit, editAction, MenuEvent.Edit)
            addTextItem(R.string.menus_piantou, R.drawable.menu_tab_decorate, MenuEvent.DecorationPanel)
            addActionItem(R.string.menus_audio, R.drawable.menu_tab_music, musicAction)
            addActionItem(R.string.menus_filter, R.drawable.menu_tab_filter, filterAction)
            addTextItem(R.string.menus_sticker, R.drawable.menu_tab_sticker, MenuEvent.StickerPanel)
            addTextItem(R.string.menus_text, R.drawable.menu_tab_text, MenuEvent.TextPanel)
            addTextItem(R.string.menus_special, R.drawable.menu_tab_effect, MenuEvent.EffectPanel)
            addTextItem(R.string.menus_biansu, R.drawable.menu_tab_speed, MenuEvent.SpeedPanel)
            addTextItem(R.string.size, R.drawable.bg_menu_tab_size, MenuEvent.Size)
            // Same no-op pressable as MuteChunk, keyed by Watermark instead.
            addPressable(textAndIconGetter, { _, _ -> }, {}, MenuEvent.Watermark)
            addTextItem(R.string.menus_material_suit, R.drawable.menu_tab_module, MenuEvent.SuitPanel)
        }
    }

    /**
     * States that are not listed fall to else and leave the stack untouched; every selection
     * branch builds a new menu on each call and hands it to pushAtDepth with depth 1.
     */
    fun onEditorStateChanged(editorState: EditorState) {
        when (editorState) {
            is EditorState.Idle -> menuStack.clear()
            is EditorState.EditRequested -> {
                // The lookup below reads whatever menu is on top after clear, and it does nothing
                // if no item there has MenuEvent.Edit or if that item's onLongPressed is null.
                menuStack.clear()
                // Reopen the edit submenu through the root menu's edit item
                getCurrentMenu().items.firstOrNull { it.event == MenuEvent.Edit }
                        ?.onLongPressed?.invoke(menuStack)
            }
            is EditorState.ClipSelected, is EditorState.ChunkSelected -> {
                // Clip and chunk selections share one context menu, and its cut item reuses the
                // edit tab icon.
                menuStack.pushAtDepth(1, menu {
                    addTextItem(R.string.menus_volume, R.drawable.edit_menu_tab_volume, MenuEvent.ClipVolume)
                    addTextItem(R.string.menus_del, R.drawable.menu_common_delete, MenuEvent.ClipDelete)
                    addTextItem(R.string.menus_cut, R.drawable.menu_tab_edit, MenuEvent.ClipCut)
                    addTextItem(R.string.menus_copy, R.drawable.menu_common_copy, MenuEvent.ClipCopy)
                })
            }
            is EditorState.AudioSelected, is EditorState.AudioEditState, is EditorState.RecordEditState -> {
                menuStack.pushAtDepth(1, menu {
                    addTextItem(R.string.menus_volume, R.drawable.edit_menu_tab_volume, MenuEvent.AudioVolume)
                    addTextItem(R.string.menus_del, R.drawable.menu_common_delete, MenuEvent.AudioDelete)
                })
            }
            is EditorState.TextSelected, is EditorState.TextTypesetState -> {
                menuStack.pushAtDepth(1, menu {
                    addTextItem(R.string.menus_del, R.drawable.menu_common_delete, MenuEvent.TextDelete)
                    addTextItem(R.string.menus_copy, R.drawable.menu_common_copy, MenuEvent.TextCopy)
                })
            }
            is EditorState.StickerSelected, is EditorState.VideoTypesetState -> {
                menuStack.pushAtDepth(1, menu {
                    addTextItem(R.string.menus_del, R.drawable.menu_common_delete, MenuEvent.StickerDelete)
                    addTextItem(R.string.menus_copy, R.drawable.menu_common_copy, MenuEvent.StickerCopy)
                })
            }
            is EditorState.EffectSelected, is EditorState.SpecialTypesetState -> {
                menuStack.pushAtDepth(1, menu {
                    addTextItem(R.string.menus_del, R.drawable.menu_common_delete, MenuEvent.EffectDelete)
                })
            }
            is EditorState.FilterSelected -> {
                menuStack.pushAtDepth(1, menu {
                    addTextItem(R.string.menus_del, R.drawable.menu_common_delete, MenuEvent.FilterDelete)
                })
            }
            else -> Unit
        }
    }

    fun getCurrentMenu(): MenuData {
        // Returns the top menu without removing it.
        return menuStack.stack.peek()
    }

    fun getStackSize(): Int = menuStack.stack.size

    fun setScrollPosition(position: Int) {
        // The position is stored on the top MenuData object itself, so it stays with that menu for
        // as long as the menu remains on the stack.
        menuStack.stack.peek().scrollPosition = position
    }

    fun clearMenuStack() {
        menuStack.clear()
    }

    fun popMenu() {
        menuStack.pop2()
    }

    /**
     * This is true only when the stack holds more than one entry: a size of 2 gives true and a
     * size of 1 gives false, so a lone menu has nothing to go back to.
     */
    fun canGoBack(): Boolean = menuStack.stack.size > 1

    fun applyMenuItem(menuItem: MenuItem2) {
        // The item handles the press itself and receives the shared stack so it can change it.
        menuItem.press(menuStack)
    }

    fun revertMenuItem(menuItem: MenuItem2) {
        // Calls longPress rather than press on the item, again passing the shared stack.
        menuItem.longPress(menuStack)
    }
}
