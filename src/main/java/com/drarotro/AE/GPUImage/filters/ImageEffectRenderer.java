package com.drarotro.AE.GPUImage.filters;

import com.drarotro.AE.GPUImage.Core.EffectRenderer;

/** The renderer of a image effect layer. */
public class ImageEffectRenderer extends EffectRenderer {
}
