/*
 * Callback given the tapped emoji's tag, or "/DEL" for the delete cell.
 */
package com.drarotro.utils.emoji;

public interface EmojiSelectListener {
	void onEmojiSelected(String emoji);
}
