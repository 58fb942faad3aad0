/*
 * Checks the filters on pixel values worked out by hand. The twelve Lomo and Amaro tone filters
 * must keep size and alpha, change the picture, differ from each other and leave their input as it
 * was. Each ImageFilters effect must give the expected colours on two known pixels, and emboss and
 * flea are checked on flat and split pictures.
 */
package com.ixlanor.photo.editor;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.ixlanor.photo.editor.Filtros.*;
import com.ixlanor.photo.editor.utils.ImageFilters;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;

/** The rules the 28 filters rest on. */
@RunWith(RobolectricTestRunner.class)
public class FiltrosTest {

    private final ImageFilters filters = new ImageFilters();

    /** A row of pixels. */
    private static Bitmap fila(int... colores) {
        Bitmap b = Bitmap.createBitmap(colores.length, 1, Bitmap.Config.ARGB_8888);
        b.setPixels(colores, 0, colores.length, 0, 0, colores.length, 1);
        return b;
    }

    /**
     * Compares hex strings so that a failure shows both colours with their alpha.
     */
    private static void assertPixels(Bitmap b, int... esperados) {
        for (int x = 0; x < esperados.length; x++) {
            assertEquals("pixel " + x, Integer.toHexString(esperados[x]), Integer.toHexString(b.getPixel(x, 0)));
        }
    }

    @Test
    public void eachLomoAndAmaroFilterChangesThePictureItsOwnWay() {
        Bitmap src = Apoyo.foto(Color.rgb(200, 60, 40), Color.rgb(30, 90, 180));
        // A fully transparent pixel shows whether the tone curve keeps alpha.
        src.setPixel(0, 0, Color.argb(0, 0, 0, 0));
        // An immutable copy taken before filtering, compared with src at the end to show no filter
        // changed it.
        Bitmap copia = src.copy(Bitmap.Config.ARGB_8888, false);
        List<UnaryOperator<Bitmap>> lomoYAmaro = List.of(new LomoFi2()::transform, new LomoFi4()::transform,
                new LomoFi6()::transform, new LomoFi8()::transform, new LomoFi9()::transform,
                new LomoFi10()::transform, new LomoFi11()::transform, new LomoFi13()::transform,
                new LomoFi14()::transform, new Amaro()::transform, new Amaro5()::transform, new Amaro7()::transform);
        List<Bitmap> hechas = new ArrayList<>();
        for (UnaryOperator<Bitmap> filtro : lomoYAmaro) {
            Bitmap out = filtro.apply(src);
            assertEquals(src.getWidth(), out.getWidth());
            assertEquals(src.getHeight(), out.getHeight());
            assertEquals(0, Color.alpha(out.getPixel(0, 0)));
            assertFalse(out.sameAs(src));
            // Every pair among the twelve results must differ, not only neighbouring ones.
            for (Bitmap otra : hechas) assertFalse(out.sameAs(otra));
            hechas.add(out);
        }
        assertTrue(src.sameAs(copia));
    }

    @Test
    public void imageFiltersFollowTheirRulesOnKnownPixels() {
        Bitmap src = fila(Color.rgb(40, 80, 120), Color.rgb(200, 180, 230));
        assertPixels(filters.applyBlackFilter(src), Color.BLACK, Color.WHITE);
        // 40+80 gives 120 and so on, while 200+80 and 230+80 clamp to 255.
        assertPixels(filters.applyBrightnessEffect(src, 80), Color.rgb(120, 160, 200), Color.rgb(255, 255, 255));
        assertPixels(filters.applyColorFilterEffect(src, 0, 255, 0), Color.rgb(0, 80, 0), Color.rgb(0, 180, 0));
        // Integer division floors: 40/64*64 is 0, 80 and 120 become 64, 180 becomes 128, and 200
        // and 230 become 192.
        assertPixels(filters.applyDecreaseColorDepthEffect(src, 64), Color.rgb(0, 64, 64), Color.rgb(192, 128, 192));
        // Grey 0.299 R + 0.587 G + 0.114 B: 72.6 and 191.7.
        assertPixels(filters.applyGreyscaleEffect(src), Color.rgb(73, 73, 73), Color.rgb(192, 192, 192));
        // ~px flips every channel, so 255-40 is 215; porPixel puts the source alpha back, which
        // the half-transparent row below checks.
        assertPixels(filters.applyInvertEffect(src), Color.rgb(215, 175, 135), Color.rgb(55, 75, 25));
        // The greys 72.6 and 191.7 plus 10 times 1.5, 0.6 and 0.12 give 87.6, 78.6 and 73.8, which
        // round to 88, 79 and 74.
        assertPixels(filters.applySepiaToningEffect(src, 10, 1.5, .6, 0.12), Color.rgb(88, 79, 74), Color.rgb(207, 198, 193));
        // Grey/255 times GREEN's channels 0, 255 and 0 gives 0, 72.6 and 0.
        assertPixels(filters.applyShadingFilter(src, Color.GREEN), Color.rgb(0, 73, 0), Color.rgb(0, 192, 0));

        Bitmap medio = fila(Color.argb(128, 255, 255, 255), Color.argb(128, 255, 255, 255));
        assertEquals(128, Color.alpha(filters.applyInvertEffect(medio).getPixel(0, 0)));
    }

    @Test
    public void embossGreysFlatAreasAndRaisesEdges() {
        Bitmap plana = Apoyo.foto(Color.rgb(90, 90, 90), Color.rgb(90, 90, 90));
        Bitmap relieve = filters.applyEmbossEffect(plana);
        // On a flat picture both neighbours match, so every pixel is 128, corners too, where the
        // neighbour indexes are clamped to the edge.
        assertEquals(Color.rgb(128, 128, 128), relieve.getPixel(50, 50));
        assertEquals(Color.rgb(128, 128, 128), relieve.getPixel(0, 0));
        Bitmap borde = filters.applyEmbossEffect(Apoyo.foto(Color.BLACK, Color.WHITE));
        // At x=99 the upper-left neighbour is black and the lower-right one white, so 128+255
        // clamps to 255.
        assertEquals(Color.rgb(255, 255, 255), borde.getPixel(99, 50));
        assertEquals(Color.rgb(128, 128, 128), borde.getPixel(50, 50));
    }

    @Test
    public void fleaSprinklesWhiteSpecksAndLeavesTheRest() {
        Bitmap negra = Apoyo.foto(Color.BLACK, Color.BLACK);
        Bitmap pulgas = filters.applyFleaEffect(negra);
        int blancas = 0;
        for (int x = 0; x < negra.getWidth(); x++) {
            for (int y = 0; y < negra.getHeight(); y++) {
                int c = pulgas.getPixel(x, y);
                assertTrue(c == Color.BLACK || c == Color.WHITE);
                if (c == Color.WHITE) blancas++;
            }
        }
        // About 800 of the 32000 pixels are expected to turn white; the bounds allow 1 to 3199,
        // and zero whites is vanishingly unlikely.
        assertTrue(blancas > 0 && blancas < negra.getWidth() * negra.getHeight() / 10);
        // The input stays black, because the effect writes into a new bitmap.
        assertEquals(Color.BLACK, negra.getPixel(0, 0));
    }
}
