package com.drarotro.AE.GPUImage.filters;

import com.drarotro.AE.GPUImage.Core.EffectRenderer;

/** The renderer of a sticker effect layer. */
public class StickerEffectRenderer extends EffectRenderer {
}
