/*
 * Shows the files in the app's save folder as a two-column grid through RVAdapter. When that
 * folder does not exist yet, it creates the save and temp folders and a .nomedia file instead, and
 * sets no adapter, so the grid stays empty on that visit. Back hands off to ADpps.onBackActivity
 * toward MenuActivity.
 */
package com.ixlanor.photo.editor;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.rxdroider.adpps.ADpps;
import com.rxdroider.adpps.ActivityADpps;
import com.ixlanor.photo.editor.utils.RVAdapter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class Gallery extends ActivityADpps {

    private ArrayList<File> imFiles;
    private String sdCard;
    public static String ruta;
    RecyclerView rv_gallery;
    File path, path2;
    SharedPreferences prefe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = this.getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_gallery);

        prefe = PreferenceManager.getDefaultSharedPreferences(this);

        rv_gallery = findViewById(R.id.rv_gallery);
        ButterKnife.bind(this);
        setBanner(R.id.banner);

        // carpetaSave is appended as plain text, so it must start with a separator to sit under
        // the storage root.
        sdCard  = Environment.getExternalStorageDirectory().getAbsolutePath()
                    +getResources().getString(R.string.carpetaSave);
        File f = new File(sdCard);
        prefe.edit().putBoolean("galeria", true);
        if (f.exists()) {
            // listFiles returns null when the path is not a readable directory. The null check
            // then leaves imFiles empty and the grid shows nothing.
            File[] cFiles = new File(sdCard).listFiles();
            imFiles = new ArrayList<File>();
            if (cFiles != null) {
                for (int i = 0; i < cFiles.length; i++) {
                    try {
                        // Only plain files are kept and subfolders are skipped. The empty catch
                        // stops one failing entry from ending the whole listing.
                        if (cFiles[i].isFile()) imFiles.add(cFiles[i]);
                    } catch (Exception e) {}
                }
            }
            prefe.edit().putBoolean("galeria", true).commit();
            RVAdapter ad = new RVAdapter(imFiles, this);
            rv_gallery.setAdapter(ad);
            // setHasFixedSize tells RecyclerView that content changes do not alter its own size,
            // so it can skip re-measuring.
            rv_gallery.setHasFixedSize(true);
            rv_gallery.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        } else {
            // creoCarpetas and the lines after it build the same paths. mkdirs runs only for
            // folders still missing, and createNewFile leaves an existing file alone, so the
            // second pass changes nothing.
            creoCarpetas();
            path = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+getResources().getString(R.string.carpetaSave));
            path2 = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+getResources().getString(R.string.carpetaTemp));
            // The .nomedia name is joined by string concatenation. It lands inside the temp folder
            // only when carpetaTemp ends with a separator.
            File nomedia = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+getResources().getString(R.string.carpetaTemp)+".nomedia");
            if(!path.exists()) path.mkdirs();
            if(!path2.exists()) path2.mkdirs();
            try {
                nomedia.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * mkdirs also creates any missing parent folders. If the temp folder could not be made,
     * createNewFile throws IOException, which is only printed.
     */
    private void creoCarpetas() {
        //creamos las carpetas de la App
        path = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+getResources().getString(R.string.carpetaSave));
        path2 = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+getResources().getString(R.string.carpetaTemp));
        File f = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+getResources().getString(R.string.carpetaTemp)+".nomedia");
        if(!path.exists()) path.mkdirs();//creamos la carpeta si no existe
        if(!path2.exists()) path2.mkdirs();//creamos la carpeta si no existe
        try {
            f.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        ADpps.onBackActivity(Gallery.this, MenuActivity.class, null);
    }
}
