/*
 * Clips everything the image view draws in onDraw to a rounded rectangle with corner radius 15
 * that covers the whole view, rebuilding the clip path on each draw.
 */
package com.galvatro.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView with rounded corners.
 *
 */
public class RoundedImageView extends AppCompatImageView{

    private Path path;
    private RectF rect;
    /**
     * Radius in pixels; nothing in the class changes it.
     */
    private float cornerRadius = 15;

    public RoundedImageView(Context context, AttributeSet attrs, int defStyles) {
        super(context, attrs, defStyles);
        init();
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoundedImageView(Context context) {
        super(context);
        init();
    }

    private void init(){
        path = new Path();
    }

    @Override
    public void onDraw(Canvas canvas){
        // Rebuilt from the current size on every draw, so resizes are followed.
        rect = new RectF(0, 0, this.getWidth(), this.getHeight());
        // create a rounded path for the original image
        path.reset();
        path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        // Clipping before super.onDraw rounds the image. The background is drawn by View.draw
        // before onDraw, so it stays square.
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
