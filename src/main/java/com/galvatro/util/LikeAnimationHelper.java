/*
 * A RelativeLayout that builds a new straight Path on every draw and draws it with a transparent
 * paint. The path runs from a point near the right edge, 300dp down, to a randomized x at the top,
 * and the path field keeps the last one built. The random helpers supply duration and offset
 * values around DataUtils.randomInt. The context must be an Activity, since getPath casts it to
 * read display metrics.
 */
package com.galvatro.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

public class LikeAnimationHelper extends RelativeLayout {

    public Paint paint ;
    private Context context ;
    public Path path ;

    public LikeAnimationHelper(Context context) {
        super(context);
        this.context = context ;
        initPaint();
    }

    private void initPaint(){
        paint = new Paint();
        // A transparent colour leaves the drawn path invisible.
        paint.setColor(Color.TRANSPARENT);
    }

    /**
     * getPath creates a straight Path from 300dp down the screen up to a random point at the top
     * @return Path
     */
    public Path getPath(){

        final DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);
        float screenWidth = mDisplayMetrics.widthPixels;
        path = new Path();


        // The start x is 87% of screen width; a width of 1080 px gives 939.6.
        path.moveTo((screenWidth*87)/100, SystemUtil.dpToPx(context,300));
        // The end x is the percentage of width from getRandomNumberXValue, which adds 77 to a
        // random value.
        screenWidth= (screenWidth*getRandomNumberXValue())/100;
        path.lineTo(screenWidth, 0);

        return path;
    }



    public int getRandomDuration(){
        return (DataUtils.randomInt(1900))+100;
    }

    public int getRandomNumberXValue(){
        return (DataUtils.randomInt(10))+77;
    }

    public int getRandomNumer() {
        return (DataUtils.randomInt(30))+60;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // getPath runs on each draw, so both the stored path and its random end point change
        // between frames.
        canvas.drawPath(getPath(),paint);
    }
}
