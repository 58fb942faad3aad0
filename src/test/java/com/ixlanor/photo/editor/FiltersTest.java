/*
 * Drives Filters under Robolectric against an editada.PNG that is red on the left and blue on the
 * right. It checks the masked thumbnails, a tapped filter shown on the picture, saving into the
 * save folder and opening Preview, and paging through seven pages of four thumbnails tagged 1 to
 * 28.
 */
package com.ixlanor.photo.editor;

import static com.ixlanor.photo.editor.Apoyo.*;
import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.preference.PreferenceManager;

import com.ixlanor.photo.editor.Filtros.LomoFi2;
import com.ixlanor.photo.editor.Filtros.LomoFi4;
import com.ixlanor.photo.editor.Filtros.LomoFi8;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FiltersTest {

    /**
     * The four thumbnail views of a page, in tag order.
     */
    private static final int[] MINIATURAS = {R.id.f1, R.id.f2, R.id.f3, R.id.f4};

    @Before
    public void setUp() throws Exception {
        dispositivo();
        carpeta(R.string.carpetaSave).mkdirs();
        guarda(foto(ROJO, AZUL), new File(carpeta(R.string.carpetaTemp), "editada.PNG"));
    }

    @Test
    public void appliesATappedFilterSavesItAndOpensPreview() {
        Filters f = Robolectric.setupActivity(Filters.class);
        Bitmap foto = imagen(f, R.id.iv_imag);
        assertEquals(ROJO, foto.getPixel(10, 10));
        for (int id : MINIATURAS) {
            Bitmap mini = imagen(f, id);
            // A transparent corner and an opaque middle show that a mask has cut the thumbnail.
            assertEquals("the mask's transparent corner", 0, Color.alpha(mini.getPixel(0, 0)));
            assertEquals(255, Color.alpha(mini.getPixel(mini.getWidth() / 2, mini.getHeight() / 2)));
        }

        toca(f, R.id.f_de);
        // After one right arrow, f1 holds filter 5, which must match LomoFi8 run on the untouched
        // picture.
        toca(f, R.id.f1);
        assertTrue(imagen(f, R.id.iv_imag).sameAs(new LomoFi8().transform(foto)));

        // With the app folders gone nothing is written, so the screen stays and a second tap saves.
        File temp = carpeta(R.string.carpetaTemp);
        assertTrue(new File(temp, "editada.PNG").delete() && temp.delete() && carpeta(R.string.carpetaSave).delete());
        toca(f, R.id.iv_filconfirm);
        assertNull(siguiente(f));
        assertFalse(f.isFinishing());
        carpeta(R.string.carpetaSave).mkdirs();
        toca(f, R.id.iv_filconfirm);
        // The path comes from the archivo preference that Preview reads. The file must sit in the
        // save folder, be named Turban- plus digits, and have the same pixels as iv_imag draws.
        File guardada = new File(PreferenceManager.getDefaultSharedPreferences(f).getString("archivo", ""));
        assertEquals(carpeta(R.string.carpetaSave).getAbsolutePath(), guardada.getParent());
        assertTrue(guardada.getName().matches("Turban-\\d+\\.png"));
        assertTrue(lee(guardada).sameAs(pantalla(f.findViewById(R.id.iv_imag))));
        assertEquals(Preview.class.getName(), siguiente(f));
    }

    @Test
    public void arrowsPageThroughSevenPagesOfDifferentThumbnails() {
        Filters f = Robolectric.setupActivity(Filters.class);
        Bitmap foto = imagen(f, R.id.iv_imag);
        // Left on the first page stays there, with tags still starting at 1.
        toca(f, R.id.f_iz);
        assertEquals(1, f.findViewById(R.id.f1).getTag());

        // A second filter starts again from the picture instead of stacking on the first.
        toca(f, R.id.f2);
        toca(f, R.id.f3);
        // f3 on page one gives LomoFi4 of the original, not LomoFi4 applied over f2's LomoFi2.
        assertTrue(imagen(f, R.id.iv_imag).sameAs(new LomoFi4().transform(foto)));
        assertFalse(imagen(f, R.id.iv_imag).sameAs(new LomoFi4().transform(new LomoFi2().transform(foto))));

        Bitmap anterior = null;
        // Each thumbnail must carry tag pagina*4+i+1 (pagina 2, i 1 is tag 10) and differ from the
        // one before it, across page boundaries too.
        for (int pagina = 0; pagina < 7; pagina++) {
            for (int i = 0; i < 4; i++) {
                assertEquals(pagina * 4 + i + 1, f.findViewById(MINIATURAS[i]).getTag());
                Bitmap mini = imagen(f, MINIATURAS[i]);
                if (anterior != null) assertFalse("page " + pagina + " thumbnail " + i, mini.sameAs(anterior));
                anterior = mini;
            }
            toca(f, R.id.f_de);
        }
        // The seventh right arrow, pressed on the last page, leaves that page showing.
        assertEquals(28, f.findViewById(R.id.f4).getTag());

        // Back from Filters returns to Editar.
        f.onBackPressed();
        assertEquals(Editar.class.getName(), siguiente(f));
    }
}
