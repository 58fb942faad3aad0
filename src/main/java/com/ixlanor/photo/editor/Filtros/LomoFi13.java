package com.ixlanor.photo.editor.Filtros;

import android.graphics.Bitmap;

/**
 * Lomo look: raised contrast and saturation, darkened corners, a magenta cast.
 */
public class LomoFi13 {

    public Bitmap transform(Bitmap src) {
        return Tono.aplica(src, 1.6, 1.2, -10, 0.9, 12, -12, 10);
    }
}
