// Stand-in for the PhotoSortrView library view (served by no registry): a small working
// replacement with what the app uses. It draws the added images in order on a transparent
// ground, and a one-finger drag moves the topmost image under the finger.
package com.amitsid.dynamicaddimageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class PhotoSortrView extends View {

    private final ArrayList<Bitmap> images = new ArrayList<Bitmap>();
    /** Top-left corner of each image, in the same order as images. */
    private final ArrayList<PointF> corners = new ArrayList<PointF>();
    private PointF dragged;
    private float lastX, lastY;

    public PhotoSortrView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Adds the image on top of the others, centred in the view. */
    public void addImages(Context context, Bitmap image) {
        images.add(image);
        corners.add(new PointF((getWidth() - image.getWidth()) / 2f, (getHeight() - image.getHeight()) / 2f));
        invalidate();
    }

    /** Removes the newest image, if any. */
    public void removeImage() {
        if (images.isEmpty()) return;
        images.remove(images.size() - 1);
        corners.remove(corners.size() - 1);
        invalidate();
    }

    public void removeAllImages() {
        images.clear();
        corners.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < images.size(); i++) {
            canvas.drawBitmap(images.get(i), corners.get(i).x, corners.get(i).y, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragged = null;
                for (int i = images.size() - 1; i >= 0 && dragged == null; i--) {
                    PointF c = corners.get(i);
                    if (x >= c.x && y >= c.y && x < c.x + images.get(i).getWidth() && y < c.y + images.get(i).getHeight()) {
                        dragged = c;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragged != null && event.getPointerCount() == 1) {
                    dragged.offset(x - lastX, y - lastY);
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragged = null;
                break;
        }
        lastX = x;
        lastY = y;
        return true;
    }
}
