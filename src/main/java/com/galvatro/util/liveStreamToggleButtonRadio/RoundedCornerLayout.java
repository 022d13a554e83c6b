/*
 * Draws its children clipped to a rounded rectangle and can paint a solid ring of strokeColor
 * along that rounded edge. dispatchDraw rebuilds both paths on every draw from the current
 * cornerRadius, strokeSize and canvas size, so the stroke setters only store a value and call
 * invalidate. setCornerRadius also installs an outline provider that reads the same radius field.
 */
package com.galvatro.util.liveStreamToggleButtonRadio;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

public class RoundedCornerLayout extends FrameLayout {

    /**
     * Radius in pixels, shared by the child clip, the outer edge of the stroke ring and the
     * outline provider.
     */
    private float cornerRadius;
    private int strokeColor = Color.GRAY;
    private int strokeSize;
    private boolean strokeEnabled = false;
    public RoundedCornerLayout(Context context) {
        super(context);
        init(context);
    }

    public RoundedCornerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RoundedCornerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public RoundedCornerLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // The starting radius comes from ConversionHelper.dpToPx with 1.0; any later
        // setCornerRadius call replaces it.
        cornerRadius = ConversionHelper.dpToPx(context, 1.0F);
        // Puts the view on a software layer, so its path clipping is done by the software canvas.
        setLayerType(FrameLayout.LAYER_TYPE_SOFTWARE, null);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        int count = canvas.save();
        Path path = new Path();
        // Built from the canvas size, so the rounded clip covers the whole drawing surface of this
        // view.
        RectF rect = new RectF(0, 0, canvas.getWidth(), canvas.getHeight());
        path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            canvas.clipPath(path);
        } else {
            canvas.clipPath(path, Region.Op.REPLACE);
            canvas.clipPath(path);
        }
        super.dispatchDraw(canvas);
        // Restoring to the saved count drops the child clip, so the stroke below is drawn over the
        // full bounds.
        canvas.restoreToCount(count);
        if(strokeEnabled) {
            // The stroke is the area between the outer bounds and a rounded rect inset by the stroke size
            Rect clipBounds = canvas.getClipBounds();
            RectF strokeRect;
            // Inner edge of the ring. For a 100 by 50 clip with strokeSize 4, this is 4,4 to 96,46
            // with corner radius cornerRadius minus 4, which is 16 when cornerRadius is 20.
            strokeRect = new RectF(strokeSize, strokeSize, clipBounds.right - strokeSize, clipBounds.bottom - strokeSize);
            Path strokePath = new Path();
            float strokeCornerRadius = cornerRadius - strokeSize;
            strokePath.addRoundRect(strokeRect, strokeCornerRadius, strokeCornerRadius, Path.Direction.CW);

            // Cutting the inner rounded rect out of the clip means the filled outer shape drawn
            // next lands only on the band between the two edges.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                canvas.clipOutPath(strokePath);
            } else {
                canvas.clipPath(strokePath, Region.Op.DIFFERENCE);
            }

            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(strokeColor);
            paint.setStyle(Paint.Style.FILL);
            // Drawn filled rather than stroked; the visible ring is strokeSize wide because the
            // inner area has been clipped out.
            canvas.drawRoundRect(new RectF(clipBounds), cornerRadius, cornerRadius, paint);
        }
    }

    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        requestLayout();
        // The provider reads cornerRadius each time the outline is requested, so later radius
        // changes carry into the outline.
        setOutlineProvider(new ButtonOutlineProvider());
    }

    public void setStrokeColor(int color) {
        this.strokeColor = color;
        invalidate();
    }

    public void setStrokeSize(int size) {
        this.strokeSize = size;
        invalidate();
    }

    public void setStroke(boolean enabled) {
        this.strokeEnabled = enabled;
        invalidate();
    }

    public class ButtonOutlineProvider extends ViewOutlineProvider {

        private ButtonOutlineProvider() {
        }

        @Override
        public void getOutline(View view, Outline outline) {
            // Uses the measured size, so before the view has been measured the outline is a
            // zero-sized rect.
            outline.setRoundRect(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight(), cornerRadius);
        }
    }

}
