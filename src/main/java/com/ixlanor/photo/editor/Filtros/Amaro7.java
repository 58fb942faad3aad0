package com.ixlanor.photo.editor.Filtros;

import android.graphics.Bitmap;

/**
 * Amaro look: brighter, shadows lifted by lowered contrast, muted amber tones.
 */
public class Amaro7 {

    public Bitmap transform(Bitmap src) {
        return Tono.aplica(src, 0.75, 0.9, 30, 0.3, 10, 0, -16);
    }
}
