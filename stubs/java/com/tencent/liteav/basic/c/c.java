/*
 * Replacement for the liteav SDK's GL program wrapper (com.tencent.liteav.basic.c.c, not served),
 * with the members that beauty/b/v.java and its parent u_2 use: one shader program that draws a
 * texture over a quad (attributes "position" and "inputTextureCoordinate", sampler
 * "inputImageTexture"). Float uniforms set with a(location, value) are applied on the next draw,
 * when the program is in use.
 */
package com.tencent.liteav.basic.c;

import android.opengl.GLES20;
import android.util.Log;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

public class c {

    private static final String TAG = "GLProgram";

    private final String vertexShader;

    private final String fragmentShader;

    private final List<Runnable> pendingUniforms = new ArrayList<>();

    private int program;

    private int attribPosition;

    private int attribTextureCoordinate;

    private int uniformTexture;

    public c(String vertexShader, String fragmentShader) {
        this.vertexShader = vertexShader;
        this.fragmentShader = fragmentShader;
    }

    /** Compiles and links the program; false if that failed. */
    public boolean init() {
        int vertex = compile(GLES20.GL_VERTEX_SHADER, vertexShader);
        int fragment = compile(GLES20.GL_FRAGMENT_SHADER, fragmentShader);
        if (vertex == 0 || fragment == 0) {
            return false;
        }
        program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertex);
        GLES20.glAttachShader(program, fragment);
        GLES20.glLinkProgram(program);
        int[] status = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        GLES20.glDeleteShader(vertex);
        GLES20.glDeleteShader(fragment);
        if (status[0] == 0) {
            Log.e(TAG, "link failed: " + GLES20.glGetProgramInfoLog(program));
            GLES20.glDeleteProgram(program);
            program = 0;
            return false;
        }
        attribPosition = GLES20.glGetAttribLocation(program, "position");
        attribTextureCoordinate = GLES20.glGetAttribLocation(program, "inputTextureCoordinate");
        uniformTexture = GLES20.glGetUniformLocation(program, "inputImageTexture");
        return true;
    }

    private static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] status = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
        if (status[0] == 0) {
            Log.e(TAG, "compile failed: " + GLES20.glGetShaderInfoLog(shader));
            GLES20.glDeleteShader(shader);
            return 0;
        }
        return shader;
    }

    /** The GL program id. */
    public int l() {
        return program;
    }

    /** Sets a float uniform, applied when the program next draws. */
    public void a(final int location, final float value) {
        synchronized (pendingUniforms) {
            pendingUniforms.add(new Runnable() {
                @Override
                public void run() {
                    GLES20.glUniform1f(location, value);
                }
            });
        }
    }

    /** Draws the texture over the quad into the bound framebuffer. */
    public void draw(int textureId, FloatBuffer cube, FloatBuffer textureCoordinates) {
        GLES20.glUseProgram(program);
        synchronized (pendingUniforms) {
            for (Runnable uniform : pendingUniforms) {
                uniform.run();
            }
            pendingUniforms.clear();
        }
        cube.position(0);
        GLES20.glVertexAttribPointer(attribPosition, 2, GLES20.GL_FLOAT, false, 0, cube);
        GLES20.glEnableVertexAttribArray(attribPosition);
        textureCoordinates.position(0);
        GLES20.glVertexAttribPointer(attribTextureCoordinate, 2, GLES20.GL_FLOAT, false, 0, textureCoordinates);
        GLES20.glEnableVertexAttribArray(attribTextureCoordinate);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId);
        GLES20.glUniform1i(uniformTexture, 0);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(attribPosition);
        GLES20.glDisableVertexAttribArray(attribTextureCoordinate);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
    }
}
