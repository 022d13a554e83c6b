/*
 * Metadata of one uploaded file: key, handle, URL, source, status, size as a long, MIME type, file
 * name, thumbnail and a cover-image flag read from is_cover_image.
 */
package com.galvatro.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class Filestack {
    public String key;
    public String handle;
    public String url;
    public String source;
    public String status;
    public long size;
    public String mimetype;
    public String filename;
    public String thumbnail;

    @SerializedName("is_cover_image")
    public boolean isCoverImage;
}
