package com.drarotro.AE.GPUImage.Core;

import android.opengl.GLES20;
import android.util.Log;

/**
 * A linked GL program from one vertex and one fragment shader source. GPUImageContext builds one
 * per source pair and makes it current with use().
 */
public class ShaderProgram {
    private static final String TAG = "ShaderProgram";
    private int programId;

    public ShaderProgram init(String vertexShader, String fragmentShader) {
        int vertex = compile(GLES20.GL_VERTEX_SHADER, vertexShader);
        int fragment = compile(GLES20.GL_FRAGMENT_SHADER, fragmentShader);
        programId = GLES20.glCreateProgram();
        GLES20.glAttachShader(programId, vertex);
        GLES20.glAttachShader(programId, fragment);
        GLES20.glLinkProgram(programId);
        int[] status = new int[1];
        GLES20.glGetProgramiv(programId, GLES20.GL_LINK_STATUS, status, 0);
        if (status[0] != GLES20.GL_TRUE) {
            Log.e(TAG, "link failed: " + GLES20.glGetProgramInfoLog(programId));
        }
        // The linked program keeps the compiled code; the shader objects are no longer needed.
        GLES20.glDeleteShader(vertex);
        GLES20.glDeleteShader(fragment);
        return this;
    }

    public void use() {
        GLES20.glUseProgram(programId);
    }

    private static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] != GLES20.GL_TRUE) {
            Log.e(TAG, "compile failed: " + GLES20.glGetShaderInfoLog(shader));
        }
        return shader;
    }

    public int getProgramId() {
        return programId;
    }
}
