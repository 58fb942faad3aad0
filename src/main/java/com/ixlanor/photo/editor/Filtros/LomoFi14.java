package com.ixlanor.photo.editor.Filtros;

import android.graphics.Bitmap;

/**
 * Lomo look: raised contrast and saturation, darkened corners, a teal cast, colours less saturated than the others.
 */
public class LomoFi14 {

    public Bitmap transform(Bitmap src) {
        return Tono.aplica(src, 1.4, 0.85, 0, 0.7, -16, 6, 2);
    }
}
