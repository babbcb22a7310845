package com.drarotro.AE.GPUImage.filters;

import android.opengl.GLES20;
import android.opengl.Matrix;

import com.drarotro.AE.GPUImage.Core.FrameSize;

/** The last pass: draws a 2D texture onto the screen (the default framebuffer), filling it. */
public class PreviewFilter extends QuadFilter {
    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n"
                    + "varying vec2 vTexCoord;\n"
                    + "uniform sampler2D sTexture;\n"
                    + "void main() {\n"
                    + "  gl_FragColor = texture2D(sTexture, vTexCoord);\n"
                    + "}\n";

    private final float[] identity = new float[16];

    public PreviewFilter() {
        super(VERTEX_SHADER, FRAGMENT_SHADER);
        Matrix.setIdentityM(identity, 0);
    }

    /** Draws texture over the whole frame and gives it back for any pass after. */
    public int draw(int texture, FrameSize frameSize) {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        if (frameSize != null) {
            GLES20.glViewport(0, 0, frameSize.width, frameSize.height);
        }
        drawQuad(GLES20.GL_TEXTURE_2D, texture, identity);
        return texture;
    }
}
