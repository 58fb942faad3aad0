/*
 * Runs the app's screens under Robolectric in the order a user meets them: the launcher menu and
 * its two buttons, picking a picture in Info, the Preview of a stored picture and the Gallery
 * grid. Each test builds fresh activities and checks which activity class is started next, which
 * files appear in the app folders and the pixels of the bitmaps shown. State passes between steps
 * only through those folders and the default shared preferences.
 */
package com.ixlanor.photo.editor;

import static com.ixlanor.photo.editor.Apoyo.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/** The launcher, the picture pick, the preview and the gallery, as a user goes through them. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Before
    public void setUp() {
        dispositivo();
    }

    @Test
    public void launcherShowsTheBannerAndOpensInfoAndGallery() {
        Context app = RuntimeEnvironment.getApplication();
        // The launch intent comes from the package manager, so the test checks that the manifest's
        // launcher really is MenuActivity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MenuActivity.class.getName(), launch.getComponent().getClassName());
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class, launch).setup().get();
        TextView anuncio = (TextView) ((ViewGroup) menu.findViewById(R.id.banner)).getChildAt(0);
        // The banner's first child must carry the banner key of the app's Claves, which ties the
        // banner to that key class.
        assertTrue(anuncio.getText().toString().contains(new Claves().bannerKey()));
        toca(menu, R.id.bt_editar);
        assertEquals(Info.class.getName(), siguiente(menu));

        // A fresh menu is used so the gallery button is checked on its own, apart from the first
        // tap.
        menu = Robolectric.setupActivity(MenuActivity.class);
        toca(menu, R.id.bt_galeria);
        assertEquals(Gallery.class.getName(), siguiente(menu));
    }

    @Test
    public void aPickedPictureBecomesTempPngAndEditarShowsIt() throws Exception {
        Info info = Robolectric.setupActivity(Info.class);
        toca(info, R.id.bt_elegir);
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals("image/*", pick.getType());

        // A cancelled pick with null data must create no temp folder and must leave Info open.
        shadowOf(info).receiveResult(pick, Activity.RESULT_CANCELED, null);
        assertFalse(carpeta(R.string.carpetaTemp).exists());
        assertFalse(info.isFinishing());

        // The picture is saved in the cache dir and handed back as a file Uri, the way a picker
        // returns one.
        File elegida = guarda(foto(ROJO, AZUL), new File(info.getCacheDir(), "elegida.png"));
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(elegida)));
        // The picked picture must reach Temp.png pixel for pixel, and the .nomedia marker and the
        // save folder must exist too.
        assertTrue(lee(new File(carpeta(R.string.carpetaTemp), "Temp.png")).sameAs(foto(ROJO, AZUL)));
        assertTrue(new File(carpeta(R.string.carpetaTemp), ".nomedia").exists());
        assertTrue(carpeta(R.string.carpetaSave).isDirectory());
        assertEquals(Editar.class.getName(), siguiente(info));
        assertTrue(info.isFinishing());
        // Editar, opened afterwards, must show AZUL at (150, 10) of its crop view.
        assertEquals(AZUL, imagen(Robolectric.setupActivity(Editar.class), R.id.iv_crop).getPixel(150, 10));

        info = Robolectric.setupActivity(Info.class);
        info.onBackPressed();
        assertEquals(MenuActivity.class.getName(), siguiente(info));
    }

    @Test
    public void previewShowsThePictureStoredUnderArchivo() throws Exception {
        File guardada = guarda(foto(AZUL, ROJO), new File(carpeta(R.string.carpetaSave), "Turban-1.png"));
        // Preview takes its path from the "archivo" preference, which is committed before the
        // activity is created.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("archivo", guardada.getAbsolutePath()).commit();
        Preview preview = Robolectric.setupActivity(Preview.class);
        assertTrue(imagen(preview, R.id.iv_preview).sameAs(foto(AZUL, ROJO)));
        preview.onBackPressed();
        assertEquals(MenuActivity.class.getName(), siguiente(preview));
    }

    @Test
    public void galleryShowsEachSavedPictureAndSkipsFolders() throws Exception {
        File save = carpeta(R.string.carpetaSave);
        guarda(foto(ROJO, ROJO), new File(save, "Turban-1.png"));
        guarda(foto(AZUL, AZUL), new File(save, "Turban-2.png"));
        // A temp folder is made as well, and the count of 2 shows that folders are not listed.
        carpeta(R.string.carpetaTemp).mkdirs();
        Gallery gallery = Robolectric.setupActivity(Gallery.class);
        // Idling the main looper runs any posted work before the grid's children are read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = gallery.findViewById(R.id.rv_gallery);
        assertEquals(2, grid.getAdapter().getItemCount());
        int rojas = 0, azules = 0;
        // The order of the children is not assumed; only one red cell and one blue cell are
        // required.
        for (int i = 0; i < grid.getChildCount(); i++) {
            int c = pantalla(grid.getChildAt(i)).getPixel(40, 40);
            if (c == ROJO) rojas++;
            if (c == AZUL) azules++;
        }
        assertEquals(1, rojas);
        assertEquals(1, azules);
        gallery.onBackPressed();
        assertEquals(MenuActivity.class.getName(), siguiente(gallery));
    }

    @Test
    public void galleryWithoutSaveFolderCreatesTheAppFolders() {
        Gallery gallery = Robolectric.setupActivity(Gallery.class);
        // Without a save folder the grid gets no adapter, yet the save folder and the temp
        // .nomedia file are still created.
        assertNull(((RecyclerView) gallery.findViewById(R.id.rv_gallery)).getAdapter());
        assertTrue(carpeta(R.string.carpetaSave).isDirectory());
        assertTrue(new File(carpeta(R.string.carpetaTemp), ".nomedia").exists());
    }
}
