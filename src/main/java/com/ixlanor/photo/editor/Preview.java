/*
 * Reads the saved path once in onCreate and shows that file full-screen; back passes control to
 * MenuActivity through ADpps.
 */
package com.ixlanor.photo.editor;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.rxdroider.adpps.ADpps;
import com.rxdroider.adpps.ActivityADpps;

/**
 * Shows the picture that Filters saved last, whose path Filters stores under the preference
 * archivo.
 */
public class Preview extends ActivityADpps {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_preview);
        setBanner(R.id.banner);
        // Null when Filters has saved nothing yet; the image view then keeps what the layout gives
        // it.
        String archivo = PreferenceManager.getDefaultSharedPreferences(this).getString("archivo", null);
        // decodeFile returns null if the file is gone or unreadable, which leaves the view empty.
        if (archivo != null) {
            ((ImageView) findViewById(R.id.iv_preview)).setImageBitmap(BitmapFactory.decodeFile(archivo));
        }
    }

    @Override
    public void onBackPressed() {
        ADpps.onBackActivity(Preview.this, MenuActivity.class, null);
    }
}
