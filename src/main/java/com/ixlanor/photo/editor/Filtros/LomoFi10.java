package com.ixlanor.photo.editor.Filtros;

import android.graphics.Bitmap;

/**
 * Lomo look: raised contrast and saturation, darkened corners, a cyan cast.
 */
public class LomoFi10 {

    public Bitmap transform(Bitmap src) {
        return Tono.aplica(src, 1.45, 1.4, 0, 0.8, -10, 10, 12);
    }
}
