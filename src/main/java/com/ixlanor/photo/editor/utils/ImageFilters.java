package com.ixlanor.photo.editor.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.Random;

/**
 * Pixel filters. Each returns a new bitmap of the input's size and leaves the input as it was;
 * alpha is kept and every channel is clamped to 0-255.
 */
public class ImageFilters {

    /** Gives the new colour (alpha left out) of pixel i of px, a w-wide picture of height h. */
    public interface Efecto {
        int color(int[] px, int i, int w, int h);
    }

    private final Random random = new Random();

    /** Runs efecto over every pixel of src into a new bitmap, keeping each pixel's alpha. */
    public static Bitmap porPixel(Bitmap src, Efecto efecto) {
        int w = src.getWidth(), h = src.getHeight();
        int[] px = new int[w * h];
        src.getPixels(px, 0, w, 0, 0, w, h);
        int[] out = new int[w * h];
        for (int i = 0; i < px.length; i++) {
            out[i] = (px[i] & 0xFF000000) | (efecto.color(px, i, w, h) & 0xFFFFFF);
        }
        Bitmap dst = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        dst.setPixels(out, 0, w, 0, 0, w, h);
        return dst;
    }

    /** An opaque colour from channels that may lie outside 0-255. */
    public static int rgb(double r, double g, double b) {
        return Color.rgb(clamp(r), clamp(g), clamp(b));
    }

    private static int clamp(double v) {
        return (int) Math.max(0, Math.min(255, Math.round(v)));
    }

    /** Luminance grey of a colour. */
    public static double gris(int c) {
        return 0.299 * Color.red(c) + 0.587 * Color.green(c) + 0.114 * Color.blue(c);
    }

    /** Black where a pixel is darker than mid-grey, white elsewhere. */
    public Bitmap applyBlackFilter(Bitmap src) {
        return porPixel(src, (px, i, w, h) -> gris(px[i]) < 128 ? Color.BLACK : Color.WHITE);
    }

    public Bitmap applyBrightnessEffect(Bitmap src, final int value) {
        return porPixel(src, (px, i, w, h) ->
                rgb(Color.red(px[i]) + value, Color.green(px[i]) + value, Color.blue(px[i]) + value));
    }

    /** Scales each channel by its argument / 255. */
    public Bitmap applyColorFilterEffect(Bitmap src, final double red, final double green, final double blue) {
        return porPixel(src, (px, i, w, h) ->
                rgb(Color.red(px[i]) * red / 255, Color.green(px[i]) * green / 255, Color.blue(px[i]) * blue / 255));
    }

    /** Each channel down to a multiple of bitOffset. */
    public Bitmap applyDecreaseColorDepthEffect(Bitmap src, final int bitOffset) {
        return porPixel(src, (px, i, w, h) -> rgb(Color.red(px[i]) / bitOffset * bitOffset,
                Color.green(px[i]) / bitOffset * bitOffset, Color.blue(px[i]) / bitOffset * bitOffset));
    }

    /** Relief: mid-grey plus the difference between the pixels below right and above left. */
    public Bitmap applyEmbossEffect(Bitmap src) {
        return porPixel(src, (px, i, w, h) -> {
            int x = i % w, y = i / w;
            int a = px[Math.max(y - 1, 0) * w + Math.max(x - 1, 0)];
            int b = px[Math.min(y + 1, h - 1) * w + Math.min(x + 1, w - 1)];
            return rgb(128 + Color.red(b) - Color.red(a), 128 + Color.green(b) - Color.green(a),
                    128 + Color.blue(b) - Color.blue(a));
        });
    }

    /** White specks on about one pixel in forty, the others unchanged. */
    public Bitmap applyFleaEffect(Bitmap src) {
        return porPixel(src, (px, i, w, h) -> random.nextInt(40) == 0 ? Color.WHITE : px[i]);
    }

    public Bitmap applyGreyscaleEffect(Bitmap src) {
        return porPixel(src, (px, i, w, h) -> {
            double g = gris(px[i]);
            return rgb(g, g, g);
        });
    }

    public Bitmap applyInvertEffect(Bitmap src) {
        return porPixel(src, (px, i, w, h) -> ~px[i]);
    }

    /** The grey of each pixel plus depth times red, green and blue on those channels. */
    public Bitmap applySepiaToningEffect(Bitmap src, final int depth, final double red, final double green, final double blue) {
        return porPixel(src, (px, i, w, h) -> {
            double g = gris(px[i]);
            return rgb(g + depth * red, g + depth * green, g + depth * blue);
        });
    }

    /** The grey of each pixel times shadingColor: the picture in shades of that colour. */
    public Bitmap applyShadingFilter(Bitmap src, final int shadingColor) {
        return porPixel(src, (px, i, w, h) -> {
            double g = gris(px[i]) / 255;
            return rgb(g * Color.red(shadingColor), g * Color.green(shadingColor), g * Color.blue(shadingColor));
        });
    }
}
