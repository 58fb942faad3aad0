package com.ixlanor.photo.editor.Filtros;

import android.graphics.Bitmap;

/**
 * Lomo look: raised contrast and saturation, darkened corners, a red cast.
 */
public class LomoFi8 {

    public Bitmap transform(Bitmap src) {
        return Tono.aplica(src, 1.5, 1.6, -5, 0.7, 20, -6, -4);
    }
}
