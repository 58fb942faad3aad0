/*
 * Routes the user with two buttons: bt_editar opens Info, bt_galeria opens Gallery, and either tap
 * closes the menu.
 */
package com.ixlanor.photo.editor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.rxdroider.adpps.ActivityADpps;

/**
 * Launcher screen: opens Info to start editing, or the Gallery.
 */
public class MenuActivity extends ActivityADpps implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView, as Android requires for window features.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_menu);
        setBanner(R.id.banner);
        findViewById(R.id.bt_editar).setOnClickListener(this);
        findViewById(R.id.bt_galeria).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any other view id matches no case, opens nothing, and still finishes the menu.
        switch (v.getId()){
            case R.id.bt_editar:
                startActivity(new Intent(MenuActivity.this, Info.class));
                break;
            case R.id.bt_galeria:
                startActivity(new Intent(MenuActivity.this, Gallery.class));
                break;
        }
        // The other screens come back here through ADpps.onBackActivity, which opens a new menu.
        finish();
    }
}
