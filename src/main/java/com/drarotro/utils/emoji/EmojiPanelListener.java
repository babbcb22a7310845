/*
 * Interface with no methods; EmojiPanel only stores an instance passed to setListener.
 */
package com.drarotro.utils.emoji;

public interface EmojiPanelListener {
}
