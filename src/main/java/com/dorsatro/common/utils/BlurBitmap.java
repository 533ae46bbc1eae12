/*
 * drawableToBitmap and getResizedBitmap are standalone conversions. blur works on the packed ARGB
 * pixels of the shrunk copy and returns the result at that small size, not at the input's size.
 */
package com.dorsatro.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Bitmap helpers for blurred backgrounds: a drawable drawn into a bitmap, a resize, and a blur
 * (the picture shrunk to a fifth, then three horizontal and vertical box passes).
 */
public class BlurBitmap {

    /**
     * Factor applied to each side before blurring; blur's result is this fraction of its input on
     * each side.
     */
    private static final float SCALE = 0.2f;

    /**
     * Neighbours taken on each side in a box pass, so each average covers up to 9 pixels.
     */
    private static final int RADIUS = 4;

    public static Bitmap drawableToBitmap(Drawable drawable) {
        // A BitmapDrawable's own bitmap is returned directly, not drawn again.
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without an intrinsic size, such as a colour reporting -1, are drawn at 1×1
        // instead of failing.
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    public static Bitmap getResizedBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        Matrix matrix = new Matrix();
        // The x and y factors are separate, so the aspect ratio is not kept. For example, 200×100
        // to 50×50 scales x by 0.25 and y by 0.5.
        matrix.postScale((float) newWidth / bitmap.getWidth(), (float) newHeight / bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
    }

    public static Bitmap blur(Context context, Bitmap image) {
        // For example, a 1080×720 image becomes 216×144. A side of 1 or 2 pixels rounds to 0 and
        // is raised to 1.
        int width = Math.max(Math.round(image.getWidth() * SCALE), 1);
        int height = Math.max(Math.round(image.getHeight() * SCALE), 1);
        Bitmap small = Bitmap.createScaledBitmap(image, width, height, true);
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int pass = 0; pass < 3; pass++) {
            // The horizontal pass uses lines of width pixels, 1 apart, with rows width apart. The
            // vertical pass swaps these: columns of height pixels, width apart, with columns 1
            // apart.
            pixels = boxPass(pixels, width, height, 1, width);
            pixels = boxPass(pixels, height, width, width, 1);
        }
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, width, 0, 0, width, height);
        return out;
    }

    /**
     * Averages each pixel with its RADIUS neighbours on either side along one direction: lines of
     * length len, step apart within a line, lineStep apart from line to line.
     */
    private static int[] boxPass(int[] in, int len, int lines, int step, int lineStep) {
        int[] out = new int[in.length];
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < len; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // The window is clipped at both ends, so edge pixels average fewer values, and n
                // counts them. For example, the first pixel uses 5 values: itself and the 4 to its
                // right.
                for (int k = Math.max(0, i - RADIUS); k <= Math.min(len - 1, i + RADIUS); k++) {
                    int c = in[base + k * step];
                    // The unsigned shift keeps alpha in 0–255. Each channel is summed separately,
                    // so colours do not bleed into one another.
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                // Integer division rounds each average down, so every channel stays within 0–255.
                out[base + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
        return out;
    }
}
