/*
 * Replacement for the liteav SDK's two-pass filter (the parent of beauty/b/v.java, not served):
 * two GL programs (r.get(0), r.get(1)); the first draws the input texture into a framebuffer of
 * the output size (e_3 x f_2), the second draws that result into the framebuffer bound before.
 * b() compiles both programs; a(width, height) sets the size and makes the framebuffer.
 */
package com.tencent.liteav.beauty.b;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

public class u_2 {

    private static final float[] CUBE = {-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f};

    private static final float[] TEXTURE = {0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f};

    /** The two passes' programs, in drawing order. */
    protected final List<com.tencent.liteav.basic.c.c> r = new ArrayList<>();

    /** Output width. */
    protected int e_3;

    /** Output height. */
    protected int f_2;

    private final FloatBuffer cubeBuffer = asBuffer(CUBE);

    private final FloatBuffer textureBuffer = asBuffer(TEXTURE);

    private final int[] frameBuffer = new int[1];

    private final int[] frameTexture = new int[1];

    public u_2(String firstVertexShader, String firstFragmentShader, String secondVertexShader, String secondFragmentShader) {
        r.add(new com.tencent.liteav.basic.c.c(firstVertexShader, firstFragmentShader));
        r.add(new com.tencent.liteav.basic.c.c(secondVertexShader, secondFragmentShader));
    }

    private static FloatBuffer asBuffer(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }

    /** Compiles both programs; false if either failed. */
    public boolean b() {
        boolean ok = true;
        for (com.tencent.liteav.basic.c.c program : r) {
            ok &= program.init();
        }
        return ok;
    }

    /** Sets the output size and makes the framebuffer the first pass draws into. */
    public void a(int width, int height) {
        e_3 = width;
        f_2 = height;
        if (frameBuffer[0] != 0) {
            GLES20.glDeleteFramebuffers(1, frameBuffer, 0);
            GLES20.glDeleteTextures(1, frameTexture, 0);
        }
        GLES20.glGenTextures(1, frameTexture, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, frameTexture[0]);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glGenFramebuffers(1, frameBuffer, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer[0]);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, frameTexture[0], 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    /** Runs both passes over the input texture; the result goes to the framebuffer bound before. */
    public void draw(int textureId) {
        int[] target = new int[1];
        GLES20.glGetIntegerv(GLES20.GL_FRAMEBUFFER_BINDING, target, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, frameBuffer[0]);
        GLES20.glViewport(0, 0, e_3, f_2);
        GLES20.glClearColor(0f, 0f, 0f, 0f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        r.get(0).draw(textureId, cubeBuffer, textureBuffer);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, target[0]);
        GLES20.glViewport(0, 0, e_3, f_2);
        r.get(1).draw(frameTexture[0], cubeBuffer, textureBuffer);
    }
}
