/*
 * Writes a directional offset into the two shader programs held in r. The first program gets a
 * horizontal texelWidthOffset and a zero height offset; the second gets a zero width offset and a
 * vertical texelHeightOffset. a(width, height) runs the superclass version first and then
 * recomputes these uniforms, so they are refreshed on each size change. b() adds a GL error check
 * to the superclass result.
 */
package com.tencent.liteav.beauty.b;

import android.opengl.GLES20;

/**
 * 坐标偏移滤镜
 */
public class v extends u_2 {
    /**
     * Both getters return this single value. A subclass can override either getter to use
     * different amounts for the two directions.
     */
    protected float offset = 4.0F;

    public v(String firstVertexShader, String firstFragmentShader, String secondVertexShader, String secondFragmentShader) {
        super(firstVertexShader, firstFragmentShader, secondVertexShader, secondFragmentShader);
    }

    @Override
    public boolean b() {
        // Because && short-circuits, glGetError is only called when super.b() returns true.
        // Calling it also clears GL's pending error flag.
        return super.b() && GLES20.glGetError() == GLES20.GL_NO_ERROR;
    }

    protected void updateTexelOffsets() {
        float ratio = this.getWidthOffset();
        com.tencent.liteav.basic.c.c program = r.get(0);
        int widthLocation = GLES20.glGetUniformLocation(program.l(), "texelWidthOffset");
        int heightLocation = GLES20.glGetUniformLocation(program.l(), "texelHeightOffset");
        // With the default offset this writes 4 divided by e_3.
        program.a(widthLocation, ratio / e_3);
        program.a(heightLocation, 0.0F);
        ratio = this.getHeightOffset();
        // The second program receives only the vertical component, 4 divided by f_2 by default.
        program = r.get(1);
        widthLocation = GLES20.glGetUniformLocation(program.l(), "texelWidthOffset");
        heightLocation = GLES20.glGetUniformLocation(program.l(), "texelHeightOffset");
        program.a(widthLocation, 0.0F);
        program.a(heightLocation, ratio / f_2);
    }

    @Override
    public void a(int width, int height) {
        // super.a runs before the uniforms are recomputed, so whatever it updates is already in
        // place when the offsets are calculated.
        super.a(width, height);
        this.updateTexelOffsets();
    }

    public float getHeightOffset() {
        return this.offset;
    }

    public float getWidthOffset() {
        return this.offset;
    }
}
