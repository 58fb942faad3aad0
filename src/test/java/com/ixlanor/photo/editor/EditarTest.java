/*
 * Drives Editar under Robolectric against a red Temp.png: placing, undoing and clearing items,
 * saving the edited picture and moving to Filters, then paging the item arrows and switching item
 * sets. Items are recognised by the middle pixel of the framed photo, matched against the middle
 * of the named mipmap.
 */
package com.ixlanor.photo.editor;

import static com.ixlanor.photo.editor.Apoyo.*;
import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class EditarTest {

    private File temp;

    /**
     * Runs before each test, so Editar always opens a 200x160 all-red picture.
     */
    @Before
    public void setUp() throws Exception {
        dispositivo();
        temp = carpeta(R.string.carpetaTemp);
        guarda(foto(ROJO, ROJO), new File(temp, "Temp.png"));
    }

    /** The middle of the framed photo, where a new item lands. */
    private static int medio(Editar e) {
        // Draws f_foto as it appears on screen, placed items included.
        Bitmap b = pantalla(e.findViewById(R.id.f_foto));
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    @Test
    public void laysItemsSavesThePhotoWithThemAndOpensFilters() {
        Editar e = Robolectric.setupActivity(Editar.class);
        assertEquals(ROJO, imagen(e, R.id.iv_crop).getPixel(10, 10));
        assertEquals(View.VISIBLE, e.findViewById(R.id.f_instrucciones).getVisibility());
        toca(e, R.id.iv_ok_instrucc);
        assertEquals(View.GONE, e.findViewById(R.id.f_instrucciones).getVisibility());

        // pelo1 on page one is item 1. After one right arrow, pelo2 is the second slot of page
        // two, item 6, which lands over it.
        toca(e, R.id.iv_pelo1);
        toca(e, R.id.iv_dcha);
        toca(e, R.id.iv_pelo2);
        assertEquals(centro("turban_w_6"), medio(e));
        // Undo removes only the last item, uncovering item 1.
        toca(e, R.id.iv_deshacer);
        assertEquals(centro("turban_w_1"), medio(e));
        // Cancel removes every item, leaving the red photo.
        toca(e, R.id.iv_cancel);
        assertEquals(ROJO, medio(e));

        toca(e, R.id.iv_pelo3);
        toca(e, R.id.iv_save);
        // The saved picture carries item 7 in its middle and the red photo at its left edge.
        Bitmap editada = lee(new File(temp, "editada.PNG"));
        assertEquals(centro("turban_w_7"), editada.getPixel(editada.getWidth() / 2, editada.getHeight() / 2));
        assertEquals(ROJO, editada.getPixel(5, editada.getHeight() / 2));
        assertEquals(Filters.class.getName(), siguiente(e));
        assertTrue(e.isFinishing());

        // The instructions show on the first visit only.
        Editar again = Robolectric.setupActivity(Editar.class);
        assertEquals(View.GONE, again.findViewById(R.id.f_instrucciones).getVisibility());
    }

    @Test
    public void arrowsPageThroughThreePagesAndASetSwitchStartsAgain() {
        Editar e = Robolectric.setupActivity(Editar.class);
        View pelo1 = e.findViewById(R.id.iv_pelo1), pelo4 = e.findViewById(R.id.iv_pelo4);
        // Left on the first page stays there. Right twice reaches page three (9-12), a third right
        // stays on it, and one left returns to page two (5-8).
        toca(e, R.id.iv_izq);
        assertEquals(1, pelo1.getTag());
        assertEquals(4, pelo4.getTag());
        toca(e, R.id.iv_dcha);
        toca(e, R.id.iv_dcha);
        assertEquals(9, pelo1.getTag());
        assertEquals(12, pelo4.getTag());
        toca(e, R.id.iv_dcha);
        toca(e, R.id.iv_izq);
        assertEquals(5, pelo1.getTag());

        toca(e, R.id.iv_men);
        assertEquals(1, pelo1.getTag());
        toca(e, R.id.iv_pelo4);
        assertEquals(centro("turban_m_4"), medio(e));

        e.onBackPressed();
        assertEquals(Info.class.getName(), siguiente(e));
    }
}
