package com.ixlanor.photo.editor.Filtros;

import android.graphics.Bitmap;

/**
 * Lomo look: raised contrast and saturation, darkened corners, a warm cast.
 */
public class LomoFi2 {

    public Bitmap transform(Bitmap src) {
        return Tono.aplica(src, 1.3, 1.4, 0, 0.6, 12, 0, -12);
    }
}
