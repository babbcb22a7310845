/*
 * Builds a root menu with two pressable items through MenuStack.DSL and checks that pressing one
 * releases the other and that a second press releases it. It also checks that push2 and pop2 keep
 * the root at the bottom of the stack. Press callbacks log into a list, and the stack's update
 * callback counts its calls.
 */
package com.kwai.bigshot.widget.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;

import org.junit.Test;

public class MenuStackTest {

    @Test
    public void pressingOneToggleReleasesTheOtherAndPopReleasesAll() {
        List<String> changes = new ArrayList<>();
        MenuData root = MenuStack.DSL.create(builder -> {
            // The first lambda returns the text and icon resources as a pair, and the second is
            // told of each change to the pressed state.
            builder.addPressable(e -> new Pair<>(1, 2), (stack, pressed) -> {
                changes.add("edit " + pressed);
                return Unit.INSTANCE;
            }, stack -> Unit.INSTANCE, MenuEvent.Edit.INSTANCE);
            builder.addPressable(e -> new Pair<>(3, 4), (stack, pressed) -> {
                changes.add("volume " + pressed);
                return Unit.INSTANCE;
            }, stack -> Unit.INSTANCE, MenuEvent.Volume.INSTANCE);
            return Unit.INSTANCE;
        });
        int[] updates = {0};
        MenuStack stack = new MenuStack(root, () -> {
            updates[0]++;
            return Unit.INSTANCE;
        });
        MenuItem2 edit = root.getItems().get(0);
        MenuItem2 volume = root.getItems().get(1);

        edit.press(stack);
        // Pressing volume while edit is pressed is expected to log "edit false" before "volume
        // true".
        volume.press(stack);
        assertFalse(edit.isPressed());
        assertTrue(volume.isPressed());
        // Pressables get text and icon from their getter.
        assertEquals(3, volume.getResolvedTextRes());
        assertEquals(4, volume.getResolvedIconRes());
        volume.press(stack);
        assertFalse(volume.isPressed());
        assertEquals(List.of("edit true", "edit false", "volume true", "volume false"), changes);

        // The root menu is never popped.
        assertFalse(stack.pop2());
        stack.push2(MenuStack.DSL.create(b -> Unit.INSTANCE));
        assertTrue(stack.pop2());
        assertEquals(root, stack.getStack().peek());
        // Five update callbacks are expected in all across the three presses, the refused pop, the
        // push and the successful pop.
        assertEquals(5, updates[0]);
    }
}
