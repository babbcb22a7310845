/*
 * Eight rotation and flip choices, ranging from no rotation through left, right and 180-degree
 * turns and flips.
 */
package com.drarotro.AE.GPUImage.Core;

public enum GPUImageRotationMode {
    kGPUImageNoRotation,
    kGPUImageRotateLeft,
    kGPUImageRotateRight,
    kGPUImageFlipVertical,
    kGPUImageFlipHorizonal,
    kGPUImageRotateRightFlipVertical,
    kGPUImageRotateRightFlipHorizontal,
    kGPUImageRotate180
}
