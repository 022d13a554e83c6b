package com.galvatro.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * Helpers for RichEditor: bitmaps for background images sent into the editor page as base64 PNG
 * data URLs, and ids for to-do checkboxes.
 */
public final class RTUtils {

    private RTUtils() {
    }

    /**
     * The bitmap as PNG bytes in base64 on one line (no line breaks), ready for a data URL.
     */
    public static String toBase64(Bitmap bitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes);
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
    }

    /**
     * Draws the drawable into a new bitmap of its intrinsic size (1px for a side it does not give,
     * 1x1 and transparent for null). The bitmap is always a new one, because RichEditor recycles it
     * after encoding and a BitmapDrawable's own bitmap must stay usable.
     */
    public static Bitmap toBitmap(Drawable drawable) {
        int width = drawable != null ? Math.max(drawable.getIntrinsicWidth(), 1) : 1;
        int height = drawable != null ? Math.max(drawable.getIntrinsicHeight(), 1) : 1;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        if (drawable != null) {
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
        }
        return bitmap;
    }

    /**
     * The drawable resource resId decoded into a bitmap.
     */
    public static Bitmap decodeResource(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    /**
     * Id (name and value) of a to-do checkbox inserted into the editor: the current time in
     * milliseconds.
     */
    public static String createTodoId() {
        return String.valueOf(System.currentTimeMillis());
    }
}
