/*
 * Local image path paired with an android Bitmap thumbnail.
 */
package com.galvatro.domain.model;

import android.graphics.Bitmap;

import java.io.Serializable;

public class LocalImage implements Serializable {
    public String imagePath;
    public Bitmap thumbnails;
}
