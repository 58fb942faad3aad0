package com.ixlanor.photo.editor.Filtros;

import android.graphics.Bitmap;

/**
 * Lomo look: raised contrast and saturation, darkened corners, a green cast.
 */
public class LomoFi4 {

    public Bitmap transform(Bitmap src) {
        return Tono.aplica(src, 1.4, 1.5, 0, 0.7, -4, 14, -6);
    }
}
