package com.ixlanor.photo.editor.Filtros;

import android.graphics.Bitmap;

/**
 * Amaro look: brighter, shadows lifted by lowered contrast, warm faded tones.
 */
public class Amaro {

    public Bitmap transform(Bitmap src) {
        return Tono.aplica(src, 0.85, 1.1, 20, 0.2, 15, 5, -10);
    }
}
