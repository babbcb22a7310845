/*
 * Holds the GL drawing shared by full-frame passes. The constructor keeps the shader sources and
 * fills a native float buffer with one quad. init() links them into a program, and drawQuad binds
 * the quad, a texture matrix and one texture on unit 0 before drawing. Subclasses must call init()
 * on the GL thread before any drawQuad, since program stays null until then.
 */
package com.drarotro.AE.GPUImage.filters;

import android.opengl.GLES20;

import com.drarotro.AE.GPUImage.Core.ShaderProgram;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * A GL pass drawing one texture over a full quad with the given shaders; the filters below differ
 * in their texture kind and their target.
 */
abstract class QuadFilter {
    /**
     * Each row is x, y in clip space, then u, v. Taken in the order bottom-left, bottom-right,
     * top-left, top-right, the rows form two triangles as a strip.
     */
    private static final float[] QUAD = {
            -1f, -1f, 0f, 0f,
            1f, -1f, 1f, 0f,
            -1f, 1f, 0f, 1f,
            1f, 1f, 1f, 1f,
    };

    private final String vertexShader;
    private final String fragmentShader;
    private final FloatBuffer quad;
    protected ShaderProgram program;

    QuadFilter(String vertexShader, String fragmentShader) {
        this.vertexShader = vertexShader;
        this.fragmentShader = fragmentShader;
        // The buffer is direct and native-ordered because glVertexAttribPointer reads the floats
        // straight from it, at 4 bytes per float.
        quad = ByteBuffer.allocateDirect(QUAD.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        quad.put(QUAD).position(0);
    }

    /** Builds the GL program; needs the GL context current. */
    public void init() {
        program = new ShaderProgram().init(vertexShader, fragmentShader);
    }

    /** Draws texture (of the given GL target) into the bound framebuffer. */
    protected void drawQuad(int textureTarget, int texture, float[] textureMatrix) {
        program.use();
        int id = program.getProgramId();
        int position = GLES20.glGetAttribLocation(id, "aPosition");
        int coord = GLES20.glGetAttribLocation(id, "aTexCoord");
        quad.position(0);
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 16, quad);
        GLES20.glEnableVertexAttribArray(position);
        // Both pointers share one row's 16-byte stride; starting at float 2 makes the texture
        // coordinates begin at the first vertex's u.
        quad.position(2);
        GLES20.glVertexAttribPointer(coord, 2, GLES20.GL_FLOAT, false, 16, quad);
        GLES20.glEnableVertexAttribArray(coord);
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(id, "uTexMatrix"), 1, false, textureMatrix, 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(textureTarget, texture);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(id, "sTexture"), 0);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(position);
        GLES20.glDisableVertexAttribArray(coord);
        GLES20.glBindTexture(textureTarget, 0);
    }

    /**
     * aTexCoord receives two floats, so GL fills z with 0 and w with 1, which lets the matrix's
     * translation column apply.
     */
    static final String VERTEX_SHADER =
            "attribute vec4 aPosition;\n"
                    + "attribute vec4 aTexCoord;\n"
                    + "uniform mat4 uTexMatrix;\n"
                    + "varying vec2 vTexCoord;\n"
                    + "void main() {\n"
                    + "  gl_Position = aPosition;\n"
                    + "  vTexCoord = (uTexMatrix * aTexCoord).xy;\n"
                    + "}\n";
}
