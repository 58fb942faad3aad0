/*
 * Shows the edited photo from a temporary folder, lets the user try one of 28 numbered looks on it
 * (number 1 is the unfiltered photo) and saves the displayed result as a PNG. The full photo and a
 * small masked thumbnail copy are loaded once in onCreate. The filter strip shows four thumbnails
 * per page, and cont_pul holds the number of the first filter on that page. Tapping a thumbnail
 * reads its tag into t and runs establecerEfecto, which maps t to doFilterN on the full photo in
 * the background; the arrows run miniEffects to redraw the strip, and the confirm button runs
 * GuardarIm. The shared flag trabajar is cleared while any of these tasks runs, so onClick and
 * onBackPressed ignore input until the task ends (GuardarIm sets it again only on failure).
 */
package com.ixlanor.photo.editor;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.rxdroider.adpps.ADpps;
import com.rxdroider.adpps.ActivityADpps;
import com.ixlanor.photo.editor.Filtros.Amaro;
import com.ixlanor.photo.editor.Filtros.Amaro5;
import com.ixlanor.photo.editor.Filtros.Amaro7;
import com.ixlanor.photo.editor.Filtros.LomoFi10;
import com.ixlanor.photo.editor.Filtros.LomoFi11;
import com.ixlanor.photo.editor.Filtros.LomoFi13;
import com.ixlanor.photo.editor.Filtros.LomoFi14;
import com.ixlanor.photo.editor.Filtros.LomoFi2;
import com.ixlanor.photo.editor.Filtros.LomoFi4;
import com.ixlanor.photo.editor.Filtros.LomoFi6;
import com.ixlanor.photo.editor.Filtros.LomoFi8;
import com.ixlanor.photo.editor.Filtros.LomoFi9;
import com.ixlanor.photo.editor.utils.ImageFilters;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Activity for the filter screen; it is the click listener for the six strip views and the confirm
 * button, and routes every tap through onClick.
 */
public class Filters extends ActivityADpps implements View.OnClickListener {
    //carpetas para guardar y el nombre de los archivos
    File archivo_save;
    /**
     * Timestamped file name, with archivo_save above holding the full target file; generoNombre
     * sets both just before a save.
     */
    String n_archivo;
    /**
     * Snapshot of iv_imagen's drawing cache, taken on the UI thread in GuardarIm.onPreExecute and
     * compressed in doInBackground; it is the view's rendering, so the file has the view's pixel
     * size, not necessarily foto's.
     */
    Bitmap bm;
    //variables para los filtros
    int t; //filtro seleccionado
    /**
     * Busy flag shared by the three AsyncTasks: false while one runs, true when idle. onClick and
     * onBackPressed check it, which keeps a second task from changing t, cont_pul or the strip
     * while one is running.
     */
    boolean trabajar;
    ImageFilters imgFilter = new ImageFilters();
    //variables para los archivos
    Bitmap foto;
    //variables para la visualizacion general y la botonera
    ImageView f1,f2,f3,f4,fiz,fde,iv_imagen;
    // variables para los efectos en miniaturas
    int widthpantalla;
    /**
     * Square thumbnail of foto, masked to the base_miniaturas shape in onCreate; every strip
     * preview is computed from it, while the chosen filter runs on the full foto.
     */
    Bitmap mini_foto;
    SharedPreferences prefe;
    /**
     * Number of the first filter on the visible page. It starts at 1 and onClick moves it by 4, so
     * it only takes 1, 5, 9, 13, 17, 21 or 25, the values the switches in miniEffects handle; the
     * page shows filters cont_pul to cont_pul+3.
     */
    int cont_pul=1;
    private ImageView bt_filter_ok;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // The title feature has to be requested before setContentView, otherwise the request
        // throws; fullscreen is set through the window flags.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_filters);
        setBanner(R.id.banner);
        // Default preferences; generoNombre writes the saved file's path here under the key
        // "archivo".
        prefe=PreferenceManager.getDefaultSharedPreferences(this);//donde se guardan las variables

        //inicializo las variables de la botonera
        fiz=findViewById(R.id.f_iz);
        f1=findViewById(R.id.f1);
        f2=findViewById(R.id.f2);
        f3=findViewById(R.id.f3);
        f4=findViewById(R.id.f4);
        fde=findViewById(R.id.f_de);

        fiz.setOnClickListener(this);
        f1.setOnClickListener(this);
        f2.setOnClickListener(this);
        f3.setOnClickListener(this);
        f4.setOnClickListener(this);
        fde.setOnClickListener(this);



        // Confirm button; its tap runs GuardarIm.
        bt_filter_ok=findViewById(R.id.iv_filconfirm);
        bt_filter_ok.setOnClickListener(this);
        //iniciar los imageview, las botoneras, inicializar el imageview que me muestra la imagen seleccionada
        iv_imagen=findViewById(R.id.iv_imag);

        // cargar la imagen editada desde la carpeta temporal
        File imgFile = new  File(Environment.getExternalStorageDirectory().getAbsolutePath() + getResources().getString(R.string.carpetaTemp), "editada.PNG");
        BitmapFactory.Options options = new BitmapFactory.Options();
        // ARGB_8888 gives the filters a full-colour bitmap with an alpha channel.
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // If editada.PNG is missing or cannot be decoded, decodeFile returns null and the scaling
        // call that follows throws, so the file must exist before this screen opens.
        foto=BitmapFactory.decodeFile(imgFile.getAbsolutePath(),options);
        //generar la miniatura
        mini_foto=Bitmap.createScaledBitmap(foto, Math.round(medida()), Math.round(medida()), false);
        // mini_foto is a square of side medida() whatever the photo's aspect ratio, for example
        // 180 by 180 on a screen 1080 pixels wide; this canvas draws straight into it.
        Canvas imagen=new Canvas(mini_foto);
        Bitmap miniaturas=BitmapFactory.decodeResource(getResources(), R.mipmap.base_miniaturas);
        // The mask is scaled to the thumbnail's exact size so it covers every pixel once.
        miniaturas=Bitmap.createScaledBitmap(miniaturas,mini_foto.getWidth(),mini_foto.getHeight(),false);
        Paint pintado=new Paint();
        // DST_IN keeps the thumbnail's colours and multiplies their alpha by the mask's alpha, so
        // transparent parts of the mask become transparent in mini_foto and the thumbnail takes
        // the mask's outline.
        pintado.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        imagen.drawBitmap(miniaturas,0,0,pintado);
        //cargar la imagen en el imageview
        iv_imagen.setImageBitmap(foto);

        //cargar las miniaturas
        fiz.setAlpha(50);
        // The first page is showing, so the left arrow was just dimmed to alpha 50 and the right
        // one is full; miniEffects applies the same rule on every page change.
        fde.setAlpha(255);
        // t stays 0 until a thumbnail is tapped; establecerEfecto has no case for 0.
        t=0;
        trabajar=true;
        // Any exception from the filter classes is swallowed here, leaving the strip partly or
        // wholly empty with no message.
        try {
            LomoFi2 lomo2=new LomoFi2();
            LomoFi4 lomo4=new LomoFi4();
            LomoFi6 lomo6=new LomoFi6();

            // The first thumbnail is the masked photo itself, matching filter 1, which returns
            // foto unchanged.
            f1.setImageBitmap(mini_foto);
            f2.setImageBitmap(lomo2.transform(mini_foto));
            f3.setImageBitmap(lomo4.transform(mini_foto));
            f4.setImageBitmap(lomo6.transform(mini_foto));

            // Tags carry the filter number each view stands for; onClick parses them into t, so
            // each tag has to match the doFilterN that draws the same effect at full size.
            f1.setTag(1);
            f2.setTag(2);
            f3.setTag(3);
            f4.setTag(4);
        }catch(Exception e){}

    }

    /**
     * Builds the strip for the page in cont_pul synchronously on the calling thread, with the same
     * filters, tags and arrow alpha that miniEffects sets; it has no case for 1, so on the first
     * page it changes nothing.
     */
    private void cargaBotonera2(){
        switch (cont_pul){
            case 5:
                fiz.setAlpha(255);
                fde.setAlpha(255);

                LomoFi8 lomo8=new LomoFi8();
                LomoFi9 lomo9=new LomoFi9();
                LomoFi10 lomo10=new LomoFi10();
                LomoFi11 lomo11=new LomoFi11();

                f1.setImageBitmap(lomo8.transform(mini_foto));
                f1.setTag(5);
                f2.setImageBitmap(lomo9.transform(mini_foto));
                f2.setTag(6);
                f3.setImageBitmap(lomo10.transform(mini_foto));
                f3.setTag(7);
                f4.setImageBitmap(lomo11.transform(mini_foto));
                f4.setTag(8);
                break;
            case 9:
                fiz.setAlpha(255);
                fde.setAlpha(255);

                LomoFi13 lomo13 = new LomoFi13();
                LomoFi14 lomo14 = new LomoFi14();
                Amaro ama1= new Amaro();
                Amaro5 ama5=new Amaro5();

                f1.setImageBitmap(lomo13.transform(mini_foto));
                f1.setTag(9);
                f2.setImageBitmap(lomo14.transform(mini_foto));
                f2.setTag(10);
                f3.setImageBitmap(ama1.transform(mini_foto));
                f3.setTag(11);
                f4.setImageBitmap(ama5.transform(mini_foto));
                f4.setTag(12);
                break;
            case 13:
                fiz.setAlpha(255);
                fde.setAlpha(255);

                Amaro7 ama7=new Amaro7();

                f1.setImageBitmap(ama7.transform(mini_foto));
                f1.setTag(13);
                f2.setImageBitmap(imgFilter.applyBlackFilter(mini_foto));
                f2.setTag(14);
                f3.setImageBitmap(imgFilter.applyBrightnessEffect(mini_foto, 80));
                f3.setTag(15);
                f4.setImageBitmap(imgFilter.applyColorFilterEffect(mini_foto, 0, 255, 0));
                f4.setTag(16);

                break;
            case 17:
                fiz.setAlpha(255);
                fde.setAlpha(255);

                f1.setImageBitmap(imgFilter.applyColorFilterEffect(mini_foto, 255, 0, 0));
                f1.setTag(17);
                f2.setImageBitmap(imgFilter.applyDecreaseColorDepthEffect(mini_foto, 64));
                f2.setTag(18);
                f3.setImageBitmap(imgFilter.applyEmbossEffect(mini_foto));
                f3.setTag(19);
                f4.setImageBitmap(imgFilter.applyFleaEffect(mini_foto));
                f4.setTag(20);

                break;
            case 21:
                fiz.setAlpha(255);
                fde.setAlpha(255);

                f1.setImageBitmap(imgFilter.applyGreyscaleEffect(mini_foto));
                f1.setTag(21);
                f2.setImageBitmap(imgFilter.applyInvertEffect(mini_foto));
                f2.setTag(22);
                f3.setImageBitmap(imgFilter.applySepiaToningEffect(mini_foto,10,1.5,.6,0.121));
                f3.setTag(23);
                f4.setImageBitmap(imgFilter.applySepiaToningEffect(mini_foto,10,1.2,.87,2.1));
                f4.setTag(24);

                break;
            case 25:
                fiz.setAlpha(255);
                // On the last page the right arrow is dimmed, because onClick does not move past
                // 25.
                fde.setAlpha(50);

                f1.setImageBitmap(imgFilter.applySepiaToningEffect(mini_foto,10,.88,2.45,1.43));
                f1.setTag(25);
                f2.setImageBitmap(imgFilter.applyShadingFilter(mini_foto, Color.GREEN));
                f2.setTag(26);
                f3.setImageBitmap(cuatro(mini_foto));
                f3.setTag(27);
                f4.setImageBitmap(filtro28(mini_foto));
                f4.setTag(28);
                break;
        }
    }

    /**
     * Thumbnail side, a sixth of the screen width. The division is between ints, so the remainder
     * is dropped before the float conversion: 1080 gives 180, 1000 gives 166, and Math.round in
     * onCreate has nothing left to round.
     */
    private float medida(){

        return (anchopantalla()/6);
    }

    /**
     * Reads the default display's current width in pixels from the window service, stores it in
     * widthpantalla and returns it; it is queried afresh on each call.
     */
    private int anchopantalla(){
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        widthpantalla = display.getWidth();
        return widthpantalla;
    }


    /**
     * Tints the image in four quarters by drawing over one canvas in order: the whole image
     * pink-red, then the right half yellow, then the full-width bottom half blue, then the
     * bottom-right quarter green. Each later draw covers part of the earlier ones, leaving
     * pink-red top-left, yellow top-right, blue bottom-left and green bottom-right; changing the
     * order changes the layout.
     */
    private Bitmap cuatro(Bitmap bmpOriginal)
    {
        int width, height;
        height = bmpOriginal.getHeight();
        width = bmpOriginal.getWidth();

        //determine the square size
        int squareWidth = width/2;
        // Odd sizes round the halves down: for width 181, squareWidth is 90, so the right-hand
        // crops cover columns 90 to 179 and column 180 keeps the first tint.
        int squareHeight = height/2;

        Bitmap bmpResult = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmpResult);
        Paint paint = new Paint();

        // 1st image Red
        int colorPinkRed = Color.parseColor("#FF9999");
        // LightingColorFilter multiplies each channel by the matching channel of the colour
        // divided by 255 and adds nothing; with #FF9999 red stays whole while green and blue drop
        // to 153/255, about 60 percent.
        ColorFilter filterPinkRed = new LightingColorFilter(colorPinkRed, 0);
        paint.setColorFilter(filterPinkRed);
        c.drawBitmap(bmpOriginal, 0, 0, paint);

        // 2th image Yellow
        ColorFilter filterYellow = new LightingColorFilter(Color.YELLOW, 0);
        // Color.YELLOW has a zero blue channel, so this half loses all of its blue.
        paint.setColorFilter(filterYellow);
        // Each crop is drawn at the offset it was cut from, so it lies exactly over the pixels it
        // replaces.
        c.drawBitmap(Bitmap.createBitmap(bmpOriginal, squareWidth, 0, squareWidth,
                height), squareWidth, 0, paint);

        // 3th image Blue
        int colorBlue = Color.parseColor("#62b2ff");
        ColorFilter filterBlue = new LightingColorFilter(colorBlue, 0);
        paint.setColorFilter(filterBlue);
        // This full-width strip also repaints the bottom of the yellow half; the green draw that
        // follows then replaces the bottom-right quarter.
        c.drawBitmap(Bitmap.createBitmap(bmpOriginal, 0, squareHeight, width,
                squareHeight), 0, squareHeight, paint);

        // 4th image Green
        int colorGreen = Color.parseColor("#33ff99");
        ColorFilter filterGreen = new LightingColorFilter(colorGreen, 0);
        paint.setColorFilter(filterGreen);
        c.drawBitmap(Bitmap.createBitmap(bmpOriginal, squareWidth, squareHeight,
                squareWidth, squareHeight), squareWidth, squareHeight, paint);

        return bmpResult;
    }

    /**
     * Same approach as cuatro with two vertical halves: the whole image is tinted light yellow
     * (blue cut to 0x66 of 0xFF), then the right half, cut from the original, is drawn over it
     * tinted cyan, which removes all red.
     */
    private Bitmap dos(Bitmap bmpOriginal)
    {
        int width, height;
        height = bmpOriginal.getHeight();
        width = bmpOriginal.getWidth();

        //determine the square size
        int squareWidth = width/2;


        Bitmap bmpResult = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmpResult);
        Paint paint = new Paint();

        // 1st image light yellow
        int colorLightYellow = Color.parseColor("#FFFF66");
        ColorFilter filterLightYellow = new LightingColorFilter(colorLightYellow, 0);
        paint.setColorFilter(filterLightYellow);
        c.drawBitmap(bmpOriginal, 0, 0, paint);

        // 2nd image (right half) cyan
        int colorCyan = Color.parseColor("#00CCCC");
        ColorFilter filterCyan = new LightingColorFilter(colorCyan, 0);
        paint.setColorFilter(filterCyan);
        c.drawBitmap(Bitmap.createBitmap(bmpOriginal, squareWidth, 0, squareWidth,
                height), squareWidth, 0, paint);


        return bmpResult;
    }

    /**
     * Draws the original untouched, then covers it with a rectangle filled by a vertical rainbow
     * gradient at alpha 50 of 255, so about a fifth of each pixel's colour comes from the gradient
     * and the rest from the photo.
     */
    private Bitmap filtro28(Bitmap bmpOriginal)
    {
        int alpha = 50;
        int width, height;
        height = bmpOriginal.getHeight();
        width = bmpOriginal.getWidth();

        // Creating bitmap which will contain final picture
        Bitmap bmpResult = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(bmpResult);
        Paint paintColor = new Paint();
        Paint paintImage = new Paint();

        // Get array of rainbow colors
        int[] colours = getRainbowColorsWithAlpha(alpha);

        // Create gradient object and draw it onto canvas
        LinearGradient gradient = new LinearGradient(0, 0, 0, height, colours, null, Shader.TileMode.MIRROR);

        // With null positions the five colours are spread evenly: red at the top, yellow at a
        // quarter, green at half, blue at three quarters and violet at the bottom. The gradient
        // spans exactly the rectangle's height, so the MIRROR tiling never comes into play.
        paintColor.setShader(gradient);
        // paintImage has no settings, so the photo is copied as it is; it must be drawn first so
        // the gradient rectangle lands on top.
        c.drawBitmap(bmpOriginal, 0, 0, paintImage);
        c.drawRect(0, 0, width, height, paintColor);

        return bmpResult;
    }

    /**
     * Returns five colours sharing one alpha; filtro28 uses their order as the top-to-bottom order
     * of the gradient.
     */
    private int[] getRainbowColorsWithAlpha(int alpha)
    {
        return new int[] {
                Color.argb(alpha, 255, 0, 0), // Red
                Color.argb(alpha, 255, 255, 0), // Yellow
                Color.argb(alpha, 0, 255, 0), // Green
                Color.argb(alpha, 0, 0, 255), //Blue
                Color.argb(alpha, 150, 50, 250) }; // Violet
    }

    /**
     * Builds the target file in the save folder, named after the current time in milliseconds, so
     * saves made in different milliseconds get distinct names, and records its absolute path under
     * "archivo". commit blocks until the value is written; GuardarIm calls this from its
     * background thread, not the UI thread. The folder is not created here.
     */
    private void generoNombre(){
        long time= System.currentTimeMillis();
        File carpeta=new File(Environment.getExternalStorageDirectory().getAbsolutePath()+getResources().getString(R.string.carpetaSave));
        n_archivo="Turban-"+time+".png";
        archivo_save = new File(carpeta ,n_archivo);
        prefe.edit().putString("archivo",archivo_save.getAbsolutePath()).commit();
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored while a task runs; execute runs the task's onPreExecute on the UI
        // thread at once, so trabajar is already false when a second tap arrives.
        if (trabajar){
            switch (v.getId()){
                case R.id.f_iz:
                    // From page 1 the test fails (1 is below 4), so the left arrow does nothing
                    // there; from 5 it goes back to 1.
                    if (cont_pul>=4) {
                        cont_pul=cont_pul-4;
                        new miniEffects().execute();
                    }

                    break;
                case R.id.f_de:
                    // From 21 the step reaches 25, the last page; at 25 the test fails and the
                    // right arrow does nothing.
                    if (cont_pul<25) {
                        cont_pul=cont_pul+4;
                        new miniEffects().execute();
                    }
                    break;
                case R.id.f1:
                    // The tag was stored as an Integer, so toString followed by parseInt gives
                    // back the filter number.
                    t=Integer.parseInt(f1.getTag().toString());
                    new establecerEfecto().execute();
                    break;
                case R.id.f2:
                    t=Integer.parseInt(f2.getTag().toString());
                    new establecerEfecto().execute();
                    break;
                case R.id.f3:
                    t=Integer.parseInt(f3.getTag().toString());
                    new establecerEfecto().execute();
                    break;
                case R.id.f4:
                    t=Integer.parseInt(f4.getTag().toString());
                    new establecerEfecto().execute();
                    break;
                case R.id.iv_filconfirm:
                    // Saves whatever the large image view currently shows, whether or not a filter
                    // was applied.
                    new GuardarIm().execute();
                    break;
            }
        }
    }

    /**
     * Saves the displayed image as a PNG on a background thread and opens Preview only if the
     * write succeeded.
     */
    public class GuardarIm extends AsyncTask<Void,Void,Void>{
        /** True once the picture is written to archivo_save. */
        boolean guardada;
        @Override
        protected void onPreExecute() {
            // Set back to true only when the save fails; otherwise the activity finishes in
            // onPostExecute.
            trabajar=false;
            // Enabling the cache lets getDrawingCache render the view into a bitmap; this happens
            // here on the UI thread, where the view may be drawn.
            iv_imagen.setDrawingCacheEnabled(true);
            bm=iv_imagen.getDrawingCache();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // When external storage is not mounted, nothing is written and no path is stored.
            if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                generoNombre();
                try {
                    FileOutputStream out = new FileOutputStream(archivo_save);
                    // PNG is lossless, so the quality value 90 has no effect. compress returns false
                    // when the data could not be written.
                    guardada=bm.compress(Bitmap.CompressFormat.PNG, 90, out);
                    out.close();

                } catch (FileNotFoundException e) {
                    // guardada keeps its default false here, so onPostExecute reports the failure.
                    e.printStackTrace();
                } catch (IOException e) {
                    guardada=false;
                    e.printStackTrace();
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Preview opens only when the file was written, for example not when the save folder
            // is missing; the user can then tap save again.
            if (!guardada){
                trabajar=true;
                Toast.makeText(getApplicationContext(),"Image not saved",Toast.LENGTH_SHORT).show();
                return;
            }
            // On success trabajar stays false, so no further taps are handled while the screen
            // closes.
            Intent i=new Intent(Filters.this,Preview.class);
            startActivity(i);
            // Passing 0 for both animations turns off the transition; finish then takes this
            // screen off the back stack.
            overridePendingTransition(0,0);
            finish();
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Applies filter number t to the full-size foto in the background and shows the result in
     * iv_imagen. Each filter starts from foto, not from the image on screen, so choosing another
     * filter replaces the previous effect instead of stacking on it.
     */
    public class establecerEfecto extends AsyncTask<Void,Void,Void>{
        Bitmap newImage;
        @Override
        protected void onPreExecute() {
            trabajar=false;
            Toast.makeText(getApplicationContext(),"Set effect, please wait...",Toast.LENGTH_SHORT).show();
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Any exception from a filter is swallowed; newImage then stays null and the current
            // image is kept.
            try{
                // Numbers 1 to 28 each map to their doFilterN; any other value, such as the
                // initial 0, leaves newImage null.
                switch (t){
                    case 1:
                        newImage=doFilter1();
                        break;
                    case 2:
                        newImage=doFilter2();
                        break;
                    case 3:
                        newImage=doFilter3();
                        break;
                    case 4:
                        newImage=doFilter4();
                        break;
                    case 5:
                        newImage=doFilter5();
                        break;
                    case 6:
                        newImage=doFilter6();
                        break;
                    case 7:
                        newImage=doFilter7();
                        break;
                    case 8:
                        newImage=doFilter8();
                        break;
                    case 9:
                        newImage=doFilter9();
                        break;
                    case 10:
                        newImage=doFilter10();
                        break;
                    case 11:
                        newImage=doFilter11();
                        break;
                    case 12:
                        newImage=doFilter12();
                        break;
                    case 13:
                        newImage=doFilter13();
                        break;
                    case 14:
                        newImage=doFilter14();
                        break;
                    case 15:
                        newImage=doFilter15();
                        break;
                    case 16:
                        newImage=doFilter16();
                        break;
                    case 17:
                        newImage=doFilter17();
                        break;
                    case 18:
                        newImage=doFilter18();
                        break;
                    case 19:
                        newImage=doFilter19();
                        break;
                    case 20:
                        newImage=doFilter20();
                        break;
                    case 21:
                        newImage=doFilter21();
                        break;
                    case 22:
                        newImage=doFilter22();
                        break;
                    case 23:
                        newImage=doFilter23();
                        break;
                    case 24:
                        newImage=doFilter24();
                        break;
                    case 25:
                        newImage=doFilter25();
                        break;
                    case 26:
                        newImage=doFilter26();
                        break;
                    case 27:
                        newImage=doFilter27();
                        break;
                    case 28:
                        newImage=doFilter28();
                        break;
                }
            }catch (Exception e){}
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // When newImage is null nothing changes on screen; trabajar is restored in both cases.
            if (newImage!=null){
                iv_imagen.setImageBitmap(newImage);
                iv_imagen.postInvalidate();
            }
            trabajar=true;
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Returns the original photo itself, so choosing it undoes the shown filter.
     */
    public Bitmap doFilter1(){
        return foto;
    }

    /**
     * doFilter2 to doFilter13 each create a new filter object and transform the full photo; each
     * number uses the same class as the thumbnail with that tag.
     */
    public Bitmap doFilter2(){
        LomoFi2 lomo = new LomoFi2();
        return lomo.transform(foto);
    }

    public Bitmap doFilter3(){
        LomoFi4 lomo = new LomoFi4();
        return lomo.transform(foto);
    }

    public Bitmap doFilter4(){
        LomoFi6 lomo = new LomoFi6();
        return lomo.transform(foto);
    }

    public Bitmap doFilter5(){
        LomoFi8 lomo = new LomoFi8();
        return lomo.transform(foto);
    }

    public Bitmap doFilter6(){
        LomoFi9 lomo = new LomoFi9();
        return lomo.transform(foto);
    }

    public Bitmap doFilter7(){
        LomoFi10 lomo = new LomoFi10();
        return lomo.transform(foto);
    }

    public Bitmap doFilter8(){
        LomoFi11 lomo = new LomoFi11();
        return lomo.transform(foto);
    }

    public Bitmap doFilter9(){
        LomoFi13 lomo = new LomoFi13();
        return lomo.transform(foto);
    }

    public Bitmap doFilter10(){
        LomoFi14 lomo = new LomoFi14();
        return lomo.transform(foto);
    }

    public Bitmap doFilter11(){
        Amaro ama = new Amaro();
        return ama.transform(foto);
    }

    public Bitmap doFilter12(){
        Amaro5 ama = new Amaro5();
        return ama.transform(foto);
    }

    public Bitmap doFilter13(){
        Amaro7 ama = new Amaro7();
        return ama.transform(foto);
    }

    /**
     * doFilter14 to doFilter26 delegate to the shared imgFilter instance and return its result for
     * the full photo.
     */
    public Bitmap doFilter14(){
        return imgFilter.applyBlackFilter(foto);
    }

    public Bitmap doFilter15(){
        return imgFilter.applyBrightnessEffect(foto, 80);
    }
    public Bitmap doFilter16(){
        return imgFilter.applyColorFilterEffect(foto, 0, 255, 0); //Green
    }
    public Bitmap doFilter17(){
        return imgFilter.applyColorFilterEffect(foto, 255, 0, 0);//Red
    }
    public Bitmap doFilter18(){
        return imgFilter.applyDecreaseColorDepthEffect(foto, 64);
    }
    public Bitmap doFilter19(){
        return imgFilter.applyEmbossEffect(foto);
    }
    public Bitmap doFilter20(){
        return imgFilter.applyFleaEffect(foto);
    }
    public Bitmap doFilter21(){
        return imgFilter.applyGreyscaleEffect(foto);
    }
    public Bitmap doFilter22(){
        return imgFilter.applyInvertEffect(foto);
    }
    public Bitmap doFilter23(){
        return imgFilter.applySepiaToningEffect(foto,10,1.5,.6,0.12);
    }
    public Bitmap doFilter24(){
        return imgFilter.applySepiaToningEffect(foto, 10, 1.2, .87, 2.1);
    }
    public Bitmap doFilter25(){
        return imgFilter.applySepiaToningEffect(foto, 10, .88, 2.45, 1.43);
    }
    public Bitmap doFilter26(){
        return imgFilter.applyShadingFilter(foto, Color.GREEN);
    }
    /**
     * Filters 27 and 28 use this class's own cuatro and filtro28, here at full size.
     */
    public Bitmap doFilter27(){
        return cuatro(foto);
    }

    public Bitmap doFilter28(){
        return filtro28(foto);
    }

    /**
     * Rebuilds the four strip thumbnails for the page in cont_pul: the filters run on mini_foto in
     * the background, then onPostExecute sets the images, the tags that onClick turns into t, and
     * the arrow dimming.
     */
    public class miniEffects extends AsyncTask<Void,Void,Void>{
        Bitmap b1,b2,b3,b4;
        @Override
        protected void onPreExecute() {
            trabajar=false;
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // An exception stops the remaining thumbnails from being built; those stay null and
            // onPostExecute leaves their views unchanged.
            try      {
                // Each case builds the filters whose numbers it tags below: page 1 gives 1 to 4,
                // page 5 gives 5 to 8, and so on up to page 25 with 25 to 28; default repeats page
                // 1.
                switch (cont_pul){
                    case 1:
                        LomoFi2 lomo2=new LomoFi2();
                        LomoFi4 lomo4=new LomoFi4();
                        LomoFi6 lomo6=new LomoFi6();
                        b1=mini_foto;
                        b2=lomo2.transform(mini_foto);
                        b3=lomo4.transform(mini_foto);
                        b4=lomo6.transform(mini_foto);
                        break;
                    case 5:
                        LomoFi8 lomo8=new LomoFi8();
                        LomoFi9 lomo9=new LomoFi9();
                        LomoFi10 lomo10=new LomoFi10();
                        LomoFi11 lomo11=new LomoFi11();


                        b1=lomo8.transform(mini_foto);

                        b2=lomo9.transform(mini_foto);

                        b3=lomo10.transform(mini_foto);

                        b4=lomo11.transform(mini_foto);
                        break;
                    case 9:

                        LomoFi13 lomo13 = new LomoFi13();
                        LomoFi14 lomo14 = new LomoFi14();
                        Amaro ama1= new Amaro();
                        Amaro5 ama5=new Amaro5();

                        b1=lomo13.transform(mini_foto);

                        b2=lomo14.transform(mini_foto);

                        b3=ama1.transform(mini_foto);

                        b4=ama5.transform(mini_foto);

                        break;
                    case 13:
                        Amaro7 ama7=new Amaro7();


                        b1=ama7.transform(mini_foto);

                        b2=imgFilter.applyBlackFilter(mini_foto);

                        b3=imgFilter.applyBrightnessEffect(mini_foto, 80);

                        b4=imgFilter.applyColorFilterEffect(mini_foto, 0, 255, 0);

                        break;
                    case 17:
                        b1=imgFilter.applyColorFilterEffect(mini_foto, 255, 0, 0);

                        b2=imgFilter.applyDecreaseColorDepthEffect(mini_foto, 64);

                        b3=imgFilter.applyEmbossEffect(mini_foto);

                        b4=imgFilter.applyFleaEffect(mini_foto);

                        break;
                    case 21:
                        b1=imgFilter.applyGreyscaleEffect(mini_foto);

                        b2=imgFilter.applyInvertEffect(mini_foto);

                        b3=imgFilter.applySepiaToningEffect(mini_foto,10,1.5,.6,0.121);


                        b4=imgFilter.applySepiaToningEffect(mini_foto,10,1.2,.87,2.1);
                        break;
                    case 25:
                        b1=imgFilter.applySepiaToningEffect(mini_foto,10,.88,2.45,1.43);

                        b2=imgFilter.applyShadingFilter(mini_foto, Color.GREEN);

                        b3=cuatro(mini_foto);

                        b4=filtro28(mini_foto);
                        break;

                    default:
                        LomoFi2 lomo2c=new LomoFi2();
                        LomoFi4 lomo4c=new LomoFi4();
                        LomoFi6 lomo6c=new LomoFi6();
                        b1=mini_foto;
                        b2=lomo2c.transform(mini_foto);
                        b3=lomo4c.transform(mini_foto);
                        b4=lomo6c.transform(mini_foto);
                        break;
                }

            }catch(Exception e){}
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Each view is updated only when its thumbnail was produced, while the tags below
            // change regardless, so a view whose bitmap was not built keeps its old picture under
            // the new page's tag.
            if (b1!=null){
                f1.setImageBitmap(b1);
            }
            if (b2!=null){
                f2.setImageBitmap(b2);
            }
            if (b3!=null){
                f3.setImageBitmap(b3);
            }
            if (b4!=null){
                f4.setImageBitmap(b4);
            }
            // Alpha 50 dims the arrow that cannot move: the left one on page 1 and in default, the
            // right one on page 25.
            switch (cont_pul){
                case 1:
                    f1.setTag(1);
                    f2.setTag(2);
                    f3.setTag(3);
                    f4.setTag(4);
                    fiz.setAlpha(50);
                    fde.setAlpha(255);
                    break;
                case 5:
                    f1.setTag(5);
                    f2.setTag(6);
                    f3.setTag(7);
                    f4.setTag(8);
                    fiz.setAlpha(255);
                    fde.setAlpha(255);
                    break;
                case 9:
                    f1.setTag(9);
                    f2.setTag(10);
                    f3.setTag(11);
                    f4.setTag(12);
                    fiz.setAlpha(255);
                    fde.setAlpha(255);
                    break;
                case 13:
                    f1.setTag(13);
                    f2.setTag(14);
                    f3.setTag(15);
                    f4.setTag(16);
                    fiz.setAlpha(255);
                    fde.setAlpha(255);
                    break;
                case 17:
                    f1.setTag(17);
                    f2.setTag(18);
                    f3.setTag(19);
                    f4.setTag(20);
                    fiz.setAlpha(255);
                    fde.setAlpha(255);
                    break;
                case 21:
                    f1.setTag(21);
                    f2.setTag(22);
                    f3.setTag(23);
                    f4.setTag(24);
                    fiz.setAlpha(255);
                    fde.setAlpha(255);
                    break;
                case 25:
                    f1.setTag(25);
                    f2.setTag(26);
                    f3.setTag(27);
                    f4.setTag(28);
                    fiz.setAlpha(255);
                    fde.setAlpha(50);

                    break;
                default:
                    f1.setTag(1);
                    f2.setTag(2);
                    f3.setTag(3);
                    f4.setTag(4);
                    fiz.setAlpha(50);
                    fde.setAlpha(255);
                    break;
            }

            // Restored only once the tags match the new page, so a tap never reads a tag from the
            // previous page.
            trabajar=true;
            super.onPostExecute(aVoid);
        }
    }

    /**
     * Back is ignored while a task runs; otherwise navigation to Editar is handed to
     * ADpps.onBackActivity. super.onBackPressed is not called, so the default back handling does
     * not run here.
     */
    @Override
    public void onBackPressed() {
        if (trabajar){
            ADpps.onBackActivity(Filters.this, Editar.class, null);
        }
    }
}
