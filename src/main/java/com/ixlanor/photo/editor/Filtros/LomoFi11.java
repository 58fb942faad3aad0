package com.ixlanor.photo.editor.Filtros;

import android.graphics.Bitmap;

/**
 * Lomo look: raised contrast and saturation, darkened corners, a yellow cast.
 */
public class LomoFi11 {

    public Bitmap transform(Bitmap src) {
        return Tono.aplica(src, 1.25, 1.7, 0, 0.5, 18, 12, -22);
    }
}
