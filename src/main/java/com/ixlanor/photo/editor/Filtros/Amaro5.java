package com.ixlanor.photo.editor.Filtros;

import android.graphics.Bitmap;

/**
 * Amaro look: brighter, shadows lifted by lowered contrast, warmer and more faded tones.
 */
public class Amaro5 {

    public Bitmap transform(Bitmap src) {
        return Tono.aplica(src, 0.8, 1.0, 25, 0.1, 22, 10, -6);
    }
}
