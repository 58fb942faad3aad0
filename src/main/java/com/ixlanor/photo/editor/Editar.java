/*
 * Builds a photo editor screen. It loads Temp.png from the temp folder into a base image view and
 * lets the user stack overlay images from two sets onto photosort. The two sets are chosen by
 * tipo, and each holds twelve items shown four at a time on pages 0 to 2, tracked by pul.
 * cargaBotones writes each thumbnail's item number into its tag, and creaNombre turns tag plus
 * tipo into a mipmap name when the thumbnail is tapped. Saving copies the rendered contenedor on
 * the UI thread, writes it in the background as editada.PNG, then opens Filters or goes back, with
 * trabajar blocking overlapping saves.
 */
package com.ixlanor.photo.editor;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amitsid.dynamicaddimageview.PhotoSortrView;
import com.rxdroider.adpps.ADpps;
import com.rxdroider.adpps.ActivityADpps;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The activity is the single click listener for every button, and onClick dispatches on the view
 * id.
 */
public class Editar extends ActivityADpps implements View.OnClickListener {

    private ImageView bt_iz, bt_de, deshacer, cancel, save, iv_girls, iv_mens, bt_pelo1, bt_pelo2, bt_pelo3, bt_pelo4, ok;
    /**
     * pul is the current thumbnail page, 0 to 2. tipo selects the set, 1 or 2, and also picks the
     * resource name prefix in creaNombre.
     */
    int pul, tipo;
    private Bitmap imagen;
    private ImageView imagen_crop;
    private LinearLayout instrucciones;
    SharedPreferences prefe;
    private FrameLayout sand, contenedor;
    boolean trabajar;

    @Bind(R.id.photosort) PhotoSortrView photosort;
    Bitmap item;
    /**
     * Copy of contenedor's drawing cache, taken in Guardar.onPreExecute and written by captura.
     */
    Bitmap bm;
    /**
     * These hold the last tapped thumbnail's resource id, item number and resource name, and each
     * tap overwrites them.
     */
    int idDrawable, n_tag = 0;
    String n = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = this.getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_editar);
        // This must follow setContentView, because binding looks up photosort in the layout just
        // inflated.
        ButterKnife.bind(this);
        trabajar = true;
        setBanner(R.id.banner);

        iv_girls = findViewById(R.id.iv_girls);
        iv_mens = findViewById(R.id.iv_men);
        iv_girls.setOnClickListener(this);
        iv_mens.setOnClickListener(this);
        bt_iz = findViewById(R.id.iv_izq);
        bt_pelo1 = findViewById(R.id.iv_pelo1);
        bt_pelo2 = findViewById(R.id.iv_pelo2);
        bt_pelo3 = findViewById(R.id.iv_pelo3);
        bt_pelo4 = findViewById(R.id.iv_pelo4);
        bt_de = findViewById(R.id.iv_dcha);
        bt_iz.setOnClickListener(this);
        bt_pelo1.setOnClickListener(this);
        bt_pelo2.setOnClickListener(this);
        bt_pelo3.setOnClickListener(this);
        bt_pelo4.setOnClickListener(this);
        bt_de.setOnClickListener(this);
        cancel = findViewById(R.id.iv_cancel);
        save = findViewById(R.id.iv_save);
        deshacer = findViewById(R.id.iv_deshacer);
        cancel.setOnClickListener(this);
        save.setOnClickListener(this);
        deshacer.setOnClickListener(this);
        ok = findViewById(R.id.iv_ok_instrucc);
        ok.setOnClickListener(this);
        instrucciones = findViewById(R.id.f_instrucciones);

        imagen_crop = findViewById(R.id.iv_crop);
        sand = findViewById(R.id.f_sand);
        contenedor = findViewById(R.id.f_foto);

        prefe = PreferenceManager.getDefaultSharedPreferences(this);
        // The instructions panel shows only on the first visit. commit writes the flag
        // synchronously, so it is already stored when this method goes on.
        if(prefe.getBoolean("primera_editar", true)){
            instrucciones.setVisibility(View.VISIBLE);
            prefe.edit().putBoolean("primera_editar", false).commit();
        }
        // setAlpha takes 0 to 255, and 50 dims the left arrow because page 0 has no previous page.
        bt_iz.setAlpha(50);
        pul = 0;
        tipo = 1;
        iv_girls.setImageResource(R.mipmap.girls_activo);
        iv_mens.setImageResource(R.mipmap.men_desmarcado);
        cargaBotones();

        // The folder path is the storage root plus the carpetaTemp string, so that string must
        // start with a separator. File(parent, child) adds the separator before Temp.png.
        File imgFile = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+getResources().getString(R.string.carpetaTemp), "Temp.png");
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // ARGB_8888 keeps the full alpha channel. decodeFile returns null when the file is missing
        // or unreadable, and the crop view then shows no image.
        imagen = BitmapFactory.decodeFile(imgFile.getAbsolutePath(), options);
        imagen_crop.setImageBitmap(imagen);
    }


    /**
     * Fills the four thumbnail buttons for page pul of set tipo. Page p shows items 4p+1 to 4p+4,
     * and each tag stores that item number for creaNombre. For example, tipo 2 and pul 1 give
     * minitur_m_5 to m_8 with tags 5 to 8. A pul outside 0 to 2 or a tipo outside 1 to 2 leaves
     * the buttons unchanged.
     */
    private void cargaBotones(){
        switch (tipo){
            case 1:
                if(pul == 0){
                    bt_iz.setAlpha(50);
                    bt_de.setAlpha(255);
                    bt_pelo1.setImageResource(R.mipmap.minitur_w_1);
                    bt_pelo1.setTag(1);
                    bt_pelo2.setImageResource(R.mipmap.minitur_w_2);
                    bt_pelo2.setTag(2);
                    bt_pelo3.setImageResource(R.mipmap.minitur_w_3);
                    bt_pelo3.setTag(3);
                    bt_pelo4.setImageResource(R.mipmap.minitur_w_4);
                    bt_pelo4.setTag(4);
                }
                if(pul == 1){
                    bt_iz.setAlpha(255);
                    bt_de.setAlpha(255);
                    bt_pelo1.setImageResource(R.mipmap.minitur_w_5);
                    bt_pelo1.setTag(5);
                    bt_pelo2.setImageResource(R.mipmap.minitur_w_6);
                    bt_pelo2.setTag(6);
                    bt_pelo3.setImageResource(R.mipmap.minitur_w_7);
                    bt_pelo3.setTag(7);
                    bt_pelo4.setImageResource(R.mipmap.minitur_w_8);
                    bt_pelo4.setTag(8);
                }
                // On the last page the right arrow is dimmed to 50 and the left one restored to
                // 255.
                if(pul == 2){
                    bt_pelo1.setImageResource(R.mipmap.minitur_w_9);
                    bt_pelo1.setTag(9);
                    bt_pelo2.setImageResource(R.mipmap.minitur_w_10);
                    bt_pelo2.setTag(10);
                    bt_pelo3.setImageResource(R.mipmap.minitur_w_11);
                    bt_pelo3.setTag(11);
                    bt_pelo4.setImageResource(R.mipmap.minitur_w_12);
                    bt_pelo4.setTag(12);
                    bt_de.setAlpha(50);
                    bt_iz.setAlpha(255);
                }
                break;
            case 2:
                if(pul == 0){
                    bt_iz.setAlpha(50);
                    bt_de.setAlpha(255);
                    bt_pelo1.setImageResource(R.mipmap.minitur_m_1);
                    bt_pelo1.setTag(1);
                    bt_pelo2.setImageResource(R.mipmap.minitur_m_2);
                    bt_pelo2.setTag(2);
                    bt_pelo3.setImageResource(R.mipmap.minitur_m_3);
                    bt_pelo3.setTag(3);
                    bt_pelo4.setImageResource(R.mipmap.minitur_m_4);
                    bt_pelo4.setTag(4);
                }
                if(pul == 1){
                    bt_iz.setAlpha(255);
                    bt_de.setAlpha(255);
                    bt_pelo1.setImageResource(R.mipmap.minitur_m_5);
                    bt_pelo1.setTag(5);
                    bt_pelo2.setImageResource(R.mipmap.minitur_m_6);
                    bt_pelo2.setTag(6);
                    bt_pelo3.setImageResource(R.mipmap.minitur_m_7);
                    bt_pelo3.setTag(7);
                    bt_pelo4.setImageResource(R.mipmap.minitur_m_8);
                    bt_pelo4.setTag(8);
                }
                if(pul == 2){
                    bt_pelo1.setImageResource(R.mipmap.minitur_m_9);
                    bt_pelo1.setTag(9);
                    bt_pelo2.setImageResource(R.mipmap.minitur_m_10);
                    bt_pelo2.setTag(10);
                    bt_pelo3.setImageResource(R.mipmap.minitur_m_11);
                    bt_pelo3.setTag(11);
                    bt_pelo4.setImageResource(R.mipmap.minitur_m_12);
                    bt_pelo4.setTag(12);
                    bt_de.setAlpha(50);
                    bt_iz.setAlpha(255);
                }
                break;
        }
    }


    /**
     * Maps item number 1 to 12 to a mipmap name, with prefix turban_w_ for tipo 1 and turban_m_
     * for any other tipo. For example, tipo 1 and 7 give turban_w_7. Any other number returns
     * null.
     */
    private String creaNombre(int n_tag) {
        String nombre = null;
        if(tipo == 1){
            if(n_tag == 1) nombre = "turban_w_1";
            if(n_tag == 2) nombre = "turban_w_2";
            if(n_tag == 3) nombre = "turban_w_3";
            if(n_tag == 4) nombre = "turban_w_4";
            if(n_tag == 5) nombre = "turban_w_5";
            if(n_tag == 6) nombre = "turban_w_6";
            if(n_tag == 7) nombre = "turban_w_7";
            if(n_tag == 8) nombre ="turban_w_8";
            if(n_tag == 9) nombre = "turban_w_9";
            if(n_tag == 10) nombre = "turban_w_10";
            if(n_tag == 11) nombre = "turban_w_11";
            if(n_tag == 12) nombre = "turban_w_12";
        }else{
            if(n_tag == 1) nombre = "turban_m_1";
            if(n_tag == 2) nombre = "turban_m_2";
            if(n_tag == 3) nombre = "turban_m_3";
            if(n_tag == 4) nombre = "turban_m_4";
            if(n_tag == 5) nombre = "turban_m_5";
            if(n_tag == 6) nombre = "turban_m_6";
            if(n_tag == 7) nombre = "turban_m_7";
            if(n_tag == 8) nombre ="turban_m_8";
            if(n_tag == 9) nombre = "turban_m_9";
            if(n_tag == 10) nombre = "turban_m_10";
            if(n_tag == 11) nombre = "turban_m_11";
            if(n_tag == 12) nombre = "turban_m_12";
        }
        return nombre;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_girls:
                iv_girls.setImageResource(R.mipmap.girls_activo);
                iv_mens.setImageResource(R.mipmap.men_desmarcado);
                tipo = 1;
                pul = 0;
                cargaBotones();
                break;
            case R.id.iv_men:
                iv_girls.setImageResource(R.mipmap.girls_desmarcado);
                iv_mens.setImageResource(R.mipmap.men_activo);
                tipo = 2;
                pul = 0;
                cargaBotones();
                break;
            case R.id.iv_izq:
                // Steps back from any page above 0, and cargaBotones then redraws the thumbnails
                // and arrow alphas for the new page.
                if(pul == 3 || pul == 1 || pul == 2) {
                    pul--;
                    cargaBotones();
                }
                break;
            case R.id.iv_pelo1:
                // The tag set by cargaBotones gives the item number. getIdentifier looks the name
                // up among this package's mipmap resources and returns 0 when none matches. The
                // decoded bitmap is then handed to photosort.addImages.
                n_tag = Integer.parseInt(bt_pelo1.getTag().toString());
                n = creaNombre(n_tag);
                idDrawable = getResources().getIdentifier(n, "mipmap", getPackageName());
                item = BitmapFactory.decodeResource(getResources(), idDrawable);
                photosort.addImages(Editar.this, item);
                break;
            case R.id.iv_pelo2:
                // Same steps as iv_pelo1, reading the item number from bt_pelo2's tag. The next
                // two cases do the same for bt_pelo3 and bt_pelo4.
                n_tag = Integer.parseInt(bt_pelo2.getTag().toString());
                n = creaNombre(n_tag);
                idDrawable = getResources().getIdentifier(n, "mipmap", getPackageName());
                item = BitmapFactory.decodeResource(getResources(), idDrawable);
                photosort.addImages(Editar.this, item);
                break;
            case R.id.iv_pelo3:
                n_tag = Integer.parseInt(bt_pelo3.getTag().toString());
                n = creaNombre(n_tag);
                idDrawable = getResources().getIdentifier(n, "mipmap", getPackageName());
                item = BitmapFactory.decodeResource(getResources(), idDrawable);
                photosort.addImages(Editar.this, item);
                break;
            case R.id.iv_pelo4:
                n_tag = Integer.parseInt(bt_pelo4.getTag().toString());
                n = creaNombre(n_tag);
                idDrawable = getResources().getIdentifier(n, "mipmap", getPackageName());
                item = BitmapFactory.decodeResource(getResources(), idDrawable);
                photosort.addImages(Editar.this, item);
                break;
            case R.id.iv_dcha:
                // Steps forward only from pages 0 and 1: page 2 is the last.
                if(pul == 0 || pul == 1){
                    pul++;
                    cargaBotones();
                }
                break;
            // Undo and cancel act only on the overlay images in photosort. The base photo in
            // imagen_crop is a separate view and stays.
            case R.id.iv_deshacer:
                photosort.removeImage();
                break;
            case R.id.iv_cancel:
                photosort.removeAllImages();
                break;
            case R.id.iv_save:
                // Saving runs in an AsyncTask so the file write stays off the UI thread. trabajar
                // is false while a save runs, so a second tap starts no second save.
                if(trabajar) new Guardar().execute();
                break;
            case R.id.iv_ok_instrucc:
                instrucciones.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * trabajar is false while a save runs and is set back to true only when editada.PNG was not
     * written. onPostExecute then goes back instead of opening Filters.
     */
    public class Guardar extends AsyncTask<Void, Void, Void>{
        @Override
        protected void onPreExecute() {
            // onPreExecute runs on the UI thread before doInBackground starts, so the flag is
            // already false when captura may set it back to true.
            trabajar = false;
            Toast.makeText(getApplicationContext(), "Saving Image...", Toast.LENGTH_SHORT).show();
            // The cache must be enabled and built before getDrawingCache can return the rendered
            // view. It is built and copied here, on the UI thread that draws the view; it is null
            // when the view cannot be cached, and captura then fails.
            contenedor.setDrawingCacheEnabled(true);
            contenedor.buildDrawingCache();
            Bitmap cache = contenedor.getDrawingCache();
            bm = cache == null ? null : Bitmap.createBitmap(cache);
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try{
                // Errors that captura does not catch itself also mark the save as failed.
                captura();
            }catch (Exception e){
                trabajar = true;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // A failed save leaves through onBackPressed, which hands off to ADpps.onBackActivity
            // toward Info.
            if(trabajar){
                Toast.makeText(getApplicationContext(), "Image not saved", Toast.LENGTH_SHORT).show();
                onBackPressed();
                return;
            }
            // On success Filters opens with no transition animation. finish removes this activity,
            // so going back from Filters does not return here.
            Intent i = new Intent(Editar.this, Filters.class);
            startActivity(i);
            overridePendingTransition(0,0);
            finish();
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Saves bm, the contenedor view with photo and items, to editada.PNG in the temp folder. When
     * nothing is written (storage not mounted, no bm, or a write error) it sets trabajar back to
     * true.
     */
    public void captura(){
        String estado = Environment.getExternalStorageState();
        //Si hay media disponible..
        if(estado.equals(Environment.MEDIA_MOUNTED)){
            File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+getResources().getString(R.string.carpetaTemp));
            File f = new File(dir,"editada.PNG");
            // The folder is not created here. If it is missing, FileOutputStream throws and the
            // catch marks the save as failed.
            if(f.exists()) f.delete();
            try{
                FileOutputStream fos = new FileOutputStream(f);
                // PNG is lossless, so the quality value of 100 has no effect. compress returns
                // false when the data could not be written.
                if(!bm.compress(Bitmap.CompressFormat.PNG, 100, fos)) trabajar = true;
                fos.flush();
                fos.close();
            }catch(Exception e){
                trabajar = true;
            }
        }else{
            trabajar = true;
        }
    }


    @Override
    public void onBackPressed() {
        // Both the back key and a failed save in Guardar.onPostExecute end up here.
        ADpps.onBackActivity(Editar.this, Info.class, null);
    }
}
