package com.ixlanor.photo.editor.Filtros;

import android.graphics.Bitmap;

/**
 * Lomo look: raised contrast and saturation, darkened corners, a blue cast.
 */
public class LomoFi6 {

    public Bitmap transform(Bitmap src) {
        return Tono.aplica(src, 1.35, 1.3, 0, 0.5, -12, 0, 18);
    }
}
