/*
 * Lets the user choose a picture and passes it on to Editar as a file. onCreate builds the
 * full-screen layout and wires the pick button, and onClick asks the system for any image under
 * ELEGIR_FOTO. onActivityResult decodes the chosen picture, makes the temp and save folders,
 * rewrites the picture as Temp.png in temp, then starts Editar and closes this screen. Back goes
 * to MenuActivity through ADpps.
 */
package com.ixlanor.photo.editor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.rxdroider.adpps.ADpps;
import com.rxdroider.adpps.ActivityADpps;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * The screen before Editar: the user picks a picture, which is written as Temp.png in the temp
 * folder, and Editar opens.
 */
public class Info extends ActivityADpps implements View.OnClickListener {

    /**
     * Request code that ties the picker's answer to this screen; onActivityResult ignores results
     * that come back under any other code.
     */
    static final int ELEGIR_FOTO = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_info);
        setBanner(R.id.banner);
        findViewById(R.id.bt_elegir).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.setType("image/*");
        startActivityForResult(i, ELEGIR_FOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves this screen as it is.
        if (requestCode != ELEGIR_FOTO || resultCode != RESULT_OK || data == null || data.getData() == null) return;
        String sd = Environment.getExternalStorageDirectory().getAbsolutePath();
        File temp = new File(sd + getResources().getString(R.string.carpetaTemp));
        // The same folders as Gallery.creoCarpetas: Filters saves into the save folder.
        new File(sd + getResources().getString(R.string.carpetaSave)).mkdirs();
        temp.mkdirs();
        try {
            // An empty .nomedia file keeps the media scanner from listing the temp pictures in
            // galleries; createNewFile returns false when the file already exists.
            new File(temp, ".nomedia").createNewFile();
            InputStream in = getContentResolver().openInputStream(data.getData());
            // decodeStream gives null for data that is not a picture; compress then throws, and
            // the catch keeps the user on this screen.
            Bitmap foto = BitmapFactory.decodeStream(in);
            in.close();
            FileOutputStream fos = new FileOutputStream(new File(temp, "Temp.png"));
            // PNG is lossless, so the quality argument has no effect and Editar gets the decoded
            // pixels unchanged.
            foto.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        startActivity(new Intent(Info.this, Editar.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        ADpps.onBackActivity(Info.this, MenuActivity.class, null);
    }
}
