package com.drarotro.AE.GPUImage.filters;

import com.drarotro.AE.GPUImage.Core.EffectRenderer;

/** The renderer of a video effect layer. */
public class VideoEffectRenderer extends EffectRenderer {
}
