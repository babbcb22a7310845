/*
 * Describes one menu entry whose text and icon come either from fixed resource ids or from a
 * getter keyed by its event. A pressable entry keeps an on/off state that it sets through the
 * owning MenuStack, and a plain entry only runs an action. press and longPress dispatch on
 * pressEnabled and wrap their effects in MenuStack.update so the stack's listener fires
 * afterwards. Equality and hash include the current pressed flag, so they change as the entry is
 * toggled.
 */
package com.kwai.bigshot.widget.menu

class MenuItem2(
    private val pressEnabled: Boolean = false,
    private val onPressedChanged: ((MenuStack, Boolean) -> Unit)? = null,
    private val onClick: ((MenuStack) -> Unit)? = null,
    private val iconRes: Int = 0,
    private val textRes: Int = 0,
    private val textAndIconGetter: ((MenuEvent) -> Pair<Int, Int>)? = null,
    val event: MenuEvent? = null,
    val onLongPressed: ((MenuStack) -> Unit)? = null,
) {
    private var pressed: Boolean = false

    // Falls back to the getter when no fixed text resource was given
    val resolvedTextRes: Int
        get() {
            // A textRes of 0 means "not fixed": the getter must then be non-null or the !! throws,
            // and a null event is passed as MenuEvent.Default.
            if (textRes == 0) {
                val textAndIcon = textAndIconGetter!!(event ?: MenuEvent.Default)
                return textAndIcon.first
            }
            return textRes
        }

    // Falls back to the getter when no fixed icon resource was given
    val resolvedIconRes: Int
        get() {
            // Same rule as resolvedTextRes but takes the second half of the pair, e.g. a getter
            // returning (5, 7) gives icon 7.
            if (iconRes == 0) {
                val textAndIcon = textAndIconGetter!!(event ?: MenuEvent.Default)
                return textAndIcon.second
            }
            return iconRes
        }

    val isPressed: Boolean
        get() = pressed

    private fun togglePress(menuStack: MenuStack) {
        // Only when turning on, every pressed item of the stack's top menu is released first;
        // turning off skips this.
        if (!pressed) {
            menuStack.releasePressed()
        }
        this.setPressed(menuStack, !this.pressed)
    }

    fun setPressed(menuStack: MenuStack, value: Boolean) {
        pressed = value
        // Requires onPressedChanged, which only addPressable supplies, so this must not run on
        // text or action items.
        this.onPressedChanged!!(menuStack, value)
    }

    fun press(menuStack: MenuStack) {
        // Pressable items toggle here, while the rest run onLongPressed; addActionItem stores its
        // action there, and text items have none, so nothing happens for them.
        if (pressEnabled) {
            menuStack.update {
                this.togglePress(menuStack)
            }
        } else {
            onLongPressed?.invoke(menuStack)
        }
    }

    fun longPress(menuStack: MenuStack) {
        // For pressable items this runs onClick, which addPressable fills from
        // onLongPressedChanged; non-pressable items ignore long presses.
        if (pressEnabled) {
            menuStack.update {
                this@MenuItem2.onClick!!(menuStack)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != this.javaClass) return false

        other as MenuItem2

        if (pressEnabled != other.pressEnabled) return false
        if (onPressedChanged != other.onPressedChanged) return false
        // Text is compared in resolved form, which may call the getter, while the icon is compared
        // by its raw iconRes; onClick and the getter itself are not compared.
        if (this.resolvedTextRes != other.resolvedTextRes) return false
        if (iconRes != other.iconRes) return false
        if (event != other.event) return false
        if (onLongPressed != other.onLongPressed) return false
        if (pressed != other.pressed) return false

        return true
    }

    override fun hashCode(): Int {
        var result = pressEnabled.hashCode()
        result = 31 * result + (onPressedChanged?.hashCode() ?: 0)
        // Uses the same fields as equals, so equal items hash equally.
        result = 31 * result + this.resolvedTextRes
        result = 31 * result + iconRes
        result = 31 * result + (event?.hashCode() ?: 0)
        result = 31 * result + (onLongPressed?.hashCode() ?: 0)
        result = 31 * result + pressed.hashCode()
        return result
    }
}
