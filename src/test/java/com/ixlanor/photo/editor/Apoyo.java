package com.ixlanor.photo.editor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** What the screens' tests share: a device's storage, pictures, taps and what a screen shows. */
final class Apoyo {

    private Apoyo() {}

    /** External storage mounted, as on a device; AsyncTasks run at once, their results on the next idle. */
    static void dispositivo() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    /** The app folder named by the string carpetaTemp or carpetaSave. */
    static File carpeta(int nombre) {
        return new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                + RuntimeEnvironment.getApplication().getString(nombre));
    }

    /** A 200x160 picture: its left half one colour, its right half the other. */
    static Bitmap foto(int izquierda, int derecha) {
        Bitmap b = Bitmap.createBitmap(200, 160, Bitmap.Config.ARGB_8888);
        b.eraseColor(izquierda);
        for (int x = 100; x < 200; x++) for (int y = 0; y < 160; y++) b.setPixel(x, y, derecha);
        return b;
    }

    static File guarda(Bitmap foto, File f) throws IOException {
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            foto.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    static Bitmap lee(File f) {
        return BitmapFactory.decodeFile(f.getAbsolutePath());
    }

    /** Taps the view with that id, then lets the main thread finish what the tap posted. */
    static void toca(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The bitmap an ImageView shows. */
    static Bitmap imagen(Activity a, int id) {
        return ((BitmapDrawable) ((ImageView) a.findViewById(id)).getDrawable()).getBitmap();
    }

    /** The view as it draws on screen. */
    static Bitmap pantalla(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    /** The colour in the middle of a mipmap, looked up by name as Editar looks up its items. */
    static int centro(String mipmap) {
        Context app = RuntimeEnvironment.getApplication();
        Bitmap b = BitmapFactory.decodeResource(app.getResources(),
                app.getResources().getIdentifier(mipmap, "mipmap", app.getPackageName()));
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    /** The class name of the screen the activity opened last, or null. */
    static String siguiente(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    static final int ROJO = Color.rgb(200, 40, 40), AZUL = Color.rgb(40, 60, 200);
}
