/*
 * Keeps a history of MenuData pages with the root menu at the bottom; the page on top is the one
 * shown. The nested MenuBuilder and the DSL companion build pages from MenuItem2 entries. Most
 * mutations run inside update, which calls onMenuUpdated once the change is done. Items reach back
 * into this class to release pressed entries and to push sub menus.
 */
package com.kwai.bigshot.widget.menu

import java.util.Stack

class MenuStack(rootMenu: MenuData, private val onMenuUpdated: () -> Unit) {

    val stack = Stack<MenuData>().apply {
        push(rootMenu)
    }


    class MenuBuilder {
        private val items = ArrayList<MenuItem2>()

        private fun addItem(item: MenuItem2) {
            items.add(item)
        }

        fun addPressable(
            textAndIconGetter: (MenuEvent) -> Pair<Int, Int>,
            onPressedChanged: (MenuStack, Boolean) -> Unit,
            onLongPressedChanged: (MenuStack) -> Unit,
            event: MenuEvent
        ) {
            // onLongPressedChanged becomes the item's onClick, which MenuItem2.longPress invokes.
            this.addItem(
                MenuItem2(
                    pressEnabled = true,
                    onPressedChanged = onPressedChanged,
                    onClick = onLongPressedChanged,
                    event = event,
                    textAndIconGetter = textAndIconGetter
                )
            )
        }

        fun addTextItem(
            textRes: Int,
            iconRes: Int,
            event: MenuEvent
        ) {
            this.addItem(MenuItem2(iconRes = iconRes, textRes = textRes, event = event))
        }

        fun addActionItem(
            textRes: Int,
            iconRes: Int,
            action: (MenuStack) -> Unit,
            event: MenuEvent? = null
        ) {
            this.addItem(
                MenuItem2(
                    event = event,
                    iconRes = iconRes,
                    textRes = textRes,
                    onLongPressed = action
                )
            )
        }

        // Action that opens the sub menu built by subInit on top of the stack
        fun push(subInit: MenuBuilder.() -> Unit): MenuStack.() -> Unit {
            // The sub menu is built on each invocation of the returned lambda, not when push is
            // called.
            return {
                push2(DSL.create(subInit))
            }
        }

        fun build(scrollPosition: Int = 0): MenuData {
            return MenuData(items, scrollPosition)
        }
    }

    companion object DSL {
        fun create(init: MenuBuilder.() -> Unit): MenuData {
            return MenuStack.MenuBuilder().apply(init).build()
        }
    }

    fun clear() {
        update {
            while (true) {
                // Pops down to the root page, which is never removed.
                if (stack.size <= 1) break
                stack.pop()
            }
        }
    }

    fun push2(menuData: MenuData) = update {
        stack.push(menuData)
    }

    fun pop2(): Boolean {
        // With only the root left, nothing changes and no update is reported.
        if (stack.size <= 1) return false
        update {
            releasePressed()
            stack.pop()
        }
        return true
    }

    fun pushAtDepth(depth: Int, menuData: MenuData) = update {
        while (true) {
            // Pops until at most depth pages remain, then pushes; e.g. depth 1 on a stack of 3
            // pops two pages and leaves a stack of 2. If depth is at least the size, it just
            // pushes.
            if (stack.size <= depth) break
            releasePressed()
            stack.pop()
        }
        stack.push(menuData)
    }

    fun replaceTopMenu(init: MenuBuilder.() -> Unit): () -> Unit {
        // Runs without update, so onMenuUpdated is not called, and with only the root present it
        // replaces the root.
        return {
            val menu = DSL.create(init)
            stack.pop()
            stack.push(menu)
        }
    }

    fun releasePressed() {
        // Only the top page's items are examined.
        stack.peek().items.forEach {
            if (it.isPressed) {
                it.setPressed(this, false)
            }
        }
    }

    fun update(updater: () -> Unit) {
        // Runs synchronously; the callback fires after every updater, even one that changed
        // nothing.
        updater()
        this.onMenuUpdated()
    }
}
