package com.ixlanor.photo.editor.Filtros;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.ixlanor.photo.editor.utils.ImageFilters;

/**
 * The tone curve that the Lomo and Amaro filters share, each with its own values.
 */
class Tono {

    /**
     * Contrast around mid-grey, then saturation around each pixel's grey, a brightness shift and a
     * colour cast (dr, dg, db), then corners darkened by up to vineta (0 none, 1 black).
     */
    static Bitmap aplica(Bitmap src, final double contraste, final double saturacion, final double brillo,
                         final double vineta, final int dr, final int dg, final int db) {
        return ImageFilters.porPixel(src, (px, i, w, h) -> {
            double r = (Color.red(px[i]) - 128) * contraste + 128;
            double g = (Color.green(px[i]) - 128) * contraste + 128;
            double b = (Color.blue(px[i]) - 128) * contraste + 128;
            double gris = 0.299 * r + 0.587 * g + 0.114 * b;
            // dx and dy run from -1 to 1, so (dx² + dy²) / 2 is 0 in the centre and 1 in the corners.
            double dx = (i % w - w / 2.0) / (w / 2.0), dy = (i / w - h / 2.0) / (h / 2.0);
            double luz = 1 - vineta * (dx * dx + dy * dy) / 2;
            return ImageFilters.rgb((gris + (r - gris) * saturacion + brillo + dr) * luz,
                    (gris + (g - gris) * saturacion + brillo + dg) * luz,
                    (gris + (b - gris) * saturacion + brillo + db) * luz);
        });
    }
}
