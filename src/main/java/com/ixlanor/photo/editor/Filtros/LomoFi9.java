package com.ixlanor.photo.editor.Filtros;

import android.graphics.Bitmap;

/**
 * Lomo look: raised contrast and saturation, darkened corners, a violet cast.
 */
public class LomoFi9 {

    public Bitmap transform(Bitmap src) {
        return Tono.aplica(src, 1.3, 1.25, 5, 0.6, 6, -12, 16);
    }
}
