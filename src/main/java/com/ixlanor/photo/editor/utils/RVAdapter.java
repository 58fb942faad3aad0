/*
 * Binds a list of files to grid cells: onCreateViewHolder inflates item_gallery into a Celda
 * holding its ImageView, and onBindViewHolder decodes the file at that position each time a cell
 * is bound.
 */
package com.ixlanor.photo.editor.utils;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixlanor.photo.editor.R;

import java.io.File;
import java.util.ArrayList;

/**
 * One grid cell per file, showing that file's picture decoded scaled down to about the cell's
 * size, so large pictures don't fill the memory.
 */
public class RVAdapter extends RecyclerView.Adapter<RVAdapter.Celda> {

    /**
     * Kept by reference, so whoever changes the list must notify the adapter.
     */
    private final ArrayList<File> files;
    private final Context context;

    public RVAdapter(ArrayList<File> files, Context context) {
        this.files = files;
        this.context = context;
    }

    @Override
    public Celda onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Celda(LayoutInflater.from(context).inflate(R.layout.item_gallery, parent, false));
    }

    @Override
    public void onBindViewHolder(Celda celda, int position) {
        String path = files.get(position).getAbsolutePath();
        // Two columns: a cell is half the screen wide.
        int lado = context.getResources().getDisplayMetrics().widthPixels / 2;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the picture's size, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int escala = 1;
        while (options.outWidth / (escala * 2) >= lado && options.outHeight / (escala * 2) >= lado) escala *= 2;
        options.inJustDecodeBounds = false;
        options.inSampleSize = escala;
        celda.foto.setImageBitmap(BitmapFactory.decodeFile(path, options));
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    static class Celda extends RecyclerView.ViewHolder {
        final ImageView foto;

        Celda(View v) {
            super(v);
            foto = v.findViewById(R.id.iv_foto);
        }
    }
}
