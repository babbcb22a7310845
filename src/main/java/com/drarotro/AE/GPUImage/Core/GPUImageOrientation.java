/*
 * Eight image orientations: up, down, left and right, each also in a mirrored form.
 */
package com.drarotro.AE.GPUImage.Core;

public enum GPUImageOrientation {
    GPUImageOrientationUp,
    GPUImageOrientationDown,
    GPUImageOrientationLeft,
    GPUImageOrientationRight,
    GPUImageOrientationUpMirrored,
    GPUImageOrientationDownMirrored,
    GPUImageOrientationLeftMirrored,
    GPUImageOrientationRightMirrored
}
